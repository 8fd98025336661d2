// Part of the stand-in for the app's backend, which can't be had here: controller EXJobHunting.ashx,
// job fairs, employment policies, job postings, applications and the job-market analysis.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXJobHunting {

	private static final String[] JOB = { "Job_id", "Job_title", "Job_time", "Job_address", "Job_company", "Job_count",
			"Job_describe", "Job_place", "Job_require", "Job_phone" };
	private static final String[] RECORD = { "JobRecord_id", "JobRecord_name", "JobRecord_edu", "JobRecord_exprience",
			"JobRecord_phone", "JobRecord_remark" };

	public static JSONObject getRecruitInfos(Map<String, String> p) throws Exception {
		return EXActivity.page(EXActivity.newest(StandInServer.store().table("recruitInfos"), "Recruit_time"), p,
				"maxpageCount", "Recruit_title", "Recruit_time", "Recruit_purveyor", "Recruit_address", "Recruit_phone");
	}

	public static JSONObject getJobPolicys(Map<String, String> p) throws Exception {
		return EXActivity.page(StandInServer.store().table("jobPolicys"), p, "maxpageCount", "Policy_title",
				"Policy_content");
	}

	public static JSONObject getJobInfomations(Map<String, String> p) throws Exception {
		return EXActivity.page(EXActivity.newest(StandInServer.store().table("jobs"), "Job_time"), p, "maxpageCount",
				JOB);
	}

	/** An application of member m_id for posting job_id; every field is required, the phone a mobile number. */
	public static JSONObject addJobRecord(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		String[] keys = { "jobRecord_name", "jobRecord_edu", "jobRecord_exprience", "jobRecord_phone", "Remark" };
		for (String key : keys) {
			if (EXActivity.isEmpty(p.get(key))) {
				return StandInServer.reply("999999", "请填写完整");
			}
		}
		if (!p.get("jobRecord_phone").trim().matches(EXSalaryArrears.PHONE)) {
			return StandInServer.reply("000004", "手机号格式不正确");
		}
		if (store.find("members", "M_ID", p.get("m_id")) == null || store.find("jobs", "Job_id", p.get("job_id")) == null) {
			return StandInServer.reply("000003", "用户或岗位不存在");
		}
		JSONObject row = new JSONObject();
		row.put("Job_id", Integer.parseInt(p.get("job_id")));
		row.put("M_ID", Integer.parseInt(p.get("m_id")));
		for (int i = 1; i < RECORD.length; i++) {
			row.put(RECORD[i], p.get(keys[i - 1]));
		}
		row.put("JobRecord_time", Store.now());
		store.insert("jobRecords", "JobRecord_id", row);
		return StandInServer.reply("000000", "申请成功");
	}

	/** The member's applications, newest first, each with its posting's title and time and the member's ID number. */
	public static JSONObject getJobRecords(Map<String, String> p) throws Exception {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject row : StandInServer.store().table("jobRecords")) {
			if (row.optString("M_ID").equals(p.get("m_id"))) {
				mine.add(record(row));
			}
		}
		return EXActivity.page(EXActivity.newest(mine, "JobRecord_time"), p, "maxpageCount", "JobRecord_id", "Job_title",
				"Job_time", "IdNum", "JobRecord_remark", "JobRecord_phone", "JobRecord_exprience", "JobRecord_edu",
				"JobRecord_name");
	}

	public static JSONObject getJobRecordDetails(Map<String, String> p) throws Exception {
		JSONObject row = StandInServer.store().find("jobRecords", "JobRecord_id", p.get("jobRecord_id"));
		if (row == null) {
			return StandInServer.reply("000003", "记录不存在");
		}
		return StandInServer.reply("000000", record(row));
	}

	/** Postings per place, counted from the postings held (analysis_id names the analysis; only its text differs). */
	public static JSONObject getJobAnalysisNum(Map<String, String> p) throws Exception {
		if (StandInServer.store().find("jobAnalysis", "Analysis_id", p.get("analysis_id")) == null) {
			return StandInServer.reply("000003", "没有该分析");
		}
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (JSONObject job : StandInServer.store().table("jobs")) {
			String place = job.optString("Job_place");
			counts.put(place, counts.containsKey(place) ? counts.get(place) + 1 : 1);
		}
		JSONArray out = new JSONArray();
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			out.put(new JSONObject().put("Place_name", e.getKey()).put("Place_num", e.getValue()));
		}
		return StandInServer.reply("000000", out);
	}

	public static JSONObject getJobAnalysisDetails(Map<String, String> p) throws Exception {
		JSONObject row = StandInServer.store().find("jobAnalysis", "Analysis_id", p.get("analysis_id"));
		if (row == null) {
			return StandInServer.reply("000003", "没有该分析");
		}
		return StandInServer.reply("000000", new JSONObject().put("Analysis_title", row.getString("Analysis_title"))
				.put("Analysis_content", row.getString("Analysis_content")));
	}

	/** An application row joined with its posting (title, time, company, place) and its member's ID number. */
	private static JSONObject record(JSONObject row) throws Exception {
		Store store = StandInServer.store();
		JSONObject job = store.find("jobs", "Job_id", row.optString("Job_id"));
		JSONObject member = store.find("members", "M_ID", row.optString("M_ID"));
		JSONObject out = new JSONObject();
		for (String key : RECORD) {
			out.put(key, row.get(key));
		}
		for (String key : new String[] { "Job_title", "Job_time", "Job_company", "Job_place" }) {
			out.put(key, job == null ? "" : job.optString(key));
		}
		out.put("IdNum", member == null ? "" : member.optString("M_IdNum"));
		out.put("JobRecord_time", row.optString("JobRecord_time"));
		return out;
	}
}
