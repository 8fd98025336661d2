/*
 * Shows one policy's detail, fetched by the po_id intent extra, and lets the user apply for it.
 * onCreate opens the ScoreInfo and Status stores, binds views and calls loadPolicyDetail, which
 * signs the id and timestamp and starts GetPolicyDetailRequest on its own thread with the
 * activity's handler. loadDetail fills the views from the reply's first data entry and saves
 * title, status, choose type and QR flag in the Status store. onClick reads those back, together
 * with the stored score and freeze flag, to choose between a district choice dialog, opening
 * Occupations, or a confirm dialog; applyPolicy then sends ExchangePolicysRequest and
 * handleApplyResult turns its status code into a toast.
 */
package com.gardedex.my.score;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.request.ExchangePolicysRequest;
import com.gardedex.request.GetPolicyDetailRequest;
import com.gardedex.util.Base64Decoder;
import com.gardedex.util.Base64Encoder;
import com.gardedex.util.DialogUtil;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务申请优惠详情
 */
public class PolicyDetail extends BaseActivity implements View.OnClickListener {
	//优惠策略
	private String policy;
	private String score;
	private String hint;
	private String type;
	/**
	 * Starts true, so the first press of moreButton shows the long text; onClick flips it after
	 * each press.
	 */
	private boolean expanded = true;
	private FrameLayout descLayout;
	String extra;
	boolean flag=false;
	private ScrollView scrollView;

	//长短文字
	TextView longTextView, shortTextView;
	private TextView  titleView11,contentView, remarkView,scoreView, endTimeView, numView,hintView;

	Button moreButton;

	String chooseType;

	private Button statusButton;
	private TextView createTimeView, appliedView;
	/**
	 * scorePrefs, over the ScoreInfo store, gives p_Score, p_isExist and p_id; statusPrefs, over
	 * Status, holds the Po_ values written by loadDetail.
	 */
	private ToastUtil scorePrefs, statusPrefs;
	//信息视图
	View detailView;
	/**
	 * Choices offered, in this order, by the district dialog that showDistrictDialog opens.
	 */
	String[] districts = { "招宝山街道", "蛟川街道", "骆驼街道", "庄市街道", "贵驷街道",
			"澥浦镇", "九龙湖镇" };

	private Handler handler = new PolicyDetailHandler(this);

	void showState(int state) {
		// Same hide-first pattern as the list screens; this screen has no empty state.
		errorHintView.setVisibility(View.GONE);
		scrollView.setVisibility(View.GONE);
		switch (state) {
		case 101: // 有数据
			errorHintView.hideLoading();
			scrollView.setVisibility(View.VISIBLE);
			break;
		case 102: // 无网络
			errorHintView.hideLoading();
			errorHintView.showNetworkError(new PolicyDetailLoadingListener(this));
			break;
		case 103: // 请求失败
			errorHintView.hideLoading();
			errorHintView.showRequestError(new PolicyDetailReloadListener(this));
			break;
		case 104: // 加载中
			errorHintView.showLoading();
			break;
		default:
			break;
		}
	}

	private void toggleDetailButton(Button btnDetail) {
		String btnTxt = (String) btnDetail.getText();
		// Any label other than 查看详情, including 收起, turns back into 查看详情.
		if ("查看详情".equals(btnTxt)) {
			btnDetail.setText("收起");
		} else {
			btnDetail.setText("查看详情");
		}
	}

	boolean updateExpandState(TextView longTextView,
			TextView shortTextView) {
		// This local shadows the field, so the field keeps its value whatever is returned.
		boolean expanded = false;
		int longHeight = longTextView.getHeight();
		int shortHeight = shortTextView.getHeight();

		// The long view is shown only when the short view is strictly taller; before layout both
		// heights are 0, so the short view is shown and false is returned.
		if (shortHeight > longHeight) {
			longTextView.setVisibility(View.VISIBLE);
			shortTextView.setVisibility(View.GONE);
			expanded = true;
		} else {
			longTextView.setVisibility(View.GONE);
			shortTextView.setVisibility(View.VISIBLE);
		}

		return expanded;
	}

