/*
 * Runs a psychology section whose three tab buttons share one pull-to-refresh list. Selecting a
 * tab calls refreshTab, which resets paging, builds a fresh list and adapter and posts a page
 * request. The article and test tabs share the articles list and ArticleAdapter, while the consult
 * tab uses consults. onSuccess keeps only the reply whose tag matches the selected tab, parses it
 * into rows, appends them and records maxPage. showState switches between the list and the error
 * hint view's loading, no-network, failed and empty states.
 */
package com.gardedex.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.gardedex.adapter.ArticleAdapter;
import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.model.ShopDetail;
import com.gardedex.model.UserInfo;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 心理板块：文章、测试、咨询三个标签共用一个下拉刷新列表
 */
public class Psychology extends BaseActivity implements View.OnClickListener {

	Button articleButton, testButton, consultButton;
	PullToRefreshListView listView;
	private ArticleAdapter articleAdapter;
	private BaseListAdapter consultAdapter;
	// 文章和测试都放在articles中，咨询放在consults中
	ArrayList<ShopDetail> articles = new ArrayList<ShopDetail>();
	ArrayList<UserInfo> consults = new ArrayList<UserInfo>();
	/**
	 * Page number sent as PAGE; refreshTab sets it back to 1.
	 */
	int pageIndex = 1;
	private String pageCount = "10";
	/**
	 * Set from the reply's maxpage after each successful page.
	 */
	int maxPage = 1;
	Handler handler = new PsychologyHandler(this);

	// 101 列表，102 无网络，103 加载失败，104 加载中，105 无数据
	void showState(int state) {
		// Both views are hidden first, so a state outside 101 to 105 leaves both hidden.
		errorHintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		switch (state) {
		case 101:
			errorHintView.hideLoading();
			listView.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.hideLoading();
			errorHintView.showNoNetwork(new PsychologyLoadingListener(this));
			break;
		case 103:
			errorHintView.hideLoading();
			errorHintView.showLoadFailed(new PsychologyRetryListener(this));
			break;
		case 104:
			errorHintView.showLoading();
			break;
		case 105:
			errorHintView.hideLoading();
			errorHintView.showEmpty();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_psychology);
		initViews();
		initTitleBar("心理");
		showState(104);
		refreshTab();
	}

	private void initViews() {
		bindViews();
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setText("心理团队");
		publishButton.setOnClickListener(new TeamInfoClickListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
		articleButton = (Button) findViewById(R.id.psychlogy_article);
		articleButton.setOnClickListener(this);
		articleButton.setSelected(true);
		consultButton = (Button) findViewById(R.id.psychlogy_consult);
		consultButton.setOnClickListener(this);
		testButton = (Button) findViewById(R.id.psychology_test);
		testButton.setOnClickListener(this);
	}

	/**
	 * 从第一页重新加载当前选中的标签
	 */
	final void refreshTab() {
		pageIndex = 1;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView actualListView = (ListView) listView.getRefreshableView();
		// Article and test tabs both take the else branch; only the loader call differs.
		if (consultButton.isSelected()) {
			// A new list and adapter replace the old ones, so rows from earlier pages or another
			// tab are dropped.
			consults = new ArrayList<UserInfo>();
			consultAdapter = new DesireListAdapter(this, consults, R.layout.home_desire_item);
			listView.setOnRefreshListener(new PsychologyPullListener(this));
			actualListView.setOnItemClickListener(new ConsultItemClickListener(this));
			actualListView.setAdapter(consultAdapter);
			loadConsults();
		} else {
			articles = new ArrayList<ShopDetail>();
			articleAdapter = new ArticleAdapter(this, articles);
			listView.setOnRefreshListener(new PsychologyPullDownListener(this));
			actualListView.setOnItemClickListener(new ArticleItemClickListener(this));
			actualListView.setAdapter(articleAdapter);
			loadArticles();
		}
	}

	/**
	 * 加载文章列表（测试标签时加载测试列表）
	 */
	final void loadArticles() {
		// Without a network the no-network state shows and no request is posted.
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			HashMap params = new HashMap();
			// vs names the same two keys that are put into params below.
			String[] vs = { "PAGE", "PAGECOUNT" };
			params.put("PAGE", pageIndex + "");
			params.put("PAGECOUNT", pageCount);
			// The test tab posts to the subject endpoint but fills the same articles list.
			if (testButton.isSelected()) {
				postRequestOrdered("EXSubject.ashx", "getSubjectList", params, vs);
			} else {
				postRequestOrdered("EXArticle.ashx", "getArticleList", params, vs);
			}
		} else {
			showState(102);
		}
	}

