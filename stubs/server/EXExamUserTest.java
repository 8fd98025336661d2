// Part of the stand-in for the app's backend, which can't be had here: controller EXExamUserTest.ashx,
// the e-school's courses and papers (one config each), their reading material (PDF files it serves)
// and questions, and each member's reading and exam records.
package server;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXExamUserTest {

	/** Points a member may gain from passed exams within a year (the rules dialog names it). */
	static final int MAX_SCORE = 3;
	/** Exams a member may take in one week (Monday to Sunday). */
	static final int WEEKLY_EXAMS = 3;
	/** Where the viewer page (SERVER/portal/pdfjs/web/viewer.html?file_name=../../UploadFile/pdf/X) finds X. */
	static final String MATERIAL_PATH = "portal/UploadFile/pdf/";

	public static JSONObject getDataConfigList(Map<String, String> p) throws Exception {
		return EXActivity.page(StandInServer.store().table("examConfigs"), p, "maxpageCount", "Config_Id", "Exam_Name",
				"Score");
	}

	/** The reading material of config_id, one PDF page each, served under MATERIAL_PATH. */
	public static JSONObject examTestData(Map<String, String> p) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject row : EXTrainingSchool.where("examMaterials", "Config_Id", p.get("config_id"))) {
			String path = MATERIAL_PATH + row.getString("Data_Infor");
			if (StandInServer.store().file(path) == null) {
				StandInServer.store().putFile(path, pdf(row.getString("Data_Title") + "：" + row.getString("Data_Text")));
			}
			JSONObject item = new JSONObject();
			for (String key : new String[] { "Data_Id", "Data_Title", "Data_Infor", "Data_ReadingTime", "Data_OrgId" }) {
				item.put(key, row.get(key));
			}
			out.put(item);
		}
		return StandInServer.reply("000000", out).put("count", String.valueOf(out.length()));
	}

	/** Stores time, the seconds member m_Id read the material of config_id. */
	public static JSONObject addReadRecord(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		if (store.find("examConfigs", "Config_Id", p.get("config_id")) == null
				|| store.find("members", "M_ID", p.get("m_Id")) == null || !p.get("time").matches("\\d+")) {
			return StandInServer.reply("999999", "参数错误");
		}
		JSONObject row = new JSONObject().put("Config_Id", Integer.parseInt(p.get("config_id")))
				.put("M_ID", Integer.parseInt(p.get("m_Id"))).put("read_time", Integer.parseInt(p.get("time")))
				.put("readTime", Store.now());
		store.insert("readRecords", "Rr_Id", row);
		return StandInServer.reply("000000", "保存成功");
	}

	/** The questions of paper Config_Id, unless member_Id may not take it (see refusal). */
	public static JSONObject examTestQA(Map<String, String> p) throws Exception {
		if (StandInServer.store().find("examConfigs", "Config_Id", p.get("Config_Id")) == null) {
			return StandInServer.reply("000003", "试卷不存在");
		}
		JSONObject refused = refusal(p.get("Config_Id"), p.get("member_Id"));
		if (refused != null) {
			return refused;
		}
		JSONArray out = new JSONArray();
		for (JSONObject row : EXTrainingSchool.where("examQuestions", "Config_Id", p.get("Config_Id"))) {
			out.put(row);
		}
		return StandInServer.reply("000000", out);
	}

	/** Records an exam taken; a pass (isPass 1) awards the paper's Score to the member's points. */
	public static JSONObject addExamScoreRecord(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		JSONObject config = store.find("examConfigs", "Config_Id", p.get("Config_Id"));
		JSONObject member = store.find("members", "M_ID", p.get("M_Id"));
		if (config == null || member == null) {
			return StandInServer.reply("999999", "参数错误");
		}
		JSONObject refused = refusal(p.get("Config_Id"), p.get("M_Id"));
		if (refused != null) {
			return refused;
		}
		boolean pass = "1".equals(p.get("isPass"));
		int points = pass ? config.getInt("Score") : 0;
		store.insert("scoreRecords", "Sr_Id", new JSONObject().put("Config_Id", config.get("Config_Id"))
				.put("M_ID", member.get("M_ID")).put("score", config.get("Score")).put("isPass", pass ? "1" : "0")
				.put("points", points).put("passTime", Store.now()));
		member.put("M_Score", member.optInt("M_Score") + points);
		return StandInServer.reply("000000", "提交成功");
	}

	/** The member's study file: total reading seconds, e-school points, level by exams passed (0-5). */
	public static JSONObject getExamUserInfo(Map<String, String> p) throws Exception {
		JSONObject member = StandInServer.store().find("members", "M_ID", p.get("m_id"));
		if (member == null) {
			return StandInServer.reply("000003", "用户不存在");
		}
		int seconds = 0, points = 0, passed = 0;
		for (JSONObject row : EXTrainingSchool.where("readRecords", "M_ID", p.get("m_id"))) {
			seconds += row.getInt("read_time");
		}
		for (JSONObject row : EXTrainingSchool.where("scoreRecords", "M_ID", p.get("m_id"))) {
			points += row.optInt("points");
			passed += "1".equals(row.optString("isPass")) ? 1 : 0;
		}
		JSONObject info = new JSONObject().put("NickName", member.optString("M_NickName")).put("Tatal_Time", seconds)
				.put("Member_Score", points).put("Level", Math.min(5, passed)).put("Member_Id", member.get("M_ID"));
		return StandInServer.reply("000000", info).put("maxScore", String.valueOf(MAX_SCORE));
	}

	public static JSONObject getExamScoreRecord(Map<String, String> p) throws Exception {
		return EXActivity.page(named("scoreRecords", p.get("M_ID"), "passTime"), p, "maxpageCount", "exam_Name", "score",
				"isPass", "passTime");
	}

	public static JSONObject getExamReadRecord(Map<String, String> p) throws Exception {
		return EXActivity.page(named("readRecords", p.get("M_ID"), "readTime"), p, "maxpageCount", "read_time",
				"exam_Name");
	}

	/** The member's rows of table, newest first by timeKey, each with its config's name as exam_Name. */
	private static List<JSONObject> named(String table, String memberId, String timeKey) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject row : EXTrainingSchool.where(table, "M_ID", memberId == null || memberId.isEmpty() ? "-" : memberId)) {
			JSONObject config = StandInServer.store().find("examConfigs", "Config_Id", row.optString("Config_Id"));
			out.add(new JSONObject(row.toString()).put("exam_Name", config == null ? "" : config.optString("Exam_Name")));
		}
		return EXActivity.newest(out, timeKey);
	}

	/**
	 * Why the member may not take paper configId, or null: 000101 passed it already, 000102 the
	 * year's points reached MAX_SCORE, 000103 WEEKLY_EXAMS taken this week.
	 */
	private static JSONObject refusal(String configId, String memberId) {
		String yearAgo = LocalDate.now().minusYears(1).toString();
		String monday = LocalDate.now().with(DayOfWeek.MONDAY).toString();
		int points = 0, thisWeek = 0;
		for (JSONObject row : EXTrainingSchool.where("scoreRecords", "M_ID", memberId == null ? "-" : memberId)) {
			if (row.optString("Config_Id").equals(configId) && "1".equals(row.optString("isPass"))) {
				return StandInServer.reply("000101", "考试已通过");
			}
			points += row.optString("passTime").compareTo(yearAgo) >= 0 ? row.optInt("points") : 0;
			thisWeek += row.optString("passTime").compareTo(monday) >= 0 ? 1 : 0;
		}
		if (points >= MAX_SCORE) {
			return StandInServer.reply("000102", "积分已达上限");
		}
		return thisWeek >= WEEKLY_EXAMS ? StandInServer.reply("000103", "本周考试次数已达上限") : null;
	}

	/** A one-page PDF showing text in the standard Chinese font. */
	static byte[] pdf(String text) {
		StringBuilder hex = new StringBuilder();
		for (char c : text.toCharArray()) {
			hex.append(String.format("%04X", (int) c));
		}
		String content = "BT /F1 16 Tf 40 780 Td <" + hex + "> Tj ET";
		String[] objects = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
				"<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
				"<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>",
				"<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 7 0 R >>",
				"<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [0 -200 1000 900] /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
		for (int i = 0; i < objects.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int start = pdf.length();
		pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
				.append(start).append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.US_ASCII);
	}
}
