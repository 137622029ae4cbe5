/*
 * Shows the details of one university, chosen by the "college_id" intent extra. onCreate binds the
 * views, creates the image loader, reads the id and then sends the detail request. The success
 * callback parses the response into a UniversityEntity and fills the header rows and four
 * HTML-formatted title/body sections. Connection failure and server error only show a toast, so
 * the views keep their layout defaults. Tapping the title goes back, and tapping the apply link
 * opens LiuXueShengQingActivity.
 */
package soltania.sstc.com.soltania;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.ResponseEntity;
import entity.UniversityEntity;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;

import widget.JustifyTextView;

public class LiuXueMesActivity extends PmActvity implements View.OnClickListener {

	/**
	 * Bound to the shared title view; onClick treats a tap on it as the back action.
	 */
	private TextView LX_BACK;

	private ImageView img;

	private TextView lx_text_SchoolName;
	private TextView lx_text_schoolName_English;
	private TextView lx_text_paiming;
	private TextView lx_text_paiming2;
	private TextView lx_text_JianXiaoNianFen;
	private TextView lx_text_ShengZhou;
	private TextView lx_text_DiZhi;
	private TextView lx_text_WangZhi;
	private TextView lx_text_RenShu;

	private TextView lx_content_name1;
	private TextView lx_content_name2;
	private TextView lx_content_name3;
	private TextView lx_content_name4;

	private JustifyTextView lx_content_info1;
	private JustifyTextView lx_content_info2;
	private JustifyTextView lx_content_info3;
	private JustifyTextView lx_content_info4;
	private TextView lx_text_ShengQingZiXun;

	/**
	 * Sent unchanged as the request key; getStringExtra gives null when the extra is absent.
	 */
	private String college_id;
	/**
	 * Created before initDate so the success callback can load the logo with it.
	 */
	private BitmapUtils bitmapUtils;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liu_xue_mes);
		initView();
		bitmapUtils = new BitmapUtils(this);
		college_id  = getIntent().getStringExtra("college_id");
		// Must run after college_id is read, because the request sends that id.
		initDate();
	}

	private void initView() {
		img = (ImageView) findViewById(R.id.lx_img_logo_school);
		LX_BACK = (TextView) findViewById(R.id.text_title_main);
		LX_BACK.setOnClickListener(this);
		lx_text_SchoolName = (TextView) findViewById(R.id.lx_text_SchoolName);
		lx_text_schoolName_English = (TextView) findViewById(R.id.lx_text_schoolName_English);
		lx_text_paiming = (TextView) findViewById(R.id.lx_text_paiming);
		lx_text_paiming2 = (TextView) findViewById(R.id.lx_text_paiming2);
		lx_text_JianXiaoNianFen = (TextView) findViewById(R.id.lx_text_JianXiaoNianFen);
		lx_text_ShengZhou = (TextView) findViewById(R.id.lx_text_ShengZhou);
		// Hidden for good: the success callback never fills this row.
		lx_text_ShengZhou.setVisibility(View.GONE);
		lx_text_DiZhi = (TextView) findViewById(R.id.lx_text_DiZhi);
		lx_text_WangZhi = (TextView) findViewById(R.id.lx_text_WangZhi);
		lx_text_RenShu = (TextView) findViewById(R.id.lx_text_RenShu);
		lx_content_name1 = (TextView) findViewById(R.id.lx_content_name1);
		lx_content_name2 = (TextView) findViewById(R.id.lx_content_name2);
		lx_content_name3 = (TextView) findViewById(R.id.lx_content_name3);
		lx_content_name4 = (TextView) findViewById(R.id.lx_content_name4);
		lx_content_info1 = (JustifyTextView) findViewById(R.id.lx_content_info1);
		lx_content_info2 = (JustifyTextView) findViewById(R.id.lx_content_info2);
		lx_content_info3 = (JustifyTextView) findViewById(R.id.lx_content_info3);
		lx_content_info4 = (JustifyTextView) findViewById(R.id.lx_content_info4);
		lx_text_ShengQingZiXun = (TextView) findViewById(R.id.lx_text_ShengQingZiXun);
		lx_text_ShengQingZiXun.setOnClickListener(this);
	}

	private void initDate() {
		// The two checked exceptions from building the request are only printed, with no toast, so
		// the page stays at its defaults.
		try {
			httpManager.getUniversityDetails(college_id, new PmRequestCallBack() {
				
				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
					try {
						// A JSONException while parsing leaves every field unset; it is printed
						// and a toast says so.
						UniversityEntity universityEntity = httpResponseParser.pareserUniversityContent(responseEntity);
						// Null or empty URL shows the fixed placeholder drawable; otherwise
						// BitmapUtils loads the remote image into the view.
						if (universityEntity.getPhotoUrl()!=null && !"".equals(universityEntity.getPhotoUrl())) {
							bitmapUtils.display(img, universityEntity.getPhotoUrl());
						}else {
							img.setImageResource(R.drawable.img_cancel);
						}
						lx_text_SchoolName.setText(universityEntity.getSchoolchName());
						lx_text_schoolName_English.setText(universityEntity.getSchoolenName());
						// Each header row is a fixed label plus the raw value, so a world rank of
						// 50 shows "世界排名：50"; unit suffixes such as "年" and "人" are added only for
						// founding year and headcount.
						lx_text_paiming.setText("世界排名："+universityEntity.getWord_rank());
						lx_text_paiming2.setText("本国排名："+universityEntity.getOwn_rank());
						lx_text_JianXiaoNianFen.setText("建校年份："+universityEntity.getNianFen()+"年");
						lx_text_DiZhi.setText("地址："+universityEntity.getAddress());
						lx_text_WangZhi.setText("网址："+universityEntity.getWebUrl());
						lx_text_RenShu.setText("人数："+universityEntity.getPeopleSum()+"人");
						// Names and bodies arrive as HTML markup; Html.fromHtml turns the tags
						// into styled text instead of showing them literally.
						lx_content_name1.setText(Html.fromHtml(universityEntity.getName1()));
						lx_content_info1.setText(Html.fromHtml(universityEntity.getInfo1()));
						lx_content_name2.setText(Html.fromHtml(universityEntity.getName2()));
						lx_content_info2.setText(Html.fromHtml(universityEntity.getInfo2()));
						lx_content_name3.setText(Html.fromHtml(universityEntity.getName3()));
						lx_content_info3.setText(Html.fromHtml(universityEntity.getInfo3()));
						lx_content_name4.setText(Html.fromHtml(universityEntity.getName4()));
						lx_content_info4.setText(Html.fromHtml(universityEntity.getInfo4()));
					} catch (JSONException e) {
						e.printStackTrace();
						showToast("服务器异常");
					}
				}
				
				@Override
				public void onPmFailure(HttpException error, String msg) {
					// Connection failure gets its own message; a server-side error gets the same
					// message as a parse failure.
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_title_main:
			onBackPressed();
			break;
		case R.id.lx_text_ShengQingZiXun:
			goActivity(LiuXueShengQingActivity.class);
			break;
		default:
			break;
		}
	}
	/**
	 * Starts the target with no extras, so the form opens without the university id.
	 */
	protected void goActivity(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		startActivity(intent);

	}
}
