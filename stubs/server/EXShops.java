// Part of the stand-in for the app's backend, which can't be had here: controller EXShops.ashx,
// members' small shops (one per member, reviewed) and their goods, with the uploaded pictures.
package server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXShops {

	/** s_CheckState / g_CheckState: 0 waiting for review, 1 approved, 2 rejected. */
	static final int PENDING = 0, APPROVED = 1, REJECTED = 2;

	/**
	 * With MID set: that member's own shop in any review state (Counts 0 = none). Without: the
	 * approved shops of type ShopType_id, most visited first, with the owner's nickname.
	 */
	public static JSONObject getShopInfo(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		String member = p.get("MID");
		for (JSONObject shop : store.table("shops")) {
			if (EXActivity.isEmpty(member) ? shop.optInt("s_CheckState") == APPROVED
					&& shop.optString("ShopType_id").equals(p.get("ShopType_id")) : shop.optString("M_Id").equals(member)) {
				rows.add(shop);
			}
		}
		if (EXActivity.isEmpty(member)) {
			sortBy(rows, "s_CilckCount");
		}
		JSONArray out = new JSONArray();
		for (JSONObject shop : page(rows, p)) {
			JSONObject item = EXActivity.pick(shop, "s_Id", "s_Name", "s_Address", "s_Pic", "s_CilckCount");
			if (EXActivity.isEmpty(member)) {
				item.put("m_NickName", EXActivity.nickName(shop.optString("M_Id")));
			} else {
				item.put("s_CheckState", shop.get("s_CheckState"));
			}
			out.put(item);
		}
		return counted(out, rows.size());
	}

	/**
	 * A shop for member MID, waiting for review. The phone must be the member's own (000005); a
	 * member with a shop that was not rejected gets 000009, a rejected one is replaced.
	 */
	public static JSONObject addShopInfo(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		JSONObject member = store.find("members", "M_ID", p.get("MID"));
		if (member == null) {
			return StandInServer.reply("000003", "用户不存在");
		}
		for (String key : new String[] { "S_Name", "S_Content", "S_Address", "S_Phone", "imageBASE64" }) {
			if (EXActivity.isEmpty(p.get(key))) {
				return StandInServer.reply("999999", "请填写完整");
			}
		}
		if (!p.get("ShopType_id").matches("[1-4]")) {
			return StandInServer.reply("999999", "店铺类型不正确");
		}
		if (!member.optString("M_Phone").equals(p.get("S_Phone").trim())) {
			return StandInServer.reply("000005", "手机号不匹配");
		}
		byte[] picture = image(p.get("imageBASE64"));
		if (picture == null) {
			return StandInServer.reply("999999", "图片格式不正确");
		}
		JSONObject shop = store.find("shops", "M_Id", member.optString("M_ID"));
		if (shop != null && shop.optInt("s_CheckState") != REJECTED) {
			return StandInServer.reply("000009", "您已注册过店铺");
		}
		if (shop == null) {
			shop = store.insert("shops", "s_Id", new JSONObject().put("M_Id", member.getInt("M_ID")).put("s_CilckCount", 0));
		}
		shop.put("ShopType_id", Integer.parseInt(p.get("ShopType_id")));
		shop.put("s_Name", p.get("S_Name"));
		shop.put("s_Content", p.get("S_Content"));
		shop.put("s_Address", p.get("S_Address"));
		shop.put("s_Phone", p.get("S_Phone").trim());
		shop.put("Remark", p.containsKey("Remark") ? p.get("Remark") : "");
		shop.put("s_Time", Store.now());
		shop.put("s_CheckState", PENDING);
		shop.put("s_Pic", upload("shop_" + shop.get("s_Id") + "_" + System.currentTimeMillis() + ".jpg", picture));
		return StandInServer.reply("000000", "申请成功");
	}

	/**
	 * Goods of shop SID. Sent with a member id (Mid, the owner's view) it lists every goods in any
	 * review state and answers 000007 to anyone but the owner; without, only approved goods of an
	 * approved shop.
	 */
	public static JSONObject getShopGoodsInfo(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		String member = p.containsKey("Mid") ? p.get("Mid") : p.get("MID");
		JSONObject shop = store.find("shops", "s_Id", p.get("SID"));
		boolean owner = !EXActivity.isEmpty(member);
		if (owner && (shop == null || !shop.optString("M_Id").equals(member))) {
			return StandInServer.reply("000007", "你不是店主");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject goods : store.table("shopGoods")) {
			if (shop != null && goods.optString("s_Id").equals(shop.optString("s_Id"))
					&& (owner || goods.optInt("g_CheckState") == APPROVED && shop.optInt("s_CheckState") == APPROVED)) {
				rows.add(goods);
			}
		}
		sortBy(rows, "g_Time");
		JSONArray out = new JSONArray();
		for (JSONObject goods : page(rows, p)) {
			JSONObject item = EXActivity.pick(goods, "g_Id", "g_Name", "g_Content", "g_Pic", "g_CilckCount", "g_Number", "g_CheckState");
			out.put(item.put("g_Pirces", goods.get("g_Price")));
		}
		return counted(out, rows.size());
	}

	/** Goods for shop SID, waiting for review; price a number, stock a whole number. */
	public static JSONObject addShopGoodsInfo(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		JSONObject shop = store.find("shops", "s_Id", p.get("SID"));
		if (shop == null || shop.optInt("s_CheckState") != APPROVED) {
			return StandInServer.reply("000003", "店铺不存在或未通过审核");
		}
		for (String key : new String[] { "G_Name", "G_Content", "G_Pic", "G_Price", "G_Num" }) {
			if (EXActivity.isEmpty(p.get(key))) {
				return StandInServer.reply("999999", "请填写完整");
			}
		}
		String price = p.get("G_Price").trim();
		String stock = p.get("G_Num").trim();
		if (!price.matches("\\d+(\\.\\d{1,2})?") || !stock.matches("\\d+")) {
			return StandInServer.reply("999999", "价格或库存不正确");
		}
		byte[] picture = image(p.get("G_Pic"));
		if (picture == null) {
			return StandInServer.reply("999999", "图片格式不正确");
		}
		JSONObject goods = new JSONObject();
		goods.put("s_Id", shop.getInt("s_Id"));
		goods.put("g_Name", p.get("G_Name"));
		goods.put("g_Content", p.get("G_Content"));
		goods.put("g_Price", price);
		goods.put("g_Number", Integer.parseInt(stock));
		goods.put("Remark", p.containsKey("Remark") ? p.get("Remark") : "");
		goods.put("g_Time", Store.now());
		goods.put("g_CilckCount", 0);
		goods.put("g_CheckState", PENDING);
		store.insert("shopGoods", "g_Id", goods);
		goods.put("g_Pic", upload("goods_" + goods.get("g_Id") + "_" + System.currentTimeMillis() + ".jpg", picture));
		return StandInServer.reply("000000", "发布成功");
	}

	public static JSONObject delShopGoodsInfo(Map<String, String> p) throws Exception {
		for (Iterator<JSONObject> it = StandInServer.store().table("shopGoods").iterator(); it.hasNext();) {
			if (it.next().optString("g_Id").equals(p.get("goodid"))) {
				it.remove();
				return StandInServer.reply("000000", "删除成功");
			}
		}
		return StandInServer.reply("000003", "商品不存在");
	}

	/** TYPE 1: goods GID; TYPE 0: shop GID. Each look counts as a visit. */
	public static JSONObject getDetailInfo(Map<String, String> p) throws Exception {
		boolean goods = "1".equals(p.get("TYPE"));
		String prefix = goods ? "g_" : "s_";
		JSONObject row = StandInServer.store().find(goods ? "shopGoods" : "shops", prefix + "Id", p.get("GID"));
		if (row == null) {
			return StandInServer.reply("000003", goods ? "商品不存在" : "店铺不存在");
		}
		row.put(prefix + "CilckCount", row.optInt(prefix + "CilckCount") + 1);
		JSONObject item = new JSONObject();
		String[] keys = goods ? new String[] { "Name", "Content", "Time", "Price", "Pic", "CilckCount", "Number" }
				: new String[] { "Name", "Content", "Time", "Address", "Phone", "Pic", "CilckCount" };
		for (String key : keys) {
			// The shop's address goes out as S_Addres, the name the app reads.
			item.put((goods ? "G_" : "S_") + (key.equals("Address") ? "Addres" : key), row.opt(prefix + key));
		}
		return StandInServer.reply("000000", new JSONArray().put(item));
	}

	/** The uploaded JPEG (Base64, already percent-decoded), or null when it is not Base64. */
	static byte[] image(String base64) {
		try {
			byte[] bytes = Base64.getMimeDecoder().decode(base64);
			return bytes.length == 0 ? null : bytes;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** Stores the picture under UploadFile/ and returns the name the app asks for it by. */
	static String upload(String name, byte[] picture) {
		StandInServer.store().putFile("UploadFile/" + name, picture);
		return name;
	}

	/** Page PAGE (1-based) of PAGECOUNT rows. */
	static List<JSONObject> page(List<JSONObject> rows, Map<String, String> p) {
		int size = number(p.get("PAGECOUNT"), 10);
		int from = Math.min(rows.size(), (number(p.get("PAGE"), 1) - 1) * size);
		return rows.subList(from, Math.min(rows.size(), from + size));
	}

	/** The Counts envelope: this page's items and the number of all rows. */
	static JSONObject counted(JSONArray items, int counts) throws Exception {
		return StandInServer.reply("000000", items).put("Counts", counts);
	}

	/** Sorts rows largest first by key (numbers by value, times as text). */
	static void sortBy(List<JSONObject> rows, final String key) {
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				Object x = a.opt(key), y = b.opt(key);
				return x instanceof Number && y instanceof Number ? Double.compare(((Number) y).doubleValue(),
						((Number) x).doubleValue()) : String.valueOf(y).compareTo(String.valueOf(x));
			}
		});
	}

	static int number(String s, int otherwise) {
		return s != null && s.trim().matches("[1-9]\\d{0,5}") ? Integer.parseInt(s.trim()) : otherwise;
	}
}
