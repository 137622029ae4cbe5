/*
 * Holds full endpoint addresses as string constants, with no methods or state. They are protected,
 * so only classes in package http and subclasses can read them. Each is a static final String set
 * from a literal, so Java copies the value into every class that reads it, and changing an address
 * means recompiling those classes too.
 */
package http;

/**
 * Constants are roughly grouped by the path segment that follows the script name: system, user,
 * job, major, university, college, information, assess, collection and pay.
 */
public class HttpServerUrl {
	/**
	 * Holds the same address as system_slide; they are separate constants, so editing one leaves
	 * the other unchanged.
	 */
	protected final static String Shouye_Viewpager = "http://api.exam-guide.example/index.php/system/slide";
	protected final static String Improve_PersonData = "http://api.exam-guide.example/index.php/user/ucenterset";
	protected final static String Job_Lists = "http://api.exam-guide.example/index.php/job/lists";
	protected final static String Job_Details = "http://api.exam-guide.example/index.php/job/getinfo";
	protected final static String Major_Lists = "http://api.exam-guide.example/index.php/major/lists";
	protected final static String University_Lists = "http://api.exam-guide.example/index.php/university/lists";
	protected final static String University_Apply = "http://api.exam-guide.example/index.php/university/apply";
	protected final static String Major_Details = "http://api.exam-guide.example/index.php/major/getinfo";
	protected final static String University_Details = "http://api.exam-guide.example/index.php/university/getinfo";
	protected final static String College_Lists = "http://api.exam-guide.example/index.php/college/lists";
	protected final static String About_Pager = "http://api.exam-guide.example/index.php/information/get_page";
	protected final static String Information_Lists = "http://api.exam-guide.example/index.php/information/lists";
	protected final static String Information_Details = "http://api.exam-guide.example/index.php/information/getinfo";
	protected final static String Score_Go = "http://api.exam-guide.example/index.php/assess/college_source_rank";
	protected final static String Card_Pay_List = "http://api.exam-guide.example/index.php/s/commodity";
	/**
	 * This reset-code endpoint is a different path from getCode further down, which requests a
	 * message code.
	 */
	protected final static String Get_Reset_Authentication_Code = "https://api.exam-guide.example/index.php/user/get_resetpwd_code";
	protected final static String Reset_PassWord = "https://api.exam-guide.example/index.php/user/resetpwd";
	protected final static String Change_PassWord = "https://api.exam-guide.example/index.php/user/changpwd";
	protected final static String Assess_Result = "http://api.exam-guide.example/index.php/assess/college_ssess_list";
	protected final static String Search_College_Result = "http://api.exam-guide.example/index.php/s";
	protected final static String Job_get_types = "http://api.exam-guide.example/index.php/job/get_types";
	protected final static String Major_get_types = "http://api.exam-guide.example/index.php/major/get_types";
	protected final static String Check_Phone = "http://api.exam-guide.example/index.php/user/checkphone";
	protected final static String get_users = "http://api.exam-guide.example/index.php/user/get_users";

	protected final static String User_power = "http://api.exam-guide.example/index.php/user/get_user_pow";

	/**
	 * These three share the college path with College_Lists, which serves the list rather than one
	 * college.
	 */
	protected final static String College_Details = "http://api.exam-guide.example/index.php/college/getinfo";
	protected final static String college_GetDepartmentContent = "http://api.exam-guide.example/index.php/college/get_department";
	protected final static String GetCollegMajor = "http://api.exam-guide.example/index.php/college/get_college_major";
	protected final static String CheckUpdatesUrl = "http://api.exam-guide.example/index.php/system/get_version";

	protected final static String System_Init = "http://api.exam-guide.example/index.php/system/init";
	/**
	 * These two payment paths omit the index.php segment that the other paths on this host
	 * include.
	 */
	protected final static String CommitPayMes = "http://api.exam-guide.example/pay/create_order";
	protected final static String CommitPayMesTwo = "http://api.exam-guide.example/pay/true_order";

	protected final static String Register_Url = "https://api.exam-guide.example/index.php/user/reguser";
	protected final static String Login_Url = "https://api.exam-guide.example/index.php/user/login";
	protected final static String getCode = "http://api.exam-guide.example/index.php/user/get_message_code";
	protected final static String upLoadHeadimg = "http://api.exam-guide.example/index.php/user/upload_headimg";

	protected final static String System_Search_Condition = "http://api.exam-guide.example/index.php/system/search_condition";
	/**
	 * Duplicates Shouye_Viewpager's address; an update must be made to both if they are to stay
	 * equal.
	 */
	protected final static String system_slide = "http://api.exam-guide.example/index.php/system/slide"; // 轮播图接口
	protected final static String System_get_middle_school = "http://api.exam-guide.example/index.php/system/get_middle_school";

	// 收藏
	protected final static String ShouCang_Add = "http://api.exam-guide.example/index.php/collection/add"; //添加收藏
	/**
	 * Pairs with ShouCang_Add above; both sit under the collection path.
	 */
	protected final static String ShouCang_Lists = "http://api.exam-guide.example/index.php/collection/lists"; //收藏列表
	
	// 精准辅导
	protected final static String registerUrl = "http://jzh.xueersi.com/Users/register"; //用户注册
	/**
	 * From here on the constants point at a second host, with paths grouped under Users, Rooms and
	 * Media.
	 */
	protected final static String LoginUrl = "http://jzh.xueersi.com/Users/login"; //登录
	protected final static String ReloginUrl = "http://jzh.xueersi.com/Users/relogin"; //重新登录 
	protected final static String UploadThunmbnail = "http://jzh.xueersi.com/Users/UploadThunmbnail"; //上传缩略图
	protected final static String GetUserInfoByName = "http://jzh.xueersi.com/Users/getUserInfoByName"; //根据用户名称获取用户信息 
	protected final static String CompleteInfoUrl = "http://jzh.xueersi.com/Users/completeInfo"; // 完善信息
	protected final static String GetUserMedalByName = "http://jzh.xueersi.com/Users/getUserMedal"; //获取勋章信息 
	protected final static String GetRoomListUrl = "http://jzh.xueersi.com/Rooms/getRoomLists";  //获取直播间列表
	protected final static String  GetRoomInfoByIdUrl = "http://jzh.xueersi.com/Rooms/getRoomInfoById"; //根据直播间id获取直播间
	protected final static String  JoinRoomUrl = "http://jzh.xueersi.com/Rooms/joinRoom"; //进入直播房间
	protected final static String  ApplyJoinRoomUrl = "http://jzh.xueersi.com/Rooms/applyJoinRoom"; //申请加入房间
	protected final static String  ExitRoomUrl = "http://jzh.xueersi.com/Rooms/exitRoom"; //离开房间 
	protected final static String  GetHistoryMsg = "http://jzh.xueersi.com/Rooms/getHistoryMsg"; //获取直播间历史消息 
	protected final static String  UpLoadMegImgUrl = "http://jzh.xueersi.com/Rooms/uploadMsgImg";//上传聊天图像
	protected final static String  UpLoadMediaUrl = "http://jzh.xueersi.com/Media/upload"; //上传视频
	/**
	 * Same address as UpLoadMediaUrl, so both names reach one endpoint.
	 */
	protected final static String  GetMediaUploadUrl = "http://jzh.xueersi.com/Media/upload";
}
