/*
 * Collects policy holder and insured person details for an occupation insurance order, prices it
 * from the user's score and submits it. onCreate reads product id, score and holder details from
 * the ScoreInfo preferences and the policy id, occupation name and type from the intent. initViews
 * then binds the widgets, and bindData fills them and computes the discounted price. onClick
 * copies the six inputs into fields on every click, enables the submit button through the
 * agreement checkbox only when all are filled, and on submit sends the order through
 * postRequestOrdered. onSuccess decodes the reply and on code 000000 opens OccupationPay with the
 * price, notice number, apply policy number and product name.
 */
package com.gardedex.my.score;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 职业保险投保
 */
public class OccupationApply extends BaseActivity implements View.OnClickListener {

	/** 姓名输入框 */
	private EditText holderNameInput; 
	/** 身份证输入框 */
	private EditText holderIdNumInput;
	/** 电话输入框 */
	private EditText holderPhoneInput;
	/** 被保人姓名 */
	private EditText insuredNameInput;
	/** 被保人身份证 */
	private EditText insuredIdNumInput;
	/** 被保人电话 */
	private EditText insuredPhoneInput;

	/** 职业名称 */
	private TextView occupationLabel;
	/** 市场价 */
	private TextView priceAllLabel;
	/** 售价 */
	TextView priceSellLabel;
	/** 条约 */
	private TextView termsLabel;
	/** 小猴鸟 */
	private TextView xiaohouniaoLabel;
	/** 提交 */
	private Button submitButton;
	/** checkBox */
	private CheckBox agreeCheckBox, secondCheckBox;

	/** 分数 */
	private String score;
	/** 市场价 */
	private String price;
	/** 职业类型 */
	private String occupationType;
	/** 职业名称 */
	private String occupationName;

	/** 返点比例 */
	private String rebate;
	/** 身份证 */
	private String holderIdNum;
	/**
	 * Insured person's ID number, copied from its input on each click.
	 */
	private String insuredIdNum;
	/** 姓名 */
	private String holderName;
	/**
	 * Insured person's name, copied from its input on each click.
	 */
	private String insuredName;
	/** 手机号 */
	private String holderPhone;

	/** 折后价 */
	private float rebateAmount;
	/**
	 * Product id read from the p_id preference and sent as pid.
	 */
	private String productId;
	/** 投保保单ID */
	private String policyId;
	/** 售价 */
	float sellPrice;
	/** 是否小猴鸟 */
	String isXiaoFlag = "0";

	/** SharedPreferences工具类 */
	private ToastUtil prefs;

	/** 初始化视图 */
	private void initViews() {
		bindViews();
		/** 姓名 */
		holderNameInput = (EditText) findViewById(R.id.occupation_apply_name);
		/** 身份证 */
		holderIdNumInput = (EditText) findViewById(R.id.occupation_apply_idNum);
		/** 手机号 */
		holderPhoneInput = (EditText) findViewById(R.id.occupation_apply_phone);

		holderNameInput.setHint("请输入姓名");
		holderIdNumInput.setHint("请输入身份证");
		holderPhoneInput.setHint("请输入联系方式");

		insuredNameInput = (EditText) findViewById(R.id.occupation_apply_named);
		insuredIdNumInput = (EditText) findViewById(R.id.occupation_apply_idNumd);
		insuredPhoneInput = (EditText) findViewById(R.id.occupation_apply_phoned);

		insuredNameInput.setHint("请输入姓名");
		insuredIdNumInput.setHint("请输入身份证");
		insuredPhoneInput.setHint("请输入联系方式");

		occupationLabel = (TextView) findViewById(R.id.occupation_apply_oc);
		priceAllLabel = (TextView) findViewById(R.id.occupation_apply_priceAll);
		// The market price is drawn struck through, next to the discounted selling price.
		priceAllLabel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		priceSellLabel = (TextView) findViewById(R.id.occupation_apply_priceSell);

		termsLabel = (TextView) findViewById(R.id.occupation_apply_tiaokuan);
		xiaohouniaoLabel = (TextView) findViewById(R.id.occupation_apply_xiaohouniao);
		submitButton = (Button) findViewById(R.id.occupation_apply_btn);
		agreeCheckBox = (CheckBox) findViewById(R.id.occupation_apply_cb1);
		secondCheckBox = (CheckBox) findViewById(R.id.occupation_apply_cb2);
		// secondCheckBox gets both a check-change listener and this click listener; onClick has no
		// case for it, so its clicks only refresh the input fields.
		secondCheckBox.setOnCheckedChangeListener(new PriceCheckListener(this));
		agreeCheckBox.setOnClickListener(this);
		secondCheckBox.setOnClickListener(this);
		termsLabel.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		xiaohouniaoLabel.setOnClickListener(this);
	}

