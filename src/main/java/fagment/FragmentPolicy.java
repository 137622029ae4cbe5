/*
 * Shows a paged list of items fetched with request type "1", 20 per page, under a banner header
 * whose text counts down the days to a fixed date. It also has pull-to-refresh and a load-more
 * footer. initAdapter loads page 1 and binds a new adapter, each footer tap advances pagenum, and
 * loadMoreData appends the next page to the shared list. Pulling down resets the list to page 1.
 * Because the banner is a list header, each row's position is one higher than its index in list.
 * Tapping a row opens NewsMesActivity with the item's aid and image URL.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.ResponseEntity;
import entity.ZiXunEntity;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;

public class FragmentPolicy extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	private View view;
	private ListView listNews;
	private SwipeRefreshLayout mSwipeLayout;
	private ArrayList<ZiXunEntity> list;
	private Adapter_ZiXunlist adapter;
	private View viewfoot;
	private View mViewHeadBanner;
	private TextView textview_foot;
	private ImageView bannermajor;
	private TextView mHeadBannerTime;
	/**
	 * Last page requested: set to 1 by initAdapter, raised by footer taps and lowered when a page
	 * load fails.
	 */
	private int pagenum;
	/**
	 * Page count read from the page-1 response; footer taps stop once pagenum reaches it.
	 */
	private int totalpages;
	private String pagesize = "20";
	/**
	 * Sent unchanged as the type argument of every getInformationLists call, together with the
	 * page size.
	 */
	private String type = "1";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_policy, container, false);
		listNews = (ListView) view.findViewById(R.id.list_policy);
		listNews.setDividerHeight(0);
		initView();
		initData();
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
		// The banner is built once, before the list has an adapter; its countdown text is set here
		// and is not updated by refreshes.
		mViewHeadBanner=LayoutInflater.from(getActivity()).inflate(R.layout.head_banner,null);
		mHeadBannerTime=(TextView) mViewHeadBanner.findViewById(R.id.time);
		bannermajor=(ImageView)mViewHeadBanner.findViewById(R.id.bannermajor);
		bitmapUtils.display(bannermajor, "http://static.newsapp.example/app/banaer_home.png");
		try {
			// getTime writes into mHeadBannerTime, so it must run after the lookup above.
			getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// With isSelectable false the banner row is not enabled, so taps on it do not reach the
		// item listener below.
		listNews.addHeaderView(mViewHeadBanner, null, false);
		listNews.addFooterView(viewfoot);
		listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(getActivity(),NewsMesActivity.class);
				Bundle bundle = new Bundle();
				// position is offset by the header; list holds every loaded page.
				// Subtracting 1 skips the header row at position 0.
				bundle.putString("aid", list.get(position-1).getAid());
				bundle.putString("imgUrl", list.get(position-1).getImgurl());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * Parses the fixed date as local midnight in the yyyy-MM-dd format, takes the whole days from
	 * now until then, and writes either a countdown or a good-luck message into the banner. A
	 * parse failure throws before any text is set, and initView only logs it.
	 */
	public void getTime() throws ParseException{
		String examDay = "2015-6-7";
	    SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");
		long examTime = (formate.parse(examDay).getTime());
	    Date dt=new Date();
	    String time = "";
	    long nowTime = dt.getTime();
	     // 1000*3600*24 is 86,400,000 ms per day. Division truncates toward zero, so 129,600,000
	     // ms left gives 1, and less than a full day left, or any time after the date, gives 0 or
	     // less and selects the message.
	     long days = (examTime-nowTime)/(1000*3600*24);
	     if(days<=0){
	      time = " 祝你高考成功！！";
	      }else{
	     time = "距高考还有"+Long.toString(days)+"天!";
	    }
	    mHeadBannerTime.setText(time);  
	     System.out.print(days);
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
			httpManager.getInformationLists(type, "" + pagenum, pagesize, new PmRequestCallBack() {
						@Override
						public void onPmSuccess(ResponseEntity responseEntity) {
							try {
								// Both values come from the same response; the new list drops any
								// pages appended earlier, and a fresh adapter is bound to it.
								totalpages = httpResponseParser.pareserSchoolListgetTotalpages(responseEntity);
								list = httpResponseParser.pareserZiunList(responseEntity);
								adapter = new Adapter_ZiXunlist(getActivity(),list);
								listNews.setAdapter(adapter);
								// Every outcome of this request clears the spinner, including a
								// parse failure, a connection failure and a server error.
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
			// The request uses the pagenum field, which onClick has already advanced; these
			// responses never update totalpages.
			httpManager.getInformationLists(type, "" + pagenum, pagesize, new PmRequestCallBack() {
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
						// A failed page steps pagenum back, so the next footer tap asks for it again.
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
