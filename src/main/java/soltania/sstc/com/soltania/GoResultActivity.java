/*
 * Shows up to ten colleges matching a score. onCreate reads the score from the intent extra
 * "score" and the user id, province code and subject code from stored data, then sends them with
 * type "3" to getScoreGo. The success callback fills image, name and rank slots in list order and
 * stores each college_id in map under its position. Tapping an image opens CollegeActivity with
 * the id stored for that slot. A slot with no stored id ignores the tap. An empty result shows a
 * dialog instead.
 */
package soltania.sstc.com.soltania;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.ResponseEntity;
import entity.SchoolEntity;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

//Go报录查询结果界面
public class GoResultActivity extends PmActvity implements View.OnClickListener {
	/**
	 * Set to "3" in onCreate and passed unchanged to getScoreGo.
	 */
	private String type;
	/**
	 * Number of colleges in the parsed result; it is the loop bound when slots are filled.
	 */
	private int mLength;
	private String user_id;
	private String Score;
	private ArrayList<SchoolEntity> mSchoolList;
	private String city;
	private String wenlike;
	private ArrayList<ImageView> imgViews;
	private ArrayList<TextView> nameViews;
	private ArrayList<TextView> rankView;
	/**
	 * Maps a slot position written as a string, "0" to "9", to a college_id. Only the success
	 * callback writes it and only onClick reads it, so it stays empty until results arrive.
	 */
	private HashMap<String, String> map = new HashMap<String, String>();
	private TextView backleft;
	private ImageView go_CollegePic01;
	private ImageView go_CollegePic02;
	private ImageView go_CollegePic03;
	private ImageView go_CollegePic04;
	private ImageView go_CollegePic05;
	private ImageView go_CollegePic11;
	private ImageView go_CollegePic12;
	private ImageView go_CollegePic13;
	private ImageView go_CollegePic14;
	private ImageView go_CollegePic15;
	private TextView go_CollegeName01;
	private TextView go_CollegeName02;
	private TextView go_CollegeName03;
	private TextView go_CollegeName04;
	private TextView go_CollegeName05;
	private TextView go_CollegeName11;
	private TextView go_CollegeName12;
	private TextView go_CollegeName13;
	private TextView go_CollegeName14;
	private TextView go_CollegeName15;
	private TextView go_CollegeRank01;
	private TextView go_CollegeRank02;
	private TextView go_CollegeRank03;
	private TextView go_CollegeRank04;
	private TextView go_CollegeRank05;
	private TextView go_CollegeRank11;
	private TextView go_CollegeRank12;
	private TextView go_CollegeRank13;
	private TextView go_CollegeRank14;
	private TextView go_CollegeRank15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_go_result);
		type = "3";
		user_id = shareDataManager.getString("user_id");
		// The score comes from the launching intent's "score" extra; the other three values are
		// read from shareDataManager under the keys shown.
		Score = getIntent().getExtras().getString("score");
		city = shareDataManager.getString("shengfencode");
		wenlike = shareDataManager.getString("wenlikecode");
		backleft = (TextView) findViewById(R.id.text_title_main);
		backleft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
		// The success callback indexes imgViews, nameViews and rankView, which are created in
		// initView, so those lists must exist by the time the callback runs.
		NetWorkGetResuleGo(user_id, Score, type, city, wenlike);

		initView();
	}

	/**
	 * Builds three parallel lists in the same order, slots 01–05 and then 11–15, so index i in
	 * each list points to the same slot; for example index 6 is the 12 slot.
	 */
	public void initView() {
		imgViews = new ArrayList<ImageView>();
		nameViews = new ArrayList<TextView>();
		rankView = new ArrayList<TextView>();
		go_CollegePic01 = (ImageView) findViewById(R.id.go_CollegePic01);
		go_CollegePic02 = (ImageView) findViewById(R.id.go_CollegePic02);
		go_CollegePic03 = (ImageView) findViewById(R.id.go_CollegePic03);
		go_CollegePic04 = (ImageView) findViewById(R.id.go_CollegePic04);
		go_CollegePic05 = (ImageView) findViewById(R.id.go_CollegePic05);
		go_CollegePic11 = (ImageView) findViewById(R.id.go_CollegePic11);
		go_CollegePic12 = (ImageView) findViewById(R.id.go_CollegePic12);
		go_CollegePic13 = (ImageView) findViewById(R.id.go_CollegePic13);
		go_CollegePic14 = (ImageView) findViewById(R.id.go_CollegePic14);
		go_CollegePic15 = (ImageView) findViewById(R.id.go_CollegePic15);
		go_CollegePic01.setOnClickListener(this);
		go_CollegePic02.setOnClickListener(this);
		go_CollegePic03.setOnClickListener(this);
		go_CollegePic04.setOnClickListener(this);
		go_CollegePic05.setOnClickListener(this);
		go_CollegePic11.setOnClickListener(this);
		go_CollegePic12.setOnClickListener(this);
		go_CollegePic13.setOnClickListener(this);
		go_CollegePic14.setOnClickListener(this);
		go_CollegePic15.setOnClickListener(this);
		// This add order must match the keys used in onClick: index 0 is go_CollegePic01 and key
		// "0", and index 5 is go_CollegePic11 and key "5".
		imgViews.add(go_CollegePic01);
		imgViews.add(go_CollegePic02);
		imgViews.add(go_CollegePic03);
		imgViews.add(go_CollegePic04);
		imgViews.add(go_CollegePic05);
		imgViews.add(go_CollegePic11);
		imgViews.add(go_CollegePic12);
		imgViews.add(go_CollegePic13);
		imgViews.add(go_CollegePic14);
		imgViews.add(go_CollegePic15);

		go_CollegeName01 = (TextView) findViewById(R.id.go_CollegeName01);
		go_CollegeName02 = (TextView) findViewById(R.id.go_CollegeName02);
		go_CollegeName03 = (TextView) findViewById(R.id.go_CollegeName03);
		go_CollegeName04 = (TextView) findViewById(R.id.go_CollegeName04);
		go_CollegeName05 = (TextView) findViewById(R.id.go_CollegeName05);
		go_CollegeName11 = (TextView) findViewById(R.id.go_CollegeName11);
		go_CollegeName12 = (TextView) findViewById(R.id.go_CollegeName12);
		go_CollegeName13 = (TextView) findViewById(R.id.go_CollegeName13);
		go_CollegeName14 = (TextView) findViewById(R.id.go_CollegeName14);
		go_CollegeName15 = (TextView) findViewById(R.id.go_CollegeName15);
		nameViews.add(go_CollegeName01);
		nameViews.add(go_CollegeName02);
		nameViews.add(go_CollegeName03);
		nameViews.add(go_CollegeName04);
		nameViews.add(go_CollegeName05);
		nameViews.add(go_CollegeName11);
		nameViews.add(go_CollegeName12);
		nameViews.add(go_CollegeName13);
		nameViews.add(go_CollegeName14);
		nameViews.add(go_CollegeName15);

		go_CollegeRank01 = (TextView) findViewById(R.id.go_CollegeRank01);
		go_CollegeRank02 = (TextView) findViewById(R.id.go_CollegeRank02);
		go_CollegeRank03 = (TextView) findViewById(R.id.go_CollegeRank03);
		go_CollegeRank04 = (TextView) findViewById(R.id.go_CollegeRank04);
		go_CollegeRank05 = (TextView) findViewById(R.id.go_CollegeRank05);
		go_CollegeRank11 = (TextView) findViewById(R.id.go_CollegeRank11);
		go_CollegeRank12 = (TextView) findViewById(R.id.go_CollegeRank12);
		go_CollegeRank13 = (TextView) findViewById(R.id.go_CollegeRank13);
		go_CollegeRank14 = (TextView) findViewById(R.id.go_CollegeRank14);
		go_CollegeRank15 = (TextView) findViewById(R.id.go_CollegeRank15);
		rankView.add(go_CollegeRank01);
		rankView.add(go_CollegeRank02);
		rankView.add(go_CollegeRank03);
		rankView.add(go_CollegeRank04);
		rankView.add(go_CollegeRank05);
		rankView.add(go_CollegeRank11);
		rankView.add(go_CollegeRank12);
		rankView.add(go_CollegeRank13);
		rankView.add(go_CollegeRank14);
		rankView.add(go_CollegeRank15);
	}

	public void NetWorkGetResuleGo(String user_id, String Score, String type,
			String city, String wenlike) {
		try {
			httpManager.getScoreGo(user_id, Score, type, city, wenlike,
					new PmRequestCallBack() {

						@Override
						public void onPmSuccess(ResponseEntity responseEntity)
								throws JSONException {
							mSchoolList = httpResponseParser
									.parserScoreGo(responseEntity);
							// An empty list shows a "暂无数据！" dialog and leaves every slot as laid
							// out; map stays empty, so no image opens a college.
							mLength = mSchoolList.size();
							if (mLength == 0) {
								Dialog dialog = new Dialog(GoResultActivity.this);
								dialog.setTitle("暂无数据！");
								dialog.show();
							} else {
								// The i-th college fills slot i; for example the third college (i
								// = 2) goes to go_CollegePic03, go_CollegeName03 and
								// go_CollegeRank03, and its id is stored under key "2".
								for (int i = 0; i < mLength; i++) {
									map.put(i + "",
											mSchoolList.get(i).getCollege_id());
									// Loads the image from the college's img value into the slot's
									// ImageView through bitmapUtils.
									bitmapUtils.display(imgViews.get(i),
											mSchoolList.get(i).getImg());
									nameViews.get(i).setText(
											mSchoolList.get(i).getCh_name());
									String mRank;
									// 排名为 9999 表示暂无排名
									if (mSchoolList.get(i).getRank()
											.equals("9999")) {
										mRank = "暂无排名";
										rankView.get(i).setText(mRank);
									} else {
										// Any other rank is shown with a prefix; for example "12"
										// becomes "排名：12".
										mRank = mSchoolList.get(i).getRank();
										rankView.get(i).setText("排名：" +mRank);
									}

								}
							}
						}

						@Override
						public void onPmFailure(HttpException error, String msg) {
							// onPmFailure and onPmError show different toasts, and in both cases
							// the slots stay empty and map gets no entries.
							showToast("无法连接网络");
						}

						@Override
						public void onPmError(ResponseEntity responseEntity) {
							showToast("网络异常");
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
		// Each image id selects the key of its slot, for example go_CollegePic13 reads key "7",
		// and the stored college_id is passed to CollegeActivity as "college_id".
		switch (v.getId()) {
		case R.id.go_CollegePic01:
			// A null value means that no result has filled this slot yet, either because results
			// have not arrived or because fewer colleges came back; the tap then does nothing.
			if (map.get("0") != null) {
				Intent intent = new Intent();
				intent.putExtra("college_id", map.get("0"));
				intent.setClass(GoResultActivity.this, CollegeActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.go_CollegePic02:
			if (map.get("1") != null) {
				Intent intent = new Intent();
				intent.putExtra("college_id", map.get("1"));
				intent.setClass(GoResultActivity.this, CollegeActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.go_CollegePic03:
			if (map.get("2") != null) {
				Intent intent = new Intent();
				intent.putExtra("college_id", map.get("2"));
				intent.setClass(GoResultActivity.this, CollegeActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.go_CollegePic04:
			if (map.get("3") != null) {
				Intent intent = new Intent();
				intent.putExtra("college_id", map.get("3"));
				intent.setClass(GoResultActivity.this, CollegeActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.go_CollegePic05:
			if (map.get("4") != null) {
				Intent intent = new Intent();
				intent.putExtra("college_id", map.get("4"));
				intent.setClass(GoResultActivity.this, CollegeActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.go_CollegePic11:
			if (map.get("5") != null) {
				Intent intent = new Intent();
				intent.putExtra("college_id", map.get("5"));
				intent.setClass(GoResultActivity.this, CollegeActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.go_CollegePic12:
			if (map.get("6") != null) {
				Intent intent = new Intent();
				intent.putExtra("college_id", map.get("6"));
				intent.setClass(GoResultActivity.this, CollegeActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.go_CollegePic13:
			if (map.get("7") != null) {
				Intent intent = new Intent();
				intent.putExtra("college_id", map.get("7"));
				intent.setClass(GoResultActivity.this, CollegeActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.go_CollegePic14:
			if (map.get("8") != null) {
				Intent intent = new Intent();
				intent.putExtra("college_id", map.get("8"));
				intent.setClass(GoResultActivity.this, CollegeActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.go_CollegePic15:
			if (map.get("9") != null) {
				Intent intent = new Intent();
				intent.putExtra("college_id", map.get("9"));
				intent.setClass(GoResultActivity.this, CollegeActivity.class);
				startActivity(intent);
			}
			break;

		default:
			break;
		}

	}
}
