// Part of the stand-in for the app's backend, which can't be had here: controller EXMember.ashx,
// members (sign-up, sign-in, profile, password) and the app's update check.
package server;

import com.gardedex.util.ResponseDecoder;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXMember {

	private static final String PHONE = "1\\d{10}";
	/** What searchUser returns of a member; fields never set read as "". */
	private static final String[] PROFILE = { "M_NickName", "M_Gender", "M_Address", "M_Years", "M_Live", "M_Marry",
			"M_Company", "M_Education", "M_Income", "M_politicalStatus", "M_jobTitle", "M_perfession", "M_avatar",
			"M_AncestralHome", "M_LiveAddress", "M_IdNum", "M_Name", "M_Email", "M_Born", "M_Score", "M_LastLogTime",
			"M_RegTime" };
	/** What updateUser may change; an empty value leaves the field as it is. */
	private static final String[] EDITABLE = { "M_NickName", "M_Gender", "M_Age", "M_Email", "M_Address", "M_Years",
			"M_Live", "M_Marry", "M_Job", "M_Company", "M_Insurance", "M_Education", "M_Income", "M_politicalStatus",
			"M_jobTitle", "M_perfession", "M_avatar", "M_AncestralHome", "M_LiveAddress" };

	/** Issues a code for M_phone and keeps it (Store.smsCode); no SMS is sent, the app compares the code itself. */
	public static JSONObject getVerificationCode(Map<String, String> p) {
		String phone = p.get("M_phone");
		if (!isPhone(phone)) {
			return StandInServer.reply("000004", "手机号格式不正确");
		}
		return StandInServer.reply("000000", StandInServer.store().newSmsCode(phone));
	}

	/** M_Pwd arrives as the credential f(f(plain)) and is stored as it is. */
	public static JSONObject registerUser(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		String phone = p.get("M_Phone");
		String idNum = p.get("M_IdNum");
		if (!isPhone(phone)) {
			return StandInServer.reply("000004", "手机号格式不正确");
		}
		if (store.find("members", "M_Phone", phone) != null) {
			return StandInServer.reply("000005", "手机号已存在");
		}
		if (store.find("members", "M_IdNum", idNum) != null) {
			return StandInServer.reply("000010", "身份证已存在");
		}
		if (isEmpty(p.get("M_Pwd")) || isEmpty(p.get("M_NickName")) || isEmpty(p.get("M_Name")) || idNum == null
				|| idNum.length() != 18) {
			return StandInServer.reply("999999", "注册信息不完整");
		}
		JSONObject member = new JSONObject();
		member.put("M_Phone", phone);
		member.put("W", p.get("M_Pwd"));
		member.put("M_NickName", p.get("M_NickName"));
		member.put("M_Name", p.get("M_Name"));
		member.put("M_IdNum", idNum);
		member.put("M_avatar", "0");
		member.put("M_Score", 0);
		member.put("M_RegTime", Store.now());
		store.insert("members", "M_ID", member);
		return StandInServer.reply("000000", "注册成功");
	}

	public static JSONObject login(Map<String, String> p) throws Exception {
		String phone = p.get("M_phone");
		if (!isPhone(phone)) {
			return StandInServer.reply("000004", "手机号格式不正确");
		}
		JSONObject member = StandInServer.store().find("members", "M_Phone", phone);
		if (member == null) {
			return StandInServer.reply("000003", "手机号不存在");
		}
		if (!member.getString("W").equals(p.get("M_Pwd"))) {
			return StandInServer.reply("000002", "用户名或密码不正确");
		}
		member.put("M_LastLogTime", Store.now());
		JSONObject item = new JSONObject();
		item.put("M_ID", member.get("M_ID"));
		item.put("M_NickName", member.optString("M_NickName"));
		item.put("M_avatar", member.optString("M_avatar"));
		return StandInServer.reply("000000", new JSONArray().put(item));
	}

	public static JSONObject searchUser(Map<String, String> p) throws Exception {
		String id = p.get("MID");
		if (id == null || !id.matches("\\d+")) {
			return StandInServer.reply("000004", "用户编号不正确");
		}
		JSONObject member = StandInServer.store().find("members", "M_ID", id);
		if (member == null) {
			return StandInServer.reply("000003", "用户不存在");
		}
		return StandInServer.reply("000000", new JSONArray().put(EXActivity.pick(member, PROFILE)));
	}

	/** The member is M_Id; every field is sent, only non-empty ones change. */
	public static JSONObject updateUser(Map<String, String> p) throws Exception {
		String id = p.get("M_Id");
		JSONObject member = StandInServer.store().find("members", "M_ID", id);
		if (member == null) {
			return StandInServer.reply("000003", "用户不存在");
		}
		for (String key : EDITABLE) {
			if (!isEmpty(p.get(key))) {
				member.put(key, p.get(key));
			}
		}
		return StandInServer.reply("000000", "修改成功");
	}

	/** M_NewPwd arrives as Base64(f(plain)); the stored credential becomes f(f(plain)). */
	public static JSONObject updateNewPWD(Map<String, String> p) throws Exception {
		String phone = p.get("M_Phone");
		if (!isPhone(phone)) {
			return StandInServer.reply("000004", "手机号格式不正确");
		}
		JSONObject member = StandInServer.store().find("members", "M_Phone", phone);
		if (member == null) {
			return StandInServer.reply("000003", "手机号不存在");
		}
		String stageA = ResponseDecoder.decode(p.get("M_NewPwd"));
		if (stageA.equals("ABNORMAL")) {
			return StandInServer.reply("999999", "密码格式不正确");
		}
		member.put("W", ResponseDecoder.hashPassword(stageA));
		return StandInServer.reply("000000", "修改成功");
	}

	/** An app older than the version the server holds is offered the update file's address. */
	public static JSONObject checkUpdate(Map<String, String> p) {
		Store store = StandInServer.store();
		if (Integer.parseInt(p.get("version").trim()) >= store.versionCode) {
			return StandInServer.reply("000000", "已是最新版本");
		}
		return StandInServer.reply("666666", StandInServer.url() + "/download/" + store.updateFile);
	}

	private static boolean isPhone(String phone) {
		return phone != null && phone.matches(PHONE);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