	final void loadDetail(org.d.a.h soapResult) {
		// Content is shown first; a bad status or any exception below replaces it with 103.
		showState(101);
		try {
			// The result name is built from the request's method name with "Result" appended.
			String responseResult = soapResult.d(
					new GetPolicyDetailRequest().getMethodName() + "Result")
					.toString();

			String jsonStr = new String(Base64Decoder.decode(responseResult));
			JSONObject jsonObj = new JSONObject(jsonStr);
			String status = jsonObj.getString("status");
			switch (status) {
			case "1":

				JSONArray jsonArr = jsonObj.getJSONArray("data");
				// Only the first entry is used; an empty data array throws and ends in 103.
				JSONObject item = (JSONObject) jsonArr.get(0);
				String beenNumStr = "目前已累计申请人数:";
				String numStr = "数量:";
				// policy, score and hint are kept in fields because onClick checks score and shows
				// hint later.
				policy = item.getString("Po_policy");
				score = item.getString("Po_score");
				hint=item.getString("Po_hint");

				scoreView.setText(new StringBuilder().append(score)
						.append("分及以上").toString());
				// Before any score is stored, or below Po_score, the button is greyed. Greying the
				// button does not disable it; onClick repeats the score check.
				String point = scorePrefs.getString("p_Score");
				// A score that is not a number throws here, and the whole detail ends in 103; for
				// example a stored "80" against a Po_score of "100" greys the button.
				if ("".equals(point) || Float.valueOf(point) < Float
						.valueOf(score)) {
					statusButton
							.setBackgroundResource(R.drawable.btn_selector_gry);
				}

				/*
				 * 数量为 -1 不设限 无限量
				 */
				if (item.getString("Po_num").equals("-1")) {
					// A Po_num of "-1" means no limit; any other value is shown after the 数量:
					// label.
					numView.setText("数量:无限量");
				} else {
					numView.setText(new StringBuilder().append(numStr)
							.append(item.getString("Po_num")).toString());
	
				}

				if (policy.equals("")) {
					// An empty policy text hides both the description frame and the detail view.
					descLayout.setVisibility(View.GONE);
					detailView.setVisibility(View.GONE);
				} else {
					detailView.setVisibility(View.VISIBLE);
					descLayout.setVisibility(View.VISIBLE);
					longTextView.setText(policy);
					shortTextView.setText(policy);
					
					final ViewTreeObserver vto = descLayout.getViewTreeObserver();
					// The listener is registered on descLayout's tree observer, which calls it
					// before the next draw, after the texts just set have been laid out.
					vto.addOnPreDrawListener(new PolicyDetailPreDrawListener(this));

				}


				remarkView.setText(new StringBuilder().append("注：\n")
						.append(item.getString("Po_remark")).toString());

				titleView11.setText(item.getString("Po_title"));
				contentView.setText(item.getString("Po_content"));
				// The count hint is wrapped in parentheses only when it is not blank after
				// trimming; otherwise the view is cleared.
				if(!"".equals(item.getString("Po_num_hint").trim())){
					hintView.setText(new StringBuilder().append("(").append(item.getString("Po_num_hint")).append(")"));
				}else{
					hintView.setText("");
				}
				// Both dates keep their first ten characters; a value shorter than that throws and
				// ends in 103, leaving the views already set.
				createTimeView.setText(new StringBuilder().append("发布于")
						.append(item.getString("Po_createTime").substring(0, 10))
						.toString());
				endTimeView.setText(new StringBuilder().append("申请截至日期：")
						.append(item.getString("Po_endTime").substring(0, 10))
						.toString());
				// The button text is set to 申请 whatever Po_status holds.
				statusButton.setText("申请");
				appliedView.setText(new StringBuilder().append(beenNumStr)
						.append(item.getString("Po_beenNum")).toString());

				// These values are saved for onClick, which reads Po_chooseType and Po_title back
				// from this store.
				Map<String, String> params = new HashMap<String, String>();
				params.put("Po_title", item.getString("Po_title"));
				params.put("Po_status", item.getString("Po_status"));
				params.put("Po_chooseType", item.getString("Po_chooseType"));
				params.put("Po_isQrCode", item.getString("Po_isQrCode"));
				statusPrefs.putAll(params);
				return;

			default:
				break;
			}

			// 其他异常状态
			showState(103);
		} catch (Exception ex) {
			showState(103);
		}

	}

