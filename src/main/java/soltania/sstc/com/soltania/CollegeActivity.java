/*
 * Shows one college's details, fetched by the id passed in the college_id extra, and then the
 * majors it admits. onCreate binds the views and starts NetWork_CollegeInfro. Its success callback
 * fills the name, title, images and introduction from the first parsed entry and stores
 * college_code. Only then does it call NetWork_CollegeMjajor, because the majors request needs
 * that code. Failure and error callbacks of both requests do nothing, so the screen keeps its
 * layout defaults.
 */
package soltania.sstc.com.soltania;

import adapter.Adapter_schoolZhuanYe;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.ResponseEntity;
import entity.SchoolEntity;
import entity.SchoolPlan;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;

import widget.MyGridView;

/**
 * 学校详情
 */
public class CollegeActivity extends PmActvity implements View.OnClickListener {

	private ImageView left_back,college_pic,college_logo;
	private TextView college_name,college_intro,title_collegeName,
			college_look_all,college_where,college_lishu,college_rank;
	private MyGridView gridViewMajor;
	/**
	 * college_code is filled only by the detail response, and the majors request reads it
	 * afterwards.
	 */
	private String college_id,mcollegeinfro,college_code,mcollege_name,
			uid = "",mlogoUrl,mcollege_lishu;
	/**
	 * Only the first entry of list is ever read.
	 */
	private ArrayList<SchoolEntity> list;
	/**
	 * Kept as a field so the item-click listener can look up the tapped major by its grid
	 * position.
	 */
	private ArrayList<SchoolPlan> list_Major;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_college);
		// The college_id extra must be present, since the rest of the screen is keyed on it.
		college_id = getIntent().getExtras().getString("college_id");
		left_back = (ImageView) findViewById(R.id.left_back);
		left_back.setOnClickListener(this);
		college_pic = (ImageView) findViewById(R.id.college_pic);
		college_logo = (ImageView) findViewById(R.id.college_logo);
		college_name = (TextView) findViewById(R.id.college_name);
		college_intro = (TextView) findViewById(R.id.college_intro);
		college_look_all = (TextView) findViewById(R.id.college_look_all);
		college_look_all.setOnClickListener(this);
		gridViewMajor = (MyGridView) findViewById(R.id.GridViewMajor);
		// uid is stored here, but the detail request reads user_id from shared data again on its
		// own.
		uid = shareDataManager.getString("user_id");
		title_collegeName = (TextView) findViewById(R.id.title_collegeName);
		// Runs last, after every view it writes to has been bound.
		NetWork_CollegeInfro();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_back:
				CollegeActivity.this.onBackPressed();
				break;
			// Forwards the same college_id so the introduction screen shows the same college.
			case R.id.college_look_all:
				Intent intent = new Intent();
				intent.putExtra("college_id",college_id);
				intent.setClass(CollegeActivity.this,CollegeInfroActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

    //获取大学简介
	public void NetWork_CollegeInfro()
	{
		try {
			// The request methods declare hashing and encoding exceptions, which are only printed
			// here.
			httpManager.getCollegeDetails(college_id, "1", shareDataManager.getString("user_id"), new PmRequestCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) {
					try {
						// An empty parsed list makes get(0) throw, so the detail response must
						// hold at least one school.
						list = httpResponseParser.pareserSchoolContent(responseEntity);
						if (list.get(0).getIs_collection()==1)
						{
						}
						mcollege_name = list.get(0).getName().toString();
						mlogoUrl = list.get(0).getView_logo();
						mcollegeinfro = list.get(0).getContent();
						college_name.setText(mcollege_name);
						title_collegeName.setText(mcollege_name);
						// One URL feeds both the logo and the header picture. A null or empty URL
						// puts the bundled soltania drawable in both.
						if (mlogoUrl != null && !"".equals(mlogoUrl)) {
							bitmapUtils.display(college_logo,
									mlogoUrl);
							bitmapUtils.display(college_pic,
									mlogoUrl);
						} else {
							college_logo.setImageResource(R.drawable.soltania);
							college_pic.setImageResource(R.drawable.soltania);
						}
						// Html.fromHtml renders any markup in the stored content as styled text
						// instead of showing the raw tags.
						college_intro.setText(Html.fromHtml(mcollegeinfro));
						college_code = list.get(0).getCollege_code();
						// Chained from inside this success callback so that college_code is
						// already set when the request is built.
						NetWork_CollegeMjajor();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onPmFailure(HttpException error, String msg) {

				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {

				}
			});

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

    //获取大学的招生专业
	public void NetWork_CollegeMjajor()
	{
		try {
			httpManager.getCollegeMajor(college_code,new PmRequestCallBack() {
				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
					try {
						list_Major = httpResponseParser.pareserSchoolMajor(responseEntity);
						Adapter_schoolZhuanYe adapter_schoolZhuanYe = new Adapter_schoolZhuanYe(CollegeActivity.this,list_Major);
						// A new adapter replaces the grid contents on each successful response.
						gridViewMajor.setAdapter(adapter_schoolZhuanYe);
						gridViewMajor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view,
													int position, long id) {
								Intent intent = new Intent();
								// Sends both the id and the code of the tapped major, taken from
								// list_Major at the same position as the grid cell.
								intent.putExtra("major_id",list_Major.get(position).getId());
								intent.putExtra("major_code",list_Major.get(position).getMajorcode());
								intent.setClass(CollegeActivity.this, MajorActivity.class);
								startActivity(intent);
							}
						});

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onPmFailure(HttpException error, String msg) {

				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {

				}
			});

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}


}
