/*
 * Shows details for one major, using major_id and major_code passed in the starting intent's
 * extras. Two independent getMajorDetails requests run: one with the id and type "2" renders an
 * HTML description into the text view, and one with the code and type "4" fills the grid with
 * colleges. Tapping a grid item opens CollegeActivity for that college. Network failures and
 * server errors are silently ignored in both requests; only a parse error shows a toast.
 */
package soltania.sstc.com.soltania;

import adapter.Adapter_ZhuanYeList;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.MajorEntity;
import entity.ResponseEntity;
import entity.SchoolPlan;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;

import widget.JustifyTextView;
import widget.MyGridView;

public class MajorActivity extends PmActvity {

    private ImageView pic_major;  //图片
    private JustifyTextView mMajorRead; //专业介绍

    private String major_id;
    private String major_code;
    /**
     * Request type sent with major_id for the description, which is parsed as a MajorEntity. The
     * college list request passes "4" directly instead.
     */
    private String detailsType = "2";
    /**
     * Set when the college list arrives, and read by the grid click listener, so a position
     * indexes the same list the adapter displays.
     */
    private ArrayList<SchoolPlan> collegeList;
    private MyGridView mMyGridView;
    private ImageView left_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major);
        left_back = (ImageView) findViewById(R.id.left_back);
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pic_major = (ImageView) findViewById(R.id.pic_major);
        // The banner is a fixed remote image loaded by bitmapUtils, independent of which major is
        // shown.
        bitmapUtils.display(pic_major,"http://static.exam-portal.example/app/banaer_major.png");
        mMajorRead = (JustifyTextView) findViewById(R.id.Major_MajoeRead);
        mMyGridView = (MyGridView) findViewById(R.id.GridViewCollege);

        //获取前一个页面传来的专业id和代码
        major_id = getIntent().getExtras().getString("major_id");
        Log.e("从大学跳过来的major_id",major_id);
        // getExtras() assumes the starting intent carries extras. Both keys come from the screen
        // that opened this one.
        major_code = getIntent().getExtras().getString("major_code");
        // The two requests are not ordered; either callback may arrive first, and each updates
        // only its own view.
        initCollegeReadDate(mMajorRead, major_id);
        initCollegeDate(mMyGridView, major_code);
    }

    public void initCollegeReadDate(final JustifyTextView textView, String major_id) {
        try {
            httpManager.getMajorDetails(major_id, detailsType, new PmRequestCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) {
                    try {
                        MajorEntity majorEntity = httpResponseParser.ZhuanYeJieDuParser(responseEntity);
                        String sContent = majorEntity.getDetails();
                        // The details are HTML text, so Html.fromHtml converts the tags into
                        // styled text before display.
                        textView.setText(Html.fromHtml(sContent));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("服务器异常");
                    }
                }

                // Failure and error are left empty here, so the description simply stays blank
                // with no message.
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

    public void initCollegeDate(final GridView mGrideView, String major_code) {
        try {
            httpManager.getMajorDetails(major_code, "4", new PmRequestCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) {
                    try {
                        collegeList = httpResponseParser.pareserKsyx(responseEntity);
                        // The adapter and click listener are attached only after a successful
                        // parse. Until then, or if the request fails, the grid shows nothing.
                        final Adapter_ZhuanYeList adapter1 = new Adapter_ZhuanYeList(MajorActivity.this, collegeList);
                        mGrideView.setAdapter(adapter1);
                        mGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //院校点击事件
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                intent.putExtra("college_id", collegeList.get(position).getId());
                                // Both extras are filled from getId(), so college_code receives
                                // the same value as college_id.
                                intent.putExtra("college_code", collegeList.get(position).getId());
                                intent.setClass(MajorActivity.this, CollegeActivity.class);
                                startActivity(intent);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("服务器异常");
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
