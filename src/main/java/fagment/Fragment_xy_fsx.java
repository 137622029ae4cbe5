/*
 * Shows a college's detail in two parts: a WebView page built from the college_id in the host
 * activity's intent, and a list filled by a college-details request. onCreateView inflates the
 * layout, then init_View reads the id and starts the page load. init_Data then requests the list
 * with the same id. On success the list is resized so that every row shows at once.
 */
package fagment;

import adapter.Adapter_school_fsx;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.ResponseEntity;
import entity.SchoolPlan;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;

public class Fragment_xy_fsx extends BaseFragment {

	private View view;
	private WebView webView_fsx;
	private ListView listview;
	private String college_id;
	private Dialog mDialog;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_xy_fsx, null);
		init_View();
		init_Data();
		return view;
	}
	
	public void init_View() {
		webView_fsx = (WebView) view.findViewById(R.id.webView_fsx);
		// Read before setWebView and init_Data run, because both put it into their requests; it is
		// null if the intent carries no such extra.
		college_id = getActivity().getIntent().getStringExtra("college_id");
		setWebView();
		listview = (ListView)view.findViewById(R.id.list_fsx);
		listview.setDividerHeight(0);
	}
	
	private void setWebView() {
		webView_fsx.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView_fsx.getSettings().setJavaScriptEnabled(true);
		// Only college_id varies; the other query values are fixed literals.
		webView_fsx.loadUrl("http://api.exam-guide.example/index.php/show/college?college_id="
				+ college_id
				+ "&type="
				+ "3"
				+ "&city="
				+ "34"
				+ "&pici="
				+ "1"
				+ "&wenlike="
				+ "5");
	}
	
	
	public void init_Data() {
		try {
			// On success the parsed rows go into a new adapter; the failure and error callbacks do
			// nothing, so the list stays empty.
			httpManager.getCollegeDetails(college_id, "6", "20150210",
					new PmRequestCallBack() {
							
							@Override
							public void onPmSuccess(ResponseEntity entity) throws JSONException {
								ArrayList<SchoolPlan> list = httpResponseParser.pareserFsx(entity);
								Adapter_school_fsx adapter = new Adapter_school_fsx(getActivity(), list);
								listview.setAdapter(adapter);
								// Must follow setAdapter, because the height is measured through
								// the list's current adapter.
								setListViewHeightBasedOnChildren(listview);
							}
							@Override
							public void onPmFailure(HttpException arg0, String arg1) {
								
							}
							@Override
							public void onPmError(ResponseEntity entity) {
								
							}
						});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 设置listview高度适应content
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) { 
        // With no adapter there is nothing to measure, so the layout height is left unchanged.
        ListAdapter listAdapter = listView.getAdapter();  
        if (listAdapter == null) {  
            // pre-condition
            return;  
        }  
  
        int totalHeight = 0;  
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()
                                                            // 返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);  
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size with no
            // width or height limit.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }  
  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        // Dividers sit only between rows, hence count minus 1. Example: 3 rows of 100 px with a 2
        // px divider give 300 + 2*2 = 304. This fragment sets the divider height to 0, so here the
        // result is just the sum of the rows.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); // listView.getDividerHeight()获取子项间分隔符占用的高度
 
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);  
    }
}
