// Part of the stand-in for the app's backend, which can't be had here: controller EXSubject.ashx,
// the psychological self-tests (result texts P_Result1..4 for the score ranges P_ResultScore1..4,
// "low-high") and their questions (answers Sb_Answer1..4 scoring Sb_AnswerScore1..4).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EXSubject {

	private static final String[] TEST = { "P_Id", "P_Title", "P_Guidance", "P_ImageName", "P_Result1", "P_Result2",
			"P_Result3", "P_Result4", "P_ResultScore1", "P_ResultScore2", "P_ResultScore3", "P_ResultScore4" };
	private static final String[] QUESTION = { "Sb_Id", "Sb_Subject", "Sb_Answer1", "Sb_Answer2", "Sb_Answer3",
			"Sb_Answer4", "Sb_AnswerScore1", "Sb_AnswerScore2", "Sb_AnswerScore3", "Sb_AnswerScore4" };

	/** The tests, newest first, PAGECOUNT a page. */
	public static JSONObject getSubjectList(Map<String, String> p) throws Exception {
		return EXActivity.page(EXActivity.newest(StandInServer.store().table("psychTests"), "P_Time"), p,
				"maxpageCount", TEST);
	}

	/** The questions of test p_id in their order, PAGECOUNT a page; maxpageCount is their number. */
	public static JSONObject getSubjectInfoList(Map<String, String> p) throws Exception {
		if (StandInServer.store().find("psychTests", "P_Id", p.get("p_id")) == null) {
			return StandInServer.reply("000003", "测试不存在");
		}
		List<JSONObject> questions = new ArrayList<JSONObject>();
		for (JSONObject row : StandInServer.store().table("testSubjects")) {
			if (row.optString("P_Id").equals(p.get("p_id"))) {
				questions.add(row);
			}
		}
		Collections.sort(questions, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return a.optInt("Sb_Id") - b.optInt("Sb_Id");
			}
		});
		return EXActivity.page(questions, p, "maxpageCount", QUESTION);
	}
}
