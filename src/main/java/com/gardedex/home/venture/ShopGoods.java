/*
 * Lists one shop's goods page by page, lets the user tick items and opens ShopGoodsBuy for the
 * ticked ones. initList reads the shop id s_Id from the intent, builds a CartController over goods
 * and calls loadData. onSuccess parses the goods, rebuilds GlobalData.cartItems in the same order
 * as goods, and derives maxPage. Tick states live in CartController's shared checked-state map,
 * keyed by list position. Checkout sends the ticked positions, which ShopGoodsBuy resolves against
 * GlobalData.cartItems.
 */
package com.gardedex.home.venture;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardedex.adapter.CartController;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.GlobalData;
import com.gardedex.model.GoodsItem;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopGoods extends BaseActivity implements View.OnClickListener {
	CheckBox checkAllBox;
	TextView totalPriceView;
	private TextView checkOutButton;
	LinearLayout priceLayout;
	PullToRefreshListView listView;
	ArrayList goods;
	private CartController adapter;
	/**
	 * toggleAllGoods writes this value into every position of the checked-state map.
	 */
	boolean allChecked = true;
	int page = 1;
	private String pageCount = "10";
	int maxPage = 1;
	String shopId = "";

	/**
	 * initList passes this handler to CartController.
	 */
	Handler handler = new ShopGoodsHandler(this);
	/**
	 * Both views are hidden first; only 101 shows the list again, and a code outside 101 to 105
	 * leaves both hidden.
	 */
	void updateState(int state) {
		errorHintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		switch (state) {
			case 101:// 获取数据成功
				errorHintView.stopLoading();
				listView.setVisibility(View.VISIBLE);
				break;
			case 102:// 没有网络
				errorHintView.stopLoading();
				errorHintView.showNoNetwork(new ShopGoodsLoader(this));
				break;
			case 103:// 出现异常
				errorHintView.stopLoading();
				errorHintView.showError(new ShopGoodsReloader(this));
				break;
			case 104:// 数据加载中
				errorHintView.startLoading();
				break;
			case 105:// 暂无数据
				errorHintView.stopLoading();
				errorHintView.showEmpty();
				break;
		}
	}

	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		bindViews();
		checkAllBox = (CheckBox) findViewById(R.id.checkboxAll);
		checkAllBox.setOnClickListener(this);
		priceLayout = (LinearLayout) findViewById(R.id.price_relative);
		totalPriceView = (TextView) findViewById(R.id.shopTotalPrice);
		checkOutButton = (TextView) findViewById(R.id.checkOut);
		checkOutButton.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
	}

	/**
	 * 去结账
	 */
	private void goCheckout() {
		// The positions index GlobalData.cartItems, which onSuccess keeps in the same order as
		// goods, so they pick the same items.
		IntentUtil.startActivity(ShopGoods.this,
				ShopGoodsBuy.class,
				new String[][] {{"shopIndex", getCheckedIndexes()}, {"s_Id", shopId}});
	}

	/**
	 * 全选和反选操作
	 */
	private void toggleAllGoods() {
		for (int i = 0; i < goods.size(); i++) {
			CartController.getCheckedStates().put(i, allChecked);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 获取勾选中的物品
	 */
	private String getCheckedIndexes() {
		// With positions 0 and 2 ticked this builds "0,2,", and deleteCharAt drops the final comma
		// to give "0,2". At least one position must be ticked, and each position below
		// goods.size() needs an entry in the map, because its value is unboxed.
		StringBuffer indexes = new StringBuffer();
		for (int i = 0; i < goods.size(); i++) {
			if ((Boolean) CartController.getCheckedStates().get(i)) {
				indexes.append(i);
				indexes.append(",");
			}
		}
		indexes.deleteCharAt(indexes.length() - 1);
		return indexes.toString();
	}

	/**
	 * 初始化列表
	 */
	final void initList() {
		initTitleBar("店铺商品");
		// Read before loadData so that SID names this shop.
		shopId = getIntent().getStringExtra("s_Id");
		goods = new ArrayList();
		adapter = new CartController(this, goods, handler, R.layout.home_shopgoods_item);
		listView.a(new ShopGoodsRefreshListener(this));
		listView.a(com.handmark.pulltorefresh.library.g.BOTH);
		ListView actualListView = (ListView) listView.k();
		// 条目监听
		actualListView.setOnItemClickListener(new ShopGoodsItemClickListener(this));
		registerForContextMenu(actualListView);
		actualListView.setAdapter(adapter);
		loadData();
	}

	final void loadData() {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			updateState(104);
			HashMap<String, String> params = new HashMap<String, String>();
			// MID is posted empty, and paramsName fixes the key order for postRequestOrdered.
			String[] paramsName = new String[] { "SID", "PAGE", "PAGECOUNT", "MID" };
			params.put("SID", shopId);
			params.put("PAGE", page + "");
			params.put("PAGECOUNT", pageCount);
			params.put("MID", "");
			postRequestOrdered("EXShops.ashx", "getShopGoodsInfo", params, paramsName);
		} else {
			updateState(102);
		}
	}

	@Override
	public void onError(com.b.a.b.b error, String url) {
		updateState(103);// 出现异常
	}

	@Override
	public void onSuccess(String res, String url) {
		updateState(101);
		try {
			String message = ResponseDecoder.decode(res);
			if (message.equals("ABNORMAL")) {
				System.out.println("解析失败");
				updateState(103);// 出现异常
			} else {
				try {
					JSONObject object = new JSONObject(message);
					String errorCode = object.getString("RspCod");
					String counts = object.getString("Counts");
					switch (errorCode) {
						case "000000":
							// cartItems is rebuilt from goods, and each new item is added to both
							// lists, so positions line up between them.
							priceLayout.setVisibility(View.GONE);
							checkAllBox.setChecked(false);
							GlobalData.cartItems.clear();
							GlobalData.cartItems.addAll(goods);
							// RspMsg is read before Counts is checked, so a reply without it ends
							// in 103 even when Counts is "0".
							JSONArray array = object.getJSONArray("RspMsg");
							if (!"0".equals(counts)) {
								checkAllBox.setVisibility(View.VISIBLE);
								for (int i = 0; i < array.length(); i++) {
									GoodsItem good = new GoodsItem();
									JSONObject jo = (JSONObject) array.get(i);
									String g_Content = jo.getString("g_Content");
									String g_Id = jo.getString("g_Id");
									String g_Pic = jo.getString("g_Pic");
									String g_Name = jo.getString("g_Name");
									String g_CilckCount = jo.getString("g_CilckCount");
									String g_Pirces = jo.getString("g_Pirces");
									String g_Number = jo.getString("g_Number");
									// The values are stored as display text: "已有N人浏览" and "库存N".
									// g_Pic goes into originalPrice, and g_Id goes into tagline,
									// which ShopGoodsBuy sends as g_id.
									good.setClickCount("已有" + g_CilckCount + "人浏览");
									good.setContent(g_Content);
									good.setOriginalPrice(g_Pic);
									good.setName(g_Name);
									good.setTagline(g_Id);
									// Each item starts at quantity 1, which ShopGoodsBuy adds to
									// its count and multiplies by the price.
									good.setStockCount(1);
									// A literal "null" price becomes "0" so that ShopGoodsBuy can
									// parse it with new BigDecimal.
									if ("null".equals(g_Pirces)) {
										good.setPrice("0");
									} else {
										good.setPrice(g_Pirces);
									}
									good.setNumber("库存" + g_Number);
									good.setFavorite(false);
									goods.add(good);
									GlobalData.cartItems.add(good);
								}
								// Ceiling division: Counts "23" with page size 10 leaves 3, so
								// maxPage = 2 + 1 = 3, while Counts "20" gives exactly 2.
								if (Integer.valueOf(counts) % Integer.valueOf(pageCount) == 0) {
									maxPage = Integer.valueOf(counts) / Integer.valueOf(pageCount);
								} else {
									maxPage = Integer.valueOf(counts) / Integer.valueOf(pageCount) + 1;
								}
								
								adapter.setItems(goods);
								adapter.notifyDataSetChanged();
							} else {
								checkAllBox.setVisibility(View.GONE);
								updateState(105);
							}
							break;
						// RspCod "000007" shows the not-shop-owner toast and closes the screen.
						case "000007":
							ToastUtil.show(this, "你不是店主");
							finish();
							break;
						default:
							updateState(103);// 出现异常
					}
				} catch (Exception e) {
					updateState(103);// 出现异常
				}
			}
		} catch (Exception e) {
			updateState(103);// 出现异常
		}
		// This sits outside both try blocks, so it runs after every outcome.
		listView.q();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.checkboxAll:
				toggleAllGoods();
				break;
			case R.id.checkOut:
				goCheckout();
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_shopgoods);
		initViews();
		initList();
	}

}
