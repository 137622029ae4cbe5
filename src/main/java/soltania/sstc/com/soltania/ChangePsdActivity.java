/*
 * Changes a password using two requests in sequence. The confirm button's onClick validates the
 * phone number, old password and new password, then asks the server whether the phone number
 * exists. Only a success from that check calls sendServiceMsg, which sends the change request. A
 * completed change saves the phone number and moves to LoginActivity. Every failure or error shows
 * a toast and restores the button label 确认, which is the only progress display.
 */
package soltania.sstc.com.soltania;

import android.content.Intent;
import android.os.Bundle;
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

/**
 * 修改密码的界面
 */
public class ChangePsdActivity extends PmActvity implements View.OnClickListener {

    private EditText xgmm_edit_phoneNum, xgmm_edit_oldPassword, xgmm_edit_newPassword;
    private Button xgmm_text_ok;
    private TextView text_title_main;
    private String code;
    private Timer timer;


    @Override
    public void onDestroy() {
        // The timer is cancelled only when the field holds one.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psd);
        initview();
        // initview must run first, because setLister uses the button it finds.
        setLister();

    }

    private void initview() {
        xgmm_edit_phoneNum = (EditText) findViewById(R.id.xgmmedit_phoneNum);
        xgmm_edit_oldPassword = (EditText) findViewById(R.id.xgmmedit_oldPassword);
        xgmm_edit_newPassword = (EditText) findViewById(R.id.xgmmedit_newPassword);
        xgmm_text_ok = (Button) findViewById(R.id.xgmmtext_ok);
        text_title_main = (TextView) findViewById(R.id.text_title_main);

        // Tapping the title acts like the back key.
        text_title_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void setLister() {
        xgmm_text_ok.setOnClickListener(this);
    }


    int jishi = 90;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xgmmtext_ok:
                // The checks run in order: phone entered, phone exactly 11 characters, old
                // password entered, new password entered. The first failure shows its own toast
                // and no request is sent.
                if (!"".equals(xgmm_edit_phoneNum.getText().toString()) && xgmm_edit_phoneNum.getText().toString() != null) {
                    // Only the length is checked here: a 10-character entry fails and any
                    // 11-character entry passes.
                    if (xgmm_edit_phoneNum.getText().toString().length() == 11) {
                        if (!"".equals(xgmm_edit_oldPassword.getText().toString()) && xgmm_edit_oldPassword.getText().toString() != null) {
                            if (!"".equals(xgmm_edit_newPassword.getText().toString()) && xgmm_edit_newPassword.getText().toString() != null) {
                                try {
                                    // 先确认手机号已注册，再修改密码
                                    httpManager.checkPhone(xgmm_edit_phoneNum.getText().toString(), new PmRequestCallBack() {
                                        @Override
                                        public void onPmSuccess(ResponseEntity responseEntity) {
                                            // This label shows while the second request runs. Each
                                            // of that request's callbacks sets it back to 确认.
                                            xgmm_text_ok.setText("修改中...");
                                            sendServiceMsg();
                                        }

                                        @Override
                                        public void onPmFailure(HttpException error, String msg) {
                                            showToastLong("无法连接服务器！");
                                            xgmm_text_ok.setText("确认");
                                        }

                                        @Override
                                        public void onPmError(ResponseEntity responseEntity) {
                                            showToastLong("此手机号不存在！");
                                            xgmm_text_ok.setText("确认");
                                        }
                                    });
                                } catch (NoSuchAlgorithmException e) {
                                    e.printStackTrace();
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // This is set right after the check request is issued, and that
                                // request's callbacks later replace the label.
                                xgmm_text_ok.setText("请稍等...");

                            } else {
                                showToast("请输入新密码！");
                            }
                        } else {
                            showToast("请输入密码！");
                        }
                    } else {
                        showToast("手机号码长度可能有误！");
                    }
                } else {
                    showToast("请输入手机号！");
                }

                break;
            default:
                break;
        }

    }


    /**
     * The three fields are read again at call time, so any edits made while the phone check ran
     * are what gets sent.
     */
    public void sendServiceMsg() {
        try {
            httpManager.changePassword(xgmm_edit_phoneNum.getText().toString(), xgmm_edit_oldPassword.getText().toString(), xgmm_edit_newPassword.getText().toString(), new PmRequestCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) {
                    showToast("修改密码成功，请重新登录！");
                    xgmm_text_ok.setText("确认");

                    // Saves the phone number with an empty second value, then opens the login
                    // screen. finish removes this screen so back does not return to it.
                    shareDataManager.saveUserLoginInfo(xgmm_edit_phoneNum.getText().toString(), "");
                    Intent i = new Intent(ChangePsdActivity.this, LoginActivity.class);
                    startActivity(i);
                    finish();
                }

                @Override
                public void onPmFailure(HttpException error, String msg) {
                    showToast("无法连接服务器！");
                    xgmm_text_ok.setText("确认");
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    // The server's error message from the response is appended to the toast text.
                    showToast("操作有误！" + responseEntity.getErrorMsg().toString());
                    xgmm_text_ok.setText("确认");
                }
            });
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions come from the signature of changePassword and are only
            // printed.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

}
