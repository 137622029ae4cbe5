/*
 * Shows a paged list of news items of one type. Pull-to-refresh reloads page one, and a footer tap
 * appends the next page until pagenum reaches totalpages. The first-page response sets totalpages
 * and creates the adapter around list, while later pages are added through that adapter. Tapping a
 * row opens NewsMesActivity with the item's aid.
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

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.ResponseEntity;
import entity.ZiXunEntity;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;

public class FragmentMentality extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	private ListView listNews;
	private View view;
	private ArrayList<ZiXunEntity> list;// 数据源
	private Adapter_ZiXunlist adapter;
	private TextView textview_foot;// 底部脚
	private View viewfoot;
	private SwipeRefreshLayout mSwipeLayout;
	/**
	 * Fixed request parameters: the news type and the page size, sent with every page request.
	 */
	private String type = "1";
	private String pagesize = "20";
	/**
	 * Page last requested, counted from 1; it is reset to 1 on every first-page load.
	 */
	private int pagenum;// 当前页
	/**
	 * Set only from the first-page response, so appended pages do not change it.
	 */
	private int totalpages;// 总页数

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_mentality, container, false);
		listNews = (ListView) view.findViewById(R.id.list_mentality);
		listNews.setDividerHeight(0);
		initView();
		initData();
		mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		return view;
	}

	private void initView() {
		viewfoot = LayoutInflater.from(getActivity()).inflate(R.layout.footview, null);
		textview_foot = (TextView) viewfoot.findViewById(R.id.foot_textview);
		textview_foot.setOnClickListener(this);
		// The footer is added before any adapter is set, the order ListView requires on older
		// Android versions.
		listNews.addFooterView(viewfoot);
		listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(getActivity(), NewsMesActivity.class);
				Bundle bundle = new Bundle();
				// list holds every loaded page, because loadMoreData appends to it.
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
			// 加载更多数据
			if (pagenum < totalpages) {
				// Raised before the request because loadMoreData sends this field; its failure
				// callbacks lower it again.
				pagenum++;
				// 加载页面
				loadMoreData(type, pagenum);
			} else {
				textview_foot.setText("没有更多数据了");
			}
			break;
		}
	}

	private void initData() {
		initAdapter(type);
	}

	private void initAdapter(String type) {
		// Reset before the request so a refresh starts paging over from the first page.
		pagenum = 1;
		try {
			httpManager.getInformationLists(type, "" + pagenum, pagesize, new PmRequestCallBack() {

				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
					try {
						// 得到总页数
						totalpages = httpResponseParser.pareserSchoolListgetTotalpages(responseEntity);
						// 数据结构
						list = httpResponseParser.pareserZiunList(responseEntity);
						// A new adapter replaces the old one, dropping any pages appended before
						// the refresh.
						adapter = new Adapter_ZiXunlist(getActivity(), list);
						// 适配
						listNews.setAdapter(adapter);
						// The refresh spinner is stopped on every outcome of the first-page
						// request, including a parse failure.
						mSwipeLayout.setRefreshing(false);
					} catch (JSONException e) {
						e.printStackTrace();
						mSwipeLayout.setRefreshing(false);
					}
				}

				@Override
				public void onPmFailure(HttpException error, String msg) {
					mSwipeLayout.setRefreshing(false);
					showToast("无法连接服务器");
				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {
					mSwipeLayout.setRefreshing(false);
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
	 * 加载更多数据
	 */
	public void loadMoreData(String type, int pageNum) {
		try {
			httpManager.getInformationLists(type, "" + pagenum, pagesize, new PmRequestCallBack() {

				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
					try {
						// Appends the new page to the rows of list, which the adapter shares.
						adapter.addList(httpResponseParser.pareserZiunList(responseEntity));
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// 加载失败时退回页码，下次点击重新加载这一页
				@Override
				public void onPmFailure(HttpException error, String msg) {
					pagenum--;
					showToast("无法连接服务器");
				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {
					pagenum--;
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
	public void onRefresh() {
		// Reloads page one and restores the footer text, since after a refresh more pages can be
		// loaded again.
		initAdapter(type);
		textview_foot.setText("加载更多");
	}
}
