/*
 * Lists insurance occupations split across four tab buttons. onCreate selects the first tab and
 * calls loadOccupations, which signs the timestamp, starts a GetOccupationsRequest thread with the
 * shared handler, and creates a fresh list and adapter. parseOccupations decodes the Base64 JSON
 * reply and builds an Option list for each of the four data arrays. It gives the adapter and a
 * click listener only the list for whichever tab isSelected at that moment. onClick resets all
 * tabs, highlights and selects the clicked one, and reloads.
 */
package com.gardedex.my.score;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.Option;
import com.gardedex.request.GetOccupationsRequest;
import com.gardedex.util.Base64Decoder;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 
 * 职业保险列表页
 */
public class Occupations extends BaseActivity implements View.OnClickListener {
	/** 职业列表 */
	private ListView occupationList;
	/*** 第一选择 */
	private Button firstTab;
	/*** 第二选择 */
	private Button secondTab;
	/**
	 * Third and fourth tabs; as with the first two, their selected flag decides which data array
	 * parseOccupations shows.
	 */
	private Button thirdTab;
	private Button fourthTab;

	/** 用于主线程加载处理数据 */
	private Handler handler;

	/** 加载服务的参数 */
	private String sign = "";
	/**
	 * Set once when the activity object is created, so every load in this instance signs and sends
	 * the same timestamp.
	 */
	private String timestamp = String.valueOf(System.currentTimeMillis());

	/** 持有数据 */
	private ArrayList occupations;

	/** 持有数据的适配器 */
	BaseListAdapter occupationAdapter;

	/** 未选中时的背景色 */
	private int selectedColor = Color.WHITE;

	public Occupations() {
		// The handler is created here so it exists before onCreate starts the first load.
		this.handler = new OccupationsHandler(this);
	}

	/***
	 * 显示或隐藏不同的加载状态页
	 * 
	 * @param paramInt
	 */
	void showState(int paramInt) {
		// Both views are hidden first; an unknown code leaves them hidden.
		this.errorHintView.setVisibility(View.GONE);
		this.occupationList.setVisibility(View.GONE);
		switch (paramInt) {
		case 101: /* 显示列表 */
			this.errorHintView.stopLoading();
			this.occupationList.setVisibility(View.VISIBLE);
			break;
		case 102: /* 无网络 */
			this.errorHintView.stopLoading();
			this.errorHintView.showNoNetwork(new OccupationsRefreshListener(this));
			break;
		case 103: /* 数据加载异常状态 */
			this.errorHintView.stopLoading();
			this.errorHintView.showLoadFailed(new OccupationsReloadListener(
					this));
			break;
		case 104: /* 加载中 */
			this.errorHintView.startLoading();
			break;
		case 105: /* 数据为空状态 */
			this.errorHintView.stopLoading();
			this.errorHintView.showEmpty();
			break;
		}
	}

	/** 初始化视图 **/
	private void initViews() {
		super.bindViews();
		this.occupationList = ((ListView) findViewById(R.id.oc_lv));
		this.firstTab = ((Button) findViewById(R.id.oc_btn1));
		this.secondTab = ((Button) findViewById(R.id.oc_btn2));
		this.thirdTab = ((Button) findViewById(R.id.oc_btn3));
		this.fourthTab = ((Button) findViewById(R.id.oc_btn4));
		this.firstTab.setOnClickListener(this);
		this.secondTab.setOnClickListener(this);
		this.thirdTab.setOnClickListener(this);
		this.fourthTab.setOnClickListener(this);
	}

