/*
 * Wraps one SharedPreferences file holding login credentials, profile fields and app settings, and
 * keeps cached entity copies of some of them. The generic put/get methods go straight to the file,
 * while getMyUserInfoEntity and getAppInfoEntity build their entity on first call and reuse it
 * afterwards. Save methods write through one shared editor and also update the cached entity, so
 * that cache must be loaded first, for example by initShareData. A static isAlreadyLogin reads the
 * login flag without building a manager.
 */
package shareData;

import android.content.Context;
import android.content.SharedPreferences;

import entity.AppInfoEntity;
import entity.MyUserInfoEntity;
import util.AppUtil;

public class ShareDataManager {
    private SharedPreferences sharedata;
    /**
     * Created once in the constructor and reused by every write; each commit writes all pending
     * edits synchronously and reports success.
     */
    private SharedPreferences.Editor editor;
    private MyUserInfoEntity myUserInfoEntity;
    private AppInfoEntity appInfoEntity;

    public ShareDataManager(Context mContext) {
        sharedata = mContext.getSharedPreferences(LocalConstant.SharedPreferencesName, 0);
        editor = sharedata.edit();
    }

    public boolean putString(String key, String value) {
        editor.putString(key, value);
        return editor.commit();
    }

    public String getString(String key) {
        // Returns null when the key is absent, unlike the entity loaders, which default to an
        // empty string.
        return sharedata.getString(key, null);
    }

    public boolean putInt(String key, int value) {
        editor.putInt(key, value);
        return editor.commit();
    }

    public int getInt(String key) {
        // -1 is the missing-key result, so a stored -1 cannot be told apart from no value.
        return sharedata.getInt(key, -1);
    }

    public boolean clear() {
        editor.clear();
        return editor.commit();
    }

    //释放对SharedPreferences的引用
    public void close() {
        // Only the read handle is dropped; the editor stays, so put methods still commit while get
        // methods and the entity loaders then have no handle to read from.
        sharedata = null;
    }

    public MyUserInfoEntity getMyUserInfoEntity() {
        if (myUserInfoEntity == null) {
            initMyUserInfoEntity();
        }
        return myUserInfoEntity;
    }

    public AppInfoEntity getAppInfoEntity() {
        if (appInfoEntity == null)
            initAppInfoEntity();

        return appInfoEntity;
    }

    public static boolean isAlreadyLogin(Context mContext) {
        SharedPreferences sharedata = mContext.getSharedPreferences(LocalConstant.SharedPreferencesName, 0);
        // Reads straight from the file, so it reflects the last committed flag even when no
        // manager has loaded a cache.
        return sharedata.getBoolean(LocalConstant.IsAlreadyLogin, false);
    }

    private void initMyUserInfoEntity() {
        myUserInfoEntity = new MyUserInfoEntity();
        // Only name, password and the name-derived parser field are read back; profile fields
        // written by saveMyUserInfo are not loaded into this cache.
        myUserInfoEntity.setUserName(sharedata.getString(LocalConstant.UserLoginName, ""));
        myUserInfoEntity.setUsernameParser(myUserInfoEntity.getUserName());
        myUserInfoEntity.setPassword(sharedata.getString(LocalConstant.UserPassword, ""));
    }

    private void initAppInfoEntity() {
        appInfoEntity = new AppInfoEntity();
        appInfoEntity.setAlreadyLogin(sharedata.getBoolean(LocalConstant.IsAlreadyLogin, false));
        appInfoEntity.setFromWatch(sharedata.getBoolean(LocalConstant.IsFromWatch, false));
        // Both notification switches default to on when never saved, while the login and watch
        // flags default to off.
        appInfoEntity.setNotificationShake(sharedata.getBoolean(LocalConstant.NotificationShake, true));
        appInfoEntity.setNotificationSound(sharedata.getBoolean(LocalConstant.NotificationSound, true));
        appInfoEntity.setUserInfoUpdataDate(sharedata.getString(LocalConstant.UPDATA_DATE, ""));
    }

    public void initShareData() {
        this.initMyUserInfoEntity();
        this.initAppInfoEntity();
    }

