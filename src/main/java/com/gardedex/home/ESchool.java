/*
 * School screen listing courses in a pull-to-refresh list, with four entry tiles and a
 * study-record button. onCreate inflates the layout, binds the views, sets the title, loads the
 * header image "home_5.png", and calls initList, which attaches the adapter and makes the first
 * request. loadCourses posts the page number and page size to getTrainingList. The overridden
 * onSuccess decodes the JSON reply, turns each course into an OrderDetail and appends it to
 * courseList, which the adapter shows. showState takes codes 101 to 105 and switches between
 * errorHintView and the list. Each of the four tiles opens Login when memberId is the empty
 * string.
 */
package com.gardedex.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.home.eschool.ESchoolDesireSelect;
import com.gardedex.home.eschool.ESchoolTesPaperActivity;
import com.gardedex.home.eschool.ESchoolTutorial;
import com.gardedex.model.OrderDetail;
import com.gardedex.my.Login;
import com.gardedex.util.AppConfig;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.VolleyImageCache;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *e学校
 */
public class ESchool extends BaseActivity implements View.OnClickListener {

	private Button archiveButton;
	private ImageView headerImage;
	private LinearLayout firstLayout;
	private LinearLayout secondLayout;
	private LinearLayout thirdLayout;
	private LinearLayout fourthLayout;
	PullToRefreshListView refreshList; 
	///进入页面默认当前第一页数据
	int currentPage = 1;
	///每页查询数据数
	private String pageSize = "10";
	/**
	 * Overwritten with the server's "maxpage" value on every successful page.
	 */
	int pageIndex = 1;
	Handler handler = new ESchoolHandler(this);
	private BaseListAdapter adapter;
	ArrayList courseList = new ArrayList();
	private RequestQueue queue;
	
	/*
	 * 初始化页面元素
	 */
	private void initViews() {
		bindViews();
		
		// Same id that bindViews already used for publishButton, so this is the same view,
		// relabelled and given its own listener.
		archiveButton = (Button) findViewById(R.id.btn_publish);
		archiveButton.setVisibility(View.VISIBLE);
		archiveButton.setText("学习档案");
		archiveButton.setOnClickListener(new ESchoolInfoClickListener(this));
		
		headerImage = (ImageView) findViewById(R.id.e_image);
		refreshList = (PullToRefreshListView) findViewById(R.id.base_lv);
		firstLayout = (LinearLayout) findViewById(R.id.eschool_layou1);
		secondLayout = (LinearLayout) findViewById(R.id.eschool_layou2);
		thirdLayout = (LinearLayout) findViewById(R.id.eschool_layou3);
		fourthLayout = (LinearLayout) findViewById(R.id.eschool_layou4);
		
		firstLayout.setOnClickListener(this);
		secondLayout.setOnClickListener(this);
		thirdLayout.setOnClickListener(this);
		fourthLayout.setOnClickListener(this);
	}
	
	final void initList() {
		// A fresh list is created and then handed to the adapter, so onSuccess appends to the very
		// list the adapter displays.
		courseList = new ArrayList();
		adapter = new ESchoolExamAdapter(this, courseList,
				R.layout.eschool_info_readexam_item);
        refreshList.setOnRefreshListener(new ESchoolPullDownListener(this));
		// 设置PullToRefresh的模式，BOTH表示同时支持上提和下拉。
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		final ListView v = (ListView) refreshList.getRefreshableView();
		// 注册一个ContextMenu，这样，用户长按某个列表项的时候，就可以打开ConextMenu
		registerForContextMenu(v);
		v.setAdapter(adapter);
		// First page request; further loads are driven by the pull listener.
		loadCourses();
	}
	
