/*
 * Home screen with six section shortcuts, a district picker, a banner timer and a pull-to-refresh
 * list filled from one "index" request. onCreateView reads the "district" extra and builds the
 * banner adapter before initViews uses it, then initList wires the list and calls loadData. The
 * reply comes back through onSuccess or onError, which switch views through showState and hand
 * parsed entries to the list adapter. The items list is shared with HomeRefreshListener, which
 * swaps in a new list before reloading. The banner executor started in initViews runs a
 * HomeBannerTicker every 5 seconds until onDestroyView shuts it down.
 */
package com.gardedex.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardedex.callback.ActivityTracker;
import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.home.EJob;
import com.gardedex.home.ESchool;
import com.gardedex.home.Life;
import com.gardedex.home.Psychology;
import com.gardedex.home.R;
import com.gardedex.home.Rights;
import com.gardedex.home.Venture;
import com.gardedex.loading.ErrorHintView;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.AppUtils;
import com.gardedex.util.DialogUtil;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener, ResponseListener, ErrorListener, ActivityTracker {
	
	/**
	 * State codes passed to showState; its switch matches the literal values 101 to 104, so
	 * changing a value here without changing the switch leaves that state unhandled.
	 */
	public static int STATE_CONTENT = 101;
	public static int STATE_NO_NETWORK = 102;
	public static int STATE_ERROR = 103;
	public static int STATE_LOADING = 104;

	private View rootView;

	// ==================其他控件===============================
	private LinearLayout lifeLayout;
	private LinearLayout psychologyLayout;
	private LinearLayout schoolLayout;
	private LinearLayout ventureLayout;
	private LinearLayout rightsLayout;
	private LinearLayout jobLayout;

	LinearLayout dotGroup; // 广告滚动条的点
	ViewPager bannerPager; // 广告滚动条
	private LinearLayout mapLayout; // 地图区域
	TextView districtText; // 区域文字
	/**
	 * Read in onCreateView from the "district" intent extra, with a fallback when the extra is
	 * missing or blank.
	 */
	String district; // 当前区域

	HomeBannerAdapter bannerAdapter; // 广告滚动条adapter
	private PullToRefreshListView listView; // 下方列表
	/**
	 * Shared with HomeRefreshListener, which replaces it with an empty list before a reload;
	 * parseResult appends to whichever list is current and then hands that list to the adapter.
	 */
	ArrayList<HomeItem> items; // 下方列表内容
	private HomeListAdapter listAdapter; // 下方列表adapter

	private ErrorHintView hintView; // 无网状态相关view

	/**
	 * The dot count in addDots comes from this array's length, so there is one dot per banner
	 * image.
	 */
	private String[] bannerImages={"home_1.png","home_2.png","home_3.png","home_4.png"};
	/**
	 * Choices for the district dialog opened from onClick, listed in this order.
	 */
	String[] districts = { "江东区", "海曙区", "江北区", "鄞州区", "镇海区", "北仑区", "余姚市", "慈溪市", "奉化市", "宁海县", "象山县" };

	/**
	 * Index of the highlighted banner dot; addDots marks this child with dot2, so it must be below
	 * the number of dots (0 with four images).
	 */
	int currentDot = 0;

	private ScheduledExecutorService bannerExecutor; // 广告滚动定时器

	/**
	 * bannerAdapter must already exist when this runs, since loadImages is called on it;
	 * onCreateView creates it first.
	 */
	private void initViews() {

		lifeLayout = (LinearLayout) rootView.findViewById(R.id.fh_layout1);
		psychologyLayout = (LinearLayout) rootView.findViewById(R.id.fh_layout2);
		schoolLayout = (LinearLayout) rootView.findViewById(R.id.fh_layout3);
		ventureLayout = (LinearLayout) rootView.findViewById(R.id.fh_layout4);
		rightsLayout = (LinearLayout) rootView.findViewById(R.id.fh_layout5);
		jobLayout = (LinearLayout) rootView.findViewById(R.id.fh_layout6);

		bannerPager = (ViewPager) rootView.findViewById(R.id.fmv_viewpager);
		dotGroup = (LinearLayout) rootView.findViewById(R.id.fmv_dotgroup);
		mapLayout = (LinearLayout) rootView.findViewById(R.id.map_layout);
		districtText = (TextView) rootView.findViewById(R.id.home_district);

		mapLayout.setOnClickListener(this);
		lifeLayout.setOnClickListener(this);
		psychologyLayout.setOnClickListener(this);
		schoolLayout.setOnClickListener(this);
		ventureLayout.setOnClickListener(this);
		rightsLayout.setOnClickListener(this);
		jobLayout.setOnClickListener(this);

		bannerAdapter.loadImages(bannerImages);
		bannerPager.a(bannerAdapter);
		bannerPager.a(new HomeBannerPageListener(this));

		// Four images give four dots, with the one at currentDot highlighted.
		addDots(bannerImages.length);
		startBannerTimer();

		// 无网状态相关view
		hintView = (ErrorHintView) rootView.findViewById(R.id.hintView);
		// hintView and listView are only looked up here, so showState must not be called before
		// initViews.
		listView = (PullToRefreshListView) rootView.findViewById(R.id.base_lv);
	}

	 private void startBannerTimer() {
		// The executor is stored and shut down in onDestroyView. The first tick comes after 5 s,
		// then each tick follows 5 s after the previous one ends.
		bannerExecutor = Executors.newSingleThreadScheduledExecutor();
		bannerExecutor.scheduleWithFixedDelay(
				 new HomeBannerTicker(this), 5, 5, TimeUnit.SECONDS);

	}

	 /**
	  * Hides both the hint view and the list, then shows only what the state needs: the list for
	  * content, a hint with a retry callback for no network or error, the loading indicator for
	  * loading. Code 105 shows the no-order hint and has no named constant; any other value leaves
	  * both views hidden.
	  */
	 void showState(int state) {
		hintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		switch (state) {
		case 101:
			// Every state except loading calls stopAndHide before showing its own hint, clearing
			// whatever the hint view showed before.
			hintView.stopAndHide();
			listView.setVisibility(View.VISIBLE);
			break;
		case 102:
			hintView.stopAndHide();
			// No network and error get different retry callbacks, HomeLoadCallback and
			// HomeReloadCallback.
			hintView.showWifiFailure(new HomeLoadCallback(this));
			break;
		case 103:
			hintView.stopAndHide();
			hintView.showLoadFailure(new HomeReloadCallback(this));
			break;
		case 104:
			hintView.showLoading();
			break;
		case 105:
			hintView.stopAndHide();
			hintView.showNoOrder();
			break;
		}
	}

	/**
	 * Entries are appended section by section: activities (type 1), articles (3), schools (4),
	 * shops (2). They are not sorted by type. A missing key throws. Items appended before the
	 * failure stay in the list, but this method does not notify the adapter.
	 */
	private void parseResult(JSONObject jsonroot) throws JSONException {
		// All four arrays are fetched before any loop runs, so a reply missing any one of them
		// adds no items at all.
		JSONObject rspMsg = jsonroot.getJSONObject("RspMsg");

		JSONArray activitiesArray = rspMsg.getJSONArray("Activity");
		JSONArray shopsArray = rspMsg.getJSONArray("Shop");
		JSONArray articlesArray = rspMsg.getJSONArray("Article");
		JSONArray schoolsArray = rspMsg.getJSONArray("School");
		
		for (int i = 0; i < activitiesArray.length(); i++) {
			HomeItem item = new HomeItem(this);
			// Each element must be a JSONObject; anything else throws ClassCastException, which
			// the inner catch in onSuccess turns into the error state.
			JSONObject student = (JSONObject) (activitiesArray.get(i));
			item.setItemId(student.getInt("ac_Id"));
			item.setTime(AppUtils.formatDate(student.getString("ac_Time")));
			item.setTitle(student.getString("ac_Title"));
			item.setImagePath(student.getString("ac_ImageName"));
			item.setType("1");
			items.add(item);
		}
		for (int i = 0; i < articlesArray.length(); i++) {
			HomeItem item = new HomeItem(this);
			JSONObject student = (JSONObject) (articlesArray.get(i));
			item.setItemId(student.getInt("ar_Id"));
			item.setTime(AppUtils.formatDate(student.getString("ar_Time")));
			item.setTitle(student.getString("ar_Title"));
			item.setImagePath(student.getString("ar_Pic"));
			item.setType("3");
			items.add(item);
		}
		for (int i = 0; i < schoolsArray.length(); i++) {
			HomeItem item = new HomeItem(this);
			JSONObject student = (JSONObject) (schoolsArray.get(i));
			// School entries are read with the same ac_ key names as activity entries.
			item.setItemId(student.getInt("ac_Id"));
			item.setTime(AppUtils.formatDate(student.getString("ac_Time")));
			item.setTitle(student.getString("ac_Title"));
			item.setImagePath(student.getString("ac_ImageName"));
			item.setType("4");
			items.add(item);
		}
		for (int i = 0; i < shopsArray.length(); i++) {
			HomeItem item = new HomeItem(this);
			JSONObject student = (JSONObject) (shopsArray.get(i));
			item.setItemId(student.getInt("s_Id"));
			// Shop entries put the shop name in the time field and m_NickName in the title, and
			// skip formatDate.
			item.setTime(student.getString("s_Name"));
			item.setTitle(student.getString("m_NickName"));
			item.setImagePath(student.getString("s_Pic"));
			item.setType("2");
			items.add(item);
		}
		
		// The current list is passed every time because HomeRefreshListener may have replaced
		// items since the adapter was built.
		listAdapter.setItems(items);
		listAdapter.notifyDataSetChanged();

	}

	/**
	 * Adds dotNums dots of 15 by 15 px with a 20 px right margin, all dot1, then switches the
	 * child at currentDot to dot2; dotNums must be greater than currentDot for that child to
	 * exist.
	 */
	private void addDots(int dotNums) {
		ImageView curDot;
		for (int i = 0; i < dotNums; i++) {

			curDot = new ImageView(b());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
			layoutParams.setMargins(0, 0, 20, 0);
			curDot.setLayoutParams(layoutParams);
			curDot.setImageResource(R.drawable.dot1);
			dotGroup.addView(curDot);
		}
		((ImageView) dotGroup.getChildAt(currentDot)).setImageResource(R.drawable.dot2);
	}
// 初始化列表 
	final void initList() {
		// Builds a fresh list and adapter, sets pull-from-start refresh and item clicks, attaches
		// the adapter and starts the first load; listView comes from initViews, so that must run
		// first.
		items = new ArrayList<HomeItem>();
		listAdapter = new HomeListAdapter(this, items);
		listView.setOnRefreshListener(new HomeRefreshListener(this));
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		ListView mListView = listView.k();
		mListView.setOnItemClickListener(new HomeItemClickListener(this));

		a(mListView);
		mListView.setAdapter(listAdapter);
		loadData();
	}
// 加载网络数据
	final void loadData() {
		if (NetWorkCenter.isNetworkAvailable(b())) {
			showState(STATE_LOADING);
			ApiRequest apiRequest = new ApiRequest(b());
			apiRequest.setErrorListener((ErrorListener) this);
			apiRequest.setResponseListener((ResponseListener) this);
			apiRequest.send("EXAdmin.ashx", "index", "");
		} else {
			showState(STATE_NO_NETWORK);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		district = b().getIntent().getStringExtra("district");
		rootView = inflater.inflate(R.layout.fragment_home, container, false);
		// Created before initViews, which loads the banner images into it.
		bannerAdapter = new HomeBannerAdapter(this);

		initViews();
		// A null, empty, all-blank or literal "null" extra falls back to the default district; for
		// example " null " trims to "null" and is replaced.
		if (district == null || district.trim().equals("null") || district.trim().equals("")) {
			district = "镇海区";
			districtText.setText(district);
		} else {
			districtText.setText(district);
		}
		initList();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// shutdownNow cancels the scheduled ticks; clearing the field lets a repeated call pass
		// the null check.
		if (bannerExecutor != null) {
			bannerExecutor.shutdownNow();
			bannerExecutor = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onError(com.b.a.b.b error, String identity) {
		// Any request failure shows the error hint with its reload callback; identity is not used.
		showState(STATE_ERROR);
	}

	@Override
	public void onSuccess(String responseString, String identity) {
		// The content state is shown before decoding. A failed decode, a missing key or a RspCod
		// other than "000000" shows the error state.
		showState(STATE_CONTENT);
		try {
			responseString = ResponseDecoder.decode(responseString);
			// ResponseDecoder reports a decode failure by returning the text "ABNORMAL" rather
			// than throwing.
			if(responseString.equals("ABNORMAL"))
			{
				System.out.println("解析失败");
				showState(STATE_ERROR);
			}else
			{
				 JSONObject jsonroot;
				 try {
					jsonroot = new JSONObject(responseString);
					String result = jsonroot.getString("RspCod");
					switch (result) {
					case "000000":
						parseResult(jsonroot);
						break;
					default:
						showState(STATE_ERROR);
						break;
					
					}
				} catch (Exception e) {
					e.printStackTrace();
					// The adapter is notified here because parseResult may have appended some
					// items before it threw.
					listAdapter.notifyDataSetChanged();
					showState(STATE_ERROR);
				}
				 
			}
		} catch (Exception e) {
			// Reached only for exceptions outside the inner try, such as one from decode or from
			// equals on its result; it prints the trace and the content state shown earlier
			// remains.
			e.printStackTrace();
		}
		listView.q();
		
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onRequestEnd() {
	}

	@Override
	public void onClick(View v) {
		// The six section layouts each open their own activity; map_layout opens a district choice
		// dialog whose buttons and selection go to HomeConfirmListener, HomeCancelListener and
		// HomeChoiceListener.
		switch (v.getId()) {

		// 跳转到生活板块
		case R.id.fh_layout1:
			IntentUtil.startActivity(b(), Life.class);
			break;
		// 跳转到心理板块
		case R.id.fh_layout2:
			IntentUtil.startActivity(b(), Psychology.class);
			break;
		// 跳转到教育板块
		case R.id.fh_layout3:
			IntentUtil.startActivity(b(), ESchool.class);
			break;
		// 跳转到创业板块
		case R.id.fh_layout4:
			IntentUtil.startActivity(b(), Venture.class);
			break;
		// 跳转到权益板块
		case R.id.fh_layout5:
			IntentUtil.startActivity(b(), Rights.class);
			break;
		// 跳转到求职板块
		case R.id.fh_layout6:
			IntentUtil.startActivity(b(), EJob.class);
			break;

		// 选择区域
		case R.id.map_layout:
			new Dialog(b());
			Dialog dialog = DialogUtil.createChoiceDialog(b(), "选择区域", districts,
					"确定", "取消", new HomeConfirmListener(this),
					new HomeCancelListener(this),  new HomeChoiceListener(this));
			dialog.show();
			// With setCancelable(false), back presses and outside taps do not dismiss the dialog,
			// so only its buttons close it.
			dialog.setCancelable(false);
			break;
		}
	}
}
