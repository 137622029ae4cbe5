/*
 * Collects a study-abroad application form and submits it. onCreate binds the views, then starts
 * two requests that fill parallel option arrays for provinces and countries, one holding display
 * labels and one holding query values. Those arrays stay null until their callbacks run. The
 * province and country pickers open single-choice dialogs over the arrays, and the two subject
 * toggles set wenlike. The submit button checks the fields in a fixed order and stops at the first
 * gap with a toast; only a fully checked form reaches commit, which sends the fields with the
 * stored user id.
 */
package soltania.sstc.com.soltania;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.ResponseEntity;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;

public class LiuXueShengQingActivity extends PmActvity implements
		View.OnClickListener {

	/**
	 * Plain TextViews used as pickers; until an option is tapped their text is the placeholder
	 * that the submit checks compare against.
	 */
	private TextView lx_spinner_chooseShengFeng;
	private TextView lx_spinner_chooseCountry;
	private TextView lx_wenke;
	private TextView lx_like;
	private EditText edit_trueName;
	private EditText edit_school;
	private EditText edit_class;
	private EditText edit_score;
	private EditText edit_phoneNum;
	private EditText edit_qq;

	private TextView text_shengqingzixun, text_title_main;

	private String mName, mSChool, mClass, mScore, mPhoneNum, mQQNum, mCountry;

	/**
	 * Sent to the server as a string, for example "5" when the science toggle was tapped last.
	 */
	private int wenlike = 0;// 0 未选择，1 文科，5 理科

	/**
	 * Index i here and index i in string_shengfenResult describe the same province; the dialog's
	 * which indexes both.
	 */
	private String[] string_shengfen;//省份的数组
	private String[] string_shengfenResult;//省份搜索时的搜索条件
	/**
	 * Kept in step with string_countriesResult in the same way as the province pair.
	 */
	private String[] string_countries;//国家的数组
	private String[] string_countriesResult;//国家搜索时的搜索条件
	private String mCity_id = "";//选择省份时赋值

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liu_xue_sheng_qing);
		// Both option requests are asynchronous, so the arrays may still be null if a picker is
		// opened right after start.
		initView();
		initCity();
		initCountry();
	}

	private void initView() {
		lx_spinner_chooseShengFeng = (TextView) findViewById(R.id.lx_chooseShengFeng);
		lx_spinner_chooseShengFeng.setOnClickListener(this);
		lx_spinner_chooseCountry = (TextView) findViewById(R.id.lx_chooseCountry);
		lx_spinner_chooseCountry.setOnClickListener(this);
		lx_wenke = (TextView) findViewById(R.id.lx_wenke);
		lx_like = (TextView) findViewById(R.id.lx_like);
		lx_wenke.setOnClickListener(this);
		lx_like.setOnClickListener(this);

		edit_trueName = (EditText) findViewById(R.id.edit_trueName);
		edit_school = (EditText) findViewById(R.id.edit_school);
		edit_class = (EditText) findViewById(R.id.edit_class);
		edit_score = (EditText) findViewById(R.id.edit_score);
		edit_phoneNum = (EditText) findViewById(R.id.edit_phoneNum);
		edit_qq = (EditText) findViewById(R.id.edit_qq);

		text_shengqingzixun = (TextView) findViewById(R.id.text_shengqingzixun);
		text_shengqingzixun.setOnClickListener(this);
		text_title_main = (TextView) findViewById(R.id.text_title_main);
		text_title_main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lx_chooseShengFeng:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// -1 preselects nothing; each tap updates the label and the query value at once, so
			// the OK button only dismisses and any dismissal keeps the last tap.
			builder.setSingleChoiceItems(string_shengfen, -1,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							lx_spinner_chooseShengFeng.setText(string_shengfen[which]);
							mCity_id = string_shengfenResult[which];
						}
					});
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.show();
			
			break;
		case R.id.lx_wenke:
			// Works as a two-way toggle: the chosen view turns orange, the other grey, and wenlike
			// becomes 1 here or 5 below.
			lx_wenke.setBackgroundColor(getResources().getColor(R.color.orange));
			lx_like.setBackgroundColor(getResources().getColor(R.color.grey));
			wenlike = 1;
			break;
		case R.id.lx_like:
			lx_like.setBackgroundColor(getResources().getColor(R.color.orange));
			lx_wenke.setBackgroundColor(getResources().getColor(R.color.grey));
			wenlike = 5;
			break;
		case R.id.lx_chooseCountry:
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setSingleChoiceItems(string_countries, -1,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							lx_spinner_chooseCountry.setText(string_countries[which]);
							mCountry = string_countriesResult[which];
						}
					});
			builder1.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder1.show();
			break;		
		case R.id.text_shengqingzixun:
			//以下是提交前的检查和提示
			if ("点击选择省份".equals(lx_spinner_chooseShengFeng.getText().toString())) {
				showToast("请选择省份！");
			} else if(wenlike==0){
				showToast("请选择文理科");
			} else if ("".equals(edit_trueName.getText().toString())) {
				showToast("请填写真实姓名！");
			} else if (("".equals(edit_school.getText().toString()) || edit_school
					.getText().toString() == null)) {
				showToast("请填写学校！");
			} else if (("".equals(edit_class.getText().toString()) || edit_class
					.getText().toString() == null)) {
				showToast("请填写班级！");
			} else if (("".equals(edit_score.getText().toString()) || edit_score
					.getText().toString() == null)) {
				showToast("请填写分数！");
			} else if (("".equals(edit_phoneNum.getText().toString()) || edit_phoneNum
					.getText().toString() == null)) {
				showToast("请填写手机号！");
			} else if (("".equals(edit_qq.getText().toString()) || edit_qq
					.getText().toString() == null)) {
				showToast("请填写QQ号！");
			} else if ("点击选择国家".equals(lx_spinner_chooseCountry.getText().toString())) {
				showToast("请选择国家！");
			} else {
				// Reached only when every check above passed.
				commit();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * 提交申请
	 */
	public void commit() {
		try {
			// Province and country go out as their label text, and the subject as wenlike's
			// string; the user id is read from shareDataManager under "user_id".
			httpManager.UneversityApply(shareDataManager.getString("user_id"),
					edit_trueName.getText().toString(), lx_spinner_chooseShengFeng
							.getText().toString(), wenlike + "",
					edit_school.getText().toString(), edit_class.getText()
							.toString(), edit_score.getText().toString(),
					edit_phoneNum.getText().toString(), lx_spinner_chooseCountry
							.getText().toString(),
					edit_qq.getText().toString(), new PmRequestCallBack() {

						@Override
						public void onPmSuccess(ResponseEntity responseEntity) {
							// On success the form is neither cleared nor closed, so tapping submit
							// again sends another application.
							showToast("申请成功");
						}

						@Override
						public void onPmFailure(HttpException error, String msg) {
							showToast("无法连接服务器");
						}

						@Override
						public void onPmError(ResponseEntity responseEntity) {
							showToast("服务器异常");
						}
					});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 把省份的数据加载到string_shengfen和string_shengfenResult数组中去
	 */
	public void initCity(){
		try {
			httpManager.get_Search_condition("1", new PmRequestCallBack() {
				
				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
					try {
						// The parser returns a list whose entry 1 holds display labels and entry 0
						// the matching query values.
						string_shengfen = httpResponseParser.XueXiaoSerchParser(1, responseEntity).get(1);
						string_shengfenResult = httpResponseParser.XueXiaoSerchParser(1, responseEntity).get(0);
					} catch (JSONException e) {
						e.printStackTrace();
						showToast("服务器异常");
					}
				}
				
				@Override
				public void onPmFailure(HttpException error, String msg) {
					showToast("无法连接服务器");
				}
				
				@Override
				public void onPmError(ResponseEntity responseEntity) {
					showToast("服务器异常");
				}
			});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
	
	}
	/**
	 * 把国家的数据加载到string_countries和string_countriesResult数组中去
	 */
	private void initCountry() {
		try {
			httpManager.get_Search_condition("4", new PmRequestCallBack() {
				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
					try {
						// Same layout as the province data: entry 1 is the labels, entry 0 the
						// query values.
						ArrayList<String[]> mString = httpResponseParser.LiuXueSerchParser(1, responseEntity);
						string_countries = mString.get(1);
						string_countriesResult = mString.get(0);
					} catch (JSONException e) {
						e.printStackTrace();
						showToast("服务器异常");
					}
				}

				@SuppressLint("ShowToast")
				@Override
				public void onPmFailure(HttpException error, String msg) {
					// Unlike the other requests, a connection failure here shows the server-error
					// message.
					showToast("服务器异常");
				}

				@SuppressLint("ShowToast")
				@Override
				public void onPmError(ResponseEntity responseEntity) {
					showToast("服务器异常");
				}
			});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
