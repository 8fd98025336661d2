// Part of the stand-in for the app's backend, which can't be had here: controller EXArticle.ashx,
// the psychology articles.
package server;

import java.util.Map;

import org.json.JSONObject;

public class EXArticle {

	private static final String[] LIST = { "Ar_Id", "Ar_Title", "Ar_Time", "Ar_Pic", "Ar_CilckCount" };

	/** The articles, newest first, PAGECOUNT a page. */
	public static JSONObject getArticleList(Map<String, String> p) throws Exception {
		return EXActivity.page(EXActivity.newest(StandInServer.store().table("articles"), "Ar_Time"), p,
				"maxpageCount", LIST);
	}

	/** One article with its content and remark; each read adds a click. */
	public static JSONObject getArticleInfo(Map<String, String> p) throws Exception {
		JSONObject row = StandInServer.store().find("articles", "Ar_Id", p.get("Ar_Id"));
		if (row == null) {
			return StandInServer.reply("000003", "文章不存在");
		}
		row.put("Ar_CilckCount", row.optInt("Ar_CilckCount") + 1);
		JSONObject out = EXActivity.pick(row, LIST);
		out.put("Ar_Content", row.optString("Ar_Content"));
		out.put("Remark", row.has("Remark") ? row.get("Remark") : JSONObject.NULL);
		return StandInServer.reply("000000", out);
	}
}