	private void bindData() {
		occupationLabel.setText(occupationName);
		initTitleBar("保险申请");

		holderNameInput.setText(holderName);
		holderIdNumInput.setText(holderIdNum);
		holderPhoneInput.setText(holderPhone);
		price = priceAllLabel.getText().toString();

		// score must be numeric text; Float.valueOf throws on null or non-numeric input, and
		// bindData does not catch it.
		float f = Float.valueOf(score);
		// The market price depends only on the occupation type from the intent: 1, 2 and 3 have
		// their own prices, and any other value, null included, gets 707.0.
		if ("1".equals(occupationType)) {
			price = "264.0";
		} else if ("2".equals(occupationType)) {
			price = "319.0";
		} else if ("3".equals(occupationType)) {
			price = "361.0";
		} else {
			price = "707.0";
		}

		priceAllLabel.setText("￥" + price);

		// Score bands set the discount: up to 20 pays full price, above 20 to 40 pays 90%, above
		// 40 to 55 80%, above 55 to 80 70%, and anything higher 60%; rebate keeps the factor as
		// text for the order.
		if (f <= 20) {
			rebate = "1";
			rebateAmount = Float.valueOf(price);
		} else if (f > 20 && f <= 40) {
			rebate = "0.9";
			rebateAmount = Float.valueOf(price) * 0.9f;
		} else if (f > 40 && f <= 55) {
			rebate = "0.8";
			rebateAmount = Float.valueOf(price) * 0.8f;
		} else if (f > 55 && f <= 80) {
			rebate = "0.7";
			rebateAmount = Float.valueOf(price) * 0.7f;
		} else {
			rebate = "0.6";
			rebateAmount = Float.valueOf(price) * 0.6f;
		}

		// The float product is rounded to two decimals with BigDecimal rounding mode 4, half-up;
		// for type 2 and score 30, 319.0 × 0.9 gives about 287.1, shown as "￥287.1".
		sellPrice = new BigDecimal(rebateAmount).setScale(2, 4).floatValue();
		priceSellLabel.setText("￥" + sellPrice);
	}

	/** 提交订单 */
	private void submitOrder() {
		// The loading dialog shown here is dismissed at the start of onSuccess.
		showLoading();
		HashMap arguments = new HashMap();
		String[] filters = { "pid", "po_id", "oid_Type", "policyHolderName",
				"policyHolderIDNum", "insuredPersonName", "insuredPersonIDNum",
				"phone", "price", "rebate", "isXiao", isXiaoFlag };

		// These values come from the fields onClick refreshed just before calling this method;
		// phone is the holder's, and price is the rounded sellPrice from bindData.
		arguments.put("pid", productId);
		arguments.put("po_id", policyId);
		arguments.put("oid_Type", occupationType);
		arguments.put("policyHolderName", holderName);
		arguments.put("policyHolderIDNum", holderIdNum);
		arguments.put("insuredPersonName", insuredName);
		arguments.put("insuredPersonIDNum", insuredIdNum);
		arguments.put("phone", holderPhone);
		arguments.put("price", String.valueOf(sellPrice));
		arguments.put("rebate", rebate);
		arguments.put("isXiao", isXiaoFlag);

		postRequestOrdered("EXInsuranceOrders.ashx", "addInsuranceOrders",
				arguments, filters);
	}