	/**
	 * 加载公开的咨询列表
	 */
	final void loadConsults() {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			HashMap params = new HashMap();
			String[] vs = { "PAGE", "PAGECOUNT" };
			params.put("PAGE", pageIndex + "");
			params.put("PAGECOUNT", pageCount);
			postRequestOrdered("EXConsult.ashx", "getConsultList", params, vs);
		} else {
			showState(102);
		}
	}

	@Override
	public void onClick(View view) {
		// Only the clicked button stays selected; refreshTab then reads these flags to pick the
		// tab.
		articleButton.setSelected(view.getId() == R.id.psychlogy_article);
		testButton.setSelected(view.getId() == R.id.psychology_test);
		consultButton.setSelected(view.getId() == R.id.psychlogy_consult);
		showState(104);
		refreshTab();
	}

	@Override
	public void onError(com.b.a.b.b error, String tag) {
		// Every error shows load-failed whatever the tag, unlike onSuccess, which checks it.
		showState(103);
	}

	/**
	 * Maps the selected tab to the tag its request uses: consult to getConsultList, test to
	 * getSubjectList, otherwise getArticleList.
	 */
	private String currentListTag() {
		if (consultButton.isSelected()) {
			return "getConsultList";
		}
		return testButton.isSelected() ? "getSubjectList" : "getArticleList";
	}

	@Override
	public void onSuccess(String result, String tag) {
		// A reply for another tab, e.g. an article page arriving after switching to consult, is
		// dropped, and onRefreshComplete is not called for it.
		if (!currentListTag().equals(tag)) {
			return;
		}
		// The list shows before parsing; any later failure switches to state 103.
		showState(101);
		try {
			String decodeResult = ResponseDecoder.decode(result);
			// A decoded result equal to ABNORMAL is treated as a failure.
			if (decodeResult.equals("ABNORMAL")) {
				System.out.println("解析失败");
				showState(103);
			} else {
				JSONObject json = new JSONObject(decodeResult);
				// Only RspCod 000000 counts as success; any other code shows load-failed.
				switch (json.getString("RspCod")) {
				case "000000":
					JSONArray dataArray = json.getJSONArray("RspMsg");
					// A maxpageCount of 0 shows the empty state and adds no rows.
					if (json.getString("maxpageCount").equals("0")) {
						showState(105);
					} else if (tag.equals("getConsultList")) {
						for (int i = 0; i < dataArray.length(); i++) {
							JSONObject object = dataArray.getJSONObject(i);
							UserInfo item = new UserInfo();
							item.setAvatar(object.getString("C_Id"));
							item.setGender(object.getString("C_Content"));
							// Only the first ten characters of C_Time are kept, e.g.
							// YYYY-MM-DDThh:mm becomes YYYY-MM-DD; a shorter string throws and
							// ends in state 103.
							item.setBirthday(object.getString("C_Time").substring(0, 10));
							item.setCity(object.getString("Nick_Name"));
							// C_Status 0 becomes 等待回答; any other value becomes 已回答.
							item.setZipcode("0".equals(object.getString("C_Status")) ? "等待回答" : "已回答");
							consults.add(item);
						}
						// Rows are appended to consults, which the adapter already holds, and then
						// the list is redrawn.
						consultAdapter.setItems(consults);
						consultAdapter.notifyDataSetChanged();
					} else if (tag.equals("getSubjectList")) {
						for (int i = 0; i < dataArray.length(); i++) {
							JSONObject object = dataArray.getJSONObject(i);
							ShopDetail item = new ShopDetail();
							item.setShopRating(object.getString("P_Id"));
							item.setShopIntro(object.getString("P_Title"));
							item.setShopCategory(object.getString("P_Guidance"));
							item.setShopNotice(object.getString("P_ImageName"));
							item.setShopCity(object.getString("P_Result1"));
							item.setShopStreet(object.getString("P_Result2"));
							item.setShopZip(object.getString("P_Result3"));
							item.setLicenseNo(object.getString("P_Result4"));
							item.setLicenseImage(object.getString("P_ResultScore1"));
							item.setTaxNo(object.getString("P_ResultScore2"));
							item.setBankName(object.getString("P_ResultScore3"));
							item.setBankAccount(object.getString("P_ResultScore4"));
							articles.add(item);
						}
						articleAdapter.setItems(articles);
						articleAdapter.notifyDataSetChanged();
					} else {
						for (int i = 0; i < dataArray.length(); i++) {
							JSONObject object = dataArray.getJSONObject(i);
							ShopDetail item = new ShopDetail();
							item.setOwnerPhone(object.getString("Ar_Id"));
							item.setShopIntro(object.getString("Ar_Title"));
							// The click count is wrapped between click_count_str_s and
							// click_count_str_e.
							item.setOpenTime(getResources().getString(R.string.click_count_str_s)
									+ object.getString("Ar_CilckCount") + getResources().getString(R.string.click_count_str_e));
							item.setShopCategory(object.getString("Ar_Time").substring(0, 10));
							item.setShopNotice(object.getString("Ar_Pic"));
							articles.add(item);
						}
						articleAdapter.setItems(articles);
						articleAdapter.notifyDataSetChanged();
					}
					// Read after the rows are added, so a missing maxpage key still leaves them
					// listed but ends in state 103.
					maxPage = json.getInt("maxpage");
					break;
				default:
					showState(103);
					break;
				}
			}
		} catch (Exception e) {
			// JSON errors, missing keys and short time strings all land here.
			showState(103);
		}
		// Runs for every reply with a matching tag, whether parsing succeeded or not.
		listView.onRefreshComplete();
	}
}
