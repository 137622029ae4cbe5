/*
 * Fetches the introduction text of the college whose id comes from the host activity's intent and
 * shows it as HTML in a JustifyTextView. onCreateView finds the text view before calling initData,
 * because the success callback writes into it.
 */
package fagment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.ResponseEntity;
import entity.SchoolEntity;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;

import widget.JustifyTextView;

public class Fragment_xy_yxjj extends BaseFragment {
	
	private View view;
	private ArrayList<SchoolEntity> list;
	private String college_id;
	private JustifyTextView yxjj_content;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_xy_yxjj, null);
		yxjj_content = (JustifyTextView) view.findViewById(R.id.yxjj_content);
		initData();
		return view;
	}
	
	public void initView() {
		
	}
	
	public void initData() {
		try {
			// Requests detail kind "1" for the college id in the intent; on failure or error the
			// text view keeps its layout content.
			httpManager.getCollegeDetails(getActivity().getIntent().getStringExtra("college_id"), "1", "20150210",
					new PmRequestCallBack() {
							
							@Override
							public void onPmSuccess(ResponseEntity entity) throws JSONException {
								list = httpResponseParser.pareserSchoolContent(entity);
								// Only the first parsed entry's content is shown; Html.fromHtml
								// turns its markup into styled text.
								yxjj_content.setText(Html.fromHtml(list.get(0).getContent()));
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
}
