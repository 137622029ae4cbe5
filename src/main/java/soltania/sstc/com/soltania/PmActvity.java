package soltania.sstc.com.soltania;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;

import db.DBManager;

import http.HttpManager;
import http.HttpResponseParser;

import shareData.ShareDataManager;

/**
 * Base for the app's activities: takes the shared managers from BaseApplication before a
 * subclass's onCreate goes on to use them.
 */
public class PmActvity extends ActionBarActivity {

	protected ShareDataManager shareDataManager;
	protected HttpManager httpManager;
	protected HttpResponseParser httpResponseParser;
	protected DBManager dbManager;
	protected BitmapUtils bitmapUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The cast holds only if the app's application class is BaseApplication; otherwise it
		// throws ClassCastException.
		BaseApplication application = (BaseApplication) getApplication();
		shareDataManager = application.getShareDataManager();
		httpManager = application.getHttpManager();
		httpResponseParser = application.getHttpResponseParser();
		dbManager = application.getDbManager();
		// Each activity gets its own BitmapUtils, unlike the shared managers.
		bitmapUtils = new BitmapUtils(this);
		// Called after the managers are set, so work started from super.onCreate already sees
		// them.
		super.onCreate(savedInstanceState);
	}

	/**
	 * 短吐司
	 * @param message
	 */
	public void showToast(String message){
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 长吐司
	 * @param message
	 */
	public void showToastLong(String message){
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
}
