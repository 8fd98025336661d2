/*
 * Shows a paged list of prize goods in a pull-to-refresh list. loadAwards signs the page request,
 * starts GetAwardRequest on a background thread, and attaches an adapter over awardList.
 * handleResult parses the reply and appends one GoodsInfo per entry, and it stores the reported
 * page count in maxPage. showState switches the screen between the list and the loading, error,
 * no-network and empty hints.
 */
package com.gardedex.my.score;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.gardedex.adapter.AwardAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.GoodsInfo;
import com.gardedex.request.GetAwardRequest;
import com.gardedex.util.Base64Encoder;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.Base64Decoder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.d.a.h;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Award extends BaseActivity {

	PullToRefreshListView listView;

	/**
	 * Set once when the activity is created, so every request this screen signs reuses the same
	 * timestamp.
	 */
	String timestamp = String.valueOf(System.currentTimeMillis());

	String sign = "";

	String page = "1";

	String pageSize = "10";

	/**
	 * Updated from the reply's "maxpage", and otherwise keeps its initial value of "1".
	 */
	String maxPage = "1";

	ArrayList<Object> awardList;

	AwardAdapter adapter;

	Handler handler = new AwardHandler(this);

	/**
	 * Every state first hides both the hint view and the list, then shows what the code asks for.
	 * 101 shows the list, 102 shows no-network with a retry callback, 103 shows an error with a
	 * retry callback, 104 shows the loading hint with the list hidden, and 105 shows the empty
	 * hint.
	 */
	void showState(int state) {

		this.errorHintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		switch (state) {
		case 101:
			this.errorHintView.stopLoading();
			listView.setVisibility(View.VISIBLE);
			break;
		case 102:
			this.errorHintView.stopLoading();
			this.errorHintView.showNoNetwork(new AwardLoadingCallback(this));
			break;
		case 103:
			this.errorHintView.stopLoading();
			this.errorHintView.showError(new AwardLoadingCallbackAlt(this));
			break;
		case 104:
			this.errorHintView.showLoading();
			break;
		case 105:
			this.errorHintView.stopLoading();
			this.errorHintView.showEmpty();
			break;
		}

	}

	private void initViews() {
		this.bindViews();
		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
	}

	final void loadAwards() {
		this.initTitleBar("奖品超市");
		// Page "1" starts a fresh list, so a reload drops old rows. Later pages keep the existing
		// list so new rows are appended.
		if (awardList == null || "1".equals(page)) {
			awardList = new ArrayList<Object>();
		}
		// The signature covers page, size and timestamp joined by underscores, e.g. "1_10_"
		// followed by the timestamp. The same three values go to the request, with page and size
		// sent as Base64.
		sign = ResponseDecoder.makeSign(page + "_" + pageSize + "_" + timestamp);
		String encodedPage = Base64Encoder.encode(page.getBytes());
		String encodedPageSize = Base64Encoder.encode(pageSize.getBytes());

		showState(104);
		new Thread(new GetAwardRequest(handler, encodedPage, encodedPageSize, timestamp, sign))
				.start();

		adapter = new AwardAdapter(this, awardList);
		this.listView.setOnRefreshListener(new AwardRefreshListener(this));
		this.listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView baseListview = listView.getRefreshableView();
		baseListview.setOnItemClickListener(new AwardItemClickListener(this));
		this.registerForContextMenu(baseListview);
		baseListview.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_base_lv);
		this.initViews();
		loadAwards();
	}

	@Override
	public void onError(com.b.a.b.b error, String msg) {
		showState(103);
	}

	protected void handleResult(h result) {

		// The list is shown before parsing, and every failure path below replaces it with the
		// error state.
		showState(101);
		try {
			Object obj = result.d("GetAwardResult");
			String string = obj.toString();
			string = new String(Base64Decoder.decode(string));
			JSONObject object = new JSONObject(string);
			String status = object.getString("status");
			// Read before the status check, so a reply without "maxpage" throws and lands in the
			// error state even when its status is "1".
			String pageCount = object.getString("maxpage");
			switch (status) {
			case "1":
				JSONArray array = object.getJSONArray("data");
				int length = array.length();
				for (int i = 0; i < length; i++) {
					JSONObject jsonObject = (JSONObject) array.get(i);
					String count = jsonObject.getString("Al_stock");
					String score = jsonObject.getString("Al_price");
					String name = jsonObject.getString("Al_name");
					String pic = jsonObject.getString("Al_imageName");
					// Fields are mapped by position in GoodsInfo: stock goes to sales, the price
					// with its label prefix goes to image, the name goes to detailUrl, and the
					// image file name goes to videoUrl.
					GoodsInfo goodsInfo = new GoodsInfo();
					goodsInfo.setSales(count);
					goodsInfo.setImage("积分:"+score);
					goodsInfo.setDetailUrl(name);
					goodsInfo.setVideoUrl(pic);
					awardList.add(goodsInfo);
				}
				maxPage = pageCount;
				return;

			default:
				break;
			}
			showState(103);
		} catch (JSONException e) {
			showState(103);
		} catch (Exception e) {
			showState(103);
		}

	}
}
