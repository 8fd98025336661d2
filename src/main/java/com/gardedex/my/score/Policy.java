/*
 * Loads one page of policy entries from a remote service and shows them in a grid, switching
 * between loading, error, empty and content views through showState. onCreate binds the views,
 * then loadPolicies checks the network, signs the page index, page size and timestamp, and starts
 * a GetPolicy2Request on its own thread with the activity's handler. handlePolicyResult
 * Base64-decodes the JSON reply and appends each data entry as a GoodsInfo to items, the list the
 * grid's adapter was built over. Each load replaces items and the adapter, so a result adds to
 * whichever list is current when it arrives.
 */
package com.gardedex.my.score;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.GoodsInfo;
import com.gardedex.request.GetPolicy2Request;
import com.gardedex.util.Base64Decoder;
import com.gardedex.util.Base64Encoder;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Policy extends BaseActivity {
	private String pageIndex ="1" ;
	ArrayList items;
	com.gardedex.adapter.PolicyAdapter adapter;
	/**
	 * timestamp is fixed when the activity is constructed, so every load from one instance signs
	 * and sends the same value.
	 */
	private String maxPage = "1", pageSize = "15", sign = "",
			timestamp = String.valueOf(System.currentTimeMillis());

	private GridView gridView;
	private View imageLayout;
	private Button publishButton2;

	/**
	 * The handler is built around this activity and handed to each request thread.
	 */
	private Handler handler = new PolicyHandler(this);

	/**
	 * 控制界面的加载状态
	 * 
	 * @param state
	 */
	void showState(int state) {
		// The error view and the grid are both hidden first, so each state shows only what its
		// case turns back on; a code outside 101 to 105 leaves both hidden.
		errorHintView.setVisibility(View.GONE);
		gridView.setVisibility(View.GONE);
		switch (state) {
		case 101: // 有数据
			errorHintView.hideLoading();
			gridView.setVisibility(View.VISIBLE);
			break;
		case 102: // 无网络
			errorHintView.hideLoading();
			errorHintView.showNetworkError(new PolicyLoadingListener(this));
			break;
		case 103: // 请求失败
			errorHintView.hideLoading();
			errorHintView.showRequestError(new PolicyReloadListener(this));
			break;
		case 104: // 加载中
			errorHintView.showLoading();
			break;
		case 105: // 无数据
			errorHintView.hideLoading();
			errorHintView.showEmpty();
			break;
		default:
			break;
		}
	}

	private void initViews() {
		bindViews();

		imageLayout = findViewById(R.id.image_layout);
		imageLayout.setVisibility(View.GONE);

		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new PolicyItemClickListener(this));

		publishButton2 = (Button) findViewById(R.id.btn_publish);
		// The shared publish button from the layout is reused as the entry to the application
		// records.
		publishButton2.setVisibility(View.VISIBLE);
		publishButton2.setText("申请记录");
		publishButton2.setOnClickListener(new PolicyRecordClickListener(this));
	}

	/**
	 * 加载
	 */
	final void loadPolicies() {
		// 1. 正在加载的状态
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			
			// 2. 加载数据
			sign = ResponseDecoder.digest(pageIndex + "_" + pageSize + "_"
					+ timestamp);
			// The sign is a digest of the plain values joined with underscores, for example
			// "1_15_<timestamp>"; the index and size are then sent Base64-encoded while the
			// timestamp is sent as it is.
			String basePageIndex = Base64Encoder.encode(pageIndex.getBytes());
			String basePageSize = Base64Encoder.encode(pageSize.getBytes());

			new Thread(new GetPolicy2Request(handler, basePageIndex,
					basePageSize, timestamp, sign)).start();
			// A fresh list and adapter are attached to the grid on every load, so the grid starts
			// empty for this request.
			items = new ArrayList<GoodsInfo>();
			items = new ArrayList<GoodsInfo>();
			adapter = new com.gardedex.adapter.PolicyAdapter(this, items);
			gridView.setAdapter(adapter);
			//1.加载失败的状态
		}else{
			// Without a network no request is made; the error view gets a listener bound to this
			// activity.
			showState(102);
		}
	}

	@Override
	public void onError(com.b.a.b.b error, String message) {
		// Any request error shows the request-failed view with a reload listener.
		showState(103);
	}

	protected void handlePolicyResult(org.d.a.h result) {
		// Content is shown before parsing; the empty and failure paths below switch to 105 or 103.
		showState(101);
		try {
			String responseResult = result.d(
					"GetPolicy2Result").toString();
			String jsonStr = new String(Base64Decoder.decode(responseResult));
			JSONObject jsonObj = new JSONObject(jsonStr);

			String status = jsonObj.getString("status");
			// maxpage and maxpageCount are read before the status check, so a reply missing either
			// throws and ends in state 103 whatever its status.
			String maxpage = jsonObj.getString("maxpage");
			String maxpageCount = jsonObj.getString("maxpageCount");
			switch (status) {
			case "1":
				// 无数据的处理,隐藏内容视图,显示空视图
				if ("0".equals(maxpageCount)) {
					// A maxpageCount of "0" counts as no data and shows the empty view.
					showState(105);
					return;
				}
				JSONArray jsonArr = jsonObj.getJSONArray("data");
				int dataLength = jsonArr.length();
				for (int i = 0; i < dataLength; i++) {
					JSONObject item = (JSONObject) jsonArr.get(i);
					GoodsInfo policy = new GoodsInfo();
					// Policy fields go into GoodsInfo setters whose names differ: id into color,
					// title into material, image name into weight, and so on.
					policy.setColor(item.getString("po_id"));
					// 获取标题
					policy.setMaterial(item.getString("po_title"));
					policy.setWeight(item.getString("po_imageName"));
					policy.setSize(item.getString("po_createTime"));

					policy.setLength(item.getString("po_score_type"));
					policy.setWidth(item.getString("po_score"));
					policy.setGrade(item.getString("po_status"));
					// Rating holds the count with its label, for example "数量:20".
					policy.setRating("数量:" + item.getString("po_num"));
					policy.setStock(item.getString("po_beenNum"));
					// The T is replaced and the first ten characters kept, the date part of a
					// yyyy-MM-ddTHH:mm:ss value; a shorter value throws and ends in 103, keeping
					// the entries already added.
					policy.setHeight(item.getString("po_createTime")
							.replace("T", " ").substring(0, 10));
					items.add(policy);

				}
				// maxPage changes only after every entry has parsed.
				maxPage = maxpage;
				return;
			default:
				break;
			}
			// 其他异常状态
			showState(103);
		} catch (JSONException e) {
			showState(103);
		} catch (Exception ex) {
			showState(103);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gridview);

		initViews();
		initTitleBar("服务申请");
		// loadPolicies runs last because it needs gridView and the error view set up by initViews.
		loadPolicies();
	}

}
