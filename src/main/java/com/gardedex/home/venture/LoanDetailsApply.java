/*
 * Collects a loan application for a sub-product received as a MessageInfo in the "detail" extra
 * and posts it to "addMicrofinanceApply". onCreate reads the saved name, ID number and phone
 * before setupDetail, which takes the sub-product id from msgType, the product id from readStatus,
 * and prefills those three inputs. Tapping apply reads every input, checks for completeness, then
 * the amount, term, ID card and mobile format in that order, and shows a toast for the first
 * failure or posts the form. onSuccess closes the screen on code "000000" and shows the tishi
 * toast otherwise.
 */
package com.gardedex.home.venture;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.model.MessageInfo;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.AppUtils;
import com.gardedex.util.IdCardValidator;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class LoanDetailsApply extends BaseActivity implements View.OnClickListener {

	private TextView contentText;
	private RelativeLayout kindLayout;
	private Button applyButton;
	private EditText purposeInput;
	private EditText nameInput, idNumInput, phoneInput, guarantorInput, addressInput, moneyInput, monthInput;

	TextView kindText;
	/**
	 * The position of the chosen kind in this array is sent as mfa_Kind; kindIndex starts at 0,
	 * the first entry.
	 */
	String[] kinds = { "信用", "保证", "抵押", "组合" };
	int kindIndex = 0;

	// 申请人姓名,电话,身份证号
	private String userName, phone, idNum;
	// 保证人,联系地址,贷款期限
	private String guarantor, address, month;
	// 贷款金额,贷款用途
	private String money, purpose;

	// 分类ID
	private String subId, productId;
	String itemId;

	// 初始化控件
	private void initViews() {
		bindViews();
		contentText = (TextView) findViewById(R.id.loandetail_content);
		kindText = (TextView) findViewById(R.id.loandetail_kind);
		kindLayout = (RelativeLayout) findViewById(R.id.kindLayout);

		nameInput = (EditText) findViewById(R.id.loandetail_name);

		idNumInput = (EditText) findViewById(R.id.loandetail_idnum);

		phoneInput = (EditText) findViewById(R.id.loandetail_phone);

		guarantorInput = (EditText) findViewById(R.id.loandetail_prosecution);
		addressInput = (EditText) findViewById(R.id.loandetail_address);
		moneyInput = (EditText) findViewById(R.id.loandetail_money);
		moneyInput.setHint("1到100的数字");
		monthInput = (EditText) findViewById(R.id.loandetail_month);
		monthInput.setHint("3到36的数字");
		purposeInput = (EditText) findViewById(R.id.loandetail_use);
		applyButton = (Button) findViewById(R.id.loandetail_applyBtn);
		applyButton.setOnClickListener(this);
		kindLayout.setOnClickListener(this);
	}

	private void setupDetail() {
		MessageInfo detail = (MessageInfo) getIntent().getSerializableExtra("detail");
		// 设置频道标题
		initTitleBar(detail.getTitle());

		// 类型id
		subId = String.valueOf((detail.getMsgType()));
		productId = detail.getReadStatus();
		contentText.setText(detail.getContent());

		// 用户信息默认
		nameInput.setText(userName);
		idNumInput.setText(idNum);
		phoneInput.setText(phone);
	}

	@Override
	public void onSuccess(String content, String method) {
		// Dismissed on every reply; an "ABNORMAL" reply then shows the tishi toast.
		loadingDialog.dismiss();

		try {
			String json = ResponseDecoder.decode(content);

			if (json.equals("ABNORMAL")) {
				System.out.println("解析失败");
				Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
			} else {
				try {
					JSONObject jsonBjt = new JSONObject(json);
					String rspCod = jsonBjt.getString("RspCod");

					switch (rspCod) {
					case "000000":
						// On success the screen closes with a reverse slide, and the return skips
						// the toast below.
						finish();
						overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
						return;
					default:
						break;
					}
					// Reached for any response code other than "000000".
					Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loandetail_applyBtn:
			// The address, money and purpose inputs are not trimmed, so they count as filled when
			// they hold only spaces.
			userName = nameInput.getText().toString().trim();
			idNum = idNumInput.getText().toString().trim();
			phone = phoneInput.getText().toString().trim();
			guarantor = guarantorInput.getText().toString().trim();
			address = addressInput.getText().toString();
			money = moneyInput.getText().toString();
			month = monthInput.getText().toString().trim();
			purpose = purposeInput.getText().toString();

			// moneyNum stays null when money is empty, but the completeness check comes first, so
			// it is unboxed only once money is non-empty.
			Float moneyNum = null;
			int monthNum = 0;
			if (!money.equals("")) {
				moneyNum = Float.valueOf(money);
			}

			if (!month.equals("")) {
				monthNum = Integer.valueOf(month);
			}

			// 各种条件检验
			if (userName.equals("") || idNum.equals("") || phone.equals("") || guarantor.equals("")
					|| address.equals("") || money.equals("") || month.equals("") || purpose.equals("")) {
				ToastUtil.show(this, "请填写完整");
			} else if (moneyNum > 100 || moneyNum < 1) {
				ToastUtil.show(this, "贷款金额必须在一万到一百万之间");
			} else if (monthNum > 36 || monthNum < 3) {
				ToastUtil.show(this, "贷款期限必须三个月以上三年以下");
			} else if (!IdCardValidator.validate(idNum).equals("")) {
				ToastUtil.show(this, IdCardValidator.validate(idNum));
			} else if (!AppUtils.isMobileNumber(phone)) {
				ToastUtil.show(this, "手机格式不正确");
			} else {

				showLoading();

				HashMap<String, String> params = new HashMap<String, String>();
				// Lists the parameter names in the order they are passed to postRequestOrdered
				// alongside the map.
				String[] array = { "smfi_Id", "mfi_Id", "mfa_Name", "mfa_IdNum", "mfa_Phone", "mfa_Prosecution",
						"mfa_Address", "mfa_Money", "mfa_Month", "mfa_Use", "mfa_Kind", "member_Id" };

				params.put("smfi_Id", subId);
				params.put("mfi_Id", productId);
				params.put("mfa_Name", userName);
				params.put("mfa_IdNum", idNum);
				params.put("mfa_Phone", phone);
				params.put("mfa_Prosecution", guarantor);
				params.put("mfa_Address", address);
				params.put("mfa_Money", money);
				params.put("mfa_Month", month);
				params.put("mfa_Use", purpose);
				// The kind is sent as its array index, so the third kind, "抵押", is sent as "2".
				params.put("mfa_Kind", String.valueOf(kindIndex));
				// memberId is sent unchecked, so this screen sends whatever value BaseActivity
				// holds.
				params.put("member_Id", memberId);

				String url = "EXMicrofinanceApply.ashx";
				String method = "addMicrofinanceApply";

				postRequestOrdered(url, method, params, array);
			}

			break;

		case R.id.kindLayout:
			// 重置选，下标，监听
			AlertDialog.Builder builder = new AlertDialog.Builder(
					new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light));
			// The dialog always opens with the first kind checked, whatever kindIndex currently
			// holds.
			builder.setTitle("选择贷款种类").setSingleChoiceItems(kinds, 0, new LoanApplyDialogListener(this));
			builder.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_loandetailapply);
		initViews();
		// The default user fields come from saved preferences, read before setupDetail fills them.
		idNum = preferences.getString("M_IdNum");
		userName = preferences.getString("M_Name");
		phone = preferences.getString("M_Phone");

		// Prefills the name, ID and phone inputs with the values just read, so this call must
		// follow both initViews and the preference reads.
		setupDetail();
	}

}
