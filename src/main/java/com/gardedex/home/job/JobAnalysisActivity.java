/*
 * Shows a text analysis and a pie chart of per-place counts, both loaded from "EXJobHunting.ashx"
 * with analysis_id fixed at "1". onCreate loads the typeface, binds the views and calls initChart,
 * which sets up the chart and sends the details request and then the count request. Both answers
 * arrive in onSuccess and are told apart by action. The details fill the title and content text
 * views, while the counts are appended to two parallel lists that buildPieData turns into chart
 * entries. showState switches between the content layout and the inherited error hint view.
 */
package com.gardedex.home.job;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobAnalysisActivity extends BaseActivity {

	private PieChart mChart;
	private TextView titleText;
	private TextView contentText;
	private String title;
	private String content;

	private LinearLayout layoutContent;

	/**
	 * placeNames and placeCounts are parallel: index i of one matches index i of the other, and
	 * onSuccess fills them together.
	 */
	private ArrayList placeNames = new ArrayList();
	private ArrayList placeCounts = new ArrayList();

	// 101 success, 102 no network, 103 server error, 104 loading, 105 empty
	void showState(int state) {
		// Both views are hidden first so each state shows at most one of them; a code outside 101
		// to 105 leaves both hidden.
		errorHintView.setVisibility(View.GONE);
		layoutContent.setVisibility(View.GONE);
		switch (state) {
		case 101:
			errorHintView.stopLoading();
			layoutContent.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.stopLoading();
			errorHintView.showNetError(new JobAnalysisRetryListener(this));
			break;
		case 103:
			errorHintView.stopLoading();
			errorHintView.showServerError(new JobAnalysisReloadListener(this));
			break;
		case 104:
			errorHintView.showLoading();
			break;
		case 105:
			errorHintView.stopLoading();
			errorHintView.showEmpty();
			break;
		}
	}

	// copies the place names into a new list used as the chart's x values
	private ArrayList getPlaceNameList() {
		// Each name is added to a new list, so the pie data receives its own list rather than
		// placeNames itself.
		ArrayList al = new ArrayList();
		for (String value: (Iterable<String>)placeNames) {
			al.add(value);
		}
		return al;
	}

	private Typeface tf;

	/**
	 * builds the pie data with one data set from the loaded place counts
	 * 
	 * @return
	 */
	private com.github.mikephil.charting.d.s buildPieData(int count) {

		ArrayList<com.github.mikephil.charting.d.o> entries = new ArrayList<com.github.mikephil.charting.d.o>();

		// Each count becomes one entry whose second argument is its list index, so counts [5, 3]
		// for names [A, B] give entries (5, 0) and (3, 1), paired by index with A and B.
		for (int i = 0; i < placeCounts.size(); i++) {
			entries.add(new com.github.mikephil.charting.d.o(
					((Integer) placeCounts.get(i)).intValue(), i));
		}

		com.github.mikephil.charting.d.t ds = new com.github.mikephil.charting.d.t(entries, "");
		ds.b(2f);

		ds.a(com.github.mikephil.charting.h.a_2.e);

		return new com.github.mikephil.charting.d.s(getPlaceNameList(), ds);
	}

	final void initChart() {
		initTitleBar("岗位分析");
		mChart.a("");
		mChart.c(52f);
		mChart.d(57f);
		mChart.b("岗位分析");
		mChart.a(tf);
		mChart.b(18f);
		mChart.a(true);
		// The two requests go out back to back, and each one first shows the loading state.
		loadAnalysisDetails();
		loadAnalysisNum();

	}

	private void loadAnalysisNum() {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			this.showState(104);
			HashMap<String, String> params = new HashMap<String, String>();
			String[] order = new String[] { "analysis_id" };
			params.put("analysis_id", "1");
			postRequestOrdered(
					"EXJobHunting.ashx",
					"getJobAnalysisNum",
					params,
					order);
		} else {
			this.showState(102);
		}
	}

	private void loadAnalysisDetails() {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			this.showState(104);
			HashMap<String, String> params = new HashMap<String, String>();
			String[] order = new String[] {"analysis_id" };
			params.put("analysis_id", "1");
			postRequestOrdered(
					"EXJobHunting.ashx",
					"getJobAnalysisDetails",
					params,
					order);
		} else {
			this.showState(102);
		}
	}

	private void findViews() {
		bindViews();
		layoutContent = (LinearLayout) super.findViewById(R.id.ll_layout);
		mChart = (PieChart) super.findViewById(R.id.piechart1);
		titleText = (TextView) super.findViewById(R.id.analysis_title_txt);
		contentText = (TextView) super.findViewById(R.id.analysis_content_txt);
	}

	private void showDetails() {
		titleText.setText(title);
		contentText.setText(content);
	}

	private void showChart() {
		// load data
		com.github.mikephil.charting.d.s mPieData = buildPieData(3);
		mPieData.a(new com.github.mikephil.charting.h.f());
		mPieData.a(tf);
		mPieData.a(11f);
		mPieData.b(Color.BLACK);
		mChart.a(mPieData);

		com.github.mikephil.charting.c.c mLegend = mChart.P();
		mLegend.a(com.github.mikephil.charting.c.f.RIGHT_OF_CHART);
		mLegend.b(0f);
		mLegend.a(0f);
	
		mChart.a(900, 900);
	}

	@Override
	public void onError(com.b.a.b.b e, String action) {
		this.showState(103);
	}

	@Override
	public void onSuccess(String response, String action) {
		// The content is shown before the body is parsed; any decoding or parsing failure then
		// switches to the server-error state.
		this.showState(101);
		try {
			response = ResponseDecoder.decode(response);
			if (response.equals("ABNORMAL")) {
				System.out.println("解析失败");
				showState(103);
			} else {
				try {
					JSONObject json = new JSONObject(response);
					JSONArray rspMsg;
					JSONObject item;
					String rspCode = json.getString("RspCod");
					switch (rspCode) {
					case "000000":
						// The break inside this branch leaves the switch, so a details answer
						// never reaches the chart code below; every other action is read as the
						// count list.
						if (action.equals("getJobAnalysisDetails")) {
							JSONObject rspRecord = json.getJSONObject("RspMsg");
							title = rspRecord.getString("Analysis_title");
							content = rspRecord.getString("Analysis_content");
							showDetails();
							break;
						}
						rspMsg = json.getJSONArray("RspMsg");
						// Rows are appended to whatever the lists already hold.
						for (int i = 0; i < rspMsg.length(); i++) {
							item = (JSONObject) rspMsg.get(i);
							placeNames.add(item.getString("Place_name"));
							placeCounts.add(Integer.valueOf(item
									.getInt("Place_num")));
						}
						showChart();
						break;
					default:
						showState(103);
						break;
					}
				} catch (Exception e) {
					showState(103);
				}
			}
		} catch (Exception e) {
			showState(103);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_job_analysis_activity);

		// The typeface must be loaded before initChart, which passes tf to the chart; showChart
		// later passes it to the pie data as well.
		tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		findViews();
		initChart();
	}
}
