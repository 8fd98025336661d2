/*
 * Shows a grid of either courses or test papers, depending on the type passed in the launching
 * intent. onCreate sets the title and button for that type and then calls loadPapers. loadPapers
 * posts a request and installs an empty list in a fresh adapter. When the server replies,
 * onSuccess fills that same list and notifies the adapter. Tapping a cell opens either the
 * guidance screen or the test screen, passing the Config_Id (and the score for papers) stored on
 * the tapped item.
 */
package com.gardedex.home.eschool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ExamListAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ESchoolTesPaperActivity extends BaseActivity {

	private GridView gridView;
	private View imageLayout;
	/**
	 * Page number sent as PAGE; it starts at 1 and the page size is the fixed string "12".
	 */
	private int page = 1;
	private String pageCount = "12";
	/**
	 * Replaced by the "maxpage" value of each successful response.
	 */
	private int maxPage = 1;
	private BaseListAdapter examAdapterBase;
	private ExamListAdapter examListAdapter;
	/**
	 * Shared by loadPapers, which creates it and hands it to the adapter, by onSuccess, which
	 * appends to it, and by the item click handler, which reads it.
	 */
	ArrayList examList;
	/**
	 * Overwritten in onCreate from the "A" intent extra; 1 means courses and 2 means papers.
	 */
	int examType = 1;// 1-课程 2 -试卷

	/**
	 * 显示界面状态
	 */
	void showState(int state) {

		// Both views are hidden first, so afterwards only what the chosen case turns on is shown;
		// a code outside 101 to 105 leaves both hidden.
		errorHintView.setVisibility(View.GONE);
		gridView.setVisibility(View.GONE);

		switch (state) {
		case 101:
			errorHintView.reset();
			gridView.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.reset();
			errorHintView.showNoNetwork(new TesPaperRetryTask(this));
			break;
		case 103:
			errorHintView.reset();
			errorHintView.showLoadFailed(new TrainingRetryListener(this));
			break;
		case 104:
			// Loading is the only state that skips reset(), so the grid stays hidden while the
			// request runs.
			errorHintView.showLoading();
			break;
		case 105:
			errorHintView.reset();
			errorHintView.showEmpty();
			break;
		}
	}

	private void initViews() {
		bindViews();
		imageLayout = super.findViewById(R.id.image_layout);
		imageLayout.setVisibility(View.GONE);
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// OrderDetail fields are reused here: shipStatus holds Config_Id and payTime holds
				// the paper's score. The row id is used as the index into examList, so the
				// adapter's ids must match list positions.
				switch (examType) {
				case 1:
					// 课程
					IntentUtil.startActivity(
							ESchoolTesPaperActivity.this,
							ESchoolTesPaperGuidance.class,
							new String[][] { {
									"Config_Id",
									((OrderDetail) (examList
											.get((int) id))).getShipStatus() },
							});
					break;
				case 2:
					// 试卷
					IntentUtil.startActivity(ESchoolTesPaperActivity.this,
							ESchoolTest.class,
							new String[][] {
									{
											"Config_Id",
											((OrderDetail) (examList.get((int) id)))
													.getShipStatus() },
									{
											"Score",
											((OrderDetail) (examList.get((int) id)))
													.getPayTime() } });
					break;
				}

			}
		});

		// The button is only made visible for papers (type 2) in onCreate; it opens the exam rules
		// dialog.
		publishButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				LayoutInflater inflater = LayoutInflater
						.from(ESchoolTesPaperActivity.this);
				View layout = inflater.inflate(
						R.layout.eschool_test_explain_dialog,
						(ViewGroup) findViewById(R.id.dialog));

				// The positive button's handler is empty, so tapping it only dismisses the dialog.
				AlertDialog dialog = new AlertDialog.Builder(
						ESchoolTesPaperActivity.this,
						android.R.style.Theme_Holo_Light)
						.setView(layout)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

									}
								}).show();
				dialog.setCancelable(false);

			}
		});
	}

	/**
	 * 读取数据
	 */
	final void loadPapers() {
		// With no network, no request is sent and the no-network state offers a retry.
		if (NetWorkCenter.isNetworkAvailable(ESchoolTesPaperActivity.this)) {

			showState(104);

			HashMap<String, String> params = new HashMap<String, String>();

			// The HashMap has no order, so sortedKeys gives postRequestOrdered the order of the
			// parameters.
			String[] sortedKeys = new String[] { "PAGE", "PAGECOUNT" };
			params.put("PAGE", new StringBuilder(String.valueOf(page))
					.toString());
			params.put("PAGECOUNT", pageCount);

			postRequestOrdered("EXExamUserTest.ashx", "getDataConfigList",
					params, sortedKeys);

			// A fresh list and adapter are built before any reply arrives, so onSuccess appends
			// into the list the grid already shows. Each load therefore replaces earlier results
			// instead of adding to them.
			examList = new ArrayList();

			examList = new ArrayList();

			switch (examType) {
			case 1:
				examListAdapter = new ExamListAdapter(
						ESchoolTesPaperActivity.this, examList);
				gridView.setAdapter(examListAdapter);
				break;
			case 2:
				examAdapterBase = new ExamPaperAdapter(ESchoolTesPaperActivity.this,
						examList, R.layout.eschool_test_exam_item);
				gridView.setAdapter(examAdapterBase);
				break;
			}

		} else {
			showState(102);
		}
	}

	@Override
	public void onError(com.b.a.b.b error, String msg) {
		// Every request failure lands on the load-failed state, whatever the error.
		showState(103);
	}

	@Override
	public void onSuccess(String response, String method) {
		// Content is shown first; the empty or failed branches below replace it when they apply.
		showState(101);
		try {
			String json = ResponseDecoder.decode(response);
			if (json.equals("ABNORMAL")) {
				System.out.println("解析失败");
				showState(103);
			} else {
				JSONObject jsonObj = new JSONObject(json);
				String rspcode = jsonObj.getString("RspCod");
				// Any code other than "000000" falls to default and shows the failed state. Both
				// success branches end with break, so they never reach default.
				switch (rspcode) {
				case "000000":
					String maxPageCount = jsonObj.getString("maxpageCount");
					int maxPage = jsonObj.getInt("maxpage");

					// The total count is compared as a string, so only the exact text "0" selects
					// the empty state.
					if (maxPageCount.equals("0")) {
						showState(105);
						break;
					} else {
						JSONArray courseArr = jsonObj.getJSONArray("RspMsg");
						for (int i = 0; i < courseArr.length(); i++) {
							JSONObject temp = (JSONObject) courseArr.get(i);
							OrderDetail orderDisplay = new OrderDetail();
							switch (examType) {
							case 1:
								orderDisplay.setPayStatus(temp
										.getString("Exam_Name"));// 课程名
								break;
							case 2:
								// Paper cells show the name, a line break, the score and the unit,
								// e.g. name "Safety" with Score "80" becomes "Safety\n80分".
								orderDisplay.setPayStatus(new StringBuilder(
										String.valueOf(temp
												.getString("Exam_Name")))
										.append("\n")
										.append(temp.getString("Score"))
										.append("分").toString());// 试卷名
								break;
							}

							// Score and Config_Id are stored for both types because the click
							// handler reads them from the tapped item.
							orderDisplay.setPayTime(temp.getString("Score"));// 试卷分数
							orderDisplay.setShipStatus(temp
									.getString("Config_Id"));// Config_Id
							examList.add(orderDisplay);
						}
						// The local maxPage hides the field, so the field has to be assigned
						// through this.
						this.maxPage = maxPage;

						switch (examType) {
						case 1:
							examListAdapter.notifyDataSetChanged();
							break;
						case 2:
							examAdapterBase.notifyDataSetChanged();
							break;
						}
						break;
					}
				default:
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
		setContentView(R.layout.activity_gridview);
		initViews();

		// This runs after initViews; the click listener reads examType only when a cell is tapped.
		// A missing extra gives 0, which matches neither case, so no title or adapter is set for
		// it.
		examType = getIntent().getIntExtra("A", 0);
		switch (examType) {
		case 1:
			publishButton.setVisibility(View.GONE);
			initTitleBar("课程");
			break;
		case 2:
			publishButton.setVisibility(View.VISIBLE);
			publishButton.setText("考试规则");
			initTitleBar("试卷");
			break;
		}

		// Loading starts only after examType is known, because loadPapers chooses the adapter by
		// type.
		loadPapers();
	}
}
