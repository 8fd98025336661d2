/*
 * Lists the goods of the member's own shop in a swipe list and lets them be deleted. onResume
 * takes the shop id from preferences and calls setupAdapter, which builds a fresh list and adapter
 * and then requests a page. onSuccess turns each returned item into a GoodsItem and refreshes the
 * adapter. A delete reply comes through the same onSuccess and is recognised by its method name;
 * it rebuilds the list by calling setupAdapter again. showState switches the screen between the
 * list, loading, no-network, failed and empty views.
 */
package com.gardedex.my.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gardedex.adapter.MyShopGoodsAdapter;
import com.gardedex.model.GoodsItem;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.view.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShopGoods extends BaseActivity {
	private Button addButton;
	private SwipeListView listView = null;
	List goodsList = new ArrayList();
	private int page = 1;
	private String pageCount = "10"; // 每页显示10条
	private int pageTotal = 1;
	private MyShopGoodsAdapter adapter;
	private String shopId = "";

	/**
	 * Both the hint view and the list are hidden first, so at most one of them is shown
	 * afterwards. Code 104 leaves the list hidden while loading, and an unknown code leaves both
	 * hidden.
	 */
	void showState(int type) {
		errorHintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		switch (type) {
		case 101: // 加载成功
			errorHintView.hideLoading();
			listView.setVisibility(View.VISIBLE);
			break;

		case 102: // 无网络
			errorHintView.hideLoading();
			errorHintView.showNoNetwork(new GoodsLoadingCallback(this));
			break;
		case 103: // 加载失败
			errorHintView.hideLoading();
			errorHintView.showLoadFailed(new GoodsRetryCallback(this));
			break;
		case 104: // 加载中
			errorHintView.showLoading();
			break;
		case 105: // 无数据
			errorHintView.hideLoading();
			errorHintView.showNoData();
			break;
		default:
			break;
		}
	}

	private void initViews() {
		bindViews();
		addButton = (Button) findViewById(R.id.shopgoods_add);
		addButton.setOnClickListener(new GoAddGoodsListener(this));

		listView = (SwipeListView) findViewById(R.id.myshopgoods_lv);
	}

	/**
	 * 显示 ListView
	 */
	final void setupAdapter() {
		// A new list, not a cleared one, is handed to the adapter, so each call starts from an
		// empty list before the request fills it.
		goodsList = new ArrayList();
		adapter = new MyShopGoodsAdapter(this, goodsList, listView.getRightViewWidth());
		adapter.setItemClickListener(new GoodsItemCallback(this));
		listView.setOnItemClickListener(new GoodsItemClickListener(this));
		listView.setAdapter(adapter);
		requestGoods();

	}

	/**
	 * 获取店铺商品列表
	 */
	private void requestGoods() {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			HashMap paramsRequest = new HashMap();
			// The key array goes to postRequestOrdered alongside the map, since a HashMap keeps no
			// order of its own. Page is always 1 here because nothing in this class changes it.
			String[] values = { "SID", "PAGE", "PAGECOUNT", "Mid" };
			paramsRequest.put("SID", shopId);
			paramsRequest.put("PAGE", page + "");
			paramsRequest.put("PAGECOUNT", pageCount);
			paramsRequest.put("Mid", memberId);
			postRequestOrdered("EXShops.ashx", "getShopGoodsInfo",
					paramsRequest, values);

		} else {
			showState(102);
		}
	}

	@Override
	public void onError(com.b.a.b.b statusCode, String response) {
		showState(103);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String response, String k) {
		// The list is made visible first; later branches may replace it with the failed or empty
		// state.
		showState(101);
		JSONObject json;
		try {
			String s = ResponseDecoder.decode(response);
			if (s.equals("ABNORMAL")) {
				System.out.println("解析失败");
				showState(103);
			} else {
				try {
					json = new JSONObject(s);
					String rspCod;
					rspCod = json.getString("RspCod");
					switch (rspCod) {
					case "000000":
						// For a delete reply the body is not parsed further; setupAdapter reloads
						// the list from the server.
						if ("delShopGoodsInfo".equals(k)) {
							setupAdapter();
							return;
						}
						String count = json.getString("Counts");
						JSONArray arr = json.getJSONArray("RspMsg");
						if (!"0".equals(count)) {
							for (int i = 0; i < arr.length(); i++) {
								JSONObject itemObj = (JSONObject) arr.get(i);
								GoodsItem goodsItem = new GoodsItem();
								// Each field is copied into the GoodsItem setter paired with it
								// here, including g_Pic and g_Id, so changing a pairing changes
								// what the adapter receives.
								goodsItem
										.setClickCount("已有" + itemObj.getString("g_CilckCount")
												+ "人浏览");
								goodsItem.setContent(itemObj.getString("g_Content"));
								goodsItem.setOriginalPrice(itemObj.getString("g_Pic"));
								goodsItem.setName(itemObj.getString("g_Name"));
								goodsItem.setTagline(itemObj.getString("g_Id"));
								goodsItem.setPrice("￥" + itemObj.getString("g_Pirces"));
								goodsItem.setNumber("库存" + itemObj.getString("g_Number"));
								// Check state 1 maps to approved, 2 to failed, and any other
								// value, including empty, to not yet reviewed.
								if(itemObj.getString("g_CheckState").equals("1")){
									goodsItem.setStatus("审核通过");
								}else if(itemObj.getString("g_CheckState").equals("2")){
									goodsItem.setStatus("审核失败");
								}else {
									goodsItem.setStatus("未审核");
								}
								
								goodsList.add(goodsItem);
							}
							// pageTotal is the count divided by the page size, rounded up. Counts
							// 23 with page size 10 gives 23 % 10 = 3, so pageTotal = 2 + 1 = 3,
							// while Counts 20 gives exactly 2. A non-numeric Counts throws and
							// ends in the failed state.
							if (Integer.parseInt(count)
									% Integer.parseInt(pageCount) == 0) {
								pageTotal = Integer.parseInt(count)
										/ Integer.parseInt(pageCount);
							} else {
								pageTotal = Integer.parseInt(count)
										/ Integer.parseInt(pageCount) + 1;
							}
							adapter.setItems(goodsList);
							adapter.notifyDataSetChanged();
						} else {
							showState(105);
						}
						return;
					default:
					}
				} catch (Exception e) {
				}
				// Reached for any result code other than 000000 and for any exception in the inner
				// block, which is swallowed.
				showState(103);
			}
		} catch (Exception e2) {
			showState(103);
		}

	}

	protected void deleteGoods(String gid) {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			HashMap paramsRequest = new HashMap();
			String[] values = { "goodid" };
			paramsRequest.put("goodid", gid);
			postRequestOrdered("EXShops.ashx", "delShopGoodsInfo",
					paramsRequest, values);

		} else {
			showState(102);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_shopgoods_swipe);
		initViews();
		initTitleBar("我的店铺宝贝");

	}

	@Override
	protected void onResume() {
		super.onResume();
		shopId = preferences.getString("s_Id");
		setupAdapter();
	}

}
