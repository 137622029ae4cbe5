/*
 * Supplies a base Fragment whose onCreateView builds the database, HTTP, shared-data,
 * response-parser and bitmap helpers that subclasses use. It also offers short and long toast
 * helpers, and makes analytics page calls on resume and pause. Subclasses must call
 * super.onCreateView before using the protected helpers, which stay null until then.
 */
package fagment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

import db.DBManager;

import http.HttpManager;
import http.HttpResponseParser;

import shareData.ShareDataManager;

public class BaseFragment extends Fragment{
	
	
	protected DBManager dbManager;
	protected HttpManager httpManager;
	protected ShareDataManager shareDataManager;
	protected HttpResponseParser httpResponseParser;
    protected BitmapUtils bitmapUtils;	
   
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
        dbManager = new DBManager(getActivity());		
        httpManager = new HttpManager(getActivity());
		shareDataManager = new ShareDataManager(getActivity());
		// The parser is built from the shared-data manager, so that manager has to be created
		// first.
		httpResponseParser = new HttpResponseParser(shareDataManager);
		bitmapUtils  = new BitmapUtils(getActivity());
		// The default Fragment implementation returns null, so subclasses inflate and return their
		// own view.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * 短吐司
	 * @param message
	 */
	public void showToast(String message){
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 长吐司
	 * @param message
	 */
	public void showToastLong(String message){
		Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
	}
	

	public void onPause() {
		super.onPause();
		// The page name is fixed, so every subclass reports the same page to analytics.
		MobclickAgent.onPageEnd("MainScreen");
	}
	
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}	

	
}
