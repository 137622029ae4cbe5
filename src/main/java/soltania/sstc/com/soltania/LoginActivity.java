/*
 * Runs the login screen: it pre-fills the account and password saved by shareDataManager and goes
 * straight to MainActivity when both are non-empty; otherwise it waits for a tap. A login tap
 * checks both fields, picks an account type, and sends httpManager.login. On success, the callback
 * writes the parsed profile fields and the credentials to shareDataManager, creates a per-user
 * database, and opens MainActivity. The login button is disabled while the request is pending and
 * re-enabled in every callback branch that reports failure. The other two buttons open the
 * register and password-recovery screens.
 */
package soltania.sstc.com.soltania;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;
import com.umeng.update.UmengUpdateAgent;

import entity.MyUserInfoEntity;
import entity.ResponseEntity;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * 登录界面
 */
public class LoginActivity extends PmActvity implements View.OnClickListener {

    private EditText userNameText;  //用户账号
    private EditText edit_password; //用户密码
    private TextView text_denglu;
    private TextView text_zhuceyonghu;
    private TextView text_zhaohuimima;
    /**
     * Filled only inside the login success callback from the parsed response. They are then copied
     * to shareDataManager under keys of the same name, except sex, which is stored translated.
     */
    private String wenlikecode; //文理科
    private String wenlikename; //文理科
    private String shengfencode;  //等同于 省份id
    private String shengfenname;   //省份name
    private String user_id;

