/*
 * Shows a paged college list in a ListView with pull-to-refresh and a footer "load more" link, and
 * opens CollegeActivity for a tapped row. initializeAdapter fetches the first page, records the
 * total page count, resets pageNum to 1 and installs a fresh adapter. It runs once from
 * onCreateView and again on each pull-to-refresh. Footer clicks advance pageNum and call
 * loadMoreData, which appends the parsed page to the adapter. A failed append decrements pageNum
 * so the same page is requested again.
 */
package fagment;

import adapter.Adapter_schoollist;

import soltania.sstc.com.soltania.CollegeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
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

/**
 * 高校fagment
 */
public class FragmentCollege extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
	
	private View view;      //用于接收customView
	private ListView listCollege;    //院校条目展示
	private TextView textview_loadmore;  //显示更多
	private View viewfoot;              //用于加载foot_view
	private SwipeRefreshLayout mSwipeLayout;
	private ArrayList<SchoolEntity> list;   //高校条目集合
	private Adapter_schoollist adapter;
	/**
	 * pageNum is the last page requested, 1 after a first load; totalpages comes from the
	 * first-page response and limits footer loading.
	 */
	private int pageNum, totalpages;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_college, container, false);
		
		// Inflated with no parent so it can be attached to the ListView as a footer.
		viewfoot = LayoutInflater.from(getActivity()).inflate(R.layout.footview, null);// 加载footView
		textview_loadmore = (TextView) viewfoot.findViewById(R.id.foot_textview);
		textview_loadmore.setOnClickListener(this);
		
		listCollege = (ListView) view.findViewById(R.id.list_college);
		// The footer is added before any adapter is set, which older ListView versions require.
		listCollege.addFooterView(viewfoot);
		listCollege.setDividerHeight(0);
		initializeAdapter();
		
		mSwipeLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_container);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,android.R.color.holo_green_light,android.R.color.holo_orange_light,android.R.color.holo_red_light);
		
		listCollege.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i = new Intent(getActivity(),CollegeActivity.class);
				// list holds every loaded page, so the position indexes it directly; the id goes
				// on the Intent, where CollegeActivity reads "college_id".
				i.putExtra("college_id", list.get(position).getCollege_id());
				startActivity(i);
			}
		});
		
		return view;
	}
       /**
        *数据获取与显示
        */
     private void initializeAdapter(){
    	 Log.i("开始网络操作", "》》");
			try {
				// No page number, page size or filter is passed here, so the server's defaults
				// apply.
				httpManager.getCollegeLists(null, null, null, null, null, null, null, new PmRequestCallBack() {
					
					@Override
					public void onPmSuccess(ResponseEntity responseEntity) {
						try {
							totalpages = httpResponseParser.pareserSchoolListgetTotalpages(responseEntity);
							// Each successful refresh resets pageNum to 1 and replaces both list
							// and adapter, dropping any pages appended earlier.
							pageNum = 1;
							list = httpResponseParser.pareserSchoolList(responseEntity);
							adapter = new Adapter_schoollist(getActivity(), list);
							listCollege.setAdapter(adapter);
							// Stops the pull-to-refresh spinner once the new adapter is in place.
							mSwipeLayout.setRefreshing(false);
						} catch (JSONException e) {
							e.printStackTrace();
							mSwipeLayout.setRefreshing(false);
							showToast("服务器通信失败");
						}
					}
					
					@Override
					public void onPmFailure(HttpException error, String msg) {
						mSwipeLayout.setRefreshing(false);
						showToast("无法连接网络");
					}
					
					@Override
					public void onPmError(ResponseEntity responseEntity) {
						mSwipeLayout.setRefreshing(false);
						showToast("服务器通信失败");
					}
				});
			} catch (NoSuchAlgorithmException e) {
				// These exceptions are only logged.
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	}
     /**
      * 下拉刷新
      */
	@Override
	public void onRefresh() {
		initializeAdapter();
	}
	
    @Override
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.foot_textview:
			// The next page is fetched while pageNum is below the page count of the first load.
			if (pageNum < totalpages) {
				// pageNum is raised before the request, so successive clicks ask for successive
				// pages; for example, with totalpages 3, two clicks request pages 2 and 3.
				pageNum++;
				loadMoreData(pageNum);
			} else {
				// Once pageNum equals totalpages, for example 3 of 3, a click only changes the
				// footer text.
				textview_loadmore.setText("没有更多了");
			}
			break;
		}
	}

	/**
	 * Appends the page to the list the adapter shares.
	 */
	private void loadMoreData(int pageNum) {
		try {
			// The page number is sent as a string, with a page size of 20.
			httpManager.getCollegeLists(pageNum + "", "20", null, null, null, null, null, new PmRequestCallBack() {

				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
					try {
						// addList appends to the adapter's data, and notifyDataSetChanged makes
						// the ListView redraw with the new rows.
						adapter.addList(httpResponseParser.pareserSchoolList(responseEntity));
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// 加载失败时退回页码，下次点击重新加载这一页
				@Override
				public void onPmFailure(HttpException error, String msg) {
					// The qualified name is needed because the method parameter pageNum hides the
					// field.
					FragmentCollege.this.pageNum--;
					showToast("无法连接网络");
				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {
					FragmentCollege.this.pageNum--;
					showToast("服务器通信失败");
				}
			});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
    

}
