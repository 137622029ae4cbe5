/*
 * Turns JSON server replies into the app's entity objects and lists. Raw reply text first goes
 * through the static baseParser, which wraps it in a ResponseEntity holding a success flag, a
 * message built from the reply's "code", and, on success only, the parsed JSONObject. Each
 * instance method then takes such a ResponseEntity, casts its JSON back to JSONObject, walks fixed
 * keys (mostly under "data") and fills new entity objects. baseParser, userInfoParser and
 * checkUpdateParser catch JSONException and return null; the other parsers declare it and let it
 * reach the caller. The ShareDataManager given to the constructor is only stored and exposed
 * through its getter and setter here.
 */
package http;

import entity.AssessResultEntity;
import entity.CardEntity;
import entity.JobEntity;
import entity.MajorEntity;
import entity.MyUserInfoEntity;
import entity.ResponseEntity;
import entity.SchoolEntity;
import entity.SchoolPlan;
import entity.SchoolZCEntity;
import entity.UniversityEntity;
import entity.VersionEntity;
import entity.ZiXunEntity;
import entity.schoolPersonEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shareData.ShareDataManager;

import util.AppUtil;

/**
 * Keeps no parsing state between calls: each method builds new entities from the ResponseEntity it
 * is given, so one instance can serve any number of replies in any order.
 */
public class HttpResponseParser {

