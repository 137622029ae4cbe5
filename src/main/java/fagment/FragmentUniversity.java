/*
 * Shows a paged list of schools, 20 per page, with pull-to-refresh and a load-more footer. Every
 * request uses the sort key "rank" and the condition string "0-0-0". initializeAdapter always
 * fetches page 1 and, unless the server reports zero pages, binds a new adapter over the parsed
 * list. Each footer tap advances the pageNum field, and loadMoreData appends the next page to that
 * adapter. Pulling down repeats initializeAdapter with the same sort key and condition. Tapping a
 * row opens LiuXueMesActivity with the school's college_id.
 */
package fagment;

import adapter.Adapter_universitylist;

import soltania.sstc.com.soltania.LiuXueMesActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class FragmentUniversity extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
	private View view;
	private ListView listUniversity;
	private Adapter_universitylist adapter_universitylist;
	private ArrayList<SchoolEntity> list;
	private SwipeRefreshLayout mSwipeLayout;
	/**
	 * Last page requested: set to 1 in initializeAdapter, raised by each footer tap and lowered
	 * when a page load fails.
	 */
	private int pageNum;
	private View viewfoot;
	/**
	 * Page count from the page-1 response; footer taps stop once pageNum reaches it.
	 */
	private int totalpages;
	private TextView textview_foot;
	private String pagesize="20";
	private String sortby;
	/**
	 * Both are fixed in onCreateView and passed unchanged to every request, so refresh and
	 * load-more use the same ordering and filter.
	 */
	private String search_condition;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_university, container, false);
		viewfoot = LayoutInflater.from(getActivity()).inflate(R.layout.footview, null);
		textview_foot = (TextView) viewfoot.findViewById(R.id.foot_textview);
		textview_foot.setOnClickListener(this);
		sortby="rank";
		search_condition="0-0-0";
		listUniversity = (ListView) view.findViewById(R.id.list_university);
		listUniversity.addFooterView(viewfoot);
		listUniversity.setDividerHeight(0);
		textview_foot.setOnClickListener(this);
		// pageNum is still 0 here; initializeAdapter ignores the value it receives and requests
		// page 1.
		initializeAdapter(pageNum, pagesize, sortby, search_condition);
		listUniversity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent=new Intent(getActivity(), LiuXueMesActivity.class);
				Bundle bundle=new Bundle();
				// list holds every loaded page
				bundle.putString("college_id", list.get(position).getId());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
        // The callbacks call mSwipeLayout, so this lookup must finish before the first response
        // arrives.
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, 
                android.R.color.holo_green_light, 
                android.R.color.holo_orange_light, 
                android.R.color.holo_red_light);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.foot_textview:
				System.out.println("pageNum1="+pageNum);
				// A counter still at its default of 0 is treated as page 1, so the first tap asks
				// for page 2.
				if(pageNum==0){
					pageNum=1;
				}
				// Example: with totalpages 3, taps request pages 2 and 3; the next tap sees 3 and
				// only shows the no-more-data text.
				if (pageNum < totalpages) {
					pageNum += 1;
					loadMoreData(pageNum, pagesize, sortby, search_condition);
				} else {
					textview_foot.setText("没有更多数据了");
				}
				break;
			default:
				break;
		}
	}

	private void initializeAdapter(int pageNum, String pagesize, String sortby, String search_condition) {
		// always starts again from the first page
		pageNum=1;
		// Copies the reset value into the field that onClick and the loadMoreData failure
		// callbacks adjust.
		this.pageNum=pageNum;
	    try {
			httpManager.getUniversityLists(""+pageNum, pagesize, sortby, search_condition,
					new PmRequestCallBack() {
						@Override
						public void onPmSuccess(ResponseEntity responseEntity) {
							try {
								totalpages = httpResponseParser.pareserSchoolListgetTotalpages(responseEntity);
								// With zero pages the previous list and adapter stay bound and
								// only a toast appears; the spinner is still cleared below.
								if (totalpages == 0 || "0".equals(totalpages)) {
									showToastLong("没有符合条件的学校");
								}else{
									// Replaces list and the adapter, dropping any pages appended
									// earlier.
									list = httpResponseParser.pareserUniversityList(responseEntity);
									adapter_universitylist =new Adapter_universitylist(getActivity(), list);
									listUniversity.setAdapter(adapter_universitylist);
								}
								mSwipeLayout.setRefreshing(false);
							} catch (JSONException e) {
								e.printStackTrace();
								mSwipeLayout.setRefreshing(false);
							}
						}

						@Override
						public void onPmFailure(HttpException error, String msg) {
							mSwipeLayout.setRefreshing(false);
							showToast("无法连接服务器!");
						}

						@Override
						public void onPmError(ResponseEntity responseEntity) {
							mSwipeLayout.setRefreshing(false);
							showToast("网络操作有误!");
						}
					});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void loadMoreData(int pageNum, String pagesize, String sortby, String search_condition) {
		try {
			// Uses its pageNum argument, which onClick passes after raising the field; these
			// responses never update totalpages.
			httpManager.getUniversityLists(""+pageNum, pagesize, sortby, search_condition, new PmRequestCallBack() {
						@Override
						public void onPmSuccess(ResponseEntity responseEntity) {
							try {
								// The page is appended to list, which the adapter shares.
								adapter_universitylist.addList(httpResponseParser.pareserUniversityList(responseEntity));
								adapter_universitylist.notifyDataSetChanged();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						// A failed page steps pageNum back, so the next footer tap asks for it again.
						@Override
						public void onPmFailure(HttpException error, String msg) {
							FragmentUniversity.this.pageNum--;
							showToast("无法连接服务器！");
						}

						@Override
						public void onPmError(ResponseEntity responseEntity) {
							FragmentUniversity.this.pageNum--;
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
	public void onRefresh() {
		// The pageNum passed here is overwritten inside initializeAdapter, so refresh starts at
		// page 1 whatever page was reached.
		initializeAdapter(pageNum, pagesize, sortby, search_condition);
        // The footer text is reset because page 1 may again have further pages after it.
        textview_foot.setText("加载更多");
	}

}
