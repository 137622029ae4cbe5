/*
 * Shows a paged list of news items of type "2", with pull-to-refresh and a footer that loads the
 * next page when tapped. initAdapter fetches page 1 and replaces both the list field and the
 * adapter. loadMoreData appends a later page to that adapter, so it depends on an earlier page-1
 * load. The footer handler and the request callbacks share pagenum and totalpages. Tapping a row
 * opens NewsMesActivity with that row's aid.
 */
package fagment;

import adapter.Adapter_ZiXunlist;

import soltania.sstc.com.soltania.NewsMesActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.ResponseEntity;
import entity.ZiXunEntity;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;

public class FragmentWish extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
	private View view;
	private ListView listNews;
	private Adapter_ZiXunlist adapter;
	private ArrayList<ZiXunEntity> list;
	private View viewfoot;
	private TextView textview_foot;
	/**
	 * Sent as the page size string on every request, for page 1 and for later pages alike.
	 */
	private String pagesize="20";
	/**
	 * Current page. Each full load resets it to 1, onClick raises it before loading more, and the
	 * load-more failure callbacks lower it again.
	 */
	private int pagenum;
	/**
	 * Set only from a page-1 response, so it stays 0 until the first success; a footer tap before
	 * then finds 1 < 0 false and shows the no-more-data text.
	 */
	private int totalpages ;// 记录总共页数
	private FloatingActionMenu circleMenu;
	private SwipeRefreshLayout mSwipeLayout;
	
	private String type="2";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_wish, container, false);
		listNews = (ListView) view.findViewById(R.id.list_wish);
		// 去掉分割线
		listNews.setDividerHeight(0);
		// The footer is attached here, before any adapter is set; the adapter arrives later from
		// initData's request.
		initView();
		initData();
		
		mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
		
		return view;
	}
	
	
	private void initView() {
		viewfoot = LayoutInflater.from(getActivity()).inflate(
				R.layout.footview, null);
		textview_foot = (TextView) viewfoot.findViewById(R.id.foot_textview);
		textview_foot.setOnClickListener(this);
		listNews.addFooterView(viewfoot);
		
		listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Intent i = new Intent(getActivity(), NewsMesActivity.class);
				Bundle bundle = new Bundle();
				// Looks up the tapped row by its position in the list field, which holds the items
				// parsed from page 1.
				bundle.putString("aid", list.get(position).getAid());
				i.putExtras(bundle);
				startActivity(i);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.foot_textview:
			// Example with totalpages 3: two taps move pagenum to 2 and then 3; a third tap finds
			// 3 < 3 false and shows the no-more-data text.
			if (pagenum < totalpages) {
				pagenum++;
				loadMoreData(type, pagenum);
			}else {
				textview_foot.setText("没有更多数据了");
			}
			break;
		default:
			break;
		}
	}

	private void initData() {
		initAdapter(type);
	}

	private void initAdapter(String type) {
		// Every full load restarts at page 1, so a refresh drops any pages appended since the last
		// full load.
		pagenum = 1;
		try {
			httpManager.getInformationLists(type, pagenum + "",pagesize,
					new PmRequestCallBack() {
						@Override
						public void onPmFailure(HttpException arg0, String arg1) {
							mSwipeLayout.setRefreshing(false);
							showToast("无法连接服务器");
						}

						@Override
						public void onPmError(ResponseEntity entity) {
							mSwipeLayout.setRefreshing(false);
							showToast("服务器异常");
						}

						@Override
						public void onPmSuccess(ResponseEntity entity)
								throws JSONException {

							// Page 1's response supplies both the total page count and the first
							// items; a new adapter then replaces the old one.
							totalpages = httpResponseParser
									.pareserSchoolListgetTotalpages(entity);

							list = httpResponseParser
									.pareserZiunList(entity);
							adapter = new Adapter_ZiXunlist(getActivity(), list);
							listNews.setAdapter(adapter);
							// The swipe spinner is stopped on success and on both failure paths,
							// so a refresh never leaves it spinning after a response.
							mSwipeLayout.setRefreshing(false);
						}
					});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	public void loadMoreData(String type,int pageNum) {
		try {
			// The page number sent is the pagenum field, which onClick has already advanced.
			httpManager.getInformationLists(type, pagenum + "", pagesize,
					new PmRequestCallBack() {
						@Override
						public void onPmFailure(HttpException arg0, String arg1) {
							// Undoes onClick's increment, so the next footer tap asks for the same
							// page again.
							pagenum--;
							showToast("无法连接服务器");
						}

						@Override
						public void onPmError(ResponseEntity entity) {
							pagenum--;
							showToast("服务器异常");
						}

						@Override
						public void onPmSuccess(ResponseEntity entity)
								throws JSONException {
							// Appends to the adapter built by initAdapter, then notifies the list
							// so the new rows are drawn.
							adapter.addList(httpResponseParser
									.pareserZiunList(entity));
							adapter.notifyDataSetChanged();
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
		// Reloads page 1 and resets the footer text, which may still show no-more-data from an
		// earlier tap.
		initAdapter(type);
		textview_foot.setText("加载更多");
	}
}