	private void initViews() {
		bindViews();
		detailView = findViewById(R.id.policy_detail_view);
		longTextView = (TextView) findViewById(R.id.policy_detail_longtv);
		shortTextView = (TextView) findViewById(R.id.policy_detail_shorttv);
		descLayout = (FrameLayout) findViewById(R.id.fl_desc);

		moreButton = (Button) findViewById(R.id.policy_detail_btnmore);
		// Both buttons send their clicks to onClick, which tells them apart by id.
		moreButton.setOnClickListener(this);

		scoreView = (TextView) findViewById(R.id.policy_detail_score);
		numView = (TextView) findViewById(R.id.policy_detail_num);
		hintView=(TextView) findViewById(R.id.policy_detail_hint);
		appliedView = (TextView) findViewById(R.id.policy_detail_beenNum);

		statusButton = (Button) findViewById(R.id.policy_detail_status);
		statusButton.setOnClickListener(this);

		contentView = (TextView) findViewById(R.id.policy_detail_content);

		remarkView = (TextView) findViewById(R.id.policy_detail_remark);
		titleView11 = (TextView) findViewById(R.id.policy_detail_title);
		createTimeView = (TextView) findViewById(R.id.policy_detail_createtime);
		endTimeView = (TextView) findViewById(R.id.policy_detail_endtime);
		//需要滚动的界面,控制滚动
		scrollView = (ScrollView) findViewById(R.id.policydetail_scroll);
	}

