/*
 * Holds the string names used with the app's SharedPreferences: the file name plus the keys for
 * login state, notification switches and user profile fields. Being protected, they are reachable
 * from the shareData package, where ShareDataManager reads and writes them.
 */
package shareData;

public class LocalConstant {
    /**
     * File name passed to getSharedPreferences; readers of these keys must open this same file or
     * they see none of the stored values.
     */
    protected static final String SharedPreferencesName = "pmsp";

    //用户是否自动登录
    protected static final String IsAlreadyLogin = "is_already_login";
    /**
     * The string, not the field name, is what is stored on disk, so changing a string leaves
     * values saved under the old one unread.
     */
    protected static final String UserLoginName = "user_login_name";
    protected static final String UserPassword = "user_password";

    protected static final String IsFromWatch = "is_from_watch";
    protected static final String NotificationShake = "notification_shake";
    protected static final String NotificationSound = "notification_sound";
    protected static final String UPDATA_DATE = "updata_date";

    //基本信息
    protected static final String UserID = "user_id";
    protected static final String Card_id = "cari_id";
    protected static final String UserLevelname = "user_levelname";
    protected static final String UserCityName = "user_city_name";
    protected static final String UserAddress = "user_address";
    protected static final String HeadImgUrl = "head_img_url";
    protected static final String UserProvice = "user_Provice";
    protected static final String UserSex = "user_sex";
    protected static final String UserMiddleSchooleName = "user_middle_schoolename";

    //学生其他信息
    protected static final String UserNextexp = "user_nextexp";
    protected static final String UserExpnum = "user_expnum";
    protected static final String UserStulevel = "user_stulevel";
    protected static final String UserMedal = "user_medal";
    protected static final String UserWenLiKe = "user_wenlike";
}
