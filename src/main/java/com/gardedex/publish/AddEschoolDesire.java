/*
 * Form for a training request. This activity is the click listener for three views. The street row
 * opens a single-choice dialog over items1, the type row opens one over items2, and the submit
 * button checks name, phone and service before posting them with the zone index and the shown
 * type. The dialog choices are handled by EschoolItemSelectListener and
 * EschoolChoiceCancelListener, which both hold this activity. onSuccess closes the screen on
 * "000000" and shows the tishi toast in every other case.
 */
package com.gardedex.publish;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.AppUtils;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddEschoolDesire extends BaseActivity implements View.OnClickListener {

	private EditText nameInput;
	private EditText phoneInput;

	private EditText serviceInput;// 培训服务
	String type;// 培训类型

	TextView roadView;// 显示区域

	String zone;
	private Button publishButton6;

	private LinearLayout roadLayout;// 街道区域按钮
	private LinearLayout typeLayout;// 培训类型按钮
	TextView typeView;// 显示类型

	String[] items1 = { "招宝山街道", "蛟川街道", "骆驼街道", "庄市街道", "贵驷街道", "澥浦镇",
			"九龙湖镇" };
	String[] items2 = { "个人", "公司", "培训机构" };

	/**
	 * The index sent as the zone value. It starts at 0, the same entry the street dialog shows as
	 * checked.
	 */
	int item = 0;

	private void initViews() {
		bindViews();
		roadLayout = (LinearLayout) findViewById(R.id.eschooldesire_roadLayout);
		typeLayout = (LinearLayout) findViewById(R.id.eschooldesire_typeLayout);
		roadView = (TextView) findViewById(R.id.eschooldesire_road);
		serviceInput = (EditText) findViewById(R.id.eschooldesire_service);

		typeView = (TextView) findViewById(R.id.eschooldesire_type);

		nameInput = (EditText) findViewById(R.id.eschooldesire_name);
		phoneInput = (EditText) findViewById(R.id.eschooldesire_phone);
		publishButton6 = (Button) findViewById(R.id.eschooldesire_offer);
		publishButton6.setOnClickListener(this);
		roadLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
	}

	// 监听操作成功
	@Override
	public void onSuccess(String content, String extra)
	{
		loadingDialog.dismiss();
		try {
			String jsonStr = ResponseDecoder.decodeResponse(content);
			if (jsonStr.equals("ABNORMAL")) {
				System.out.println("解析失败");
				ToastUtil.showToast(this, getResources().getString(R.string.tishi));
			} else {
				try {
					JSONObject jo = new JSONObject(jsonStr);
					String rspCod = jo.getString("RspCod");
					// Only "000000" closes the screen, and it shows no toast. Every other code and
					// every parse error shows the tishi toast, as does "ABNORMAL".
					switch (rspCod) {
					case "000000":
						finish();
						return;
					}
					ToastUtil.showToast(this, getResources().getString(R.string.tishi));
				} catch (Exception e) {
					ToastUtil.showToast(this, getResources().getString(R.string.tishi));
				}
			}
		} catch (Exception e) {
			ToastUtil.showToast(this, getResources().getString(R.string.tishi));

		}
	}

	@Override
	public void onClick(View arg0) {

		// All inputs are read on every click, including clicks on the two dialog rows, where the
		// values are not used.
		String mName = nameInput.getText().toString().trim();
		String mPhoneNum = phoneInput.getText().toString().trim();
		String service = serviceInput.getText().toString().trim();
		
		// The type sent is the label text shown in typeView, not an index, which differs from how
		// zone is sent.
		String type=typeView.getText().toString();

		switch (arg0.getId()) {

		 case R.id.eschooldesire_roadLayout:
			 AlertDialog.Builder ab = new AlertDialog.Builder(new ContextThemeWrapper(
						this, android.R.style.Theme_Holo_Light));
				// Each tap builds a new dialog with the first entry checked, whatever was chosen
				// before.
				ab.setTitle("请选择所在街道").setSingleChoiceItems(items1, 0,
						new EschoolItemSelectListener(this));
				ab.show();
		
		 break;
		
		 case R.id.eschooldesire_typeLayout:
				ab = new AlertDialog.Builder(new ContextThemeWrapper(this,
						android.R.style.Theme_Holo_Light));
				ab.setTitle("请选择类型").setSingleChoiceItems(items2, 0,
						new EschoolChoiceCancelListener(this));
				ab.show();
				break;
				
			
		case R.id. eschooldesire_offer:
			// The empty checks run first. Only complete input reaches the phone format check in
			// AppUtils.isMobileNumber.
			if (mName.equals("") || mPhoneNum.equals("") || service.equals("")) {
				ToastUtil.showToast(this, "请填写完整");
			} else if (AppUtils.isMobileNumber(mPhoneNum)) {

				showLoading();
				Map<String, String> map = new HashMap<String, String>();
				// keys lists the entries in the order given to postRequestOrdered, because the
				// HashMap itself keeps no order.
				String[] keys = { "zone", "training_Service", "type", "name",
						"phone" };
				// zone is the numeric index, for example 2 for the third street, not the street
				// name.
				map.put("zone", (String.valueOf(item)));
				map.put("training_Service", service);
				map.put("type", type);
				map.put("name", mName);
				map.put("phone", mPhoneNum);

				postRequestOrdered("EXTrainingSchool.ashx", "selectSchool", map, keys);

			} else {
				// Complete input with a badly formed phone number gets its own toast and is not
				// sent.
				ToastUtil.showToast(this, "手机格式不正确");
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_eschooldesire);
		initViews();
		// The title bar is set after the views are bound.
		initTitleBar("培训需求");

	}
}
