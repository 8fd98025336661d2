// Part of the stand-in for the app's backend, which can't be had here: controller EXTutorialClass.ashx,
// tutoring classes by type and place, and the children enrolled in them.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXTutorialClass {

	private static final String[] ENROLL = { "name", "gender", "grade", "custodian", "custodianPhone", "ancestralHome",
			"address", "zone" };

	public static JSONObject getTutorialClassType(Map<String, String> p) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject row : StandInServer.store().table("tutorialTypes")) {
			out.put(new JSONObject().put("ct_name", row.get("ct_name")).put("class_type", row.get("class_type")));
		}
		return StandInServer.reply("000000", out);
	}

	/** The places that hold a class of class_type, each once. */
	public static JSONObject getTutorialClassAddress(Map<String, String> p) throws Exception {
		List<String> seen = new ArrayList<String>();
		JSONArray out = new JSONArray();
		for (JSONObject row : EXTrainingSchool.where("tutorialClasses", "class_type", p.get("class_type"))) {
			if (!seen.contains(row.getString("class_address"))) {
				seen.add(row.getString("class_address"));
				out.put(new JSONObject().put("class_address", row.get("class_address")));
			}
		}
		return StandInServer.reply("000000", out);
	}

	/** The class of class_type at class_address. */
	public static JSONObject getTutorialClassInfo(Map<String, String> p) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject row : EXTrainingSchool.where("tutorialClasses", "class_type", p.get("class_type"))) {
			if (row.getString("class_address").equals(p.get("class_address"))) {
				out.put(row);
			}
		}
		return out.length() == 0 ? StandInServer.reply("000003", "托班不存在") : StandInServer.reply("000000", out);
	}

	/** Enrols a child in class_id: 000008 when the child is already enrolled there, 000009 when the class is full. */
	public static JSONObject enroll(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		JSONObject course = store.find("tutorialClasses", "class_id", p.get("class_id"));
		if (course == null) {
			return StandInServer.reply("000003", "托班不存在");
		}
		List<JSONObject> enrolled = EXTrainingSchool.where("tutorialEnrolls", "class_id", p.get("class_id"));
		for (JSONObject row : enrolled) {
			if (row.getString("name").equals(p.get("name")) && row.getString("custodianPhone").equals(p.get("custodianPhone"))) {
				return StandInServer.reply("000008", "请勿重复报名");
			}
		}
		if (enrolled.size() >= course.getInt("class_num")) {
			return StandInServer.reply("000009", "报名人数已满");
		}
		JSONObject row = new JSONObject().put("class_id", course.get("class_id")).put("m_id", p.get("m_id"));
		for (String key : ENROLL) {
			row.put(key, p.get(key));
		}
		row.put("enrollTime", Store.now());
		store.insert("tutorialEnrolls", "enroll_id", row);
		return StandInServer.reply("000000", "报名成功");
	}

	/** Enrolments, filtered by class_id and m_id where given, newest first. */
	public static JSONObject getEnrollRecord(Map<String, String> p) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : EXTrainingSchool.where("tutorialEnrolls", "class_id", p.get("class_id"))) {
			String member = p.get("m_id");
			if (member == null || member.isEmpty() || member.equals(row.optString("m_id"))) {
				rows.add(row);
			}
		}
		return EXActivity.page(EXActivity.newest(rows, "enrollTime"), p, "maxpageCount", ENROLL);
	}
}
