/*
 * Builds signed form POST requests to a remote web API and sends them through one xUtils HttpUtils
 * client held by the object, with one public method per endpoint. Each method fills a fresh
 * RequestParams with body fields and usually adds a sign field computed by AppUtil.md5String from
 * field names and values. It then writes the endpoint address onto the caller's PmRequestCallBack
 * and passes the request and that callback to httpUtils.send, which delivers the reply to the
 * callback. The constructor reads the device identifier once, and only login sends it. Apart from
 * what the constructor sets, no method stores anything in this object, so the methods can be
 * called in any order.
 */
package http;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import util.AppUtil;

/**
 * Holds one HttpUtils client and the device identifier for the life of the instance; a Context is
 * needed only while constructing.
 */
public class HttpManager {
	/**
	 * Fixed client kind; it appears only in login, both as the clientType body field and inside
	 * that request's sign.
	 */
	private String clientType="android";
	/**
	 * Device identifier read once in the constructor and never refreshed; login sends it as
	 * clientId and signs it.
	 */
	private String IMEI;


	/**
	 * A single client shared by every request method, so any setting applied to it affects all
	 * endpoints at once.
	 */
	private HttpUtils httpUtils = new HttpUtils();
	public HttpManager(Context context) {
		// The Context is used only here to reach TelephonyManager and is not stored, so the
		// instance does not keep it alive.
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// On Android, getDeviceId needs the phone-state permission and can return null on devices
		// without telephony; whatever is read here, null included, is what login later passes as
		// clientId.
		IMEI=tm.getDeviceId();
	}
	/**
	 * 全局获取参数
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void System_Init(PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		 	// The only body field is sign, built from an empty name and value through TwoString.
		 	// The sign is computed before send, so if md5String throws one of the declared
		 	// exceptions, no request goes out.
		 	RequestParams params = new RequestParams();
		 	params.addBodyParameter("sign", AppUtil.md5String(AppUtil.TwoString("", "")));
		 	// The url field is written on the caller's callback object right before sending.
		 	// Reusing one callback instance for two requests leaves it holding only the later
		 	// address.
		 	requestCallBack.url="http://api.campus-portal.example/index.php/system/init";
	        // The literal here must match the one assigned to requestCallBack.url just above.
	        // Editing only one of them leaves the callback reporting a different endpoint from the
	        // one actually called.
	        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/system/init", params, requestCallBack);
	}
	/**
	 * 获取 首页数据
	 * @param type
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void System_Slide(String type, PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		 	// type is sent as a body field and also folded into the sign as the single pair
		 	// ("type", type).
		 	RequestParams params = new RequestParams();
		 	params.addBodyParameter("type", type);
		 	params.addBodyParameter("sign", AppUtil.md5String(AppUtil.TwoString("type", type)));
		 	requestCallBack.url="http://api.campus-portal.example/index.php/system/slide";
	        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/system/slide", params, requestCallBack);
	}
	/**
	 * 检查手机号是否重用
	 * @param phone
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void checkPhone(String phone, PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		 	// Here the sign input is built by plain concatenation instead of TwoString. For phone
		 	// "12345", md5String receives the string "phone12345".
		 	RequestParams params = new RequestParams();
		 	params.addBodyParameter("phone", phone);
		 	params.addBodyParameter("sign", AppUtil.md5String("phone"+phone));
		 	requestCallBack.url="http://api.campus-portal.example/index.php/user/checkphone";
	        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/user/checkphone", params, requestCallBack);
	}


	/**
	 * 登录
	 * @param username
	 * @param password
	 * @param type
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void login(String username, String password, String type, PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
			// Five body fields are sent, and the sign covers the same five in the same order:
			// username, password, type, clientId, clientType. Adding, removing or reordering a
			// field means changing both lists together.
			RequestParams params = new RequestParams();
			params.addBodyParameter("username", username);
			params.addBodyParameter("password", password);
		 	params.addBodyParameter("type", type);
		 	// IMEI comes from the constructor, not from the caller, so every login from one
		 	// instance carries the same clientId.
		 	params.addBodyParameter("clientId", IMEI);
		 	params.addBodyParameter("clientType", clientType);
		 	params.addBodyParameter("sign", AppUtil.md5String(AppUtil.TwoString("username", username), AppUtil.TwoString("password",password),
		 			AppUtil.TwoString("type", type),AppUtil.TwoString("clientId", IMEI),AppUtil.TwoString("clientType", clientType)));
		 	requestCallBack.url="https://api.campus-portal.example/index.php/user/login";
		 	httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.campus-portal.example/index.php/user/login", params, requestCallBack);
	}
	/**
	 * 注册到服务器
	 * @param PhoneNum
	 * @param PassWord
	 * @param WenLiKeCode
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void register(String PhoneNum, String PassWord, String WenLiKeCode, String ShengFen, String code,
			 PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		 	// Parameter names differ from the field names sent: WenLiKeCode goes out as wenlike
		 	// and ShengFen as province_id. The sign concatenates each sent name with its value in
		 	// body order; for example, phone "12345" contributes "phone12345".
		 	RequestParams params = new RequestParams();
		 	params.addBodyParameter("phone", PhoneNum);
			params.addBodyParameter("password", PassWord);
			params.addBodyParameter("wenlike", WenLiKeCode);
			params.addBodyParameter("province_id",ShengFen);
			params.addBodyParameter("code", code);
		 	params.addBodyParameter("sign", AppUtil.md5String("phone"+PhoneNum, "password"+ PassWord, 
		 			"wenlike"+WenLiKeCode,"province_id"+ShengFen, "code"+code));
		 	requestCallBack.url="https://api.campus-portal.example/index.php/user/reguser";
	        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.campus-portal.example/index.php/user/reguser", params, requestCallBack);
	}

	/**
	 * 获取验证码
	 * @param phone
	 * @param type
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void getCode(String phone, String type, PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// sign is added before phone and type here. Body order does not feed into the sign, which
		// md5String computes straight from the arguments.
		RequestParams params=new RequestParams();
		params.addBodyParameter("sign",AppUtil.md5String("phone"+phone,"type"+type));
		params.addBodyParameter("phone",phone);
		params.addBodyParameter("type",type);
		requestCallBack.url="http://api.campus-portal.example/index.php/user/get_message_code";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/user/get_message_code", params, requestCallBack);
	}
	/**
	 * 重置密码
	 * @param phoneNum
	 * @param newPaddword
	 * @param code
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void resetPassword(String phoneNum, String newPaddword, String code,
			PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// The new password travels under the field name password, as in register. The sign
		// concatenates phone, password and code in that order.
		RequestParams params=new RequestParams();
		params.addBodyParameter("phone",phoneNum);
		params.addBodyParameter("password",newPaddword);
		params.addBodyParameter("code",code);
		params.addBodyParameter("sign",AppUtil.md5String("phone"+phoneNum,"password"+newPaddword,"code"+code));
		requestCallBack.url="https://api.campus-portal.example/index.php/user/resetpwd";
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.campus-portal.example/index.php/user/resetpwd", params, requestCallBack);
	}
	/**
	 * 修改密码
	 * @param phone
	 * @param oldPassword
	 * @param newPassword
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void changePassword(String phone, String oldPassword,
			String newPassword, PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// Both old and new passwords are sent as separate fields and both are folded into the
		// sign, after phone.
		RequestParams params=new RequestParams();
		params.addBodyParameter("phone",phone);
		params.addBodyParameter("oldpassword",oldPassword);
		params.addBodyParameter("newpassword",newPassword);
		params.addBodyParameter("sign",AppUtil.md5String("phone"+phone,"oldpassword"+oldPassword,"newpassword"+newPassword));
		requestCallBack.url="https://api.campus-portal.example/index.php/user/changpwd";
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.campus-portal.example/index.php/user/changpwd", params, requestCallBack);
	}
	/**
	 * 上传用户头像
	 * @param user_id
	 * @param headimg_url
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void upLoadHeadimg(String user_id, String headimg_url, PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// headimg_url is posted as a plain text field next to user_id; no file part is attached to
		// this request.
		RequestParams params=new RequestParams();
		params.addBodyParameter("user_id",user_id);
		params.addBodyParameter("headimg_url",headimg_url);
		params.addBodyParameter("sign",AppUtil.md5String("user_id"+user_id,"headimg_url"+headimg_url));
		requestCallBack.url="http://api.campus-portal.example/index.php/user/upload_headimg";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/user/upload_headimg", params, requestCallBack);
	}
	/**
	 * 完善个人信息
	 * @param user_id
	 * @param card_id
	 * @param provice_id
	 * @param wenlike
	 * @param address
	 * @param middlle_school
	 * @param sex
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void improvePersonData(String user_id, String card_id,
			String provice_id,String wenlike,String address,String middlle_school,
			String sex, PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// Seven fields are sent, and the field names provice_id and middlle_school go out spelled
		// exactly as written. The sign uses the same spellings as seven TwoString pairs in body
		// order, so renaming a field means renaming it in both places.
		RequestParams params=new RequestParams();
		params.addBodyParameter("user_id",user_id);
		params.addBodyParameter("card_id",card_id);
		params.addBodyParameter("provice_id",provice_id);
		params.addBodyParameter("wenlike",wenlike);
		params.addBodyParameter("address", address);
		params.addBodyParameter("middlle_school", middlle_school);
		params.addBodyParameter("sex",sex);
		params.addBodyParameter("sign",AppUtil.md5String(AppUtil.TwoString("user_id",user_id),
				AppUtil.TwoString("card_id",card_id),AppUtil.TwoString("provice_id",provice_id),
				AppUtil.TwoString("wenlike",wenlike),AppUtil.TwoString("address", address),
				AppUtil.TwoString("middlle_school", middlle_school),AppUtil.TwoString("sex",sex)));
		requestCallBack.url="http://api.campus-portal.example/index.php/user/ucenterset";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/user/ucenterset", params, requestCallBack);
	}
	/**
	 *获取 大学查询 省份，专业 条件
	 * @param type
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void get_Search_condition(String type, PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// type is the only input. The sign is md5String of the literal "type" concatenated with
		// its value; for type "1" that string is "type1".
		RequestParams params=new RequestParams();
		params.addBodyParameter("type",type);
		params.addBodyParameter("sign",AppUtil.md5String("type"+type));
		requestCallBack.url="http://api.campus-portal.example/index.php/system/search_condition";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/system/search_condition", params, requestCallBack);
	}
	/**
	 * 获取大学列表
	 * @param pagenum
	 * @param pagesize
	 * @param sortby
	 * @param city
	 * @param wenlike
	 * @param pici
	 * @param search_condition
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void getCollegeLists(String pagenum, String pagesize, 
			String sortby, String city, String wenlike, String pici, 
			String search_condition, PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// All seven inputs, paging values included, arrive as strings and are sent unchanged, with
		// no range check on pagenum or pagesize. The sign repeats them in body order through
		// TwoString, starting with the pagenum and pagesize pairs.
		RequestParams params=new RequestParams();
		params.addBodyParameter("pagenum",pagenum);
		params.addBodyParameter("pagesize",pagesize);
		params.addBodyParameter("sortby",sortby);
		params.addBodyParameter("city",city);
		params.addBodyParameter("wenlike",wenlike);
		params.addBodyParameter("pici",pici);
		params.addBodyParameter("search_condition",search_condition);
		params.addBodyParameter("sign", AppUtil.md5String(AppUtil.TwoString("pagenum",pagenum),
				AppUtil.TwoString("pagesize",pagesize),AppUtil.TwoString("sortby",sortby),AppUtil.TwoString("city",city),AppUtil.TwoString("wenlike",wenlike),
				AppUtil.TwoString("pici",pici),AppUtil.TwoString("search_condition",search_condition)));
		requestCallBack.url="http://api.campus-portal.example/index.php/college/lists";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/college/lists", params, requestCallBack);
	}
	/**
	 * 获取大学详细信息
	 * @param college_id
	 * @param type
	 * @param uid
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void getCollegeDetails(String college_id, String type, 
			String uid, PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// uid is sent along with the college id and type. The sign concatenates college_id, type
		// and uid in that order.
		RequestParams params=new RequestParams();
		params.addBodyParameter("college_id",college_id);
		params.addBodyParameter("type",type);
		params.addBodyParameter("uid",uid);
		params.addBodyParameter("sign",AppUtil.md5String("college_id"+college_id,"type"+type,"uid"+uid));
		requestCallBack.url="http://api.campus-portal.example/index.php/college/getinfo";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/college/getinfo", params, requestCallBack);
	}
	/**
	 * Looks a user up by user_id alone; the sign is the single TwoString pair for that id.
	 */
	public void Get_users(String user_id,PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		RequestParams params=new RequestParams();
		params.addBodyParameter("user_id", user_id);
		params.addBodyParameter("sign",AppUtil.md5String(AppUtil.TwoString("user_id",user_id)));
		requestCallBack.url="http://api.campus-portal.example/index.php/user/get_users";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/user/get_users", params, requestCallBack);
	}
	/**
	 * 获取专业详细信息
	 * @param major_id
	 * @param type
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void getMajorDetails(String major_id, String type, 
			PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// Two fields are sent, and the sign is built from their TwoString pairs with major_id
		// first, then type.
		RequestParams params=new RequestParams();
		params.addBodyParameter("major_id",major_id);
		params.addBodyParameter("type",type);
		params.addBodyParameter("sign",AppUtil.md5String(AppUtil.TwoString("major_id",major_id),
				AppUtil.TwoString("type",type)));
		requestCallBack.url="http://api.campus-portal.example/index.php/major/getinfo";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/major/getinfo", params, requestCallBack);
	}
	/**
	 * 专业pid+分类
	 * @param pid
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void getMajor_get_types(String pid, 
			PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// pid is signed by concatenation here, while getMajorLists signs the same pid through
		// TwoString. Each method keeps its own style, so the two are not interchangeable when
		// editing.
		RequestParams params=new RequestParams();
		params.addBodyParameter("pid",pid);
		params.addBodyParameter("sign",AppUtil.md5String("pid"+pid));
		requestCallBack.url="http://api.campus-portal.example/index.php/major/get_types";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/major/get_types", params, requestCallBack);
	}
	/**
	 * 专业列表
	 * @param pid
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void getMajorLists(String pid, PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// Same single-pid request shape as getMajor_get_types, but the sign goes through
		// TwoString.
		RequestParams params=new RequestParams();
		params.addBodyParameter("pid",pid);
		params.addBodyParameter("sign",AppUtil.md5String(AppUtil.TwoString("pid",pid)));
		requestCallBack.url="http://api.campus-portal.example/index.php/major/lists";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/major/lists", params, requestCallBack);
	}
	/**
	 * 就业各地区薪资列表
	 * @param pid
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException
	 * @throws UnsupportedEncodingException
	 */
	public void getJobLists(String pid,PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// Same request shape as getMajorLists: pid plus a TwoString-based sign, posted to the job
		// lists endpoint.
		RequestParams params=new RequestParams();
		params.addBodyParameter("pid",pid);
		params.addBodyParameter("sign",AppUtil.md5String(AppUtil.TwoString("pid",pid)));
		requestCallBack.url="http://api.campus-portal.example/index.php/job/lists";
		httpUtils.send(HttpRequest.HttpMethod.POST,"http://api.campus-portal.example/index.php/job/lists",params,requestCallBack);
	}
	/**
	 * 就业专业分类
	 * @param pid
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException
	 * @throws UnsupportedEncodingException
	 */
	public void getJob_get_types(String pid,PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// Mirrors getMajor_get_types for the job types endpoint, with pid signed by plain
		// concatenation.
		RequestParams params=new RequestParams();
		params.addBodyParameter("pid",pid);
		params.addBodyParameter("sign",AppUtil.md5String("pid"+pid));
		requestCallBack.url="http://api.campus-portal.example/index.php/job/get_types";
		httpUtils.send(HttpRequest.HttpMethod.POST,"http://api.campus-portal.example/index.php/job/get_types",params,requestCallBack);
	}
	/**
	 * 点击查询时请求的网络数据
	 * @param collegeName
	 * @param collegeCode
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException
	 * @throws UnsupportedEncodingException
	 */
	public void getSearch_College_Result(String collegeName,String collegeCode, PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// collegeName is sent under the short field name wd and collegeCode under code. The sign
		// pairs use those sent names, not the parameter names.
		RequestParams params=new RequestParams();
		params.addBodyParameter("wd",collegeName);
		params.addBodyParameter("code", collegeCode);
		params.addBodyParameter("sign",AppUtil.md5String(AppUtil.TwoString("wd", collegeName), AppUtil.TwoString("code", collegeCode)));
		requestCallBack.url="http://api.campus-portal.example/index.php/s";
		httpUtils.send(HttpRequest.HttpMethod.POST,"http://api.campus-portal.example/index.php/s",params,requestCallBack);
	}
	/**
	 * 点击就业专业得到的详情页面
	 * @param job_id
	 * @param uid
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void getJobDetails(String job_id, String uid, PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// Two fields are sent, and the sign concatenates "job_id" and "uid" with their values in
		// that order.
		RequestParams params=new RequestParams();
		params.addBodyParameter("job_id",job_id);
		params.addBodyParameter("uid",uid);
		params.addBodyParameter("sign",AppUtil.md5String("job_id"+job_id, "uid"+uid));
		requestCallBack.url="http://api.campus-portal.example/index.php/job/getinfo";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/job/getinfo", params, requestCallBack);
	}
	/**
	 * 大学帮查询 支持搜索+多选
	 * @param pagenum
	 * @param pagesize
	 * @param sortby
	 * @param search_condition
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void getUniversityLists(String pagenum, String pagesize, 
			String sortby, String search_condition, PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// md5String receives its pairs in the order pagenum, pagesize, search_condition, sortby,
		// which differs from the order the body fields are added. Keep that argument order as it
		// is when touching either list.
		RequestParams params=new RequestParams();
		params.addBodyParameter("pagenum",pagenum);
		params.addBodyParameter("pagesize",pagesize);
		params.addBodyParameter("sortby",sortby);
		params.addBodyParameter("search_condition",search_condition);
		params.addBodyParameter("sign",AppUtil.md5String(AppUtil.TwoString("pagenum",pagenum),
				AppUtil.TwoString("pagesize",pagesize),AppUtil.TwoString("search_condition",search_condition),AppUtil.TwoString("sortby",sortby)));
		requestCallBack.url="http://api.campus-portal.example/index.php/university/lists";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/university/lists", params, requestCallBack);
	}
	/**
	 * 大学帮 大学概况
	 * @param id
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void getUniversityDetails(String id, 
			 PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// The only input is id, and the sign is "id" concatenated with its value; for id "7" that
		// string is "id7".
		RequestParams params=new RequestParams();
		params.addBodyParameter("id",id);
		params.addBodyParameter("sign",AppUtil.md5String("id"+id));
		requestCallBack.url="http://api.campus-portal.example/index.php/university/getinfo";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/university/getinfo", params, requestCallBack);
	}
	/**
	 * 大学帮 大学科系申请
	 * @param uid
	 * @param name
	 * @param address
	 * @param wenlike
	 * @param college
	 * @param myclass
	 * @param source
	 * @param phone
	 * @param yixiang
	 * @param qq
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void UneversityApply(String uid, String name, String address,
			String wenlike, String college, String myclass, String source,
			String phone, String yixiang,String qq, PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// Ten application fields are each sent and also signed as TwoString pairs, in the same
		// order as the body, from uid first to qq last. A field added to one list and not the
		// other changes what the sign covers.
		RequestParams params=new RequestParams();
		params.addBodyParameter("uid",uid);
		params.addBodyParameter("name",name);
		params.addBodyParameter("address",address);
		params.addBodyParameter("wenlike", wenlike);
		params.addBodyParameter("college",college);
		params.addBodyParameter("myclass",myclass);
		params.addBodyParameter("source",source);
		params.addBodyParameter("phone",phone);
		params.addBodyParameter("yixiang",yixiang);
		params.addBodyParameter("qq", qq);
		params.addBodyParameter("sign",AppUtil.md5String(AppUtil.TwoString("uid",uid), AppUtil.TwoString("name",name),
				AppUtil.TwoString("address",address),AppUtil.TwoString("wenlike",wenlike),AppUtil.TwoString("college",college),
				AppUtil.TwoString("myclass",myclass),AppUtil.TwoString("source",source),AppUtil.TwoString("phone",phone),AppUtil.TwoString("yixiang",yixiang),
				AppUtil.TwoString("qq",qq)));
		requestCallBack.url="http://api.campus-portal.example/index.php/university/apply";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/university/apply", params, requestCallBack);
	}
	/**
	 * 大学帮 院系查询
	 * @param department_id
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void getDeparment(String department_id, 
			PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// department_id is sent alone and signed as one TwoString pair; the request goes to the
		// college endpoint group.
		RequestParams params=new RequestParams();
		params.addBodyParameter("department_id",department_id);
		params.addBodyParameter("sign",AppUtil.md5String(AppUtil.TwoString("department_id",department_id)));
		requestCallBack.url="http://api.campus-portal.example/index.php/college/get_department";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/college/get_department", params, requestCallBack);
	}
	/**
	 * 大学帮 获取资讯列表
	 * @param tid
	 * @param pagenum
	 * @param pagesize
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void getInformationLists(String tid, String pagenum, String pagesize, 
			PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// tid and the two paging strings are sent and signed in the same order: tid, pagenum,
		// pagesize.
		RequestParams params=new RequestParams();
		params.addBodyParameter("tid",tid);
		params.addBodyParameter("pagenum",pagenum);
		params.addBodyParameter("pagesize",pagesize);
		params.addBodyParameter("sign",AppUtil.md5String(AppUtil.TwoString("tid",tid),
				AppUtil.TwoString("pagenum",pagenum),AppUtil.TwoString("pagesize",pagesize)));
		requestCallBack.url="http://api.campus-portal.example/index.php/information/lists";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/information/lists", params, requestCallBack);
	}
	/**
	 * 大学帮 资讯详情
	 * @param aid
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void getInformationDetails(String aid, 
			PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// aid is sent alone and signed as a single TwoString pair.
		RequestParams params=new RequestParams();
		params.addBodyParameter("aid",aid);
		params.addBodyParameter("sign",AppUtil.md5String(AppUtil.TwoString("aid",aid)));
		requestCallBack.url="http://api.campus-portal.example/index.php/information/getinfo";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/information/getinfo", params, requestCallBack);
	}
	/**
	 * 大学帮 关于页面
	 * @param requestCallBack
	 */
	public void getAboutPager( 
			PmRequestCallBack requestCallBack) {
		// Posts an empty body with no sign. Since md5String is never called, this method declares
		// no hashing exceptions.
		RequestParams params=new RequestParams();
		requestCallBack.url="http://api.campus-portal.example/index.php/information/get_page";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/information/get_page", params, requestCallBack);
	}
	/**
	 * 我的 获取收藏列表
	 * @param uid
	 * @param type
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void getShoucangLists(String uid, String type, 
			PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// uid and type are sent, and the sign covers the two TwoString pairs in that order.
		RequestParams params=new RequestParams();
		params.addBodyParameter("uid",uid);
		params.addBodyParameter("type",type);
		params.addBodyParameter("sign", AppUtil.md5String(AppUtil.TwoString("uid",uid),AppUtil.TwoString("type",type)));
		requestCallBack.url="http://api.campus-portal.example/index.php/collection/lists";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/collection/lists", params, requestCallBack);
	}
	/**
	 * 我的 添加收藏
	 * @param uid
	 * @param type
	 * @param code
	 * @param title
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void addShoucangLists(String uid, String type, String code,
			String title, PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// Four fields are sent and signed in the same order: uid, type, code, title.
		RequestParams params=new RequestParams();
		params.addBodyParameter("uid",uid);
		params.addBodyParameter("type",type);
		params.addBodyParameter("code",code);
		params.addBodyParameter("title",title);
		params.addBodyParameter("sign",AppUtil.md5String(AppUtil.TwoString("uid",uid),
				AppUtil.TwoString("type",type),AppUtil.TwoString("code",code),AppUtil.TwoString("title",title)));
		requestCallBack.url="http://api.campus-portal.example/index.php/collection/add";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/collection/add", params, requestCallBack);
	}
	/**
	 * 系统自检版本更新
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void checkUpdates(
			PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// Same request shape as System_Init: the only field is a sign built from an empty name and
		// value, posted to the version endpoint.
		RequestParams params=new RequestParams();
		params.addBodyParameter("sign",AppUtil.md5String(AppUtil.TwoString("","")));
		requestCallBack.url="http://api.campus-portal.example/index.php/system/get_version";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/system/get_version", params, requestCallBack);
	}
	/**
	 * 完善个人信息
	 * @param username
	 * @param nickname
	 * @param area
	 * @param city
	 * @param grade
	 * @param sex
	 * @param requestCallBack
	 */
	public void completeInfo(String username, String nickname, String area,
			String city, String grade, String sex,
			PmRequestCallBack requestCallBack) {
		// Targets a different host from the rest of the class and sends its six fields without any
		// sign, so nothing here throws the hashing exceptions and none are declared.
		RequestParams params=new RequestParams();
		params.addBodyParameter("username",username);
		params.addBodyParameter("nickname",nickname);
		params.addBodyParameter("area",area);
		params.addBodyParameter("city",city);
		params.addBodyParameter("grade", grade);
		params.addBodyParameter("sex", sex);
		// This host differs from every other endpoint in the class, so a change to the main API
		// address does not reach this call.
		requestCallBack.url="http://info.partner-portal.example/Users/completeInfo";
		httpUtils.send(HttpRequest.HttpMethod.POST,"http://info.partner-portal.example/Users/completeInfo",params,requestCallBack);
	}
	/**
	 * 取得志愿数据
	 * @param Score
	 * @param wenlike
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void getScoreGo(String user_id,String Score,String type, 
			String city, String wenlike,
			PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// The Score argument goes out under the field name source, and the sign also uses source.
		// A score of "600" becomes the concatenated string "source600" in the sign input.
		RequestParams params=new RequestParams();
		params.addBodyParameter("user_id",user_id);
		params.addBodyParameter("source",Score);
		params.addBodyParameter("type",type);
		params.addBodyParameter("city",city);
		params.addBodyParameter("wenlike",wenlike);
		params.addBodyParameter("sign",AppUtil.md5String("user_id"+user_id,"source"+Score,"type"+type,"city"+city,
				"wenlike"+wenlike));
		requestCallBack.url="http://api.campus-portal.example/index.php/assess/college_source_rank";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/assess/college_source_rank", params, requestCallBack);
	}
	/**
	 * 获取用户权限
	 * @param user_id
	 * @param type
	 * @param requestCallBack
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public void getUserPower(String user_id, String type, 
			PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		// user_id and type are sent, and the sign concatenates them in that order.
		RequestParams params=new RequestParams();
		params.addBodyParameter("user_id",user_id);
		params.addBodyParameter("type",type);
		params.addBodyParameter("sign",AppUtil.md5String("user_id"+user_id,"type"+type));
		requestCallBack.url="http://api.campus-portal.example/index.php/user/get_user_pow";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/user/get_user_pow", params, requestCallBack);
	}
	/**
	 * collegeCode, citycode and wenlikecode are renamed when sent, to college_code, city and
	 * wenlike. The six signed strings follow body order, each being a sent field name concatenated
	 * with its value.
	 */
	public void getAssessResult(String user_id, String collegeCode, String type, String source, String citycode, String wenlikecode,
								PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		RequestParams params=new RequestParams();
		params.addBodyParameter("user_id",user_id);
		params.addBodyParameter("college_code",collegeCode);
		params.addBodyParameter("type",type);
		params.addBodyParameter("source", source);
		params.addBodyParameter("city", citycode);
		params.addBodyParameter("wenlike", wenlikecode);
		params.addBodyParameter("sign", AppUtil.md5String("user_id"+user_id,"college_code"+collegeCode,"type"+type,"source"+source,"city"+citycode,"wenlike"+wenlikecode));
		requestCallBack.url="http://api.campus-portal.example/index.php/assess/college_ssess_list";
		httpUtils.send(HttpRequest.HttpMethod.POST,"http://api.campus-portal.example/index.php/assess/college_ssess_list",params,requestCallBack);
	}



