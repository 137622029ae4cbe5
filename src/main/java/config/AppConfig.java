/*
 * Central constants for the app: server and chat hosts, preference key strings, first-run flag
 * values, a debug switch, and errMsg, which turns a numeric server result code into a Chinese
 * error message.
 */
package config;

public class AppConfig {
    public static final String HTTP_HOST = "http://www.app.example";
    public static final String IsFromWatch = "is_from_watch";
    public static final String IsAlreadyLogin = "is_already_login";
    public static final String IS_FIRST_RUN = "isFirstRun";
    /**
     * IS_FIRST (-1) and NOT_FIRST (1) are distinct nonzero ints, so a stored 0 matches neither of
     * them.
     */
    public static final int IS_FIRST = -1;
    public static final int NOT_FIRST = 1;
    public static final boolean DEBUG_ENABLE = true;
    public static final String CHAT_HOST = "im.app.example";
    public static final int CHAT_PORT = 5222;
    public static final String HOST_NAME = "@conference.chat-app";
    public static final String errMsg(int code) {
        String msg = "";
        switch (code) {
            case 101:
                msg = " 不支持GET方式 只支持POST方式访问";
                break;
            case 102:
                msg = "签名错误";
                break;
            case 103:
                msg = "操作失败";
                break;
            case 201:
                msg = "用户已经注册";
                break;
            case 203:
                msg = "密码错误";
                break;
            case 204:
                msg = "手机验证码错误";
                break;
            case 205:
                msg = "手机验证码过期";
                break;

            case 999:
                msg = "参数缺失";
                break;
            // Any code not listed, e.g. 202 or 0, leaves msg at its initial value, so errMsg never
            // returns null.
            default:
                break;
        }

        return msg;
    }

}
