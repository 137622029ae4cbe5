/*
 * Runs sign-up. onCreate requests the province list, which fills two parallel arrays used by the
 * province dialog; picking a province sets mCity_id and picking a subject sets wenlike. The code
 * button checks the phone number, requests a code and starts a 90-second countdown driven by a
 * Timer and shown through handler. The OK button checks each field in turn and only then calls
 * register, whose error path turns the server's trailing code into a message; onDestroy cancels
 * any running timer.
 */
package soltania.sstc.com.soltania;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import config.AppConfig;

import entity.ResponseEntity;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

//注册界面
public class RegisterActivity extends PmActvity implements View.OnClickListener {
	private EditText zc_edit_phoneNum;// 手机号
	private EditText zc_edit_password;// 密码
	private TextView zc_chooseShengFeng;// 选择省份
	private TextView zc_wenke;
	private TextView zc_like;
	private EditText zc_edit_getCode;// 验证码
	private TextView zc_text_getCode;// 获取验证码按钮
	private Button zc_text_ok;// 注册按钮
	private TextView text_title_main;
	private Timer timer;
	/**
	 * Seconds left in the countdown; each timer tick sends the current value to handler and then
	 * lowers it by one.
	 */
	int jishi = 90;

	private int wenlike = 0;// 0 未选择，1 文科，5 理科
	/**
	 * Both arrays stay null until the province request succeeds, and the same index in each refers
	 * to one province.
	 */
	private String[] string_shengfen;//省份的数组
	private String[] string_shengfenResult;//省份id
	/**
	 * An empty string means no province is chosen; the OK checks compare against it.
	 */
	private String mCity_id = "";//选择省份时赋值

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
		initCity();
	}

	// 初始化
	private void initView() {
		zc_edit_phoneNum = (EditText) findViewById(R.id.zc_edit_phoneNum);
		zc_edit_password = (EditText) findViewById(R.id.zc_edit_password);
		zc_chooseShengFeng = (TextView) findViewById(R.id.zc_chooseShengFeng);
		zc_wenke = (TextView) findViewById(R.id.zc_wenke);
		zc_like = (TextView) findViewById(R.id.zc_like);
		zc_edit_getCode = (EditText) findViewById(R.id.zc_edit_getCode);
		zc_text_getCode = (TextView) findViewById(R.id.zc_text_getCode);
		zc_text_ok = (Button) findViewById(R.id.zc_text_ok);
		text_title_main = (TextView) findViewById(R.id.text_title_main);

		text_title_main.setOnClickListener(this);
		zc_chooseShengFeng.setOnClickListener(this);
		zc_wenke.setOnClickListener(this);
		zc_like.setOnClickListener(this);
		zc_text_getCode.setOnClickListener(this);
		zc_text_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_title_main:
			onBackPressed();
			break;
		case R.id.zc_chooseShengFeng:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setSingleChoiceItems(string_shengfen, -1,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Choosing an item updates the label and id at once; the OK button
							// only dismisses, so closing without a choice keeps the previous
							// values.
							zc_chooseShengFeng.setText(string_shengfen[which]);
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
		case R.id.zc_wenke:
			zc_wenke.setBackgroundColor(getResources().getColor(R.color.orange));
			zc_like.setBackgroundColor(getResources().getColor(R.color.grey));
			wenlike = 1;
			break;
		case R.id.zc_like:
			zc_like.setBackgroundColor(getResources().getColor(R.color.orange));
			zc_wenke.setBackgroundColor(getResources().getColor(R.color.grey));
			wenlike = 5;
			break;
		case R.id.zc_text_getCode:
			if ("".equals(zc_edit_phoneNum.getText().toString())) {
				showToast("请输入手机号！");
			} else if (zc_edit_phoneNum.getText().toString().length() != 11) {
				showToast("手机号码长度可能有误！");
			} else {
				// The code is requested before the countdown starts, and the countdown runs
				// whatever that request's result.
				getPhoneCode();
				jishi = 90;
				zc_text_getCode.setEnabled(false);
				timer = new Timer();
				// 每秒倒计时一次，交给 handler 更新按钮文字
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						// With delay 0 and period 1000 ms, the first tick sends 90 at once and the
						// tick sending 0 comes about 90 seconds later.
						handler.sendEmptyMessage(jishi--);
					}
				}, 0, 1000);
			}
			break;
		case R.id.zc_text_ok:
			// The first failing check shows its toast and stops: an 11-digit phone with an empty
			// password gives the password prompt even if other fields are empty too.
			if ("".equals(zc_edit_phoneNum.getText().toString())) {
				showToast("请输入手机号！");
			} else if (zc_edit_phoneNum.getText().toString().length() != 11) {
				showToast("手机号码长度可能有误！");
			} else if ("".equals(zc_edit_password.getText().toString())) {
				showToast("请输入密码！");
			} else if ("".equals(mCity_id)) {
				showToast("请选择省份！");
			} else if (wenlike == 0) {
				showToast("请选择文理科");
			} else if ("".equals(zc_edit_getCode.getText().toString())) {
				showToast("请输入验证码！");
			} else {
				register();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Created on the main thread with the activity, so handleMessage runs there and can touch
	 * views that the timer thread cannot.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 0 ends the countdown: the button is re-enabled and reset and the timer cancelled;
			// any other value is shown as seconds left.
			if (msg.what == 0) {
				zc_text_getCode.setEnabled(true);
				zc_text_getCode.setText("发送验证码");
				timer.cancel();
			} else {
				zc_text_getCode.setText(msg.what + "秒");
			}
		};
	};

	/**
	 * 注册
	 */
	public void register() {
		try {
			// wenlike is sent as text, so "1" or "5" after the checks in onClick.
			httpManager.register(zc_edit_phoneNum.getText().toString(),
					zc_edit_password.getText().toString(), wenlike + "",
					mCity_id, zc_edit_getCode.getText().toString(),
					new PmRequestCallBack() {

						@Override
						public void onPmSuccess(ResponseEntity responseEntity) {
							showToast("注册成功！");
							finish();
						}

						@Override
						public void onPmFailure(HttpException error, String msg) {
							showToast("无法连接服务器！");
						}

						@Override
						public void onPmError(ResponseEntity responseEntity) {
							if (responseEntity == null) {
								showToast("注册失败！");
							} else {
								// errorMsg ends with the server code: "Erreor 集合：201"
								String errorMsg = responseEntity.getErrorMsg();
								try {
									// Example: "Erreor 集合：201" is cut after the last full-width
									// colon to "201", parsed as 201 for AppConfig.errMsg; with no
									// such colon, lastIndexOf gives -1, the whole text is parsed,
									// and the resulting NumberFormatException falls back to the
									// plain message.
									int code = Integer.parseInt(errorMsg.substring(errorMsg.lastIndexOf("：") + 1).trim());
									showToast("注册失败！" + AppConfig.errMsg(code));
								} catch (NumberFormatException e) {
									showToast("注册失败！");
								}
							}
						}
					});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取验证码
	 */
	public void getPhoneCode() {
		try {
			httpManager.getCode(zc_edit_phoneNum.getText().toString(), "1",
					new PmRequestCallBack() {

						@Override
						public void onPmSuccess(ResponseEntity responseEntity) {
							showToast("请查收短信验证码！");
						}

						@Override
						public void onPmFailure(HttpException error, String msg) {
							showToast("无法连接服务器！");
						}

						@Override
						public void onPmError(ResponseEntity responseEntity) {
							showToast("操作有误请稍后操作！");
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
	public void initCity() {
		try {
			httpManager.get_Search_condition("1", new PmRequestCallBack() {

				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
					try {
						ArrayList<String[]> mString = httpResponseParser.XueXiaoSerchParser(1, responseEntity);
						// Index 1 holds the names shown in the dialog and index 0 the ids sent
						// with register.
						string_shengfen = mString.get(1);
						string_shengfenResult = mString.get(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onPmFailure(HttpException error, String msg) {
					showToast("无法连接服务器！");
				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {
					showToast("服务器异常！");
				}
			});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		// timer is null if no code was ever requested; cancelling stops ticks that would otherwise
		// keep posting to handler after the screen is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

}
