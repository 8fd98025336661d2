// Part of the stand-in for the app's backend, which can't be had here: controller
// EXMicrofinanceIntroduction.ashx, the micro-loan products and their sub-products.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXMicrofinanceIntroduction {

	public static JSONObject selectMicrofinanceIntroductionInfo(Map<String, String> p) throws Exception {
		JSONObject row = StandInServer.store().find("microfinances", "Mfi_Id", p.get("mfi_Id"));
		if (row == null) {
			return StandInServer.reply("000003", "没有该贷款");
		}
		return StandInServer.reply("000000", new JSONArray().put(EXActivity.pick(row, "Mfi_Name", "Mfi_Infor")));
	}

	/** Page PAGE of the sub-products of product mfi_id. */
	public static JSONObject selectSubMicrofinanceIntroductionList(Map<String, String> p) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : StandInServer.store().table("subMicrofinances")) {
			if (row.optString("Mfi_Id").equals(p.get("mfi_id"))) {
				rows.add(row);
			}
		}
		JSONArray out = new JSONArray();
		for (JSONObject row : EXShops.page(rows, p)) {
			out.put(EXActivity.pick(row, "Smfi_Name", "Smfi_Infor", "Mfi_Id", "Smfi_Id"));
		}
		return EXHomemaking.paged(out, rows.size(), p);
	}
}
