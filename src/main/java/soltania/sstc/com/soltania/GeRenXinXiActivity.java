/*
 * Shows the signed-in user's profile in two stages. Name and the wenlikename label come from
 * locally stored data right away, then a Get_users request for the stored user_id fills in sex and
 * middle school when the server answers. If that request fails or returns an error, both fields
 * keep their layout values and no message is shown.
 */
package soltania.sstc.com.soltania;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.ResponseEntity;

import http.PersonEntity;
import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;

//个人信息界面
public class GeRenXinXiActivity extends PmActvity implements View.OnClickListener {
	private TextView grxx_userid; // 姓名
	private TextView grxx_usersex; // 性别
	private TextView grxx_userwenlike; // 文理科
	private TextView grxx_usermiddleSchoole; // 中学
	private TextView text_title_main;
	private TextView grxx_text_ok;// 页面底部确定文本框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ge_ren_xin_xi);
		initView();
		initData();

	}

	// 数据初始化，设置
	private void initData() {
		// Filled from stored data without the network, so these two views are set even if the
		// request below fails.
		grxx_userid.setText(shareDataManager.getMyUserInfoEntity()
				.getUserName());
		grxx_userwenlike.setText(shareDataManager.getString("wenlikename"));
		try {
			httpManager.Get_users(shareDataManager.getString("user_id"),
					new PmRequestCallBack() {

						@Override
						public void onPmSuccess(ResponseEntity responseEntity) {
							try {
								PersonEntity personEntity = httpResponseParser
										.UserPareser(responseEntity);
								// Sex codes map "0" to 未填写, "1" to 男 and "2" to 女; for example "2"
								// shows 女, and any other code leaves the view unchanged.
								if (personEntity.getSex().equals("0")) {

									grxx_usersex.setText("未填写");
								} else if (personEntity.getSex().equals("1")) {

									grxx_usersex.setText("男");
								} else if (personEntity.getSex().equals("2")) {

									grxx_usersex.setText("女");
								}
								// A null or empty school is shown as 未填写, any other as it is.
								if (personEntity.getMiddle_school() == null
										|| personEntity.getMiddle_school().equals("")) {

									grxx_usermiddleSchoole.setText("未填写");
								} else {
									grxx_usermiddleSchoole.setText(personEntity.getMiddle_school());
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						// Both handlers are empty, so a failed or rejected request shows no
						// message.
						@Override
						public void onPmFailure(HttpException error, String msg) {

						}

						@Override
						public void onPmError(ResponseEntity responseEntity) {

						}
					});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	// 初始化
	private void initView() {
		grxx_userid = (TextView) findViewById(R.id.grxx_userid);
		grxx_usersex = (TextView) findViewById(R.id.grxx_usersex);
		grxx_userwenlike = (TextView) findViewById(R.id.grxx_userwenlike);
		grxx_usermiddleSchoole = (TextView) findViewById(R.id.grxx_usermiddleSchoole);
		text_title_main = (TextView) findViewById(R.id.text_title_main);
		text_title_main.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_title_main:

			onBackPressed();
			break;
		default:
			break;
		}
	}

}
