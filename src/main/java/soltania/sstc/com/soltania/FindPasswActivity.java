/*
 * Lets a user reset a password by phone number in two steps. Tapping the code button checks the
 * number with the server; if the check succeeds, it requests an SMS code and starts a 90-second
 * countdown on that button. Tapping confirm sends the phone number, new password and code to
 * resetPassword. On success it stores the phone number with an empty string through
 * saveUserLoginInfo, opens LoginActivity and closes this screen. The countdown runs on a Timer
 * whose task posts the remaining seconds to a Handler, and that Handler updates the button on the
 * main thread.
 */
package soltania.sstc.com.soltania;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.ResponseEntity;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.TimerTask;

//找回密码界面
public class FindPasswActivity extends PmActvity implements View.OnClickListener {
	private EditText zhmm_edit_phoneNum;// 手机号
	private EditText zhmm_edit_newPassword;// 新密码
	private EditText zhmm_edit_getCode;// 获取验证码
	private TextView zhmm_text_getCode;// 获取验证码按钮
	private Button zhmm_text_ok;// 确定按钮
	private String code;
	private TextView text_title_main;
	private Timer timer;
	/**
	 * Seconds left in the countdown, reset to 90 on each successful phone check; the timer task
	 * sends the current value and then decrements it, so the handler receives 90, 89, … down to 0.
	 */
	int jishi = 90;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_passw);
		initview();
		// Must follow initview, because setLister uses the views that initview looks up; in the
		// other order these fields would still be null.
		setLister();
	}

	// 初始化
	private void initview() {
		zhmm_edit_phoneNum = (EditText) findViewById(R.id.zhmm_edit_phoneNum);// 输入手机账号
		zhmm_edit_newPassword = (EditText) findViewById(R.id.zhmm_edit_newPassword);// 输入密码
		zhmm_edit_getCode = (EditText) findViewById(R.id.zhmm_edit_getCode);// 输入验证
		zhmm_text_getCode = (TextView) findViewById(R.id.zhmm_text_getCode);// 获取验证码
		zhmm_text_ok = (Button) findViewById(R.id.zhmm_text_ok);// 确认
		text_title_main = (TextView) findViewById(R.id.text_title_main);// 标题栏左边返回键
		text_title_main.setOnClickListener(this);

		zhmm_text_ok.setText("确认");
		zhmm_text_ok.setClickable(true);
	}

	private void setLister() {
		zhmm_text_getCode.setOnClickListener(this);
		zhmm_text_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_title_main:
			onBackPressed();
			break;
		case R.id.zhmm_text_getCode:
			if (!"".equals(zhmm_edit_phoneNum.getText().toString())
					&& zhmm_edit_phoneNum.getText().toString() != null) {
				// Only exactly 11 characters pass; for example a 10-character entry shows the
				// toast, and break leaves the switch without sending any request.
				if (zhmm_edit_phoneNum.getText().toString().length() != 11) {
					showToast("手机号码长度可能有误！");
					break;
				}
				try {
					httpManager.checkPhone(
							zhmm_edit_phoneNum.getText().toString(),
							new PmRequestCallBack() {

								@Override
								public void onPmSuccess(
										ResponseEntity responseEntity) {
									// The SMS code is requested only after checkPhone succeeds, so
									// an unknown number (onPmError) gets no code and no countdown.
									getPhoneCode();
									jishi = 90;
									// Disabled so it cannot be tapped during the countdown; the
									// handler enables it again when the count reaches 0.
									zhmm_text_getCode.setEnabled(false);
									// 两次点击都通过检查时，先停掉前一个倒计时
									if (timer != null) {
										timer.cancel();
									}
									timer = new Timer();
									// 每秒倒计时一次，交给 handler 更新按钮文字
									timer.schedule(new TimerTask() {
										@Override
										public void run() {
											// This runs on the Timer's thread, so the view is
											// updated through the handler; Message.what carries
											// the seconds, and the first run at delay 0 sends 90.
											handler.sendEmptyMessage(jishi--);
										}
									}, 0, 1000);

								}

								@Override
								public void onPmFailure(HttpException error,
										String msg) {
									showToastLong("无法连接服务器");
								}

								@Override
								public void onPmError(
										ResponseEntity responseEntity) {
									showToastLong("手机号不存在");
								}
							});
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {
				showToast("请输入手机号！");
			}
			break;
		case R.id.zhmm_text_ok:
			if (!"".equals(zhmm_edit_newPassword.getText().toString())
					&& zhmm_edit_newPassword.getText().toString() != null) {
				if (!"".equals(zhmm_edit_getCode.getText().toString())
						&& zhmm_edit_getCode.getText().toString() != null) {
					// The button shows the waiting text until one of the callbacks restores it.
					zhmm_text_ok.setText("请稍等...");
					try {

						httpManager.resetPassword(
								zhmm_edit_phoneNum.getText().toString(),
								zhmm_edit_newPassword.getText().toString(),
								zhmm_edit_getCode.getText().toString(),
								new PmRequestCallBack() {

									@Override
									public void onPmSuccess(
											ResponseEntity responseEntity) {

										// After a successful reset, finish() removes this screen,
										// so pressing back from LoginActivity does not return to
										// the reset form.
										showToastLong("修改密码成功，请重新登录！");
										zhmm_text_ok.setText("确认");
										shareDataManager.saveUserLoginInfo(
												zhmm_edit_phoneNum.getText()
														.toString(), "");
										Intent i = new Intent(
												FindPasswActivity.this,
												LoginActivity.class);
										startActivity(i);
										finish();
									}

									@Override
									public void onPmFailure(
											HttpException error, String msg) {
										showToastLong("无法连接服务器！" + msg);
										zhmm_text_ok.setText("确认");
									}

									@Override
									public void onPmError(
											ResponseEntity responseEntity) {
										showToastLong("找回密码出现错误！");
										zhmm_text_ok.setText("确认");
									}
								});
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

				} else {
					showToast("请输入验证码！");
				}
			} else {
				showToast("请输入新的密码！");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A what of 0 ends the countdown and restores the button; any other value is shown as seconds,
	 * for example 45 becomes "45秒".
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 0) {
				zhmm_text_getCode.setEnabled(true);
				zhmm_text_getCode.setText("发送验证码");
				// Stops the Timer so that no further messages are posted and jishi is not
				// decremented below 0.
				timer.cancel();
			} else {

				zhmm_text_getCode.setText(msg.what + "秒");
			}
		};
	};

	/**
	 * 获取验证码
	 */
	public void getPhoneCode() {
		try {
			// The result is reported only as a toast; a failure here does not stop the countdown,
			// which was already started in the checkPhone callback.
			httpManager.getCode(zhmm_edit_phoneNum.getText().toString(), "2",
					new PmRequestCallBack() {

						@Override
						public void onPmSuccess(ResponseEntity responseEntity) {
							showToast("请查收短信验证码！");
						}

						@Override
						public void onPmFailure(HttpException error,
								String msg) {
							showToast("无法连接服务器！");
						}

						@Override
						public void onPmError(ResponseEntity responseEntity) {
							showToast("操作有误请稍后操作！");
						}
					});

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		// The timer is null if no code was requested; cancelling it keeps the task from posting to
		// the handler after the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

}
