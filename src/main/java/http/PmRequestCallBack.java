/*
 * Adapts the library's string RequestCallBack to three app-level callbacks. The raw body is parsed
 * by HttpResponseParser.baseParser. A non-null entity whose status is true goes to onPmSuccess,
 * any other result goes to onPmError, and transport failures go to onPmFailure.
 */
package http;

import android.app.Dialog;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import entity.ResponseEntity;

import org.json.JSONException;

public abstract class PmRequestCallBack extends RequestCallBack<String> {

	/**
	 * Used only in log lines; nothing in this class assigns it.
	 */
	protected String url;

	/**
	 * Dismisses the dialog as soon as the callback is built, before any response arrives, and
	 * ignores any exception from dismiss.
	 */
	public PmRequestCallBack(Dialog mDialog) {
		if (mDialog != null) {
			try {
				mDialog.dismiss();
			} catch (Exception e) {

			}
		}
	}

	public PmRequestCallBack() {

	}

	public abstract void onPmSuccess(ResponseEntity entity)
			throws JSONException;

	public abstract void onPmFailure(HttpException arg0, String arg1);

	public abstract void onPmError(ResponseEntity entity);

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.d("responseInfo", url + "-->" + responseInfo.result);
		Log.i("返回值responseInfo.result=", responseInfo.result);
		System.out.printf("返回值responseInfo.result=%s%n", responseInfo.result);
		ResponseEntity entity = HttpResponseParser
				.baseParser(responseInfo.result);
		if (entity != null && entity.isStatus()) {
			try {
				onPmSuccess(entity);
			} catch (JSONException e) {
				e.printStackTrace();
				// A JSONException thrown from a subclass's success handling is reported as an
				// error carrying the same entity.
				onPmError(entity);
			}
		} else {
			// If baseParser returns null, onPmError receives null here.
			onPmError(entity);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Log.d("httpException", url + "-->" + error.getMessage());
		onPmFailure(error, msg);
	}
}
