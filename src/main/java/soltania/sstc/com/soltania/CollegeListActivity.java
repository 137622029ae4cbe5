/*
 * Shows a paged list of colleges, picked from the SearchWhat extra as a 985, 211, ranking,
 * province or name search. onCreate sets the default filter fields, adjusts them for the chosen
 * mode and sends the first request. initializeAdapter and NetWorkGetResult build a fresh adapter
 * from a first page, while loadMoreData appends later pages to it. The filter fields, pageNum and
 * totalpages are shared by the three request methods, onRefresh and the footer click. Load-more
 * works only after a first page has set totalpages and created the adapter.
 */
package soltania.sstc.com.soltania;

import adapter.Adapter_schoollist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.ResponseEntity;
import entity.SchoolEntity;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 列表大学列表
 */

public class CollegeListActivity extends PmActvity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	private ListView listCollege;
	private TextView textview_loadmore,titleName;
	private ArrayList<SchoolEntity> list;
	private Adapter_schoollist adapter_schoollist;
	private View viewfoot;
	/**
	 * pageNum is the last page requested. totalpages comes from the latest first-page or search
	 * response and limits footer paging.
	 */
	private int totalpages, pageNum;
	/**
	 * These filters are kept in fields so that refresh and load-more resend the same query that
	 * onCreate built.
	 */
	private String pagesize, gx_sort, wenlike, pici, city_id, search_condition;
	private SwipeRefreshLayout mSwipeLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_college_list);
		ImageView imageView = (ImageView) findViewById(R.id.left_back);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				CollegeListActivity.this.onBackPressed();
			}
		});
		viewfoot = LayoutInflater.from(this).inflate(R.layout.footview, null);
		textview_loadmore = (TextView) viewfoot.findViewById(R.id.foot_textview);
		textview_loadmore.setOnClickListener(this);
		titleName = (TextView) findViewById(R.id.titleName);
		listCollege = (ListView) findViewById(R.id.list_college);
		// The footer goes under the last row and holds the load-more label.
		listCollege.addFooterView(viewfoot);
		listCollege.setDividerHeight(0);
		// Defaults for every mode: 20 rows a page, page 1, sorted by rank, no city, subject or
		// batch, and the condition "0-0-0-0-0".
		pagesize = "20";
		pageNum = 1;
		gx_sort = "rank";
		city_id = null;
		wenlike = null;
		pici = null;
		search_condition = "0-0-0-0-0";
		// The SearchWhat extra must be present, because a switch on a null string throws. An
		// unmatched value sends no request until the user pulls to refresh.
		String mSearchWhat = getIntent().getExtras().getString("SearchWhat");
		switch (mSearchWhat) {
			case "985":
				titleName.setText("985大学列表");
				// The 985 and 211 modes each replace the whole condition string, while the rank
				// mode keeps the default.
				search_condition = "0-0-0-0-null,1,null,null,null,null,null,null";
				initializeAdapter(pageNum,pagesize,gx_sort,city_id,wenlike,pici,search_condition);
				break;
			case "211":
				titleName.setText("211大学列表");
				search_condition = "0-0-0-0-1,null,null,null,null,null,null,null";
				initializeAdapter(pageNum,pagesize,gx_sort,city_id,wenlike,pici,search_condition);
				break;
			case "rank":
				titleName.setText("大学排名列表");
				gx_sort = "rank";
				initializeAdapter(pageNum,pagesize,gx_sort,city_id,wenlike,pici,search_condition);
				break;
			case "provice":
				titleName.setText("大学列表");
				String city_code = getIntent().getExtras().getString("SearchKey");
				// The province code becomes the third dash-separated part, so a SearchKey of "11"
				// gives "0-0-11-0-0".
				search_condition = "0-0-"+city_code+"-0-0";
				initializeAdapter(pageNum,pagesize,gx_sort,city_id,wenlike,pici,search_condition);
				break;
			// Search results come from a separate endpoint. A later pull-to-refresh runs this
			// search again.
			case "sousuo":
				titleName.setText("大学列表");
				//搜索结果
				String mCollegeName = getIntent().getExtras().getString("wd");
				String mCollegeCode = getIntent().getExtras().getString("code");
				NetWorkGetResult(mCollegeName,mCollegeCode);
				break;
		}



		mSwipeLayout = (SwipeRefreshLayout) findViewById(
				R.id.swipe_container);
		// Set up after the first request has started. Every callback that stops the spinner uses
		// this field.
		mSwipeLayout.setOnRefreshListener(CollegeListActivity.this);
		mSwipeLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		listCollege.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {

				Intent i = new Intent(CollegeListActivity.this, CollegeActivity.class);
				// Passes the clicked school's id and code on to the detail screen, which reads
				// college_id.
				i.putExtra("college_id",list.get(arg2).getCollege_id());
				i.putExtra("college_code",list.get(arg2).getCollege_code());
				startActivity(i);
			}

		});
	}

	/**
	 * Its parameters hide the fields of the same names, and callers pass the field values. Each
	 * success builds a new adapter holding only this page, so a refresh drops any pages added
	 * earlier.
	 */
	private void initializeAdapter(int pageNum,String pagesize,String gx_sort,String city_id,String wenlike,String pici,String search_condition) {
		try {
			try {
				httpManager.getCollegeLists(pageNum + "", pagesize, gx_sort, city_id,
						wenlike, pici, search_condition, new PmRequestCallBack() {
							@Override
							public void onPmSuccess(ResponseEntity responseEntity) {
								try {
									totalpages = httpResponseParser.pareserSchoolListgetTotalpages(responseEntity);
									// A total of zero shows a notice and leaves the earlier list
									// and adapter in place.
									if (totalpages == 0 || "0".equals(totalpages)) {
										showToastLong("没有更多了");
										mSwipeLayout.setRefreshing(false);

									} else {
										list = httpResponseParser.pareserSchoolList(responseEntity);
										adapter_schoollist = new Adapter_schoollist(CollegeListActivity.this,
												list);
										listCollege.setAdapter(adapter_schoollist);
										mSwipeLayout.setRefreshing(false);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onPmFailure(HttpException error, String msg) {
								showToast("无法连接服务器");
								mSwipeLayout.setRefreshing(false);
							}

							@Override
							public void onPmError(ResponseEntity responseEntity) {
								showToast("网络连接异常");
								mSwipeLayout.setRefreshing(false);
							}
						});
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends one page to the adapter built by a first-page load, so it must not run before one
	 * has succeeded.
	 */
	public void loadMoreData(int pageNum,String pagesize,String gx_sort,String city_id,String wenlike,String pici,String search_condition) {
		try {
			httpManager.getCollegeLists(pageNum + "", pagesize, gx_sort, city_id,
					wenlike, pici, search_condition, new PmRequestCallBack() {
						@Override
						public void onPmSuccess(ResponseEntity responseEntity) {

							try {
								adapter_schoollist.addList(httpResponseParser.
										pareserSchoolList(responseEntity));
								adapter_schoollist.notifyDataSetChanged();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						// 没取到这一页，下次点击再取同一页
						@Override
						public void onPmFailure(HttpException error, String msg) {
							showToast("无法连接服务器");
							// The parameter hides the field, so the qualified name is needed to
							// step back the counter that onClick increased.
							CollegeListActivity.this.pageNum--;
						}

						@Override
						public void onPmError(ResponseEntity responseEntity) {
							showToast("网络连接异常");
							CollegeListActivity.this.pageNum--;
						}
					});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	//搜索结果
	public void NetWorkGetResult(String collegeName,String collegeCode)
	{
		try {
			httpManager.getSearch_College_Result(collegeName, collegeCode, new PmRequestCallBack() {
				@Override
				public void onPmSuccess(ResponseEntity responseEntity) throws JSONException {
					totalpages = httpResponseParser.pareserSchoolListgetTotalpages(responseEntity);
					if (totalpages == 0 || "0".equals(totalpages)) {
						showToastLong("没有更多了");
						mSwipeLayout.setRefreshing(false);

					} else {
						list = httpResponseParser.pareserSchoolList(responseEntity);
						adapter_schoollist = new Adapter_schoollist(CollegeListActivity.this,
								list);
						listCollege.setAdapter(adapter_schoollist);
						mSwipeLayout.setRefreshing(false);
					}
				}
				@Override
				public void onPmFailure(HttpException error, String msg) {
					showToast("无法连接服务器");
					mSwipeLayout.setRefreshing(false);
				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {
					showToast("网络连接异常");
					mSwipeLayout.setRefreshing(false);
				}
			});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}




	/**
	 * Refresh starts again from page 1 with the current filter fields, or runs the search again.
	 */
	@Override
	public void onRefresh() {
		// Resets the counter so later footer clicks page forward from page 1 again.
		pageNum = 1;
		if ("sousuo".equals(getIntent().getExtras().getString("SearchWhat"))) {
			NetWorkGetResult(getIntent().getExtras().getString("wd"), getIntent().getExtras().getString("code"));
		} else {
			initializeAdapter(pageNum,pagesize,gx_sort,city_id,wenlike,pici,search_condition);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.foot_textview:
				// The next page is fetched only while pageNum is below totalpages. With totalpages
				// 3, two clicks fetch pages 2 and 3, and the third click changes the footer label
				// instead. The search cannot ask for a page, so its results get no more.
				if (pageNum < totalpages && !"sousuo".equals(getIntent().getExtras().getString("SearchWhat"))) {
					pageNum++;
					loadMoreData(pageNum,pagesize,gx_sort,city_id,wenlike,pici,search_condition);
				} else {
					// This label stays in place after a refresh until the activity is recreated.
					textview_loadmore.setText("没有更多了");
				}
				break;
		}

	}

}