    /**
     * 登陆时保存用户名跟密码（只存密码的摘要；空密码照存，表示需重新登录）
     *
     * @param userName 用户名
     * @param password 密码
     */
    public void saveUserLoginInfo(String userName, String password) {
        // password must not be null; an empty one skips hashing and is stored empty, e.g.
        // saveUserLoginInfo("amy", "") stores "".
        if (password.length() > 0) {
            try {
                password = AppUtil.md5String(userName, password);
            } catch (Exception e) {
                e.printStackTrace();
                // A hashing failure falls back to the empty password, the same state as an
                // explicit empty one.
                password = "";
            }
        }
        // Uses the cached entity directly, so getMyUserInfoEntity or initShareData must have run
        // first.
        this.myUserInfoEntity.setUserName(userName);
        this.myUserInfoEntity.setPassword(password);
        editor.putString(LocalConstant.UserLoginName, userName);
        editor.putString(LocalConstant.UserPassword, password);
        editor.commit();
    }

    /**
     * 保存用户省份和文理科
     *
     * @param sf  省份
     * @param wlk 文理科
     */
    public void saveUserSF_WLK(String sf, String wlk) {
        // These literal keys are separate from LocalConstant.UserProvice and UserWenLiKe, so this
        // method and saveMyUserInfo store province and wenlike under different names.
        editor.putString("shengfen", sf);
        editor.putString("wenlike", wlk);
        editor.commit();
    }

    /**
     * 保存用户信息
     *
     * @param myUserInfo 要保存的用户信息
     */
    public void saveMyUserInfo(MyUserInfoEntity myUserInfo) {
        // Each field goes to the editor and is mirrored into the cached entity; nothing reaches
        // the file until the single commit at the end.
        editor.putString(LocalConstant.UserID, myUserInfo.getUser_id());
        this.myUserInfoEntity.setUser_id(myUserInfo.getUser_id());
        editor.putString(LocalConstant.Card_id, myUserInfo.getCard_id());
        this.myUserInfoEntity.setCard_id(myUserInfo.getCard_id());
        editor.putString(LocalConstant.UserAddress, myUserInfo.getAddress());
        this.myUserInfoEntity.setAddress(myUserInfo.getAddress());
        editor.putString(LocalConstant.HeadImgUrl, myUserInfo.getHead_img());
        this.myUserInfoEntity.setHead_img(myUserInfo.getHead_img());
        editor.putString(LocalConstant.UserProvice, myUserInfo.getProvince_id());
        this.myUserInfoEntity.setProvince_id(myUserInfo.getProvince_id());
        editor.putString(LocalConstant.UserSex, myUserInfo.getSex());
        this.myUserInfoEntity.setSex(myUserInfo.getSex());
        editor.putString(LocalConstant.UserWenLiKe, myUserInfo.getWenlike());
        this.myUserInfoEntity.setWenlike(myUserInfo.getWenlike());
        editor.putString(LocalConstant.UserMiddleSchooleName, myUserInfo.getMiddle_school());
        this.myUserInfoEntity.setMiddle_school(myUserInfo.getMiddle_school());
        editor.commit();
    }

    /**
     * 保存appInfo
     *
     * @param appInfo 要保存的应用信息
     */
    public void saveAppInfo(AppInfoEntity appInfo) {
        getAppInfoEntity(); // 缓存未载入时先载入，下面一并更新
        editor.putBoolean(LocalConstant.IsAlreadyLogin, appInfo.isAlreadyLogin());
        editor.putBoolean(LocalConstant.IsFromWatch, appInfo.isFromWatch());
        editor.putBoolean(LocalConstant.NotificationShake, appInfo.isNotificationShake());
        editor.putBoolean(LocalConstant.NotificationSound, appInfo.isNotificationSound());
        editor.putString(LocalConstant.UPDATA_DATE, appInfo.getUserInfoUpdataDate());
        editor.commit();

        // Mirrors the same values into the cache so later getAppInfoEntity calls need no reread.
        this.appInfoEntity.setUserInfoUpdataDate(appInfo.getUserInfoUpdataDate());
        this.appInfoEntity.setAlreadyLogin(appInfo.isAlreadyLogin());
        this.appInfoEntity.setFromWatch(appInfo.isFromWatch());
        this.appInfoEntity.setNotificationShake(appInfo.isNotificationShake());
        this.appInfoEntity.setNotificationSound(appInfo.isNotificationSound());
    }
}