	/** 加载职业列表 */
	final void loadOccupations() {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			// The sign is computed from the timestamp alone.
			this.sign = ResponseDecoder.makeSign(this.timestamp);
			/** 初始化线程加载数据 */
			new Thread(new GetOccupationsRequest(
					this.handler, this.timestamp, this.sign))
					.start();
			// A new list and OccupationsAdapter replace the old ones on each load;
			// parseOccupations later gives this adapter the selected tab's items.
			this.occupations = new ArrayList();
			this.occupationAdapter = new OccupationsAdapter(
					this, this.occupations,
					R.layout.occupations_item);
		} else {
			// Offline, no request is made and the no-network view gets an
			// OccupationsRefreshListener.
			showState(102);
		}
	}

	/**
	 * Returns every tab to black text on selectedColor, which is white; onClick then highlights
	 * only the clicked tab.
	 */
	private void resetTabs() {
		this.firstTab.setTextColor(Color.BLACK);
		this.firstTab.setBackgroundColor(this.selectedColor);
		this.secondTab.setTextColor(Color.BLACK);
		this.secondTab.setBackgroundColor(this.selectedColor);
		this.thirdTab.setTextColor(Color.BLACK);
		this.thirdTab.setBackgroundColor(this.selectedColor);
		this.fourthTab.setTextColor(Color.BLACK);
		this.fourthTab.setBackgroundColor(this.selectedColor);
	}

	/** 解析职业类信息 */
	protected void parseOccupations(org.d.a.h result) {
		try {
			// result.d is given the fixed name "GetOccupationsResult", and its string form is
			// Base64-decoded into JSON text.
			String strProperty = result
					.d("GetOccupationsResult").toString();
			String decodedResult = new String(
					Base64Decoder.decode(strProperty));
			// 转换成json处理
			JSONObject jo = new JSONObject(decodedResult);
			String codeStr = jo.getString("status");

			switch (codeStr) {
			// All four arrays are parsed on every reply, and each row is mapped the same way: o_id
			// to label, o_type to value, o_occupationCode to extra and o_occupationName to code.
			case "1":
				Option option1;
				JSONObject jobj;
				@SuppressWarnings("unchecked")
				ArrayList<Option> occupation1 = new ArrayList();
				JSONArray jsonArray = jo
						.getJSONArray("firstdata");
				for (int i = 0; i < jsonArray.length(); i++) {
					jobj = (JSONObject) jsonArray.get(i);
					option1 = new Option();
					option1.setLabel(jobj.getString("o_id"));
					option1.setValue(jobj
							.getString("o_type"));
					option1.setExtra(jobj
							.getString("o_occupationCode"));
					option1.setCode(jobj
							.getString("o_occupationName"));
					occupation1.add(option1);
				}
				// Only the list for the tab selected when the reply is parsed is attached, each
				// tab with its own item click listener class.
				if (this.firstTab.isSelected()) {
					this.occupationList
							.setAdapter(this.occupationAdapter);
					this.occupationList
							.setOnItemClickListener(new OccupationItemClickListener(
									this, occupation1));
					this.occupationAdapter
							.setItems(occupation1);
				}

				@SuppressWarnings("unchecked")
				ArrayList<Option> occupation2 = new ArrayList();
				// A missing later array, for example seconddata while the first tab is selected,
				// throws after the first list is already in the adapter and still ends in the
				// failed view.
				JSONArray jsonArray2 = jo
						.getJSONArray("seconddata");

				for (int i = 0; i < jsonArray2.length(); i++) {
					JSONObject jobj2 = (JSONObject) jsonArray2
							.get(i);
					Option option2 = new Option();
					option2.setLabel(jobj2.getString("o_id"));
					option2.setValue(jobj2
							.getString("o_type"));
					option2.setExtra(jobj2
							.getString("o_occupationCode"));
					option2.setCode(jobj2
							.getString("o_occupationName"));
					occupation2.add(option2);
				}
				if (this.secondTab.isSelected()) {
					this.occupationList
							.setAdapter(this.occupationAdapter);
					this.occupationList
							.setOnItemClickListener(new OccupationItemTapListener(
									this, occupation2));
					this.occupationAdapter
							.setItems(occupation2);
				}

				@SuppressWarnings("unchecked")
				ArrayList<Option> occupation3 = new ArrayList();
				JSONArray jsonArray3 = jo
						.getJSONArray("thirddata");

				for (int i = 0; i < jsonArray3.length(); i++) {
					JSONObject jobj3 = (JSONObject) jsonArray3
							.get(i);
					Option option3 = new Option();
					option3.setLabel(jobj3.getString("o_id"));
					option3.setValue(jobj3
							.getString("o_type"));
					option3.setExtra(jobj3
							.getString("o_occupationCode"));
					option3.setCode(jobj3
							.getString("o_occupationName"));
					occupation3.add(option3);
				}
				if (this.thirdTab.isSelected()) {
					this.occupationList
							.setAdapter(this.occupationAdapter);
					this.occupationList
							.setOnItemClickListener(new OccupationItemSelectListener(
									this, occupation3));
					this.occupationAdapter
							.setItems(occupation3);
				}

				@SuppressWarnings("unchecked")
				ArrayList<Option> occupation4 = new ArrayList();
				JSONArray jsonArray4 = jo
						.getJSONArray("fourthdata");

				for (int i = 0; i < jsonArray4.length(); i++) {
					JSONObject jobj4 = (JSONObject) jsonArray4
							.get(i);
					Option option4 = new Option();
					option4.setLabel(jobj4.getString("o_id"));
					option4.setValue(jobj4
							.getString("o_type"));
					option4.setExtra(jobj4
							.getString("o_occupationCode"));
					option4.setCode(jobj4
							.getString("o_occupationName"));
					occupation4.add(option4);
				}
				if (this.fourthTab.isSelected()) {
					this.occupationList
							.setAdapter(this.occupationAdapter);
					this.occupationList
							.setOnItemClickListener(new OccupationItemPickListener(
									this, occupation4));
					this.occupationAdapter
							.setItems(occupation4);
				}
				break;
			// Any status other than 1 shows the failed view.
			default:
				showState(103);
			}
		} catch (JSONException e) {
			// JSON errors and any other exception, such as a null result, both show the failed
			// view.
			showState(103);
		} catch (Exception ee) {
			showState(103);
		}
	}

	/***
	 * 按钮被选的监听事件
	 */
	@Override
	public void onClick(View paramView) {
		// Every tab's look is cleared before the clicked one is highlighted.
		resetTabs();
		switch (paramView.getId()) {
		case R.id.oc_btn1:
			this.firstTab
					.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			// Selection flags are set before loadOccupations because parseOccupations reads them
			// when the reply arrives; clicking the current tab reloads it too.
			this.firstTab.setSelected(true);
			this.secondTab.setSelected(false);
			this.thirdTab.setSelected(false);
			this.fourthTab.setSelected(false);
			loadOccupations();
			break;
		case R.id.oc_btn2:
			this.secondTab
					.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			this.firstTab.setSelected(false);
			this.secondTab.setSelected(true);
			this.thirdTab.setSelected(false);
			this.fourthTab.setSelected(false);
			loadOccupations();
			break;
		case R.id.oc_btn3:
			this.thirdTab
					.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			this.firstTab.setSelected(false);
			this.secondTab.setSelected(false);
			this.thirdTab.setSelected(true);
			this.fourthTab.setSelected(false);
			loadOccupations();
			break;
		case R.id.oc_btn4:
			this.fourthTab
					.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			this.firstTab.setSelected(false);
			this.secondTab.setSelected(false);
			this.thirdTab.setSelected(false);
			this.fourthTab.setSelected(true);
			loadOccupations();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.occupations_lv);
		initViews();
		initTitleBar("保险政策");
		// The first tab is selected by default so the first reply fills the list from firstdata.
		this.firstTab.setSelected(true);
		this.firstTab
				.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
		loadOccupations();
	}
}