    private String phone;
    private String sex;  //性别
    private String middleschool;  //中学名称

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Asks the Umeng update agent to check for a newer app version each time this screen is
        // created.
        UmengUpdateAgent.update(this); // umengupdate配置
        initview();
        setLister();
        // Reads the account saved by a previous successful login through saveUserLoginInfo. On
        // first launch these fields may be blank, which keeps the user on this screen.
        userNameText.setText(shareDataManager.getMyUserInfoEntity().getUserName());
        edit_password.setText(shareDataManager.getMyUserInfoEntity().getPassword());
        // A stored empty password (after a password reset or change) makes the user log in again.
        if (!userNameText.getText().toString().equals("") && !edit_password.getText().toString().equals("")) {
            // The fields were just filled from these same stored values, so this comparison
            // repeats a match that already holds. In practice, the non-empty check above decides
            // the automatic login.
            if (userNameText.getText().toString().equals(shareDataManager.getMyUserInfoEntity().getUserName())
                    && edit_password.getText().toString().equals(shareDataManager.getMyUserInfoEntity().getPassword())) {
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // finish() removes the login screen from the back stack, so Back from MainActivity
                // does not return here.
                finish();
            }
        }
    }

    /**
     * 设置监听事件
     */
    public void setLister() {
        text_denglu.setOnClickListener(this);
        text_zhuceyonghu.setOnClickListener(this);
        text_zhaohuimima.setOnClickListener(this);
    }

    /**
     * 初始化组件
     */
    public void initview() {
        userNameText = (EditText) findViewById(R.id.edit_usename);
        edit_password = (EditText) findViewById(R.id.edit_password);
        text_denglu = (TextView) findViewById(R.id.text_denglu);
        text_zhuceyonghu = (TextView) findViewById(R.id.text_zhuceyonghu);
        text_zhaohuimima = (TextView) findViewById(R.id.text_zhaohuimima);
    }

    // 执行监听操作
    @Override
    public void onClick(View v) {
        // Routes the three listeners registered in setLister. Any other view id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.text_denglu:  //登录
                final String userName;

                /**
                 * 判断账户是否为空
                 */
                if ("".equals(userNameText.getText().toString())
                        || userNameText.getText().toString() == null) {
                    showToast("账号不能为空！");
                } else {
                    // Captured as a final local so the anonymous callback below can use it after
                    // the click handler has returned.
                    userName = userNameText.getText().toString();
                    if ("".equals(edit_password.getText().toString())
                            || edit_password.getText().toString() == null) {
                        showToast("密码不能为空！");
                    } else {
                        // "1" is sent when the whole account text is digits and "2" otherwise. For
                        // example, "12345" gives "1" and "abc12" gives "2".
                        String usertype;   //账号类型
                        //判断输入框是否为纯数字
                        if (isMobileNO(userNameText.getText().toString())) {
                            //手机号
                            usertype = "1";
                        } else {
                            //其他
                            usertype = "2";
                        }
                        // Disabling the button blocks a second tap from sending a duplicate login
                        // while this one is pending. Each failure path below sets the text back to
                        // "登录" and re-enables it.
                        text_denglu.setText("登录中...");
                        text_denglu.setClickable(false);
                        try {
                            // The request runs asynchronously, and exactly one of the three
                            // callbacks below handles the outcome after onClick returns.
                            httpManager.login(userName, edit_password.getText().toString(), usertype, new PmRequestCallBack() {
                                @Override
                                public void onPmSuccess(ResponseEntity responseEntity) {
                                    try {
                                        // The parser can throw JSONException. That case is handled
                                        // below exactly like a failed login, so nothing is saved.
                                        MyUserInfoEntity userInfo = httpResponseParser.logPareser(responseEntity);
                                        wenlikecode = userInfo.getWenlikcode();
                                        wenlikename = userInfo.getWenlikename();
                                        shengfencode = userInfo.getProvince_id();
                                        shengfenname = userInfo.getShengfenname();
                                        user_id = userInfo.getUser_id();
                                        phone = userInfo.getPhone();
                                        sex = userInfo.getSex();
                                        middleschool = userInfo.getMiddle_school();
                                        shareDataManager.putString("wenlikecode", wenlikecode);
                                        shareDataManager.putString("wenlikename", wenlikename);
                                        shareDataManager.putString("shengfencode", shengfencode);
                                        shareDataManager.putString("shengfenname", shengfenname);
                                        shareDataManager.putString("user_id", user_id);
                                        shareDataManager.putString("phone", phone);

                                        // Maps the sex code to display text under the key "setx":
                                        // "0", "1" and "2" each get a label. Any other code writes
                                        // nothing, so a value saved by an earlier login stays in
                                        // place.
                                        if (sex.equals("0")) {
                                            shareDataManager.putString("setx", "未填写");
                                        } else if (sex.equals("1")) {
                                            shareDataManager.putString("setx", "男");
                                        } else if (sex.equals("2")) {
                                            shareDataManager.putString("setx", "女");
                                        }
                                        // An empty school name is stored as the "未填写" placeholder,
                                        // so later screens always find a display value under
                                        // "middleschool".
                                        if (!middleschool.equals("") && middleschool != null) {
                                            shareDataManager.putString("middleschool", middleschool);
                                        } else {
                                            shareDataManager.putString("middleschool", "未填写");
                                        }
                                        // Saving the credentials here is what makes the next
                                        // onCreate skip this screen automatically.
                                        shareDataManager.saveUserLoginInfo(userName, edit_password.getText().toString());
                                        // The database is created from the user name read back
                                        // from shareDataManager after saving, so it is named for
                                        // the account that just logged in.
                                        dbManager.createDataBase(shareDataManager.getMyUserInfoEntity().getUserName());
                                        Intent intent = new Intent();
                                        intent.setClass(LoginActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        text_denglu.setText("登录");
                                        text_denglu.setClickable(true);
                                        showToast("登陆失败！");
                                    }
                                }

                                @Override
                                public void onPmFailure(HttpException error, String msg) {
                                    text_denglu.setText("登录");
                                    text_denglu.setClickable(true);
                                    showToast("登录失败!");
                                }

                                @Override
                                public void onPmError(ResponseEntity responseEntity) {
                                    text_denglu.setText("登录");
                                    text_denglu.setClickable(true);
                                    // A null response and a response whose status is false both
                                    // show the failure toast. A non-null response with status true
                                    // shows no message, but the button is still restored.
                                    if (responseEntity == null) {
                                        showToast("登陆失败！");
                                    } else {
                                        if (!responseEntity.isStatus()) {
                                            showToast("登陆失败！");
                                        }
                                    }
                                }
                            });
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.text_zhuceyonghu:  //注册用户
                // Registration and password recovery are started without finish(), so Back returns
                // to this login screen.
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.text_zhaohuimima:  //找回密码
                Intent intent1 = new Intent();
                intent1.setClass(LoginActivity.this, FindPasswActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Returns true only when the entire string is one or more ASCII digits, because matches() must
     * consume the whole input. For example, "12345" is true, while "12a45" and "" are false. The
     * result is also printed to standard output.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile("[0-9]{1,}");
        Matcher m = p.matcher(mobiles);
        boolean b = m.matches();
        if (b) {
            System.out.println("该字符串是纯数字");
        } else {
            System.out.println("该字符串不是纯数字");
        }
        return b;
    }
}
