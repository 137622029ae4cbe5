/*
 * Plain holder for app-level state: login flag, notification sound and vibration switches, whether
 * the app was opened from the watch, and the time user info was last updated.
 */
package entity;

public class AppInfoEntity {	
	private boolean isAlreadyLogin;
	private boolean notificationSound;//通知声音
	private boolean notificationShake;//通知震动
	private boolean isFromWatch;
	/**
	 * Kept as free text; its format is set by whoever writes it and nothing here parses it.
	 */
	private String userInfoUpdataDate;//用户信息更新时间

	public boolean isAlreadyLogin() {
		return isAlreadyLogin;
	}

	/**
	 * Setters and getters drop the "is" prefix from the field names, so the bean property is
	 * alreadyLogin, not isAlreadyLogin.
	 */
	public void setAlreadyLogin(boolean isAlreadyLogin) {
		this.isAlreadyLogin = isAlreadyLogin;
	}

	public boolean isFromWatch() {
		return isFromWatch;
	}

	public void setFromWatch(boolean isFromWatch) {
		this.isFromWatch = isFromWatch;
	}

	public boolean isNotificationShake() {
		return notificationShake;
	}

	public void setNotificationShake(boolean notificationShake) {
		this.notificationShake = notificationShake;
	}

	public boolean isNotificationSound() {
		return notificationSound;
	}

	public void setNotificationSound(boolean notificationSound) {
		this.notificationSound = notificationSound;
	}

	public String getUserInfoUpdataDate() {
		return userInfoUpdataDate;
	}

	public void setUserInfoUpdataDate(String userInfoUpdataDate) {
		this.userInfoUpdataDate = userInfoUpdataDate;
	}
}
