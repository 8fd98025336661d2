// Part of the stand-in for the app's backend, which can't be had here: controller EXTrainingSchool.ashx,
// training courses and the training demands people and companies publish.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EXTrainingSchool {

	private static final String[] COURSE = { "Course_Name", "People_Number", "Course_Info", "Course_Time" };
	/** The demand type getCompanyDesire lists (the publish screen's second type). */
	static final String COMPANY = "公司";

	public static JSONObject getTrainingList(Map<String, String> p) throws Exception {
		return EXActivity.page(StandInServer.store().table("trainingCourses"), p, "maxpageCount", COURSE);
	}

	/** The courses of one training school. */
	public static JSONObject getTrainingCourseList(Map<String, String> p) throws Exception {
		return EXActivity.page(where("trainingCourses", "trainingSchool_Id", p.get("trainingSchool_Id")), p,
				"maxpageCount", COURSE);
	}

	/** A training demand: street index zone (0-6), the training wanted, type label, name and phone. */
	public static JSONObject selectSchool(Map<String, String> p) throws Exception {
		for (String key : new String[] { "zone", "training_Service", "type", "name", "phone" }) {
			if (p.get(key) == null || p.get(key).trim().isEmpty()) {
				return StandInServer.reply("999999", "请填写完整");
			}
		}
		JSONObject row = new JSONObject();
		for (String key : new String[] { "zone", "training_Service", "type", "name", "phone" }) {
			row.put(key, p.get(key).trim());
		}
		row.put("createTime", Store.now());
		StandInServer.store().insert("schoolDesires", "Sd_Id", row);
		return StandInServer.reply("000000", "发布成功");
	}

	/** All training demands, newest first. */
	public static JSONObject getSchoolDesire(Map<String, String> p) throws Exception {
		return desires(StandInServer.store().table("schoolDesires"), p);
	}

	/** The demands companies published, newest first. */
	public static JSONObject getCompanyDesire(Map<String, String> p) throws Exception {
		return desires(where("schoolDesires", "type", COMPANY), p);
	}

	private static JSONObject desires(List<JSONObject> rows, Map<String, String> p) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject row : EXActivity.newest(rows, "createTime")) {
			out.add(new JSONObject(row.toString()).put("context", row.optString("training_Service")));
		}
		return EXActivity.page(out, p, "maxpageCount", "context", "zone", "type", "createTime", "name", "phone");
	}

	/** The rows of table whose key reads as value; an empty value filters nothing. */
	static List<JSONObject> where(String table, String key, String value) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject row : StandInServer.store().table(table)) {
			if (value == null || value.isEmpty() || value.equals(row.optString(key))) {
				out.add(row);
			}
		}
		return out;
	}
}