	/** 这部分是关于支付的部分
     *
     * @param requestCallBack
     * @throws NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     */
	public void getCardPayList(PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		// Like System_Init, the body holds only a sign from an empty TwoString pair; the request
		// goes to the commodity path under the s endpoint.
		RequestParams params=new RequestParams();
		params.addBodyParameter("sign",AppUtil.md5String(AppUtil.TwoString("","")));
		requestCallBack.url="http://api.campus-portal.example/index.php/s/commodity";
		httpUtils.send(HttpRequest.HttpMethod.POST,"http://api.campus-portal.example/index.php/s/commodity",params,requestCallBack);
	}
	/**
	 * Sends eight order fields exactly as given; amounts and times are strings and are neither
	 * checked nor formatted here. The sign covers all eight as TwoString pairs in body order,
	 * starting with orderNo.
	 */
	public void CommitPayMes(String orderNo,String orderMonery,String orderCreateTime,String orderNum,String orderStatus,
							 String orderPayType,String orderFrom,String orderUid,PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		RequestParams params=new RequestParams();
		params.addBodyParameter("orderNo", orderNo);
		params.addBodyParameter("orderMonery", orderMonery);
		params.addBodyParameter("orderCreateTime", orderCreateTime);
		params.addBodyParameter("orderNum", orderNum);
		params.addBodyParameter("orderStatus", orderStatus);
		params.addBodyParameter("orderPayType", orderPayType);
		params.addBodyParameter("orderFrom", orderFrom);
		params.addBodyParameter("orderUid", orderUid);
		params.addBodyParameter("sign", AppUtil.md5String(AppUtil.TwoString("orderNo", orderNo),AppUtil.TwoString("orderMonery", orderMonery)
				,AppUtil.TwoString("orderCreateTime", orderCreateTime),AppUtil.TwoString("orderNum", orderNum),AppUtil.TwoString("orderStatus", orderStatus),
				AppUtil.TwoString("orderPayType", orderPayType), AppUtil.TwoString("orderFrom", orderFrom),AppUtil.TwoString("orderUid", orderUid)));
		// Unlike most endpoints in the class, this path sits outside index.php, as does the
		// companion request in CommitPayMesTwo.
		requestCallBack.url="http://api.campus-portal.example/pay/create_order";
		httpUtils.send(HttpRequest.HttpMethod.POST,"http://api.campus-portal.example/pay/create_order",params,requestCallBack);
	}
	/**
	 * Six fields are sent and signed as TwoString pairs in body order. orderNo and orderUid appear
	 * here as they do in CommitPayMes.
	 */
	public void CommitPayMesTwo(String orderThreeNo,String orderNo,String orderPayTime,String orderTreeUser,String orderMonery,String orderUid,
								PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		RequestParams params=new RequestParams();
		params.addBodyParameter("orderThreeNo", orderThreeNo);
		params.addBodyParameter("orderNo", orderNo);
		params.addBodyParameter("orderPayTime", orderPayTime);
		params.addBodyParameter("orderTreeUser", orderTreeUser);
		params.addBodyParameter("orderMonery", orderMonery);
		params.addBodyParameter("orderUid", orderUid);
		params.addBodyParameter("sign", AppUtil.md5String(AppUtil.TwoString("orderThreeNo", orderThreeNo),AppUtil.TwoString("orderNo", orderNo),
				AppUtil.TwoString("orderPayTime", orderPayTime),AppUtil.TwoString("orderTreeUser", orderTreeUser),AppUtil.TwoString("orderMonery", orderMonery),AppUtil.TwoString("orderUid", orderUid)));
		requestCallBack.url="http://api.campus-portal.example/pay/true_order";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/pay/true_order",params,requestCallBack);
	}
	/**
	 * college_code is sent alone and signed as one TwoString pair; the request goes to the college
	 * major endpoint.
	 */
	public void  getCollegeMajor(String college_code,
			PmRequestCallBack requestCallBack) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		RequestParams params=new RequestParams();
		params.addBodyParameter("college_code",college_code);
		params.addBodyParameter("sign",AppUtil.md5String(AppUtil.TwoString("college_code",college_code)));
		requestCallBack.url="http://api.campus-portal.example/index.php/college/get_college_major";
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.campus-portal.example/index.php/college/get_college_major",params,requestCallBack);
	}
}