	/**
	 * Entry point for raw reply text, and the source of the ResponseEntity objects that every
	 * instance parser below expects. It returns null rather than throwing when the text cannot be
	 * read, so callers must check for null before handing the result on.
	 */
	protected static ResponseEntity baseParser(String result) {
		ResponseEntity responseEntity = new ResponseEntity();
		try {
			// Throws JSONException when the text is not a JSON object, which lands in the catch
			// below and yields null.
			JSONObject resultObject = new JSONObject(result);
			// Only the exact string "fail" marks a failure; any other value, such as "ok", takes
			// the success branch. A reply with no "status" or no "code" key throws and also ends
			// as null.
			if (resultObject.getString("status").equals("fail")) {
				responseEntity.setStatus(false);
				// On failure the parsed object is not attached, so only the error text built from
				// "code" reaches the caller.
				responseEntity.setErrorMsg("Erreor 集合："
						+ resultObject.getString("code"));
			} else {
				responseEntity.setStatus(true);
				// Attached only on success; the instance parsers read their data back from this
				// object and cast it to JSONObject.
				responseEntity.setJsonObject(resultObject);
				responseEntity.setErrorMsg("Sucess Code 成功返回的状态吗："
						+ resultObject.getString("code"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Discards the partly filled entity so a caller sees either a complete wrapper or
			// null.
			responseEntity = null;
		}
		return responseEntity;
	}

	/**
	 * Set by the constructor and replaceable through the setter; no parsing method below reads it.
	 */
	private ShareDataManager shareDataManager;

	public HttpResponseParser(ShareDataManager shareDataManager) {
		this.shareDataManager = shareDataManager;
	}

	public ShareDataManager getShareDataManager() {
		return shareDataManager;
	}

	public void setShareDataManager(ShareDataManager shareDataManager) {
		this.shareDataManager = shareDataManager;
	}

	/**
	 * 获取用户信息
	 * 
	 * @param responseEntity
	 * @return
	 */
	public MyUserInfoEntity userInfoParser(ResponseEntity responseEntity) {
		// 用户信息类
		MyUserInfoEntity entity;
		// Every getString below throws JSONException if its key is absent, so one missing field
		// sends the method to the catch and the result is null, losing fields already set.
		try {
			// Reads the user fields from the top level of the attached object, not from a nested
			// "data" object as logPareser does.
			JSONObject data = (JSONObject) responseEntity.getJsonObject();
			entity = new MyUserInfoEntity();
			// 用户Id
			entity.setUser_id(data.getString("user_id"));
			// 身份证号码
			entity.setCard_id(data.getString("card_id"));
			// 地址
			entity.setAddress(data.getString("address"));
			// 照片URL
			entity.setHead_img(data.getString("head_img"));
			// 省份ID
			String provice_id = data.getString("province_id");
			// The province id is passed on as the raw string together with the entity, so whatever
			// AppUtil.idProvice derives from it is done there, not here.
			AppUtil.idProvice(provice_id, entity);
			// 文理科
			String wenlike = data.getString("wenlike");
			// Same pattern as the province step: the raw "wenlike" string and the entity go to
			// AppUtil.isWenLiKe.
			AppUtil.isWenLiKe(wenlike, entity);
		} catch (JSONException e) {
			e.printStackTrace();
			// Returning null here means any earlier setter calls on the entity are thrown away.
			entity = null;
		}
		return entity;
	}

	/**
	 * 检查app是否需要更新
	 * 
	 * @param responseEntity
	 * @return
	 */
	public VersionEntity checkUpdateParser(ResponseEntity responseEntity) {
		// 更新的版本信息类
		VersionEntity versionEntity = new VersionEntity();
		// Only JSONException is caught. A "version_id" that is not a whole number makes
		// Integer.parseInt throw NumberFormatException, which passes this catch and reaches the
		// caller; a null responseEntity likewise ends in an uncaught NullPointerException.
		try {
			JSONObject jsonObject = ((JSONObject) responseEntity
					.getJsonObject());
			// All version fields live in the nested "data" object; if "data" is missing, the
			// method returns null through the catch.
			JSONObject data = jsonObject.getJSONObject("data");
			// 版本编号
			versionEntity.setVersionCode(Integer.parseInt(data
					.getString("version_id")));
			// 版本名称
			versionEntity.setVersionName(data.getString("version_name"));
			// 更新描述
			versionEntity.setInstruction(data.getString("instruction"));
			// 下载URL
			versionEntity.setDownLoadUrl(data.getString("apk_url"));
			// 是否提示更新
			versionEntity.setTipStatus(data.getInt("tip_status"));
		} catch (JSONException e) {
			e.printStackTrace();
			// Null tells the caller that the version reply could not be read in full.
			versionEntity = null;
		}
		return versionEntity;
	}

	/**
	 * 登陆解析
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public MyUserInfoEntity logPareser(ResponseEntity responseEntity)
			throws JSONException {
		// Unlike userInfoParser, this method catches nothing: any missing key throws JSONException
		// straight to the caller and no partial entity is returned.
		MyUserInfoEntity myUserInfoEntity = new MyUserInfoEntity();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		// Login fields sit under "data". Note below that "city_name" is stored through
		// setShengfenname and the image URL through setHead_imgurl, not the setters userInfoParser
		// uses.
		JSONObject data = jsonObject.getJSONObject("data");

		// 文理科code
		myUserInfoEntity.setWenlikcode(data.getString("wenlike"));
		// 省份id
		myUserInfoEntity.setProvince_id(data.getString("province_id"));
		// “head_img”: “用户头像url”,
		myUserInfoEntity.setHead_imgurl(data.getString("head_img"));
		// “wl_name”: “用户文理科名称”,
		myUserInfoEntity.setWenlikename(data.getString("wl_name"));
		// "city_name": “城市名称”,
		myUserInfoEntity.setShengfenname(data.getString("city_name"));
		// “user_id”: “用户id”,
		myUserInfoEntity.setUser_id(data.getString("user_id"));
		myUserInfoEntity.setSex(data.getString("sex"));
		// "phone": “手机号”,

		myUserInfoEntity.setPhone(data.getString("phone"));
		// "middle_school": “中学名称”

		myUserInfoEntity.setMiddle_school(data.getString("middle_school"));

		// The entity carries the ids and names straight from the reply; unlike userInfoParser, no
		// AppUtil conversion is applied.
		return myUserInfoEntity;
	}

	/**
	 * 获取个人信息性别，中学解析
	 * 
	 * @throws JSONException
	 */
	public PersonEntity UserPareser(ResponseEntity responseEntity)
			throws JSONException {
		// Reads only "sex" and "middle_school" from "data", the same two keys logPareser also
		// copies, for screens that need just those two values.
		PersonEntity personentity = new PersonEntity();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		JSONObject data = jsonObject.getJSONObject("data");
		// 性别
		personentity.setSex(data.getString("sex"));
		// 所在中学
		personentity.setMiddle_school(data.getString("middle_school"));
		return personentity;
	}

	/**
	 * 专业搜索
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<SchoolPlan> ZhuanYeSearchParser(
			ResponseEntity responseEntity) throws JSONException {
		ArrayList<SchoolPlan> list = new ArrayList<SchoolPlan>();

		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		// Expects "data" to hold an array "majors" of objects with "id" and "name". For example
		// [{"id":"7","name":"A"}] gives one SchoolPlan with id "7" and zhuanyename "A"; an empty
		// array gives an empty list.
		JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray(
				"majors");
		for (int i = 0; i < jsonArray.length(); i++) {
			SchoolPlan schoolPlan = new SchoolPlan();
			JSONObject obj = jsonArray.getJSONObject(i);
			schoolPlan.setId(obj.getString("id"));
			schoolPlan.setZhuanyename(obj.getString("name"));
			// List order follows the reply array order, so index i in the list matches element i
			// of "majors".
			list.add(schoolPlan);
		}
		return list;
	}

	/**
	 * 专业第一级的liebiao
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<SchoolPlan> ZhuanYe2listParser(ResponseEntity responseEntity)
			throws JSONException {
		ArrayList<SchoolPlan> list = new ArrayList<SchoolPlan>();

		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		// Same shape and mapping as ZhuanYeSearchParser, but reads the first level of the major
		// tree from the "major_types" array.
		JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray(
				"major_types");
		for (int i = 0; i < jsonArray.length(); i++) {
			SchoolPlan schoolPlan = new SchoolPlan();
			JSONObject obj = jsonArray.getJSONObject(i);
			schoolPlan.setId(obj.getString("id"));
			schoolPlan.setZhuanyename(obj.getString("name"));
			list.add(schoolPlan);
		}
		return list;
	}

	/**
	 * 专业第二级的li表
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<SchoolPlan> ZhuanYe3listParser(ResponseEntity responseEntity)
			throws JSONException {
		ArrayList<SchoolPlan> list = new ArrayList<SchoolPlan>();

		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		// The second level uses prefixed keys ("major_id", "major_name") and also carries
		// "major_code", stored with setMajorcode.
		JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray(
				"majors");
		for (int i = 0; i < jsonArray.length(); i++) {
			SchoolPlan schoolPlan = new SchoolPlan();
			JSONObject obj = jsonArray.getJSONObject(i);
			schoolPlan.setMajorcode(obj.getString("major_code"));
			schoolPlan.setId(obj.getString("major_id"));
			schoolPlan.setZhuanyename(obj.getString("major_name"));
			// Each element must contain all three keys; one missing key aborts the whole list with
			// JSONException.
			list.add(schoolPlan);
		}
		return list;
	}

	/**
	 * 专业三级的枚举简介，解析
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public MajorEntity ZhuanYeContentParser(ResponseEntity responseEntity)
			throws JSONException {
		// Only the "info" text is set; every other MajorEntity field stays at whatever the
		// constructor leaves.
		MajorEntity majorEntity = new MajorEntity();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		JSONObject data = jsonObject.getJSONObject("data");

		String info = data.getString("info");
		majorEntity.setInfo(info);

		return majorEntity;
	}

	/**
	 * 专业三级的枚举解读
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public MajorEntity ZhuanYeJieDuParser(ResponseEntity responseEntity)
			throws JSONException {
		// Same single-field pattern as ZhuanYeContentParser, filling only "details".
		MajorEntity majorEntity = new MajorEntity();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		JSONObject data = jsonObject.getJSONObject("data");

		String details = data.getString("details");
		majorEntity.setDetails(details);

		return majorEntity;
	}

	/**
	 * 专业三级的枚举前景
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public MajorEntity ZhuanYeQianJingParser(ResponseEntity responseEntity)
			throws JSONException {
		// Same single-field pattern again, filling only "domain".
		MajorEntity majorEntity = new MajorEntity();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		JSONObject data = jsonObject.getJSONObject("data");

		String domain = data.getString("domain");
		majorEntity.setDomain(domain);

		return majorEntity;
	}

	/**
	 * 解析职业查找
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<SchoolPlan> ZhiYeSearchParser(ResponseEntity responseEntity)
			throws JSONException {
		ArrayList<SchoolPlan> list = new ArrayList<SchoolPlan>();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		// Job search results come from a "jobs" array under "data" and use the same id/name to
		// id/zhuanyename mapping as the major search.
		JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray(
				"jobs");
		for (int i = 0; i < jsonArray.length(); i++) {
			SchoolPlan schoolPlan = new SchoolPlan();
			JSONObject obj = jsonArray.getJSONObject(i);
			schoolPlan.setId(obj.getString("id"));
			schoolPlan.setZhuanyename(obj.getString("name"));
			list.add(schoolPlan);
		}
		return list;
	}

	/**
	 * 解析职业类别列表
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<SchoolPlan> ZhiYe2listParser(ResponseEntity responseEntity)
			throws JSONException {
		ArrayList<SchoolPlan> list = new ArrayList<SchoolPlan>();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		// Job categories come from the "job_types" array under "data"; every element must have
		// "id", "pid" and "name" or the whole call throws.
		JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray(
				"job_types");
		for (int i = 0; i < jsonArray.length(); i++) {
			SchoolPlan schoolPlan = new SchoolPlan();
			JSONObject obj = jsonArray.getJSONObject(i);
			schoolPlan.setPid(obj.getString("id"));
			schoolPlan.setId(obj.getString("pid"));
			schoolPlan.setZhuanyename(obj.getString("name"));
			list.add(schoolPlan);
		}
		return list;
	}

	/**
	 * 解析职业三级listzhb
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<JobEntity> ZhiYe3listParser(ResponseEntity responseEntity)
			throws JSONException {
		ArrayList<JobEntity> list = new ArrayList<JobEntity>();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		// Here "data" itself is the array, not an object holding one, so getJSONArray("data")
		// throws if the reply nests the list further.
		JSONArray jsonArray = jsonObject.getJSONArray("data");
		for (int i = 0; i < jsonArray.length(); i++) {
			JobEntity jobEntity = new JobEntity();
			JSONObject obj = jsonArray.getJSONObject(i);
			// Each job maps "job_img" to setImgurl, "job_id" to setId and "job_name" to setName.
			jobEntity.setImgurl(obj.getString("job_img"));
			jobEntity.setId(obj.getString("job_id"));
			jobEntity.setName(obj.getString("job_name"));
			list.add(jobEntity);

		}
		return list;
	}

	/**
	 * 学校查找解析
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<String[]> XueXiaoSerchParser(int type,
			ResponseEntity responseEntity) throws JSONException {
		// Stays null when type is not 1 to 5, so callers passing any other value get null, not an
		// empty list.
		ArrayList<String[]> list = null;
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		JSONObject data = jsonObject.getJSONObject("data");
		// Writes the whole "data" object to standard output on every call.
		System.out.println(data.toString());
		// type picks which filter list to read: 1 "cities", 2 "types", 3 "feature", 4 "attachs", 5
		// "initial". Only that one key has to be present in "data".
		switch (type) {
		case 1:

			list = new ArrayList<String[]>();
			JSONArray cities = data.getJSONArray("cities");
			System.out.println("cities" + cities);
			// The two arrays are sized to the element count and filled index by index, so ids[i]
			// and names[i] always describe the same entry.
			String[] cities_id = new String[cities.length()];
			String[] cities_name = new String[cities.length()];
			for (int i = 0; i < cities.length(); i++) {
				JSONObject jsonObject_city = cities.getJSONObject(i);
				cities_id[i] = jsonObject_city.getString("id");
				cities_name[i] = jsonObject_city.getString("name");
			}
			// The result always has ids at index 0 and names at index 1. With cities
			// [{"id":"1","name":"A"},{"id":"2","name":"B"}] it is [{"1","2"},{"A","B"}].
			list.add(cities_id);
			list.add(cities_name);
			break;
		case 2:

			list = new ArrayList<String[]>();
			JSONArray types = data.getJSONArray("types");
			String[] type_id = new String[types.length()];
			String[] type_name = new String[types.length()];
			for (int i = 0; i < types.length(); i++) {
				JSONObject jsonObject_types = types.getJSONObject(i);
				// School types use "type_id" and "type_name" instead of the "id" and "name" keys
				// the other cases read.
				type_id[i] = jsonObject_types.getString("type_id");
				type_name[i] = jsonObject_types.getString("type_name");
			}
			list.add(type_id);
			list.add(type_name);

			break;
		case 3:
			list = new ArrayList<String[]>();
			JSONArray feature = data.getJSONArray("feature");
			String[] feature_id = new String[feature.length()];
			String[] feature_name = new String[feature.length()];
			for (int i = 0; i < feature.length(); i++) {
				JSONObject jsonObject_feature = feature.getJSONObject(i);
				feature_id[i] = jsonObject_feature.getString("id");
				feature_name[i] = jsonObject_feature.getString("name");
			}
			list.add(feature_id);
			list.add(feature_name);
			break;
		case 4:
			list = new ArrayList<String[]>();
			JSONArray attachs = data.getJSONArray("attachs");
			String[] attachs_id = new String[attachs.length()];
			String[] attachs_name = new String[attachs.length()];
			for (int i = 0; i < attachs.length(); i++) {
				JSONObject jsonObject_attachs = attachs.getJSONObject(i);
				attachs_id[i] = jsonObject_attachs.getString("id");
				attachs_name[i] = jsonObject_attachs.getString("name");
			}
			list.add(attachs_id);
			list.add(attachs_name);
			break;
		case 5:
			list = new ArrayList<String[]>();
			JSONArray initial = data.getJSONArray("initial");
			String[] initial_id = new String[initial.length()];
			String[] initial_name = new String[initial.length()];
			for (int i = 0; i < initial.length(); i++) {
				// "initial" is an array of plain strings, not objects, so ids are made from
				// positions: ["A","B","C"] gives ids {"0","1","2"} and names {"A","B","C"}.
				initial_id[i] = i + "";
				initial_name[i] = initial.getString(i);
			}
			list.add(initial_id);
			list.add(initial_name);
			break;

		default:
			break;
		}
		return list;
	}

	/**
	 * 解析留学搜索的数据
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<String[]> LiuXueSerchParser(int type,
			ResponseEntity responseEntity) throws JSONException {
		// As in XueXiaoSerchParser, an unknown type returns null.
		ArrayList<String[]> list = null;
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		JSONObject data = jsonObject.getJSONObject("data");
		switch (type) {
		case 1:
			list = new ArrayList<String[]>();
			JSONArray countries = data.getJSONArray("countries");
			String[] countries_id = new String[countries.length()];
			String[] countries_name = new String[countries.length()];
			// Countries carry a third parallel array for "status", so the result for type 1 has
			// three entries: ids, names, statuses, all of equal length.
			String[] countries_status = new String[countries.length()];

			for (int i = 0; i < countries.length(); i++) {
				JSONObject jsonObject_countries = countries.getJSONObject(i);
				countries_id[i] = jsonObject_countries.getString("id");
				countries_name[i] = jsonObject_countries.getString("name");
				countries_status[i] = jsonObject_countries.getString("status");
			}
			list.add(countries_id);
			list.add(countries_name);
			list.add(countries_status);
			break;
		case 2:
			list = new ArrayList<String[]>();
			JSONArray initial = data.getJSONArray("initial");
			String[] initial_id = new String[initial.length()];
			String[] initial_name = new String[initial.length()];
			for (int i = 0; i < initial.length(); i++) {
				// Same position-based ids as the "initial" case of XueXiaoSerchParser.
				initial_id[i] = i + "";
				initial_name[i] = initial.getString(i);
			}
			list.add(initial_id);
			list.add(initial_name);
			break;

		case 3:
			list = new ArrayList<String[]>();
			// Type 3 reads the "mb" array of id/name objects into the usual two-array shape.
			JSONArray mb = data.getJSONArray("mb");
			String[] mb_id = new String[mb.length()];
			String[] mb_name = new String[mb.length()];
			for (int i = 0; i < mb.length(); i++) {
				JSONObject jsonObject_mb = mb.getJSONObject(i);
				mb_id[i] = jsonObject_mb.getString("id");
				mb_name[i] = jsonObject_mb.getString("name");
			}
			list.add(mb_id);
			list.add(mb_name);
			break;

		default:
			break;

		}

		return list;
	}

	/**
	 * 学校详细信息除了人物和开设整个专业
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<SchoolEntity> pareserSchoolContent(
			ResponseEntity responseEntity) throws JSONException {

		// 解析后获取的list集合
		ArrayList<SchoolEntity> list = new ArrayList<SchoolEntity>();
		// Builds exactly one SchoolEntity; the list wrapper always holds a single element when the
		// method returns.
		SchoolEntity schoolEntity = new SchoolEntity();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		JSONObject data = jsonObject.getJSONObject("data");

		// 是否收藏
		schoolEntity.setIs_collection(data.getInt("is_collection"));
		// 学校名字
		schoolEntity.setName(data.getString("name"));
		// 学校代码
		schoolEntity.setCollege_code(data.getString("college_code"));
		// 图片
		schoolEntity.setView_logo(data.getString("view_logo"));
		// 学校类型
		schoolEntity.setType_name(data.getString("type_name"));

		// The description text sits one level deeper, in "info"."content", so both the "info"
		// object and its "content" key are required.
		JSONObject info = data.getJSONObject("info");

		String content = info.getString("content");
		// 学校内容
		schoolEntity.setContent(content);

		list.add(schoolEntity);

		return list;
	}

	/**
	 * 搜索后解析得到的list
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<SchoolEntity> pareserSchoolList(
			ResponseEntity responseEntity) throws JSONException {
		// 解析后获取的list集合
		ArrayList<SchoolEntity> list = new ArrayList<SchoolEntity>();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		JSONObject data = jsonObject.getJSONObject("data");
		// 总页数
		int totalpages = data.getInt("totalpages");

		JSONArray item = data.getJSONArray("item");

		// An empty "item" array yields an empty list, but "totalpages" must still be present
		// because it is read before the loop.
		for (int i = 0; i < item.length(); i++) {
			SchoolEntity schoolEntity = new SchoolEntity();
			// Every entity gets the same page count copied from the top of "data", so a caller can
			// read it from any element.
			JSONObject obj = item.getJSONObject(i);
			// 共几页
			schoolEntity.setTotalpages(totalpages);
			// 学校id
			schoolEntity.setCollege_id(obj.getString("college_id"));
			// 学校编号
			schoolEntity.setCollege_code(obj.getString("college_code"));
			// 学校排名
			schoolEntity.setRank(obj.getString("rank"));
			// 学校名字
			schoolEntity.setName(obj.getString("name"));

			// ------------------学校的属性

			schoolEntity.setCollege_2011(obj.getString("college_2011"));
			schoolEntity.setCollege_985(obj.getString("college_985"));
			schoolEntity.setCollege_yjsy(obj.getString("college_yjsy"));
			schoolEntity.setCollege_gf(obj.getString("college_gf"));
			schoolEntity.setCollege_zy(obj.getString("college_zy"));
			schoolEntity.setCollege_zz(obj.getString("college_zz"));
			// Seven flag fields are copied as strings; each key must be present. After this,
			// "view_logo" is stored with a fixed base address put in front of the relative path
			// from the reply.
			schoolEntity.setCollege_211(obj.getString("college_211"));

			// --------------------------------------
			// 图片
			schoolEntity.setView_logo("http://cdn.example/"
					+ obj.getString("view_logo"));

			// 添加到解析后的list里面返回出去
			list.add(schoolEntity);
		}
		return list;
	}

	/**
	 * 获取学校搜索结果的总页数
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public int pareserSchoolListgetTotalpages(ResponseEntity responseEntity) throws JSONException {
		// Reads the same "totalpages" value as pareserSchoolList without building any entities, so
		// a caller can get the page count alone.
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		JSONObject data = jsonObject.getJSONObject("data");
		// 总页数
		return data.getInt("totalpages");

	}

	/**
	 * 解析学校的人物
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<schoolPersonEntity> pareserSchoolPerson(
			ResponseEntity responseEntity) throws JSONException {
		ArrayList<schoolPersonEntity> list = new ArrayList<schoolPersonEntity>();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());
		// The people list is the top-level "data" array itself.
		JSONArray array = jsonObject.getJSONArray("data");

		for (int i = 0; i < array.length(); i++) {
			schoolPersonEntity schoolPersonEntity = new schoolPersonEntity();
			// Elements are cast to JSONObject, so a non-object element raises ClassCastException
			// rather than JSONException.
			JSONObject obj = (JSONObject) array.get(i);
			// "leader_name" is stored as the name and "pic_url" as the photo URL.
			schoolPersonEntity.setName(obj.getString("leader_name"));
			schoolPersonEntity.setType_name(obj.getString("type_name"));
			schoolPersonEntity.setPhotoUrl(obj.getString("pic_url"));
			list.add(schoolPersonEntity);
		}
		return list;
	}

	/**
	 * 解析学校的所有开设专业
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<SchoolPlan> pareserSchoolPlan(
			ResponseEntity responseEntity) throws JSONException {
		ArrayList<SchoolPlan> list = new ArrayList<SchoolPlan>();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());
		JSONObject data = jsonObject.getJSONObject("data");

		// Open programmes come from the "college" array under "data", each with "id", "leixing",
		// "zhuanyename" and "renshu".
		JSONArray array = data.getJSONArray("college");

		for (int i = 0; i < array.length(); i++) {
			SchoolPlan schoolPlan = new SchoolPlan();

			JSONObject obj = (JSONObject) array.get(i);
			// 专业id
			schoolPlan.setId(obj.getString("id"));
			// 类型
			schoolPlan.setLeixing(obj.getString("leixing"));
			// 专业名称
			schoolPlan.setZhuanyename(obj.getString("zhuanyename"));
			// 人数
			schoolPlan.setRenshu(obj.getString("renshu"));

			list.add(schoolPlan);
		}
		return list;
	}

	/**
	 * 专业的解析
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<SchoolPlan> pareserSchoolMajor(
			ResponseEntity responseEntity) throws JSONException {
		ArrayList<SchoolPlan> list = new ArrayList<SchoolPlan>();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());
		JSONObject data = jsonObject.getJSONObject("data");

		// Majors come from "college_major" and use the same major_ prefixed keys as
		// ZhuanYe3listParser.
		JSONArray array = data.getJSONArray("college_major");

		for (int i = 0; i < array.length(); i++) {
			SchoolPlan schoolPlan = new SchoolPlan();

			JSONObject obj = (JSONObject) array.get(i);
			// 专业id
			schoolPlan.setId(obj.getString("major_id"));
			// 专业代码
			schoolPlan.setMajorcode(obj.getString("major_code"));
			// 专业名称
			schoolPlan.setZhuanyename(obj.getString("major_name"));

			list.add(schoolPlan);
		}
		return list;
	}

	/**
	 * 解析学校详细简介
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public SchoolZCEntity pareserSchoolZhangCheng(
			ResponseEntity responseEntity) throws JSONException {
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());
		JSONObject data = jsonObject.getJSONObject("data");
		// Only "intro" is copied; a reply without it throws.
		SchoolZCEntity entity = new SchoolZCEntity();
		// 学校简介
		entity.setIntro(data.getString("intro"));
		return entity;
	}

	/**
	 * 学校的list
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<SchoolEntity> pareserUniversityList(
			ResponseEntity responseEntity) throws JSONException {
		ArrayList<SchoolEntity> list = new ArrayList<SchoolEntity>();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());
		JSONObject data = jsonObject.getJSONObject("data");
		// University list entries are read from "item" under "data", each needing "id", "ch_name",
		// "en_name" and "img".
		JSONArray array = data.getJSONArray("item");

		for (int i = 0; i < array.length(); i++) {
			SchoolEntity entity = new SchoolEntity();
			JSONObject object = (JSONObject) array.get(i);
			entity.setId(object.getString("id"));
			// 中文名
			entity.setCh_name(object.getString("ch_name"));
			// 英文名
			entity.setEn_name(object.getString("en_name"));
			// 图片
			entity.setImg(object.getString("img"));
			list.add(entity);
		}

		return list;
	}

	/**
	 * 解析学校的解析内容
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public UniversityEntity pareserUniversityContent(
			ResponseEntity responseEntity) throws JSONException {
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		UniversityEntity universityEntity = new UniversityEntity();

		// Every top-level field below is required; the first missing key stops parsing with
		// JSONException.
		JSONObject data = jsonObject.getJSONObject("data");
		// 学校中文名
		universityEntity.setSchoolchName(data.getString("ch_name"));
		// 学校英文名
		universityEntity.setSchoolenName(data.getString("en_name"));
		// 建校年份
		universityEntity.setNianFen(data.getString("college_time"));
		// 地址
		universityEntity.setAddress(data.getString("address"));
		// 学校在校人数
		universityEntity.setPeopleSum(data.getString("nums"));

		universityEntity.setPhotoUrl(data.getString("img"));
		universityEntity.setOwn_rank(data.getString("own_rank"));
		universityEntity.setWebUrl(data.getString("web"));
		universityEntity.setWord_rank(data.getString("world_rank"));

		// "item" is an object keyed by the strings "1" to "4", not an array, and all four sections
		// must exist.
		JSONObject item = data.getJSONObject("item");

		// Each section supplies an "info" and a "name", stored into the numbered fields that match
		// its key, for example "2" into setInfo2 and setName2.
		JSONObject section1 = item.getJSONObject("1");

		universityEntity.setInfo1(section1.getString("info"));
		universityEntity.setName1(section1.getString("name"));

		JSONObject section2 = item.getJSONObject("2");

		universityEntity.setInfo2(section2.getString("info"));
		universityEntity.setName2(section2.getString("name"));

		JSONObject section3 = item.getJSONObject("3");
		universityEntity.setInfo3(section3.getString("info"));
		universityEntity.setName3(section3.getString("name"));

		JSONObject section4 = item.getJSONObject("4");
		universityEntity.setInfo4(section4.getString("info"));
		universityEntity.setName4(section4.getString("name"));

		return universityEntity;
	}

	/**
	 * 解析得到资讯的list列表
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<ZiXunEntity> pareserZiunList(ResponseEntity responseEntity)
			throws JSONException {

		ArrayList<ZiXunEntity> list = new ArrayList<ZiXunEntity>();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());
		JSONObject data = jsonObject.getJSONObject("data");

		// News entries come from "item" under "data"; "summary" is stored as the content and
		// "from" as the source.
		JSONArray array = data.getJSONArray("item");

		for (int i = 0; i < array.length(); i++) {
			ZiXunEntity ziXunEntity = new ZiXunEntity();
			JSONObject object = (JSONObject) array.get(i);
			// 资讯aid
			ziXunEntity.setAid(object.getString("aid"));
			// Each entry's "aid" and "title" are written to standard output as they are read.
			System.out.println("aid=" + object.getString("aid"));
			// 标题
			ziXunEntity.setTitle(object.getString("title"));
			System.out.println("title" + object.getString("title"));
			// 简介
			ziXunEntity.setContent(object.getString("summary"));
			// 来源
			ziXunEntity.setFrom(object.getString("from"));
			// 图片
			ziXunEntity.setImgurl(object.getString("img"));
			list.add(ziXunEntity);
		}

		return list;
	}

	/**
	 * 解析资讯内容
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ZiXunEntity pareserZiunContent(ResponseEntity responseEntity)
			throws JSONException {

		ZiXunEntity ziXunEntity = new ZiXunEntity();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());
		// The detail reply holds the full "content" and "title" directly under "data".
		JSONObject data = jsonObject.getJSONObject("data");

		// 内容
		ziXunEntity.setContent(data.getString("content"));
		// 标题
		ziXunEntity.setTitle(data.getString("title"));
		return ziXunEntity;

	}

	/**
	 * 解析职业内容
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public JobEntity pareserJobContent(ResponseEntity responseEntity)
			throws JSONException {

		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());
		JSONObject data = jsonObject.getJSONObject("data");

		// All six job fields are required; the method returns only when every one of them was
		// read.
		JobEntity entity = new JobEntity();
		// 图片
		entity.setJob_img(data.getString("job_img"));
		// 职位名称
		entity.setJob_name(data.getString("job_name"));
		// 描述
		entity.setJob_description(data.getString("job_description"));
		// 前程
		entity.setDirection(data.getString("direction"));
		// 职责
		entity.setResponsible(data.getString("responsible"));
		// 要求
		entity.setRequirements(data.getString("requirements"));
		return entity;
	}

	/**
	 * 解析首页广告
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<JobEntity> pareserSlide(ResponseEntity responseEntity)
			throws JSONException {
		ArrayList<JobEntity> list = new ArrayList<JobEntity>();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());
		JSONObject data = jsonObject.getJSONObject("data");

		// Slide images are listed in "imgs" under "data".
		JSONArray array = data.getJSONArray("imgs");

		for (int i = 0; i < array.length(); i++) {
			JobEntity slideEntity = new JobEntity();
			// JobEntity is used only as a holder for the image URL from "isrc"; no other field is
			// set.
			slideEntity.setImgurl(((JSONObject) array.get(i)).getString("isrc"));
			list.add(slideEntity);
		}

		return list;
	}

	/**
	 * 解析收藏列表
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<SchoolPlan> pareserShouCangList(
			ResponseEntity responseEntity) throws JSONException {
		ArrayList<SchoolPlan> list = new ArrayList<SchoolPlan>();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());
		JSONObject data = jsonObject.getJSONObject("data");

		// Saved items come from "item": "title" goes to zhuanyename and "code" to id.
		JSONArray array = data.getJSONArray("item");

		for (int i = 0; i < array.length(); i++) {
			SchoolPlan entity = new SchoolPlan();
			JSONObject obj = (JSONObject) array.get(i);
			// 名称
			entity.setZhuanyename(obj.getString("title"));
			// 编号
			entity.setId(obj.getString("code"));
			list.add(entity);
		}

		return list;
	}

	/**
	 * 解析分数线
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<SchoolPlan> pareserFsx(ResponseEntity responseEntity)
			throws JSONException {
		ArrayList<SchoolPlan> list = new ArrayList<SchoolPlan>();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());
		JSONObject data = jsonObject.getJSONObject("data");

		// Score lines come from the "college" array; all six fields, year through batch, must be
		// present in each element.
		JSONArray array = data.getJSONArray("college");

		for (int i = 0; i < array.length(); i++) {
			SchoolPlan entity = new SchoolPlan();
			JSONObject obj = (JSONObject) array.get(i);
			// -------------分数线------

			// 年份
			entity.setNianfen(obj.getString("nianfen"));
			// 最高分
			entity.setZgf(obj.getString("zgf"));
			// 最低分
			entity.setZdf(obj.getString("zdf"));
			// 平均分
			entity.setPjf(obj.getString("pjf"));
			// 录取人数
			entity.setLuqurenshu(obj.getString("luqurenshu"));
			// 批次
			entity.setPici(obj.getString("pici"));
			list.add(entity);
		}

		return list;
	}

	/**
	 * 解析院系简介
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public SchoolPlan pareserDeparetment(ResponseEntity responseEntity)
			throws JSONException {

		SchoolPlan entity = new SchoolPlan();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());
		JSONObject data = jsonObject.getJSONObject("data");

		// The department text is read from "data"."department"."intro" and stored through
		// setZhuanyename, since SchoolPlan is used here as a text holder.
		JSONObject object = data.getJSONObject("department");

		entity.setZhuanyename(object.getString("intro"));

		return entity;
	}

	/**
	 * 解析院校列表
	 * 
	 * @param responseEntity
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<SchoolPlan> pareserKsyx(ResponseEntity responseEntity)
			throws JSONException {
		ArrayList<SchoolPlan> list = new ArrayList<SchoolPlan>();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		// The college list is the top-level "data" array; "college_id" becomes the id and "name"
		// the zhuanyename.
		JSONArray array = jsonObject.getJSONArray("data");

		for (int i = 0; i < array.length(); i++) {
			SchoolPlan entity = new SchoolPlan();
			JSONObject obj = (JSONObject) array.get(i);

			String college_id = obj.getString("college_id");
			String college_name = obj.getString("name");
			entity.setZhuanyename(college_name);
			entity.setId(college_id);
			list.add(entity);
		}
		return list;
	}

	/**
	 * Reads the top-level "data" array into SchoolEntity objects, storing "name" as ch_name along
	 * with "college_id", "rank" and "img".
	 */
	public ArrayList<SchoolEntity> parserScoreGo(ResponseEntity responseEntity)
			throws JSONException {
		ArrayList<SchoolEntity> list = new ArrayList<SchoolEntity>();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		JSONArray array = jsonObject.getJSONArray("data");

		for (int i = 0; i < array.length(); i++) {
			SchoolEntity entity = new SchoolEntity();
			JSONObject obj = (JSONObject) array.get(i);
			obj.getString("yxdm");
			String college_name = obj.getString("name");
			String college_id = obj.getString("college_id");
			String rank = obj.getString("rank");
			String img = obj.getString("img");
			entity.setCh_name(college_name);
			entity.setCollege_id(college_id);
			entity.setRank(rank);
			entity.setImg(img);
			list.add(entity);

		}
		return list;
	}

	/**
	 * Reads card offers from "data"."list"; each element must hold id, imgs, name, text and the
	 * three price strings.
	 */
	public ArrayList<CardEntity> parserCard(ResponseEntity responseEntity)
			throws JSONException {
		ArrayList<CardEntity> list = new ArrayList<CardEntity>();

		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		JSONArray array = jsonObject.getJSONObject("data").getJSONArray("list");

		for (int i = 0; i < array.length(); i++) {
			CardEntity entity = new CardEntity();
			JSONObject jsonObject2 = (JSONObject) array.get(i);
			String id = jsonObject2.getString("id");
			// "imgs" is stored as one string as it comes from the reply, with no splitting into
			// separate URLs.
			String imgs = jsonObject2.getString("imgs");

			String title = jsonObject2.getString("name");
			// The reply's "name" and "text" keys go to setName and setText; prices stay strings,
			// so no number conversion can fail here.
			String summary = jsonObject2.getString("text");

			String original_price = jsonObject2.getString("original_price");
			String market_price = jsonObject2.getString("market_price");
			String now_price = jsonObject2.getString("now_price");

			entity.setId(id);
			entity.setName(title);
			entity.setText(summary);
			entity.setOriginal_price(original_price);
			entity.setMarket_price(market_price);
			entity.setNow_price(now_price);
			entity.setImgs(imgs);
			list.add(entity);

		}
		return list;
	}

	/**
	 * Copies five string fields of the assessment result from "data"; a missing one throws
	 * JSONException.
	 */
	public AssessResultEntity parserAssessResult(ResponseEntity responseEntity)
			throws JSONException {

		AssessResultEntity entity = new AssessResultEntity();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		JSONObject data = jsonObject.getJSONObject("data");
		String pici = data.getString("pici");

		String over = data.getString("over");
		String pingyu = data.getString("pingyu");
		String msg = data.getString("msg");
		String target = data.getString("target");
		entity.setPici(pici);

		entity.setOver(over);
		entity.setPingyu(pingyu);
		entity.setMsg(msg);
		entity.setTarget(target);
		return entity;
	}

	/**
	 * Returns the reply's top-level "status" string unchanged, whatever its value.
	 */
	public String parserPayPower(ResponseEntity responseEntity)
			throws JSONException {

		new AssessResultEntity();
		JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());

		// Reads the same key baseParser checks; a response that baseParser marked as success can
		// carry any status other than "fail".
		String status = jsonObject.getString("status");

		return status;

	}

}
