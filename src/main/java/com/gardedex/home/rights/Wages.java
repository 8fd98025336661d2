/*
 * Collects a wage-arrears report of name, phone, company, address, owed amount and description,
 * and submits it together with the member id. onClick trims every field and stops with a toast if
 * any field is empty or the phone fails AppUtils.isMobileNumber. Otherwise it shows the loading
 * dialog and posts the seven named parameters. onSuccess dismisses the dialog and closes the
 * screen on response code 000000. Other codes and parse failures show the tishi hint and leave the
 * form filled, so it can be sent again.
 */
package com.gardedex.home.rights;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.AppUtils;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class Wages extends BaseActivity implements View.OnClickListener {
	private EditText companyInput, infoInput, addressInput, salaryInput,
			nameInput, phoneInput;
	private Button submitButton;

	private void initViews() {
		bindViews();
		nameInput = (EditText) findViewById(R.id.wage_name);
		phoneInput = (EditText) findViewById(R.id.wage_phone);
		companyInput = (EditText) findViewById(R.id.wage_company);
		infoInput = (EditText) findViewById(R.id.wage_info);
		infoInput.setHint("请具体描述您的情况,我们将对您的个人资料及隐私进行严格的管理及保护");
		addressInput = (EditText) findViewById(R.id.wage_address);
		salaryInput = (EditText) findViewById(R.id.wage_price);
		submitButton = (Button) findViewById(R.id.wage_offer);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onSuccess(String response, String method) {
		loadingDialog.dismiss();
		try {
			String result = ResponseDecoder.decode(response);
			// ABNORMAL only logs, so no toast is shown and the form stays open.
			if (result.equals("ABNORMAL")) {
				System.out.println("解析失败");
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String RspCod = json.getString("RspCod");
					switch (RspCod) {
					case "000000":
						ToastUtil.show(this, "提交成功");
						finish();
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_to_left);
						break;
					default:
						ToastUtil.show(this, getResources().getString(R.string.tishi));
						break;
					}
				} catch (Exception ex) {
					ToastUtil.show(this, getResources().getString(R.string.tishi));

				}
			}
		} catch (Exception e) {
			ToastUtil.show(this, getResources().getString(R.string.tishi));

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wage_offer:
			String company = companyInput.getText().toString().trim();
			String info = infoInput.getText().toString().trim();
			String address = addressInput.getText().toString().trim();
			String salary = salaryInput.getText().toString().trim();
			String name = nameInput.getText().toString().trim();
			String phone = phoneInput.getText().toString().trim();
			// All six fields are required after trimming. The phone format is checked only once
			// every field is filled.
			if (address.equals("")||info.equals("") || company.equals("") || salary.trim().equals("") || name.equals("") || phone.equals("")) {
				ToastUtil.show(Wages.this, "请填写完整");
				return;
			}else if (!AppUtils.isMobileNumber(phone)) {
				ToastUtil.show(Wages.this, "手机号格式错误");
				return;
			}
			showLoading();
			HashMap<String, String> parame = new HashMap<>();
			// The names array is passed to postRequestOrdered alongside the map, so any new
			// parameter needs an entry in both, under the same name.
			String[] parameNames = { "arrear_Company", "arrear_Price",
					"arrear_Info", "arrear_Address","M_ID", "arrear_Name","arrear_Phone" };
			parame.put(parameNames[0], company);
			parame.put(parameNames[1], salary);
			parame.put(parameNames[2], info);
			parame.put(parameNames[3], address);
			// memberId is the field inherited from BaseActivity and is sent as it stands.
			parame.put(parameNames[4], memberId);
			parame.put(parameNames[5], name);
			parame.put(parameNames[6], phone);
			postRequestOrdered("EXSalaryArrears.ashx", "addSalaryArrears",
					parame, parameNames);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rights_wages);
		initViews();
		initTitleBar("欠薪报");
	}

}
