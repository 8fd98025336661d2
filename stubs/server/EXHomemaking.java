// Part of the stand-in for the app's backend, which can't be had here: controller EXHomemaking.ashx,
// the homemaking services listed under venture.
package server;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXHomemaking {

	/** Page PAGE of the services, with maxpage (pages) and maxpageCount (all rows). */
	public static JSONObject getHomemakings(Map<String, String> p) throws Exception {
		List<JSONObject> rows = StandInServer.store().table("homemakings");
		JSONArray out = new JSONArray();
		for (JSONObject row : EXShops.page(rows, p)) {
			out.put(EXActivity.pick(row, "Homemaking_company", "Homemaking_person", "Homemaking_address",
					"Homemaking_business", "Homemaking_phone"));
		}
		return paged(out, rows.size(), p);
	}

	/** The maxpage / maxpageCount envelope for a page of items out of counts rows. */
	static JSONObject paged(JSONArray items, int counts, Map<String, String> p) throws Exception {
		int size = EXShops.number(p.get("PAGECOUNT"), 10);
		return StandInServer.reply("000000", items).put("maxpage", (counts + size - 1) / size)
				.put("maxpageCount", String.valueOf(counts));
	}
}
