/*
 * Points screen: loads the signed-in member's score and a paged list of policy news, each through
 * a SOAP request run on its own thread that reports back through responseHandler. The phone and
 * password saved at login, read by loadAccount, sign the score request. The parse methods decode
 * Base64 JSON, save the member fields to the ScoreInfo store and map the score to a star rating.
 * showState switches the shared loading, content, network-error and load-failed views by code, and
 * the requests and parsers all call it. onCreate fixes the order: account, views, title bar, then
 * the two requests.
 */
package com.gardedex.my;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gardedex.adapter.PolicyNewsAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.GoodsInfo;
import com.gardedex.request.GetPersonInfoRequest;
import com.gardedex.request.GetPolicyNewsRequest;
import com.gardedex.util.Base64Decoder;
import com.gardedex.util.Base64Encoder;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Score extends BaseActivity{
	 
	private TextView levelText;
	/**
	 * Paging values are kept as decimal strings because they are Base64-encoded and joined into
	 * the request key as text; only a successful news response replaces maxPage.
	 */
	String pageNo = "1";
	String pageSize = "10";
	String maxPage = "1";
	/**
	 * Filled from the ScoreInfo store after a successful score parse.
	 */
	String address;
	private String phone;
	private String password;
	private ToastUtil rememberStore;
	private Button ruleButton;
	private ToastUtil scoreInfoStore;
	PullToRefreshListView policyList;
	PolicyNewsAdapter policyAdapter;
	/**
	 * Raw list of GoodsInfo items; requestPolicies and parsePolicyResponse each assign a new list
	 * to it.
	 */
	ArrayList policyItems;
	private LinearLayout policyLayout;
	private LinearLayout awardLayout;
	private LinearLayout giftLayout;
	private LinearLayout stateLayout;
	private float scoreRating;
	private RatingBar ratingBar;
	private TextView scoreText;
	/**
	 * Both request threads report their results through this handler, which is created with the
	 * activity and passed to each request.
	 */
	Handler responseHandler = new ScoreMessageHandler(this);
	
	
	/**
	 * Hides the error view and the content layout first, so each code starts from a blank screen:
	 * 101 shows the content layout, 102 a network error and 103 a load failure (each with its
	 * retry callback), and 104 the loading indicator; any other code leaves both hidden.
	 */
	void showState(int loadingStatus) {
	        errorHintView.setVisibility(View.GONE);
	        stateLayout.setVisibility(View.GONE);
	        switch (loadingStatus) {
	        case 101:
	            errorHintView.hideLoading();
	            stateLayout.setVisibility(View.VISIBLE);
	            break;
	        case 102:
	            errorHintView.hideLoading();
	           
	            errorHintView.showNetworkError(new ScoreLoadCallback(this));
	            break;
	        case 103:
	            errorHintView.hideLoading();
	            
	            errorHintView.showLoadFailed(new ScoreLoadCallbackAlt(this));
	            break;
	        case 104:
	            errorHintView.showLoading();
	            break;
	    }
	}
	/**
	 * Needs loadAccount and initViews to have run first, because it reads phone and password and
	 * calls showState; without a network it shows the network-error state and sends nothing.
	 */
	final void requestScore(){
		/* 判断网络 */
		if(NetWorkCenter.isNetworkAvailable(this)){
			showState(104);
			String time = String.valueOf(System.currentTimeMillis());/* 时间戳 */

			// The key is phone_password_time, lowercased and then hashed; for example phone 123,
			// password Ab and time 1000 give 123_ab_1000 before hashing, and the same time value
			// is passed alongside.
			String key = phone + "_" +password + "_" +time;/* 加密的密钥 */
			key = key.toLowerCase();
			key = ResponseDecoder.hashKey(key);
			
			/* 编码请求参数*/
			String encodedPhone = Base64Encoder.encode(phone.getBytes());
			String encodedPassword = Base64Encoder.encode(password.getBytes());

			// The SOAP call runs off the main thread, and its result arrives through
			// responseHandler rather than as a return value.
			new Thread(new GetPersonInfoRequest(responseHandler, encodedPhone,encodedPassword,time, key)).start();
		}else{
			showState(102);/* 显示网络加载错误提示界面 */
		}
	}
	private void loadAccount() {
			/* 获取用户登录的账户信息*/
			scoreInfoStore = new ToastUtil(this,"ScoreInfo", Context.MODE_PRIVATE);
			rememberStore = new ToastUtil(this,"Remenber", Context.MODE_PRIVATE);
			phone = rememberStore.getValue("M_Phone");
			password = rememberStore.getValue("M_Pwd");
		    
		
	}
	/* 初始化控件 */
	private void initViews() {
		bindViews();
		
		
		/* 获取控件并添加监听 */
		giftLayout = (LinearLayout) findViewById(R.id.score_gift);
		giftLayout.setOnClickListener(new ScoreLuckyDrawClickListener(this));

		levelText=(TextView) findViewById(R.id.score_rate);
		ratingBar = (RatingBar) findViewById(R.id.score_ratingBar);
		ratingBar.setNumStars(0);
		
		policyList = (PullToRefreshListView) findViewById(R.id.score_lv);
		
		ruleButton = (Button) findViewById(R.id.btn_publish);
		// The title bar's btn_publish button is reused here: made visible and relabelled to open
		// the points explanation.
		ruleButton.setVisibility(View.VISIBLE);
		ruleButton.setText("积分说明");
		
		/* 监听积分说明*/
		ruleButton.setOnClickListener(new ScoreExplainClickListener(this));
		
		scoreText = (TextView) findViewById(R.id.score_score);
		scoreText.setOnClickListener(new ScoreRuleClickListener(this));
		
		policyLayout = (LinearLayout) findViewById(R.id.score_btn_policy);
		policyLayout.setOnClickListener(new ScoreAddressClickListener(this));

		awardLayout = (LinearLayout) findViewById(R.id.score_btn_award);
		awardLayout.setOnClickListener(new ScoreAwardClickListener(this));
		stateLayout = (LinearLayout) findViewById(R.id.score_loading_layout);
		// Starts in the loading state; stateLayout must be assigned before this call because
		// showState hides it.
		showState(104);
	}
	/* 数据请求失败的回调函数*/
	@Override
	public void onError(com.b.a.b.b error, String status) {
		   // Any failed request switches to the load-failed state, whose retry callback lets the
		   // user try again.
		   showState(103);/*显示数据加载错误提示界面*/
	}
	/* 根据积分更新星级显示 */
	private void updateRatingLevel() {
		
			// An empty stored score counts as 0; text that Float.valueOf cannot parse throws,
			// which inside parseScoreResponse lands in its catch and shows the load-failed state.
			String score = "";
			score = scoreInfoStore.getValue("p_Score");
			if("".equals(score)){
				scoreRating = Float.valueOf(0);
			}else{
				scoreRating = Float.valueOf(score);
			}
			// Bands: up to 10 gives 0 stars, (10,20] one, (20,40] two, (40,60] three, (60,80] four
			// and anything above 80 five; for example a score of 35 falls in the third branch and
			// shows two stars. The lower-bound checks repeat what the earlier branches already
			// exclude.
			if(scoreRating<=10){
				ratingBar.setRating(0);
				levelText.setText("见习");
			}else if(scoreRating<=20&&scoreRating>10){
				ratingBar.setRating(1);
				levelText.setText("一星级");
			}else if(scoreRating<=40&&scoreRating>20){
				ratingBar.setRating(2);
				levelText.setText("二星级");
			}else if(scoreRating<=60&&scoreRating>40){
				ratingBar.setRating(3);
				levelText.setText("三星级");
			}else if(scoreRating<=80&&scoreRating>60){
				ratingBar.setRating(4);
				levelText.setText("四星级");
			}else{
				ratingBar.setRating(5);
				levelText.setText("五星级");
			}
			
		
	}
	/* 解析个人积分信息接口返回的数据 */
	protected void parseScoreResponse(org.d.a.h soapResult) {
		// The content state is set before parsing, so a status that only shows a toast (wrong
		// password or unknown phone) leaves the content visible; every failure path overrides it
		// with 103.
		showState(101);
			try{
				// The response property is named after the request's method name plus Result; its
				// value is Base64 text that decodes to the JSON.
				String M_result = soapResult.d(new GetPersonInfoRequest().getMethodName() + "Result").toString();
				//转成jsonObj，并获取里面值
				M_result = new String(Base64Decoder.decode(M_result));
				JSONObject jobjDecryption = null;
				try {
					jobjDecryption = new JSONObject(M_result);
					
					/* 解析返回的数据 */
					String status = jobjDecryption.getString("status");
					
					switch(status)
					{	
						case "109": //密码错误
							ToastUtil.showToast(this, "用户密码错误");
							break;
						case "107":
							ToastUtil.showToast(this, "手机号不存在");
							break;
						// Only the first element of data is read; an empty array throws and ends
						// in the load-failed state.
						case "1":
							JSONArray mDataArray = jobjDecryption.getJSONArray("data");
							
							JSONObject Item = (JSONObject)mDataArray.get(0);
							/* 获取个人信息*/
							String p_phone = Item.getString("p_phone");
							String p_name = Item.getString("p_name");
							String p_Score = Item.getString("p_Score");
							String p_IdNum = Item.getString("p_IdNum");
							String p_id = Item.getString("p_id");
							String p_UpdateTime = Item.getString("p_UpdateTime");
							String p_isExist = Item.getString("p_isExist");
							String lotteryDrawCount = Item.getString("lotteryDrawCount");
							String p_address = Item.getString("p_address");
							/* 写入存储*/
							Map<String, String> informationMap = new HashMap<String, String>();
							informationMap.put("p_phone", p_phone);
							informationMap.put("p_name", p_name);
							informationMap.put("p_Score", p_Score);
							informationMap.put("p_IdNum", p_IdNum);
							informationMap.put("p_id", p_id);
							informationMap.put("p_UpdateTime", p_UpdateTime);
							informationMap.put("p_isExist", p_isExist);
							informationMap.put("lotteryDrawCount", lotteryDrawCount);
							informationMap.put("p_address", p_address);
							// All nine fields are saved first and then read back from the store,
							// so the displayed score and the star rating come from the same stored
							// value.
							scoreInfoStore.saveValues(informationMap);/*写入客户个人信息到存储*/
							
							address = scoreInfoStore.getValue("p_address");
							/* 更新综合积分显示*/
							String score = scoreInfoStore.getValue("p_Score");
							scoreText.setText("综合积分： " + score);
							updateRatingLevel();
							break;
						// Any status other than 109, 107 or 1 shows the load-failed state.
						default:
							showState(103);/* 显示加载数据的错误提示界面*/
					}
				} catch (Exception e) {
					showState(103);/* 显示加载数据的错误提示界面*/
				}
				
				
			} catch (Exception e) {
				showState(103);/* 显示加载数据的错误提示界面*/
			}
			
		
	}
	/* 解析保单资讯接口返回的数据 */
	protected void parsePolicyResponse(org.d.a.h soapResult) {
		try{
			//转成jsonObj，并获取里面值
			policyItems = new ArrayList();
			String M_result = soapResult.d("GetPolicyNewsResult").toString();
			M_result = new String(Base64Decoder.decode(M_result));
			JSONObject jobjDecryption = null;
			try {
				jobjDecryption = new JSONObject(M_result);
				
				/* 解析返回的数据 */
				String status = jobjDecryption.getString("status");
				// maxpage is read before the status check, so a response without it fails as a
				// JSON error even when status is 1.
				String maxpage = jobjDecryption.getString("maxpage");
				switch(status)
				{
					case "1":
						JSONArray mDataArray = jobjDecryption.getJSONArray("data");
						for (int i = 0; i < mDataArray.length(); i++) {
							JSONObject Item = (JSONObject)mDataArray.get(i);
							GoodsInfo goodsTem = new GoodsInfo();

							// Keeps the first ten characters of pn_createTime; a shorter value
							// throws StringIndexOutOfBoundsException, which the JSONException
							// catch does not take, so the outer catch shows the load-failed state.
							goodsTem.setSize(Item.getString("pn_createTime").substring(0, 10));/* 时间 */
							goodsTem.setMaterial(Item.getString("pn_title"));/* 标题*/
							goodsTem.setOrigin(Item.getString("pn_context"));/* 内容*/
							policyItems.add(goodsTem);
						}
						// maxPage changes only when the page loaded successfully.
						maxPage = maxpage;
						break;
					default:
						showState(103);/* 显示加载数据的错误提示界面*/
				}
			} catch (JSONException e) {
				showState(103);/* 显示加载数据的错误提示界面*/
			}
			
			
		} catch (Exception e) {
			showState(103);/* 显示加载数据的错误提示界面*/
		}
	}

	
	/**
	 * Same network check and signing scheme as requestScore, but the key is pageNo_pageSize_time
	 * hashed without lowercasing, for example 1_10_1000 for the first page.
	 */
	final void requestPolicies() {
		if(NetWorkCenter.isNetworkAvailable(this)){
			showState(104);
			String time = String.valueOf(System.currentTimeMillis());/* 时间戳 */
			
			/* 密钥*/
			String key = pageNo + "_" + pageSize + "_" + time;
			key = ResponseDecoder.hashKey(key);
			
			/* 编码请求参数*/
			String encodedPageNo = Base64Encoder.encode(pageNo.getBytes());
			String encodedPageSize = Base64Encoder.encode(pageSize.getBytes());
			
			/* 数据请求*/
			new Thread(new GetPolicyNewsRequest(responseHandler,encodedPageNo, encodedPageSize,time, key)).start();

			/* 初始化将要显示的数据集合*/
			policyItems = new ArrayList();
			
			/* 为policyList填充数据 */
			policyAdapter = new PolicyNewsAdapter(this, policyItems);
			
			/* 为policyList添加监听 */
			policyList.setOnRefreshListener(new ScoreRefreshHandler(this));
			// BOTH enables pulling from the top and from the bottom, and both gestures are
			// reported to the refresh listener set just above.
			policyList.setMode(PullToRefreshBase.Mode.BOTH); 
			  
			// Item clicks, the context menu and the adapter attach to the inner ListView, not to
			// the pull-to-refresh wrapper.
			ListView actualListView = policyList.getRefreshableView();
			actualListView.setOnItemClickListener(new ScorePolicyClickListener(this));
			registerForContextMenu(actualListView);
			actualListView.setAdapter(policyAdapter);
			
		}else{
			showState(102);/* 显示网络加载错误提示界面 */
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: loadAccount fills phone and password, initViews assigns the views
		// showState touches, and only then are both requests started; they run at once, and each
		// parser sets the final state.
		setContentView(R.layout.my_score);
		/* 获取业务员的登录的账号信息*/
		loadAccount();
		
		/* 初始化控件 */
		initViews();
		
		/* 初始化页顶部标题栏*/
		initTitleBar("积分街区");
		
		/* 请求数据*/
		requestScore();
		
		/* 请求保单资讯*/
		requestPolicies();

	}

}