	@Override
	public void onClick(View v) {
		// The builder is made on every click, including presses of moreButton, with a Holo Light
		// theme.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(PolicyDetail.this,
						android.R.style.Theme_Holo_Light));
		switch (v.getId()) {
		case R.id.policy_detail_btnmore:
			// The text view to show follows expanded before it is flipped.
			if (expanded) {
				shortTextView.setVisibility(View.GONE);
				longTextView.setVisibility(View.VISIBLE);
			} else {
				shortTextView.setVisibility(View.VISIBLE);
				longTextView.setVisibility(View.GONE);
			}
			toggleDetailButton(moreButton);
			expanded = !expanded;
			break;
		case R.id.policy_detail_status:
			String point = scorePrefs.getString("p_Score");
			// With no stored score a press does nothing.
			if ("".equals(point)) {
				return;
			}
			//积分不足弹出
			if (Float.valueOf(point) < Float.valueOf(score)) {
				// score is the Po_score that loadDetail stored.
				ToastUtil.show(this, "积分不足");
			}
			else{
			//积分没解冻弹出
				if(scorePrefs.getString("p_isExist").equals("0")){
					// A p_isExist of "0" means frozen points: a dialog that cannot be cancelled
					// explains this and has only a confirm button.
					builder.setTitle("提示").setMessage("您的积分暂时被冻结，请到综合积分申评窗口办理解冻")
					.setPositiveButton("确认", new PolicyDetailExitDialogListener(this))
					.setCancelable(false)
					.show();
				}else{
					//积分足继续走流程
					chooseType = statusPrefs.getString("Po_chooseType");

					String title = statusPrefs.getString("Po_title");
					// chooseType is kept in a field because applyPolicy signs and sends it; any
					// value other than empty or "0" needs a district chosen first.
					if (!"".equals(chooseType) && !"0".equals(chooseType)) {
						showDistrictDialog();
					} else if (title.equals("商业保险")) {
						// The insurance policy opens Occupations with this policy's po_id and
						// closes this screen.
						IntentUtil.start(this, Occupations.class, new String[][] { { "po_id",getIntent().getStringExtra("po_id") } });
						finish();
					} else {
						// Other policies ask for confirmation, with the stored hint under the
						// question; the cancel button only dismisses.
						builder.setTitle("提示")
								.setMessage("确定申请吗?\n"+hint)
								.setPositiveButton("确定",
										new PolicyDetailResetDialogListener(this))
								.setNegativeButton("取消", null)
								.setCancelable(false).show();
					}
				
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_policy_detail);
		// Both stores are opened before loading, because loadDetail reads and writes them.
		scorePrefs = new ToastUtil(this, "ScoreInfo", Context.MODE_PRIVATE);
		statusPrefs = new ToastUtil(this, "Status", Context.MODE_PRIVATE);
	
		initViews();
		initTitleBar("详情");
		loadPolicyDetail();
	}

	final void loadPolicyDetail() {
		// 第一步,改变状态
		showState(104);
		String poId = getIntent().getStringExtra("po_id");

		// 3. 加载参数:
		String timestamp = String.valueOf(System.currentTimeMillis());
		// The sign is a digest of the lower-cased "poId_timestamp"; for example an id "A12" signs
		// "a12_<timestamp>" while the encoded id keeps its case.
		String sign = ResponseDecoder.digest((poId + "_" + timestamp).toLowerCase());
		String basePoId = Base64Encoder.encode(poId.getBytes());

		// 4. 开启异步加载数据
		new Thread(new GetPolicyDetailRequest(handler,basePoId, timestamp, sign))
				.start();
	}
	
	private void showDistrictDialog(){
		loadingDialog = new Dialog(this);
		// The choice dialog gets separate listeners for confirm, cancel and selection, all bound
		// to this activity.
		loadingDialog=DialogUtil.createChoiceDialog(this, "所属街道",
				districts, "确定", "取消",
				new PolicyDetailRetryDialogListener(this),
				new PolicyDetailCancelDialogListener(this),
				new PolicyDetailChoiceDialogListener(this));
		loadingDialog.show();
		// Once shown it cannot be cancelled, so only its buttons close it.
		loadingDialog.setCancelable(false);
	}
	
	/**
	 * 申请
	 */
	final void applyPolicy() {
		// Here point is the stored p_id, not the score.
		String point = scorePrefs.getString("p_id");
		String poId = getIntent().getStringExtra("po_id");
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			String timestamp = String.valueOf(System.currentTimeMillis());
			// The sign covers the lower-cased "p_id_poId_1_chooseType_timestamp"; chooseType is
			// the value onClick last read from the Status store.
			String sign = ResponseDecoder.digest((point + "_" + poId + "_" + "1"
					+ "_" + chooseType + "_" + timestamp).toLowerCase());
			String basePoint = Base64Encoder.encode(point.getBytes());
			String basePoId = Base64Encoder.encode(poId.getBytes());
			// The type sent is always "1", Base64-encoded and kept in the type field.
			type = Base64Encoder.encode("1".getBytes());
			String baseChooseType = "";
			
			baseChooseType = Base64Encoder.encode(chooseType.getBytes());
			
			new Thread(
					new ExchangePolicysRequest(handler, basePoint, basePoId,
							type, baseChooseType, timestamp, sign)).start();
		}else{
			showState(102);
		}
	}

	protected void handleApplyResult(org.d.a.h result) {
		// Content is restored before parsing, so the toasts below appear over the detail view.
		showState(101);
		try {
			String responseResult = result.d(
					new ExchangePolicysRequest().getMethodName() + "Result")
					.toString();
			String jsonStr = new String(Base64Decoder.decode(responseResult));
			JSONObject jsonObj = new JSONObject(jsonStr);
			String status = jsonObj.getString("status");
			// Each known status shows its own toast and returns; any other status falls through to
			// 103.
			switch (status) {
			case "1":
				ToastUtil.show(this, "申请已提交，请去记录里查看");
				return;
			case "108":
				ToastUtil.show(this, "优惠不存在");
				return;
			case "109":
				ToastUtil.show(this, "已申请过,请到申请记录查询结果");
				return;
			case "110":
				ToastUtil.show(this, getResources().getString(R.string.lowstocks));
				return;
			case "111":
				ToastUtil.show(this, "截止时间已过");
				return;
			case "112":
				ToastUtil.show(this, "积分不足");
				return;
			default:
				break;
			}

			// 其他异常状态
			showState(103);
		} catch (Exception ex) {
			showState(103);
		}
	}
}
