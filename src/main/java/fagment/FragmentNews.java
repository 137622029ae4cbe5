/*
 * Shows a paged list of items fetched from the server with type "3", 20 per page, in a ListView
 * that has a pull-to-refresh layout and a tappable footer. onCreateView builds the list and its
 * footer, then initAdapter loads page 1 and replaces both list and adapter. Each footer tap
 * advances pagenum, and loadMoreData appends the next page to that same adapter. Pulling down
 * calls initAdapter again, so the list returns to page 1. The network callbacks and the click
 * handlers share pagenum, totalpages, list and adapter.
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

public class FragmentNews extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	private View view;
	private ListView listNews;
	private ArrayList<ZiXunEntity> list;
	private Adapter_ZiXunlist adapter;
	private View viewfoot;
	private TextView textview_foot;
	private SwipeRefreshLayout mSwipeLayout;
	/**
	 * Last page requested: set to 1 by initAdapter, raised by each footer tap and lowered again
	 * when a page load fails.
	 */
	private int pagenum;
	/**
	 * Page count read from the page-1 response; footer taps stop requesting once pagenum reaches
	 * it.
	 */
	private int totalpages;
	private String pagesize="20";
	/**
	 * Both strings are passed unchanged to every getInformationLists call, so refresh and
	 * load-more ask for the same kind and size of page.
	 */
	private String type="3";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_news, container, false);
		listNews = (ListView) view.findViewById(R.id.list_news);
		listNews.setDividerHeight(0);
		initView();
		initData();
        // The refresh layout is looked up after initData() starts the request, so the callbacks
        // rely on the response arriving after this assignment.
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, 
                android.R.color.holo_green_light, 
                android.R.color.holo_orange_light, 
                android.R.color.holo_red_light);
		return view;
	}


	private void initView() {
		viewfoot = LayoutInflater.from(getActivity()).inflate(R.layout.footview, null);
		textview_foot = (TextView) viewfoot.findViewById(R.id.foot_textview);
		textview_foot.setOnClickListener(this);
		// The footer is attached before any adapter exists, since the adapter only arrives with
		// the first successful response.
		listNews.addFooterView(viewfoot);
		listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent=new Intent(getActivity(), NewsMesActivity.class);
				Bundle bundle=new Bundle();
				// list holds every loaded page, so the position indexes it directly
				bundle.putString("aid", list.get(position).getAid());
				intent.putExtras(bundle);
				startActivity(intent);
		}
	});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.foot_textview:
			// Example: with totalpages 3, taps load pages 2 and 3; the next tap sees pagenum 3 and
			// only shows the no-more-data text.
			if (pagenum < totalpages) {
				pagenum += 1;
				loadMoreData(type, pagenum);
			} else {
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
		// Reset before the request, so a refresh always fetches page 1 whatever page was reached.
		pagenum = 1;
		try {
			httpManager.getInformationLists(type,
					"" + pagenum, pagesize, new PmRequestCallBack() {
						@Override
						public void onPmSuccess(ResponseEntity responseEntity) {
							try {
								// Both values come from the same response; the new list replaces
								// all earlier pages, and a fresh adapter is bound to it.
								totalpages = httpResponseParser
										.pareserSchoolListgetTotalpages(responseEntity);
								list = httpResponseParser
										.pareserZiunList(responseEntity);
								adapter = new Adapter_ZiXunlist(getActivity(),
										list);
								listNews.setAdapter(adapter);
								// Success, parse failure, connection failure and server error each
								// clear the spinner, whether the load came from onCreateView or a
								// pull-down.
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
	public void loadMoreData(String type, int pageNum) {
		try {
			// The request uses the pagenum field, which onClick has already advanced; responses
			// only add rows and never re-read totalpages.
			httpManager.getInformationLists(type, "" + pagenum,pagesize,
					new PmRequestCallBack() {

						@Override
						public void onPmSuccess(ResponseEntity responseEntity) {
							try {
								// The page is appended to list, which the adapter shares.
								adapter.addList(httpResponseParser.pareserZiunList(responseEntity));
								adapter.notifyDataSetChanged();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// A failed page load steps pagenum back, so the next footer tap asks for
						// that page again.
						@Override
						public void onPmFailure(HttpException error, String msg) {
							pagenum -= 1;
							showToast("无法连接服务器");
						}

						@Override
						public void onPmError(ResponseEntity responseEntity) {
							pagenum -= 1;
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
        // The footer text is reset because refresh returns to page 1, where more pages may be
        // available again.
        initAdapter(type);
        textview_foot.setText("加载更多");
	}

}
