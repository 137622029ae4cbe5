/*
 * Static helpers: an MD5 hex digest of joined strings, copying a province id and a 文理科 code with
 * its display name into a MyUserInfoEntity, and today's date as text.
 */
package util;

import entity.MyUserInfoEntity;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtil {

	/**
	 * Lower-case hex MD5 of the parts joined in order, as UTF-8.
	 */
	public static String md5String(String... parts) throws NoSuchAlgorithmException,
			UnsupportedEncodingException {
		// Parts are joined with no separator, so ("ab", "c") and ("a", "bc") give the same digest.
		StringBuilder joined = new StringBuilder();
		for (String part : parts) {
			joined.append(part);
		}
		byte[] digest = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// Masking with 0xff and padding to two digits keeps each byte as exactly two hex
			// characters: byte -1 becomes "ff" and byte 5 becomes "05", so the result is always 32
			// characters.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	public static String TwoString(String key, String value) {
		return key + value;
	}

	public static void idProvice(String id, MyUserInfoEntity entity) {
		entity.setProvince_id(id);
	}

	/**
	 * 1 文科, 5 理科; any other code leaves the name empty.
	 */
	public static void isWenLiKe(String code, MyUserInfoEntity entity) {
		entity.setWenlike(code);
		if ("1".equals(code)) {
			entity.setWenlikename("文科");
		} else if ("5".equals(code)) {
			entity.setWenlikename("理科");
		} else {
			entity.setWenlikename("");
		}
	}

	public static String getCurrentDateString() {
		// Locale.US keeps the digits ASCII whatever the device locale; the default time zone
		// decides which date it is.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}
}
