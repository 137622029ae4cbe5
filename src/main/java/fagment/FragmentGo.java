/*
 * Takes a score from an EditText and checks that it is an integer from 0 to 750. It then asks the
 * server whether the saved user has access for type "2". On success the score text is passed to
 * GoResultActivity as "score". A network failure or an error response instead shows a dialog that
 * can be dismissed or can open PayDemoActivity. user_id is read from shared data once, when the
 * view is created.
 */
package fagment;

import soltania.sstc.com.soltania.GoResultActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.ResponseEntity;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import me.drakeet.materialdialog.MaterialDialog;

import org.json.JSONException;

import pay.PayDemoActivity;

public class FragmentGo extends BaseFragment implements View.OnClickListener{
	
	private EditText go_score_edit ;
	private TextView go_score_ok;
	private View view;
	private String user_id;
	/**
	 * Fixed type value sent with every permission check.
	 */
	private String type="2";
	private MaterialDialog mMaterialDialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_go, container, false);
		
		// Read only when the view is built, so a later change to the stored user id is not seen
		// until the view is recreated.
		user_id = shareDataManager.getString("user_id");
		go_score_edit = (EditText) view.findViewById(R.id.go_score_edit);
		go_score_edit.setGravity(Gravity.CENTER);			
		go_score_ok = (TextView) view.findViewById(R.id.go_score_ok);
		go_score_ok.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_score_ok:
			// Empty text gets its own prompt; only non-empty text reaches parsing.
			if(go_score_edit.getText().toString()!=null&&!(go_score_edit.getText().toString()).equals("")){
				// Accepts scores from 0 to 750 inclusive; text that is not an integer or is too large
				// for an int gets the same toast as a score out of range.
				try {
					// For example, "600" passes, while "-5" and "751" fail the range test.
					if((Integer.parseInt(go_score_edit.getText().toString()))>= 0 && Integer.parseInt(go_score_edit.getText().toString())<=750){
						// The parsed score is not passed on; the text is read again from the
						// EditText when the server answers.
						checkUserPower(user_id,type);
					}else{
						showToast("请填写正确的分数!");
					}
				} catch (NumberFormatException e) {
					showToast("请填写正确的分数!");
				}
			}else{
				showToast("您还没有填写分数呢!");
			}
			break;
		default:
			break;
		}
		
	}
	
	public void checkUserPower(String user_id,String type){
		try {
			httpManager.getUserPower(user_id, type, new PmRequestCallBack() {
				
				@Override
				public void onPmSuccess(ResponseEntity responseEntity) throws JSONException {
				     Intent intent = new Intent();
				     // The EditText is read at response time, so GoResultActivity receives
				     // whatever the field holds then.
				     intent.putExtra("score", go_score_edit.getText().toString());
				     intent.setClass(getActivity(), GoResultActivity.class);
				     startActivity(intent);
					
				}
				
				@Override
				public void onPmFailure(HttpException error, String msg) {
					// A network failure and an error response both show the same paid-user dialog.
					showDialog(getActivity());
				}
				
				@Override
				public void onPmError(ResponseEntity responseEntity) {
					showDialog(getActivity());
				}
			});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @param mContext
	 * 显示Dialog弹窗 
	 */
	public void showDialog(Context mContext) {
		// The dialog is kept in a field so the positive button's listener can dismiss it; each
		// call builds a new dialog.
		mMaterialDialog = new MaterialDialog(mContext)
				.setTitle("提示")
				.setMessage("只有付费用户才可以使用此功能！")
				.setPositiveButton("知道了", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mMaterialDialog.dismiss();
					}
				})
				.setNegativeButton("逛商城~~！", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the payment screen without dismissing the dialog.
						startActivity(new Intent(getActivity(), PayDemoActivity.class));
					}
				});

		mMaterialDialog.show();

	}

}
