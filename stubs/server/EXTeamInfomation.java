// Part of the stand-in for the app's backend, which can't be had here: controller
// EXTeamInfomation.ashx, the team texts (ID 1 psychology team, 2 story-relay rules, 3 charity team).
package server;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXTeamInfomation {

	/** The text of team ID, as a one-row array; 000009 when there is none. */
	public static JSONObject getTeamInfomation(Map<String, String> p) throws Exception {
		JSONObject row = StandInServer.store().find("teams", "ID", p.get("ID"));
		if (row == null) {
			return StandInServer.reply("000009", "暂无数据");
		}
		return StandInServer.reply("000000",
				new JSONArray().put(EXActivity.pick(row, "team_name", "team_context", "team_infomation")));
	}
}