	/**
	 * 加载E学校课程列表数据
	 */
	final void loadCourses() {
		// With no network, no request is sent and the 102 view with its reload listener is shown.
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			HashMap map = new HashMap();
			// Fixed order so the encoded body is always "PAGE=…&PAGECOUNT=…". For example, page 1
			// gives "PAGE=1&PAGECOUNT=10".
			String[] order = new String[] { "PAGE", "PAGECOUNT" };
			map.put("PAGE", currentPage + "");
			map.put("PAGECOUNT", pageSize);
			postRequestOrdered("EXTrainingSchool.ashx", "getTrainingList", map,
					order);
		} else {
			showState(102);
		}
	}
	
	@Override
	public void onError(com.b.a.b.b error, String tag) {
		// Every transport error shows the 103 failure view, whose listener offers a retry.
		showState(103);
	}
	
	@Override
	public void onSuccess(String result, String tag) {
		// The list is shown first; the 103 or 105 branches below replace it when the reply is
		// unusable or empty.
		showState(101);
		try {
			// 解析返回结果
			String decodeReuslt = ResponseDecoder.decode(result);
			JSONObject json;
			// ResponseDecoder.decode signals an undecodable reply with the text "ABNORMAL", which
			// is treated as a load failure.
			if (decodeReuslt.equals("ABNORMAL")) {
				System.out.println("解析失败");
				showState(103);
			} else {
				json = new JSONObject(decodeReuslt);
				String returnCode = json.getString("RspCod");
				// Read before the reply code is checked, so a reply without "maxpageCount" throws
				// even for a non-success code and ends in the catch with 103.
				String maxPageCount=json.getString("maxpageCount");
				switch (returnCode) {
				case "000000":
					// A "maxpageCount" of "0" means there are no courses, shown as the empty view
					// 105.
					if(maxPageCount.equals("0")){
						showState(105);
					} else {
						JSONArray dataArray = json.getJSONArray("RspMsg");
						for (int i = 0; i < dataArray.length(); i++) {
							JSONObject object = (JSONObject) dataArray.get(i);
							OrderDetail item = new OrderDetail();
							// OrderDetail's fields are reused for course data: the name goes into
							// shipStatus, the labelled head count into payAmount, the info into
							// goodsCount and the labelled deadline into buyerName.
							item.setShipStatus(object.getString("Course_Name"));
							item.setPayAmount("人数:"+object.getString("People_Number"));
							item.setGoodsCount(object.getString("Course_Info"));
							// Keeps the first ten characters of Course_Time. A shorter value makes
							// substring throw, and the catch shows 103.
							String endTime=object.getString("Course_Time").substring(0,10);
							item.setBuyerName("截止日期:"+endTime);
							// Items are appended to what is already listed; only initList replaces
							// the list.
							courseList.add(item);
						}
						pageIndex = json.getInt("maxpage");
						adapter.setItems(courseList);
						adapter.notifyDataSetChanged();
					}
					break;
				default:
					showState(103);
					break;
				}
			}
		} catch (Exception e) {
			showState(103);
		}
		// Ends the pull-to-refresh indicator on every onSuccess path, including the failure views.
		refreshList.onRefreshComplete();
	}
	
	/**
	 * 状态提示处理
	 * 101:     正常状态
	 * 102:     网络未连接
	 * 103:     加载失败
	 * 104:     正在加载
	 * 105:     无数据
	 */
	void showState(int state) {
		// Both views are hidden first, so each case only has to reveal its own. An unknown code
		// leaves both hidden.
		errorHintView.setVisibility(View.GONE);
		refreshList.setVisibility(View.GONE);
		switch (state) {
		case 101:
			errorHintView.stopAndHide();
			refreshList.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.stopAndHide();
			// 102 offers a reload listener and 103 a retry listener; both stop any running loading
			// animation first.
			errorHintView.showWifiFailure(new ESchoolLoadingListener(this));
			break;
		case 103:
			errorHintView.stopAndHide();
			errorHintView.showLoadFailure(new ESchoolRetryListener(this));
			break;
		case 104:
			// 104 starts the animation without stopAndHide, because loading is the state every
			// request begins from.
			errorHintView.showLoading();
			break;
		case 105:
			errorHintView.stopAndHide();
			errorHintView.showNoOrder();
			break;
		}
    }
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.eschool_layou1:
			// Only an exact empty string counts as logged out; a null memberId is not equal to ""
			// and goes on to the test-paper screen.
			if("".equals(memberId)){
				IntentUtil.startActivity(this,Login.class);
			} else {
				intent=new Intent();
				intent.setClass(this, ESchoolTesPaperActivity.class);
				// Tiles 1 and 2 open the same activity and differ only in the int extra "A" (1 or
				// 2).
				intent.putExtra("A", 1);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			break;
		case R.id.eschool_layou2:
			if("".equals(memberId)){
				IntentUtil.startActivity(this,Login.class);
			} else {
				intent=new Intent();
				intent.setClass(this, ESchoolTesPaperActivity.class);
				intent.putExtra("A", 2);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			break;
		case R.id.eschool_layou3:
			if("".equals(memberId)){
				IntentUtil.startActivity(this,Login.class);
			} else {
				IntentUtil.startActivity(this,ESchoolTutorial.class);
			}
			break;
		case R.id.eschool_layou4:
			if("".equals(memberId)){
				IntentUtil.startActivity(this,Login.class);
			} else {
				IntentUtil.startActivity(this,ESchoolDesireSelect.class);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.escholl_activity);// 加载xml布局文件
		initViews();
		// Runs after initViews, because initTitleBar needs the views bound there.
		initTitleBar(getResources().getString(R.string.ext));// 初始化标题内容
		
		queue = Volley.newRequestQueue(this);
		ImageCache cache = new VolleyImageCache();
        ImageLoader imageLoader = new ImageLoader(queue, cache);
		ImageListener listener = ImageLoader.getImageListener(headerImage, R.drawable.image_loading,
				R.drawable.image_loading);
		StringBuilder url = new StringBuilder();
		url.append(AppConfig.imageBaseUrl).append("home_5.png");
		imageLoader.get(url.toString(), listener);
		
		// Last step, since it needs refreshList from initViews and sends the first request.
		initList();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}
}
