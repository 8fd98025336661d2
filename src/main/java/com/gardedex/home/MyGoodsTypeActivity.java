/*
 * Shows the list of goods types fetched from the server. setupList attaches an adapter over the
 * empty goodsNames list and sends the getWaresTypes request. onSuccess decodes the reply, appends
 * each entry to two parallel lists, GoodsType objects in goodsTypes and display names in
 * goodsNames, and then refreshes the adapter. Item taps go to GoodsTypeItemClickListener, which
 * receives this activity.
 */
package com.gardedex.home;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.ResponseDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyGoodsTypeActivity extends BaseActivity {

	private ListView goodsList;
	private ArrayAdapter goodsAdapter;
	/**
	 * Package-visible and index-aligned with goodsNames: both are appended in the same loop step,
	 * so list position i refers to goodsTypes.get(i).
	 */
	ArrayList goodsTypes;
	private ArrayList goodsNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.goods_type_list);
		initViews();
		setupList();

	}

	private void setupList() {
		goodsTypes = new ArrayList();
		goodsNames = new ArrayList();

		// The adapter wraps goodsNames itself, so later additions appear only after
		// notifyDataSetChanged.
		goodsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, goodsNames);
		goodsList.setAdapter(goodsAdapter);

		this.requestGoodsTypes();

		goodsList.setOnItemClickListener(new GoodsTypeItemClickListener(this));
	}

	/**
	 * 加载服务器抽屉列表
	 */
	private void requestGoodsTypes() {

		// The loading dialog opened here is dismissed in onSuccess or onError.
		this.showLoading();
		ApiRequest apiRequest = new ApiRequest(this);
		apiRequest.setErrorListener((ErrorListener) this);
		apiRequest.setResponseListener((ResponseListener) this);
		apiRequest.request("EXTransactions.ashx", "getWaresTypes", "");
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		goodsList = (ListView) super.findViewById(R.id.goods_type);
	}

	@Override
	public void onError(com.b.a.b.b e, String tag) {

		loadingDialog.dismiss();
		Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String response, String tag) {
		loadingDialog.dismiss();

		try {

			response = ResponseDecoder.decode(response);

			if (response.equals("ABNORMAL")) {

				System.out.println("解析失败");
				Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();

			} else {

				try {
					JSONObject json = new JSONObject(response);
					String RspCod = json.getString("RspCod");

					switch (RspCod) {
					case "000000":

						// Each item needs an int tt_Id and a tt_Name. A missing key throws and
						// ends the loop: items already added stay, but the adapter refresh is
						// skipped.
						JSONArray jsons = json.getJSONArray("RspMsg");
						for (int i = 0; i < jsons.length(); i++) {

							GoodsType goodsType;
							goodsType = new GoodsType(this);
							JSONObject itemJSONObject = (JSONObject) jsons
									.get(i);

							goodsType.setTypeCode(itemJSONObject
									.getInt("tt_Id"));
							goodsType.setTypeName(itemJSONObject
									.getString("tt_Name"));
							this.goodsTypes.add(goodsType);
							this.goodsNames.add(itemJSONObject
									.getString("tt_Name"));
						}

						// 刷新适配器
						goodsAdapter.notifyDataSetChanged();
						break;
					// Any other response code leaves the list empty with no message.
					default:

						break;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
