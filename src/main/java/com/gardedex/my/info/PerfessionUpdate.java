/*
 * Chooses a three-level industry path on linked wheels and saves it as "one,two,three" under
 * M_perfession. setupWheels calls loadJobTitles before it reads groupNames, subGroupMap and
 * jobTitleMap, fills the first wheel and rebuilds the other two from the current selection. The
 * callback a rebuilds the wheels below whichever wheel moved. selectedOne, selectedTwo and
 * selectedThree hold the current names, and onSuccess joins them.
 */
package com.gardedex.my.info;

import android.os.Bundle;
import android.view.View;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ResponseDecoder;

import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.a.c;

import org.json.JSONObject;

/**
 * 行业、职位选择
 */
public class PerfessionUpdate extends BaseActivity implements
		kankan.wheel.widget.b {

	private WheelView wheelOne, wheelTwo, wheelThree;
	String selectedOne, selectedTwo, selectedThree;

	private void initViews() {
		bindViews();
		wheelOne = (WheelView) super.findViewById(R.id.perfession_one);
		wheelTwo = (WheelView) super.findViewById(R.id.perfession_two);
		wheelThree = (WheelView) super.findViewById(R.id.perfession_three);
		wheelOne.a(this);
		wheelTwo.a(this);
		wheelThree.a(this);

		publishButton.setVisibility(View.VISIBLE);
		publishButton.setOnClickListener(new PerfessionSaveListener(this));
	}

	/**
	 * A non-empty saved value needs two commas, as in "A,B,C"; with fewer, ss[1] or ss[2] throws.
	 * setupWheels runs next in onCreate and reassigns all three selected names from the wheels.
	 */
	private void loadSavedProfession() {
		String perfession = preferences.get("M_perfession");
		perfession = perfession.trim();
		String[] ss = perfession.split(",", -1);

		if (!"".equals(perfession)) {
			selectedOne = ss[0].trim();
			selectedTwo = ss[1].trim();
			selectedThree = ss[2].trim();
		} else {
			wheelOne.c(0);
			wheelTwo.c(0);
			wheelThree.c(0);
		}
	}

	private void setupWheels() {
		initTitleBar("选择行业");
		publishButton.setText("保存");

		loadJobTitles();

		// Only wheelOne gets its adapter here; updateWheelTwo and updateWheelThree give the other
		// two wheels theirs.
		wheelOne.a(new c(this, groupNames));
		wheelOne.a(7);
		wheelTwo.a(7);
		wheelThree.a(7);
		updateWheelTwo();
		updateWheelThree();
	}

	/**
	 * Takes the group name at the index from wheelOne.d(). wheelTwo is filled with that group's
	 * subGroupMap entries, or with a single "" when there are none, and then wheelThree is
	 * rebuilt.
	 */
	private void updateWheelTwo() {
		int groupCurrent = wheelOne.d();
		selectedOne = groupNames[groupCurrent];
		String curretnGroupName = groupNames[groupCurrent];

		String[] arr = subGroupMap.get(curretnGroupName);
		if (arr == null) {
			arr = new String[] { "" };
		}
		wheelTwo.a(new c(this, arr));
		wheelTwo.c(0);

		updateWheelThree();
	}

	/**
	 * Needs selectedOne to be set first by updateWheelTwo, because it indexes
	 * subGroupMap.get(selectedOne) with wheelTwo.d(). selectedThree becomes the first job title,
	 * or "" when jobTitleMap has no entry.
	 */
	private void updateWheelThree() {
		int groupCurrent = wheelTwo.d();
		selectedTwo = subGroupMap.get(selectedOne)[groupCurrent];

		String curretnGroupName = subGroupMap.get(selectedOne)[groupCurrent];
		String[] arr = jobTitleMap.get(curretnGroupName);
		if (arr == null) {
			arr = new String[] { "" };
		}
		wheelThree.a(new c(this, arr));
		wheelThree.c(0);
		selectedThree = arr[0];
	}

	/**
	 * On RspCod "000000" it saves the joined names, for example "A,B," when the third level is
	 * empty, in the form loadSavedProfession splits.
	 */
	@Override
	public void onSuccess(String response, String name) {
		loadingDialog.dismiss();
		try {
			String json = ResponseDecoder.decode(response);
			if (json.equals("ABNORMAL")) {
				System.out.println("解析失败");
				return;
			}
			try {
				JSONObject result = new JSONObject(json);
				String code = result.getString("RspCod");
				switch (code) {
				case "000000":
					String perfession = selectedOne + "," + selectedTwo + ","
							+ selectedThree;
					Map<String, String> savePerfession = new HashMap<String, String>();
					savePerfession.put("M_perfession", perfession);

					preferences.save(savePerfession);
					PerfessionUpdate.this.finish();
					PerfessionUpdate.this.overridePendingTransition(
							R.anim.in_from_left, R.anim.out_to_right);
					break;

				default:
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The wheel argument selects the work: the first wheel rebuilds the second and third, the
	 * second rebuilds the third, and the third only sets selectedThree from jobTitleMap at
	 * newValue.
	 */
	@Override
	public void a(WheelView wheel, int oldValue, int newValue) {
		if (wheel == wheelOne) {// 第一个变化
			updateWheelTwo();
		} else if (wheel == wheelTwo) {/// 第2个变化
			updateWheelThree();
		} else if (wheel == wheelThree) {// 第3个变化
			selectedThree = jobTitleMap.get(selectedTwo)[newValue];
		}
	}

	/**
	 * initViews must come first, since the other two calls use the wheels and publishButton.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_info_perfession);
		initViews();
		loadSavedProfession();
		setupWheels();
	}
}
