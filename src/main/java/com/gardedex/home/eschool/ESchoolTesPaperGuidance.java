/*
 * Plays a course's study materials one at a time in a PDF viewer inside a WebView, while a
 * chronometer times the session. onCreate reads the Config_Id and binds the views, then shows a
 * notice and requests the material list ("examTestData"). onSuccess fills items and shows the
 * first entry. The last and next buttons move currentIndex, and refreshPage enables only the moves
 * that stay in range. Saving stops the timer and posts the elapsed seconds ("addReadRecord"); a
 * success reply then offers to close the screen.
 */
package com.gardedex.home.eschool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.RelativeLayout;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;
import com.gardedex.util.AppConfig;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 培训测试--指导
 */
public class ESchoolTesPaperGuidance extends BaseActivity implements
		OnClickListener {

	private Chronometer timer;
	int counter = 0;
	/**
	 * Index into items. Only the last and next clicks change it, and refreshPage disables those
	 * buttons at either end so it stays within the list.
	 */
	int currentIndex = 0;
	private ArrayList items;
	private String fileName;
	private WebView webView;
	private String configId;
	private Button lastButton;
	private Button nextButton;
	/**
	 * The material's file name is appended to this viewer URL to build the address loaded in the
	 * WebView.
	 */
	private static String pdfViewerUrl = AppConfig.SERVER + "/portal/pdfjs/web/viewer.html?file_name=../../UploadFile/pdf/";
	private RelativeLayout contentLayout;

	/**
	 * 显示界面状态
	 */
	void showState(int state) {
		// Same state scheme as the list screen: 101 content, 102 no network, 103 failed, 104
		// loading, 105 empty.
		errorHintView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		switch (state) {
		case 101:
			errorHintView.reset();
			contentLayout.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.reset();
			errorHintView.showNoNetwork(new GuidanceRetryListener(this));
			break;
		case 103:
			errorHintView.reset();
			errorHintView.showLoadFailed(new GuidanceReloadListener(this));
			break;
		case 104:
			errorHintView.showLoading();
			break;
		case 105:
			errorHintView.reset();
			errorHintView.showEmpty();
			break;
		}
	}

	private void readConfigId() {
		// Must run before loadData, which sends configId as config_id.
		configId = getIntent().getStringExtra("Config_Id");
	}

	private void initViews() {
		bindViews();
		// Fixes the title width so the long material titles set in refreshPage can scroll as a
		// marquee.
		titleView.setEms(6);
		timer = (Chronometer) findViewById(R.id.eschool_test_guidanceTime);// 计时器

		webView = (WebView) findViewById(R.id.eschool_test_guidanceWebview);
		initWebView();
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setText("保存");

		lastButton = (Button) findViewById(R.id.eschool_test_guidanceLast);
		nextButton = (Button) findViewById(R.id.eschool_test_guidanceNext);

		contentLayout = (RelativeLayout) findViewById(R.id.layout);
	}

	/**
	 * 初始化WebView
	 */
	private void initWebView() {
		// The viewer page is a web page, so JavaScript must be on for the PDF to render.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());

		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setDomStorageEnabled(true);// 支持DOM Storage
		webView.getSettings().setDatabaseEnabled(true);
		// One folder under the app's files directory serves as both the web database path and the
		// app cache path.
		String dbPath = this.getFilesDir().getAbsolutePath() + "/webcache";
		webView.getSettings().setDatabasePath(dbPath);
		webView.getSettings().setAppCachePath(dbPath);
		webView.getSettings().setAppCacheEnabled(true);
	}

	private void showNoticeDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(ESchoolTesPaperGuidance.this,
						android.R.style.Theme_Holo_Light));
		// Not cancelable, so it has to be closed with its button; it opens before the materials
		// are requested.
		builder.setCancelable(false).setTitle("温馨提示")
				.setMessage(getResources().getString(R.string.extTishi))
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	private void showPage() {
		// receiver holds the Data_Infor file name of the entry at currentIndex.
		fileName = ((OrderDetail) items.get(currentIndex)).receiver;
		refreshPage();
	}

	final void loadData() {
		initTitleBar("");
		// Listeners are attached here rather than in initViews, but that still happens before any
		// reply can arrive.
		publishButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		lastButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		if (NetWorkCenter.isNetworkAvailable(ESchoolTesPaperGuidance.this)) {
			// The list is reset before each request, so onSuccess always appends into an empty
			// list.
			items = new ArrayList();
			showState(104);
			HashMap<String, String> params = new HashMap<String, String>();
			String[] sortedKeys = new String[] { "config_id", "m_id" };
			params.put("config_id", configId);
			params.put("m_id", memberId);
			postRequestOrdered("EXExamUserTest.ashx", "examTestData", params,
					sortedKeys);
		} else {
			showState(102);
		}
	}

	private void refreshPage() {

		// The size-1 check comes first so a single item disables both buttons. Otherwise, e.g.
		// with 3 items: index 0 enables only next, index 2 enables only last, and index 1 enables
		// both.
		if (items.size() == 1) {
			lastButton.setBackgroundResource(R.drawable.btn_into_false);
			nextButton.setBackgroundResource(R.drawable.btn_into_false);
			lastButton.setEnabled(false);
			nextButton.setEnabled(false);
		} else if (currentIndex == 0) {
			lastButton.setBackgroundResource(R.drawable.btn_into_false);
			nextButton.setBackgroundResource(R.drawable.btn_into);
			lastButton.setEnabled(false);
			nextButton.setEnabled(true);
		} else if (currentIndex + 1 == items.size()) {
			nextButton.setBackgroundResource(R.drawable.btn_into_false);
			lastButton.setBackgroundResource(R.drawable.btn_into);
			nextButton.setEnabled(false);
			lastButton.setEnabled(true);
		} else {
			lastButton.setBackgroundResource(R.drawable.btn_into);
			nextButton.setBackgroundResource(R.drawable.btn_into);
			lastButton.setEnabled(true);
			nextButton.setEnabled(true);
		}

		// The title shows Data_Title. A marquee only scrolls when the view is single-line and can
		// take focus, hence the settings that follow.
		titleView.setText(((OrderDetail) items.get(currentIndex))
				.getShipStatus());
		titleView.setFocusableInTouchMode(true);
		titleView.setFocusable(true);
		titleView.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
		titleView.setSingleLine(true);
		titleView.setMovementMethod(ScrollingMovementMethod.getInstance());

		// The address is pdfViewerUrl followed directly by the file name, with no encoding.
		webView.loadUrl(new StringBuilder(String.valueOf(pdfViewerUrl))
				.append(((OrderDetail) items.get(currentIndex)).receiver)
				.toString());
	}

	private void startTimer() {
		// Setting the base to the current elapsed time makes the display start from zero as soon
		// as onCreate runs.
		timer.setBase(SystemClock.elapsedRealtime());
		timer.start();
	}

	@Override
	public void onSuccess(String response, String method) {
		showState(101);
		try {
			String json = ResponseDecoder.decode(response);
			if (json.equals("ABNORMAL")) {
				System.out.println("解析失败");
				showState(103);
			} else {
				JSONObject jsonObj = new JSONObject(json);
				String rspcode = jsonObj.getString("RspCod");
				switch (rspcode) {
				case "000000":
					// The method name tells the two replies apart: "examTestData" loads materials,
					// and any other method (the save) shows the confirmation.
					if (method.equals("examTestData")) {
						String count = jsonObj.getString("count");
						// The count is compared as text, so only "0" selects the empty state.
						if (count.equals("0")) {
							showState(105);
						} else {
							JSONArray courseArr = jsonObj.getJSONArray("RspMsg");
							for (int i = 0; i < courseArr.length(); i++) {
								OrderDetail orderDisplay = new OrderDetail();
								JSONObject temp = (JSONObject) courseArr.get(i);
								orderDisplay.setReceiver(temp
										.getString("Data_Infor"));// url
								orderDisplay.setShipTime(temp
										.getString("Data_Id"));
								orderDisplay.setReceiverPhone(temp
										.getString("Data_ReadingTime"));
								orderDisplay.setReceiverAddress(temp
										.getString("Data_OrgId"));
								orderDisplay.setShipStatus(temp.getString("Data_Title"));

								items.add(orderDisplay);
							}
							// currentIndex is still 0 here, so the first material is displayed.
							refreshPage();
						}
					} else {
						final AlertDialog.Builder builder = new AlertDialog.Builder(
								new ContextThemeWrapper(
										ESchoolTesPaperGuidance.this,
										android.R.style.Theme_Holo_Light));
						// Not cancelable, so confirming is the only way out of the dialog, and
						// confirming closes the screen.
						builder.setCancelable(false).setTitle("提示")
								.setMessage(
										getResources().getString(
												R.string.extSave))
								.setPositiveButton("确认",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												finish();
											}
										}).show();
					}
					break;
				default:
					showState(103);
				}
			}
		} catch (Exception e) {
			showState(103);
		}

	}

	/**
	 * 保存观看记录
	 */
	public void submitRecord() {
		if (NetWorkCenter.isNetworkAvailable(ESchoolTesPaperGuidance.this)) {

			// The member id is read again from preferences before saving.
			memberId = preferences.getString("M_ID");
			String[] timeArr = timer.getText().toString().split(":");
			// The timer reads minutes:seconds, or hours:minutes:seconds past an hour.
			int second = 0;
			// Each part shifts the total by 60, e.g. "12:34" gives 12*60+34 = 754 seconds and
			// "1:02:03" gives (1*60+2)*60+3 = 3723.
			for (String part : timeArr) {
				second = 60 * second + Integer.valueOf(part);
			}

			showState(104);

			HashMap<String, String> params = new HashMap<String, String>();

			String[] sortedKeys = new String[] { "config_id", "m_Id", "time" };
			// The same Config_Id extra that readConfigId stored in configId.
			params.put("config_id",
					getIntent().getStringExtra("Config_Id"));
			params.put("m_Id", memberId);
			params.put("time", String.valueOf(second));

			postRequestOrdered("EXExamUserTest.ashx", "addReadRecord", params,
					sortedKeys);
		} else {
			showState(102);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down event of a press opens the dialog. Returning true consumes the
		// key, so the screen closes only when the dialog is confirmed.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					new ContextThemeWrapper(ESchoolTesPaperGuidance.this,
							android.R.style.Theme_Holo_Light));
			builder.setTitle("提示")
					.setMessage("您还未保存，是否确定退出")
					.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).setNegativeButton("取消", null).show();
			builder.setCancelable(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder;
		switch (v.getId()) {
		case R.id.btn_publish:// 保存
			// The timer is stopped before submitRecord reads its text, so the reported time is
			// fixed at the moment of saving.
			timer.stop();
			submitRecord();
			break;
		case R.id.back:// 返回
			builder = new AlertDialog.Builder(new ContextThemeWrapper(
					ESchoolTesPaperGuidance.this,
					android.R.style.Theme_Holo_Light));
			builder.setTitle("提示")
					.setMessage("您还未保存，是否确定退出")
					.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).setNegativeButton("取消", null).show();
			builder.setCancelable(false);
			break;
		case R.id.eschool_test_guidanceLast:
			// The index changes before showPage reads items at it. The button states set by
			// refreshPage keep it from going below 0 or past the end.
			currentIndex--;
			showPage();
			break;
		case R.id.eschool_test_guidanceNext:
			currentIndex++;
			showPage();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// readConfigId and initViews must come before loadData, which sends configId and attaches
		// listeners to the bound buttons. The timer starts once the request is sent, not when the
		// materials arrive.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eschool_test_guidance);
		readConfigId();
		initViews();
		showNoticeDialog();
		loadData();
		startTimer();
	}
}