	@Override
	public void onSuccess(String data, String fName) {
		loadingDialog.dismiss();
		try {
			// The text "ABNORMAL" from decodeResponse is treated as a decode failure before any
			// JSON parsing.
			String responseData = ResponseDecoder.decodeResponse(data);

			if (responseData.equals("ABNORMAL")) {
				ToastUtil.show(this, "解析失败");
			} else {
				JSONObject rootObject = new JSONObject(responseData);
				String status = rootObject.getString("RspCod");

				// Only 000000 proceeds to payment; 000007 reports a repeated application, and
				// every other code, 800001 included, shows the server's Msg.
				switch (status) {
				case "000000":
					Object dataObject = rootObject.getJSONObject("RspMsg");
					String Price = ((JSONObject) dataObject).getString("Price");
					String NoticeNo = ((JSONObject) dataObject)
							.getString("NoticeNo");
					String ApplyPolicyNo = ((JSONObject) dataObject)
							.getString("ApplyPolicyNo");
					String ProductName = ((JSONObject) dataObject)
							.getString("ProductName");

					// OccupationPay.onCreate reads these four extras back under the same keys.
					IntentUtil
							.openWithExtras(OccupationApply.this, OccupationPay.class, new String[][] {
									{ "Price", Price },
									{ "NoticeNo", NoticeNo },
									{ "ApplyPolicyNo", ApplyPolicyNo },
									{ "ProductName", ProductName } });
					break;
				case "000007":
					ToastUtil.show(this, "请勿重复投保");
					break;
				case "800001":
					ToastUtil.show(this, rootObject.getString("Msg"));
					break;
				default:
					ToastUtil.show(this, rootObject.getString("Msg"));
				}
			}
		} catch (Exception e) {
			// Missing keys or a non-object RspMsg also end here with the parse-failed toast.
			ToastUtil.show(this, "解析失败");
		}
	}

	@Override
	public void onClick(View v) {
		// All inputs are re-read on every click, whichever view was clicked, so submitOrder sends
		// what is currently typed; the insured phone is only checked for emptiness and is not
		// stored.
		holderName = holderNameInput.getText().toString().trim();
		holderPhone = holderPhoneInput.getText().toString();
		holderIdNum = holderIdNumInput.getText().toString().trim();
		insuredName = insuredNameInput.getText().toString().trim();
		String insuredPhone = insuredPhoneInput.getText().toString();
		insuredIdNum = insuredIdNumInput.getText().toString().trim();

		switch (v.getId()) {
		case R.id.occupation_apply_cb1:
			// The submit button is enabled only when the agreement box is checked and all six
			// fields are non-empty; unchecking disables it again.
			if (agreeCheckBox.isChecked()) {
				if (holderName.equals("") || holderPhone.equals("")
						|| holderIdNum.equals("") || insuredName.equals("")
						|| insuredPhone.equals("") || insuredIdNum.equals("")) {
					submitButton.setEnabled(false);
					submitButton.setClickable(false);
					submitButton.setBackgroundResource(R.color.gray);
					ToastUtil.show(this, "请填写完整");
				} else {
					submitButton.setEnabled(true);
					submitButton.setClickable(true);
					submitButton.setBackgroundResource(R.color.checked);
				}

			} else {
				submitButton.setEnabled(false);
				submitButton.setClickable(false);
				submitButton.setBackgroundResource(R.color.gray);
			}
			break;
		case R.id.occupation_apply_tiaokuan:
			IntentUtil.open(this, Provison.class);
			break;
		case R.id.occupation_apply_xiaohouniao:
			IntentUtil.open(this, Xiaohouniao.class);
			break;
		case R.id.occupation_apply_btn:
			submitOrder();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.occupation_apply);

		// Personal defaults come from the private ScoreInfo preferences, while po_id,
		// o_occupationName and o_type must be put in the starting intent.
		prefs = new ToastUtil(this, "ScoreInfo", MODE_PRIVATE);
		productId = prefs.getString("p_id");
		policyId = this.getIntent().getStringExtra("po_id");
		score = prefs.getString("p_Score");
		holderName = prefs.getString("p_name");
		holderIdNum = prefs.getString("p_IdNum");
		holderPhone = prefs.getString("p_phone");
		occupationName = this.getIntent().getStringExtra("o_occupationName");
		occupationType = this.getIntent().getStringExtra("o_type");

		// bindData needs the widgets from initViews and the score and type read above.
		initViews();
		bindData();
	}
}
