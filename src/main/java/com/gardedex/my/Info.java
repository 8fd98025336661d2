/*
 * Shows and edits the profile of the member named by memberId. onResume reloads the dialog data
 * and asks the EXMember service for the member record. onSuccess then either binds the whole
 * record to the rows and to local preferences, or, after an edit, writes back only the one changed
 * field. The static updateMode picks which of the two happens, so it must hold the right value
 * before each response arrives; loadUserInfo sets it to 0. Tapping a row opens a single-choice
 * dialog, the nickname input or a separate edit screen, and showState switches between the
 * content, loading and error views.
 */
package com.gardedex.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.my.info.AncestrahomeUpdate;
import com.gardedex.my.info.Erweima;
import com.gardedex.my.info.LiveAddressUpdate;
import com.gardedex.my.info.PerfessionUpdate;
import com.gardedex.my.info.ResetPwd;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.DialogUtil;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives both click events and the request callbacks onSuccess and onError, so a profile load
 * and a field update share the same response path.
 */
public class Info extends BaseActivity implements View.OnClickListener {
	
	// 标识————用来区分是更新模式还是初始化模式
	static int updateMode = 0; // 0——初始化   1——性别更新 
	// 昵称输入
	EditText nickNameInput;
	// RequestParams
	String updateParams = "";
		
	// 性别
	String gender;
	// 所属街道
	String address;
	// 居住年限
	String years;
	// 居住情况
	String live;
	// 婚姻
	String marry;
	// 昵称
	String nickName;
	// 政治面貌
	String politicalStatus;
	// 职称
	String jobTitle;
	// 工作单位
	private String company;
	// 职业
	private String perfession;
	// 头像
	private String avatar;
	// 学历
	String education;
	// 收入情况
	String income;
	// 祖籍
	private String ancestralHome;
	// 居住地址
	private String liveAddress;
	
	String liveIndex,marryIndex,incomeIndex,addressIndex,educationIndex,yearsIndex,politicalStatusCode;

	// 个人信息模块
	// 身份证号码
	private TextView idNumText;
	// 姓名
	private TextView nameText;
	// 性别
	private RelativeLayout genderLayout;// 更新整行
	private TextView genderText;// 更新内容
	// 居住年限
	private TextView yearsText;
	// 學歷
	private RelativeLayout educationLayout;// 更新整行
	private TextView educationText;// 更新内容
	/**
	 * The order matches the education codes "0" to "4" that bindUserInfo turns into labels.
	 */
	String[] educationOptions = { "初中及以下学历", " 高中学历", "专科学历", "本科学历", "硕士及以上学历" };
	// 政治面貌
	private RelativeLayout politicalStatusLayout;// 更新整行
	private TextView politicalStatusText;// 更新内容
	String[] politicalStatusOptions = { "群众", "共青团员", "中共党员" };
	// 居住年限
	private RelativeLayout yearsLayout;// 更新整行
	String[] yearsOptions = { "1年以下", "1~3年", "3~5年", "5~10年", "10年以上" };
	// 居住情况
	private TextView liveText;
	private RelativeLayout liveLayout;// 更新整行
	String[] liveOptions = { "单位宿舍", "出租房", "自购房", "其他" };
	// 所属街道
	private TextView addressText;
	private RelativeLayout addressLayout;// 更新整行
	/**
	 * bindUserInfo indexes this array with the numeric address code, so the order defines the
	 * codes; for example "2" shows 骆驼街道, and a code above 6 cannot be shown.
	 */
	String[] addressOptions = { "招宝山街道", "蛟川街道", "骆驼街道", "庄市街道", "贵驷街道", "澥浦镇", "九龙湖镇" };
	// 婚姻情况
	private TextView marryText;
	private RelativeLayout marryLayout;// 更新整行
	String[] marryOptions = { "未婚", "已婚" };
	
	// 工作模块
	// 收入情况
	private TextView incomeText;
	private RelativeLayout incomeLayout;// 更新整行
	/**
	 * Stays null until initData fills it from resources in onResume; dialog 15 reads it when it is
	 * built.
	 */
	String[] jobTitleOptions;
	// 职称
	private TextView jobTitleText;
	private RelativeLayout jobTitleLayout;// 更新整行
	// 职业
	private TextView perfessionText;
	private RelativeLayout perfessionLayout;// 更新整行
	/**
	 * The order matches the income codes "0" to "3" that bindUserInfo turns into bands.
	 */
	String[] incomeOptions = { "2K以下", "2K-5K", "5K-8K", "8K以上" };
	
	// 祖籍
	private TextView ancestralHomeText;
	private RelativeLayout ancestralHomeLayout;// 更新整行
	// 居住地址
	private TextView liveAddressText;
	private RelativeLayout liveAddressLayout;// 更新整行

	// 昵称
	private TextView nickNameText;
	private RelativeLayout nickNameLayout;// 更新整行
	
	// 二维码
	private ImageView qrCodeButton;
	
	// 修改密码
	private LinearLayout updateLayout;
	/**
	 * Found last in initViews; showState needs it, and it is set before any load can start in
	 * onResume.
	 */
	private ScrollView infoScrollView;
 	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initViews, because every findViewById there looks in this layout and
		// would return null without it.
		setContentView(R.layout.my_info);
		// Loading is left to onResume, so it also runs again each time the user comes back from an
		// edit screen.
		initViews();
		initTitleBar("个人资料");
	}
 	
 	/**
	 * 根据参数分别显示相应的状态提示界面
	 * @param state
	 */
	final void showState(int state){
		// Both views are hidden first so that each state turns on only what it needs; a state
		// number not listed leaves both hidden.
		errorHintView.setVisibility(View.GONE);
		infoScrollView.setVisibility(View.GONE);
		switch (state) {
		// 101 is the normal result and ends the loading animation before the content shows.
		case 101:
			errorHintView.stopLoading();
			infoScrollView.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.stopLoading();
			errorHintView.showNetError(new InfoLoadCallback(Info.this));
			break;
		case 103:
			errorHintView.stopLoading();
			errorHintView.showServerError(new InfoLoadCallbackAlt(Info.this));
			break;
		// 104 starts the loading animation and leaves the content hidden until a response calls
		// showState again.
		case 104:
			errorHintView.showLoading();
			break;

		default:
			break;
		}
	}
 	/**
	 * 初始化数据
	 */
	private void initData() {
		// A fresh input is made on every resume and then used as the view of the nickname dialog.
		nickNameInput = new EditText(this);
		// Loaded here because dialog 15 is built from this array, and it has to exist before
		// showDialog(15) can run.
		jobTitleOptions = getResources().getStringArray(
				R.array.spinner_jobtitle);
	}
	/**
	 * 绑定布局中的控件
	 */
	private void initViews() {
		bindViews();
		// 显示信息
		nameText = (TextView) findViewById(R.id.info_name);
		idNumText = (TextView) findViewById(R.id.info_idnum);
		nickNameText = (TextView) findViewById(R.id.info_nickname);
		genderText = (TextView) findViewById(R.id.info_gender);
		yearsText = (TextView) findViewById(R.id.info_years);
		liveText = (TextView) findViewById(R.id.info_live);
		addressText = (TextView) findViewById(R.id.info_address);
		marryText = (TextView) findViewById(R.id.info_marry);
		perfessionText=(TextView)findViewById(R.id.info_perfession);
		jobTitleText=(TextView)findViewById(R.id.info_jobTitle);
		educationText=(TextView)findViewById(R.id.info_education);
		politicalStatusText=(TextView)findViewById(R.id.info_politicalStatus);
		incomeText=(TextView)findViewById(R.id.info_income);
		//类目  祖籍 居住地址 二维码
		ancestralHomeText=(TextView)findViewById(R.id.info_ancestralHome);
		liveAddressText=(TextView)findViewById(R.id.info_liveAddress);
		qrCodeButton=(ImageView)findViewById(R.id.erweima_btn);
		// 控制事件
		nickNameLayout=(RelativeLayout)findViewById(R.id.ll_nickname);
		addressLayout = (RelativeLayout) findViewById(R.id.rl_address);
		// 性别更改
		genderLayout = (RelativeLayout) findViewById(R.id.rl_gender);
		educationLayout=(RelativeLayout)findViewById(R.id.rl_education);
		politicalStatusLayout=(RelativeLayout)findViewById(R.id.rl_politicalStatus);
		// 居住年限
		yearsLayout = (RelativeLayout) findViewById(R.id.rl_years);
		// 居住情况
		liveLayout = (RelativeLayout) findViewById(R.id.rl_live);
		// 婚姻情况
		marryLayout = (RelativeLayout) findViewById(R.id.rl_marry);
		// 职业
		perfessionLayout=(RelativeLayout) findViewById(R.id.rl_perfession);
		// 职称
		jobTitleLayout=(RelativeLayout) findViewById(R.id.rl_jobTitle);
		incomeLayout=(RelativeLayout) findViewById(R.id.rl_income);
		//祖籍 居住地址 二维码
		ancestralHomeLayout=(RelativeLayout)findViewById(R.id.rl_ancestralHome);
		liveAddressLayout=(RelativeLayout)findViewById(R.id.rl_liveAddress);
		qrCodeButton.setVisibility(View.VISIBLE);
		updateLayout = (LinearLayout) findViewById(R.id.info_update);

		// Runs only after every row has been found; if called earlier, setOnClickListener would
		// run on null fields.
		setClickListeners();
		infoScrollView = (ScrollView) findViewById(R.id.info_scroll);
	}

	/**
	 * 给所有控件设置点击事件的监听器
	 */
	private void setClickListeners() {
		qrCodeButton.setOnClickListener(this);
		nickNameLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		educationLayout.setOnClickListener(this);
		yearsLayout.setOnClickListener(this);
		liveLayout.setOnClickListener(this);
		marryLayout.setOnClickListener(this);
		perfessionLayout.setOnClickListener(this);
		jobTitleLayout.setOnClickListener(this);
		incomeLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		politicalStatusLayout.setOnClickListener(this);
		//祖籍 居住地址 二维码
		ancestralHomeLayout.setOnClickListener(this);
		liveAddressLayout.setOnClickListener(this);
		
	}
	/**
	 * 加载用户信息
	 */
	final void loadUserInfo() {
		// With no network no request is sent, and the network-error view with its retry callback
		// is shown instead.
		if (NetWorkCenter.isNetworkAvailable(Info.this)) {
			showState(104);
			// Resetting to 0 makes the coming onSuccess bind the full record instead of taking a
			// single-field update branch.
			updateMode = 0;
			String params = "MID=" + memberId;
			// The plain "MID=..." string is encoded with ResponseDecoder before sending, just as
			// updateParams is in submitUpdate.
			String paramsJM = ResponseDecoder.encode(params);
			ApiRequest request = new ApiRequest(this);
			request.setErrorListener((ErrorListener) this);
			request.setResponseListener((ResponseListener) this);
			// The answer comes back through onSuccess or onError on this activity.
			request.send("EXMember.ashx", "searchUser",
					paramsJM);
		} else {
			// 显示NET_ERROR界面
			showState(102);
		}
	}
	/**
	 * 弹出对话框供用户编辑昵称
	 */
	private void showNicknameDialog() {
		// The builder is wrapped in the Holo Light theme, so the dialog gets that style whatever
		// the activity theme is.
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
				android.R.style.Theme_Holo_Light));
		builder.setTitle("修改昵称").setView(nickNameInput)
				.setPositiveButton("确定", new NickNameConfirmListener(Info.this))
				.setNegativeButton("取消", new InfoRemoveViewListener(Info.this)).create();
		// Set on the builder before show(), so the dialog shown is not cancelable.
		builder.setCancelable(false);
		builder.show();
	}
	@Override
	public void onError(com.b.a.b.b error, String msg) {
		showState(103);
	}
	@Override
	public void onSuccess(String Message, String IdentityID) {
		// 停止动画
		showState(101);
		// Content is shown before decoding. The 000003/000004 toasts leave it visible; the
		// other failures switch to the server-error view.
		try {
			String result = ResponseDecoder.decode(Message);
			// ResponseDecoder.decode reports a payload it cannot decode by returning ABNORMAL.
			if (result.equals("ABNORMAL")) {
				System.out.println("解析失败");
				showState(103);
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// getString throws when RspCod is missing, and the catch below turns that into
					// the server-error view.
					String flag = jsonObject.getString("RspCod");
					switch (flag) {
					case "000000":
						// 如果是初始化加载模式
						if (updateMode == 0) {
							// Any JSONException in bindUserInfo, and any bad address index, also
							// ends in the catch below.
							bindUserInfo(jsonObject);
						} else {
							// 如果是更新模式，提取部分信息用于本地数据更新
							Map<String, String> updateMap = new HashMap<String, String>();
							// 如果是性别更新模式
							if (updateMode == 1) {
								// The update branches show the raw field value, with no
								// code-to-label mapping like the one in bindUserInfo.
								genderText.setText(gender);
								updateMap.put("M_Gender", gender);
							}
							else if(updateMode == 3){
								yearsText.setText(years);
								
								updateMap.put("M_Years", years);
							}
							else if( updateMode == 4){
								liveText.setText(live);
								
								updateMap.put("M_Live", live);
							}else if (updateMode == 5) {
								marryText.setText(marry);
								
								updateMap.put("M_Marry", marry);
							}else if (updateMode == 9) {
								// 地址 address
								addressText.setText(address);
								updateMap.put("M_Address", address);
							}else if (updateMode == 8) {
								// 收入
								incomeText.setText(income);
								
								updateMap.put("M_Income", income);
							}else if (updateMode == 10) {
								// 学历
								educationText.setText(education);
								
								updateMap.put("M_Education", education);
							}else if (updateMode==11) {
								// 政治面貌
								politicalStatusText.setText(politicalStatus);
								updateMap.put("M_politicalStatus", politicalStatus);
							}else if(updateMode == 13){
								// 昵称
								nickNameText.setText(nickName);
								updateMap.put("M_NickName", nickName);
							}else if (updateMode==15) {
								// 职称
								jobTitleText.setText(jobTitle);
								updateMap.put("M_jobTitle", jobTitle);
							}
							// Only the one changed key is saved; a mode with no branch here, such
							// as 2, saves an empty map.
							preferences.save(updateMap);
						}
						break;
					// Codes 000003 and 000004 give a toast only, and the content that was just
					// shown stays visible.
					case "000003":
						ToastUtil.show(
								Info.this,
								getResources().getString(
										R.string.Userdoesnotexist));
						break;
					case "000004":
						ToastUtil
								.show(Info.this,
										getResources()
												.getString(
														R.string.Mobilephoneformatisnotcorrect));
						break;
					default:
						showState(103);
						break;
					}
				} catch (Exception e) {
					// Catches parse failures, missing keys and index errors thrown in either
					// branch above.
					showState(103);
				}
			}
		} catch (Exception e2) {
			// Catches what decode throws, so a broken payload also ends on the server-error view.
			showState(103);
		}
	}

	/**
	 * 信息填充方法
	 * 
	 * @param jsonObject
	 *            json对象
	 * @throws JSONException
	 */
	private void bindUserInfo(JSONObject jsonObject) throws JSONException {
		// 对用户信息的解析
		JSONArray jsonArray = jsonObject.getJSONArray("RspMsg");
		// Only the first record of RspMsg is used; an empty array throws, so nothing is saved or
		// shown.
		JSONObject jsonUser = (JSONObject) jsonArray.get(0);
		// Each getString throws if its key is missing, which stops the method before
		// preferences.save, so a partial record is never stored.
		nickName = jsonUser.getString("M_NickName");
		gender = jsonUser.getString("M_Gender");
		address = jsonUser.getString("M_Address");
		years = jsonUser.getString("M_Years");
		live = jsonUser.getString("M_Live");
		marry = jsonUser.getString("M_Marry");
		company = jsonUser.getString("M_Company");
		education = jsonUser.getString("M_Education");
		income = jsonUser.getString("M_Income");
		politicalStatus=jsonUser.getString("M_politicalStatus");
		jobTitle = jsonUser.getString("M_jobTitle");
		perfession=jsonUser.getString("M_perfession");
		avatar = jsonUser.getString("M_avatar");
		ancestralHome = jsonUser.getString("M_AncestralHome");
		liveAddress = jsonUser.getString("M_LiveAddress");
		// 保存数据到本地
		Map<String, String> map = new HashMap<String, String>();
		// 登录帐号
		map.put("M_IdNum", jsonUser.getString("M_IdNum"));
		// 真实姓名
		map.put("M_Name", jsonUser.getString("M_Name"));
		// 昵称
		map.put("M_NickName", nickName);
		// 性别
		map.put("M_Gender", gender);
		// 电子邮箱
		map.put("M_Email", jsonUser.getString("M_Email"));
		//地址
		map.put("M_Address", address);
		// 出生年月
		map.put("M_Born", jsonUser.getString("M_Born"));
		// 居住年限
		map.put("M_Years", years);
		// 居住情况
		map.put("M_Live", live);
		// 是否已婚
		map.put("M_Marry", marry);
		// 工作单位
		map.put("M_Company", company);
		// 学历
		map.put("M_Education", education);
		// 收入情况
		map.put("M_Income", income);

		// 累计积分
		map.put("M_Score", jsonUser.getString("M_Score"));
		// 最后一次登录
		map.put("M_LastLogTime", jsonUser.getString("M_LastLogTime"));
		// 注册时间
		map.put("M_RegTime", jsonUser.getString("M_RegTime"));
		// 政治面貌
		map.put("M_politicalStatus", politicalStatus);
		// 职称问题
		map.put("M_jobTitle", jobTitle);
		// 职业
		map.put("M_perfession", perfession);
		// 头像
		map.put("M_avatar", avatar);
		// 祖籍
		map.put("M_AncestralHome", ancestralHome);
		// 居住地址
		map.put("M_LiveAddress", liveAddress);

		// 将数据保存在本地
		preferences.save(map);
		// The rows are filled only after the save, so a bad code found below still leaves the
		// stored record updated.
		nameText.setText(jsonUser.getString("M_Name"));
		idNumText.setText(jsonUser.getString("M_IdNum"));
		nickNameText.setText(jsonUser.getString("M_NickName"));
		
		// 收入情况 income
		if ("".equals(income)) {
			// Codes "0" to "3" map to the four bands; any other non-empty code leaves the row text
			// as it was.
			incomeText.setText("未知");
		} else if ("0".equals(income)) {
			incomeText.setText("2K以下");
		} else if ("1".equals(income)) {
			incomeText.setText("2K~5K");
		} else if ("2".equals(income)) {
			incomeText.setText("5K~8K");
		} else if ("3".equals(income)) {
			incomeText.setText("8K以上");
		}
		// 职称 jobTitle
		if("".equals(jobTitle)){
			// An empty string reads as not set here and in the rows below, and shows 未知.
			jobTitleText.setText("未知");
		}else {
			jobTitleText.setText(jobTitle);
		}
		// 祖籍ancestralHome
		if ("".equals(ancestralHome)) {
			ancestralHomeText.setText("未知");
		} else {
			ancestralHomeText.setText(ancestralHome);
		}
		// 居住地址liveAddress
		if ("".equals(liveAddress)) {
			liveAddressText.setText("未知");
		} else {
			liveAddressText.setText(liveAddress);
		}
		// 职业perfession
		if("".equals(perfession)){
			perfessionText.setText("未知");
		}else {
			perfessionText.setText(perfession);
		}
		// 判断性别
		if (!("".equals(gender)) && (!"0".equals(gender))) {// 如果已经保存了性别，则显示已经保持的性别，否则默认为“未知”
			// "0" counts as not set, like an empty string; any other value, such as 男, is shown as
			// it is.
			genderText.setText(gender);
		} else {
			genderText.setText("未知");
		}
		// 判断居住年限
		if ("".equals(years)) {
			yearsText.setText("未知");
		} else if ("0".equals(years)) {
			// Codes "0" to "4" map to the five ranges; other codes leave the text unchanged.
			yearsText.setText("1年以下");
		} else if ("1".equals(years)) {
			yearsText.setText("1~3年");
		}else if ("2".equals(years)) {
			yearsText.setText("3~5年");
		}else if ("3".equals(years)) {
			yearsText.setText("5~10年");
		}else if ("4".equals(years)) {
			yearsText.setText("10年以上");
		}
		
		// 判断地址
		if ("".equals(address)) {
			addressText.setText("未知");
		} else {
			// A non-numeric code throws NumberFormatException and an index outside 0 to 6 throws
			// ArrayIndexOutOfBoundsException; onSuccess catches either one and shows the
			// server-error view.
			addressText.setText(addressOptions[Integer.valueOf(address)]);
		}

		// 判断居住情况
		if ("".equals(live)) {
			// An empty code shows a blank row, and any code other than "0" to "2", for example "3"
			// or "9", shows 其他.
			liveText.setText("");
		} else if ("0".equals(live)) {
			liveText.setText("单位宿舍");
		} else if ("1".equals(live)) {
			liveText.setText("出租房");
		} else if ("2".equals(live)) {
			liveText.setText("自购房");
		} else{
			liveText.setText("其他");
		}
		// 判断學歷
		if ("".equals(education)) {
			educationText.setText("未知");
		} else if ("0".equals(education)) {
			educationText.setText("初中及以下学历");
		} else if ("1".equals(education)) {
			educationText.setText("高中学历");
		} else if ("2".equals(education)) {
			educationText.setText("专科学历");
		} else if ("3".equals(education)) {
			educationText.setText("本科学历");
		} else if ("4".equals(education)) {
			educationText.setText("硕士及以上学历");
		}
		// 判断政治面貌
		if (!"".equals(politicalStatus) && (!"0".equals(politicalStatus))) {// 如果已经保存了政治面貌，则显示已经保持的政治面貌，否则默认为“群众”
			// Only "1" and "2" set a label; another non-empty code other than "0" leaves the row
			// as it was.
			if ("1".equals(politicalStatus)) {
				politicalStatusText.setText("团员");
			} else if ("2".equals(politicalStatus)) {
				politicalStatusText.setText("党员");
			}
		} else {
			politicalStatusText.setText("群众");
		}
		// 判断婚姻情况
		if ( "".equals(marry)) {
			marryText.setText("未知");
		} else if ("0".equals(marry)) {
			// Codes other than "", "0" and "1" leave the row unchanged.
			marryText.setText("未婚");
		} else  if ("1".equals(marry)) {
			marryText.setText("已婚");
		}
	}

	/**
	 * 更新个人信息
	 */
	protected void submitUpdate() {
		// The field is replaced by its encoded form, so updateParams must be built again before
		// each call or it gets encoded a second time.
		updateParams = ResponseDecoder.encode(updateParams);
		ApiRequest request = new ApiRequest(this);
		request.setErrorListener((ErrorListener) this);
		request.setResponseListener((ResponseListener) this);
		// updateMode is not set here, so the caller must set it first, or onSuccess takes the
		// branch for whatever mode is left over.
		request.send("EXMember.ashx", "updateUser", updateParams);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
	     // The switch tests only resultCode, so any screen that returns 1 with this extra is
	     // handled, whatever request code it was started with.
	     switch (resultCode) { 
	     case 1: 
	        if (data != null) { 
	            Bundle b = data.getExtras();
	            if(b != null){
		            String str = b.getString("resultAncestralHome");//str即为回传的值
		        	//将祖籍名保存到本地
		        	Map<String, String> map = new HashMap<String, String>();
		        	// Only the local copy is saved here; the row text changes when the reload from
		        	// onResume binds the server record again.
		        	map.put("M_AncestralHome", str);
		        	// 更新本地相关user数据
		        	preferences.save(map);
	            }
	    	 }
	         break; 
	     default: 
	         break; 
	     }
	     // super is called for every result code, including the ones this switch ignores.
	     super.onActivityResult(requestCode, resultCode, data); 
	}
	/**
	 * 对话框监听器
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// A plain Dialog is the fallback, so an id not listed below still shows an empty dialog
		// instead of crashing on null.
		loadingDialog = new Dialog(this);
		String[] items = { "男", "女" };

		// The ids are the same numbers as the update modes in onSuccess: 1 gender, 3 years, 4
		// live, 5 marry, 8 income, 9 address, 10 education, 11 political status, 15 job title.
		switch (id) {
		case 1:// 性别
			loadingDialog = DialogUtil.createChoiceDialog(this, "性别", items,
					"确定", "取消", new GenderConfirmListener(Info.this)
					, new InfoCancelListener(Info.this),
					new InfoOptionClickListener(this, items));
			break;
		case 3:// 居住年限
			loadingDialog = DialogUtil.createChoiceDialog(this, "居住年限",
					yearsOptions, "确定", "取消", new InfoYearsSubmitListener(this), new InfoDialogCancelListener(this),
					new InfoYearSelectListener(this));
			break;
		case 4:// 居住情况
			loadingDialog = DialogUtil.createChoiceDialog(this, "居住情况",
					liveOptions, "确定", "取消", new InfoLiveSubmitListener(this), new LiveCancelListener(this),
					new LiveSelectListener(this));
			break;
		case 5:// 婚姻情况
			loadingDialog = DialogUtil.createChoiceDialog(this, "婚姻情况",
					marryOptions, "确定", "取消", new InfoSubmitListener(this), new MarryCancelListener(this),
					new MarrySelectListener(this));
			break;
		case 8:// 收入情况
			loadingDialog = DialogUtil.createChoiceDialog(this, "收入情况",
					incomeOptions, "确定", "取消", new IncomeSubmitListener(this), new IncomeCancelListener(this),
					new IncomeSelectListener(this));
			break;
		case 9:// 所属街道
			loadingDialog = DialogUtil.createChoiceDialog(this, "所属街道",
					addressOptions, "确定", "取消", new AddressSubmitListener(this), new AddressCancelListener(this),
					new AddressSelectListener(this));
			break;
		case 10:// 学历
			loadingDialog = DialogUtil.createChoiceDialog(this, "学历",
					educationOptions, "确定", "取消", new EducationSubmitListener(this), new EducationCancelListener(this),
					new EducationSelectListener(this));
			break;
		case 11:// 政治面貌
			loadingDialog = DialogUtil.createChoiceDialog(this, "政治面貌",
					politicalStatusOptions, "确定", "取消", new InfoPoliticalStatusListener(this), new CancelClickListener(this),
					new ChoiceClickListener(this));
			break;
		case 15:// 职称
			loadingDialog = DialogUtil.createChoiceDialog(this, "职称",
					jobTitleOptions, "确定", "取消", new JobTitleSubmitListener(this), new JobTitleCancelListener(this),
					new JobTitleSelectListener(this));
			break;
		default:
			break;
		}
		loadingDialog.show();
		// Made non-cancelable so that only the dialog buttons can close it.
		loadingDialog.setCancelable(false);
		return loadingDialog;
	}
	/**
	 * 控件点击事件监听
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.erweima_btn://开二维码
			IntentUtil.start(Info.this, Erweima.class);
			break;
		case R.id.ll_nickname://更改昵称
			// Fills the input with the nickname from the last load before the dialog shows it.
			nickNameInput.setText(nickName);
			showNicknameDialog();
			break;
		// 性别更改
		case R.id.rl_gender:
			showDialog(1);
			break;
		case R.id.rl_politicalStatus:
			showDialog(11);
			break;
		// 修改密码
		case R.id.info_update:
			IntentUtil.start(Info.this, ResetPwd.class);
			// This activity is closed after ResetPwd starts, so going back from there does not
			// land on this screen.
			finish();
			break;
		// 學歷
		case R.id.rl_education:
			showDialog(10);
			break;
		case R.id.rl_years:
			showDialog(3);
			break;
		case R.id.rl_live:
			showDialog(4);
			break;
		case R.id.rl_ancestralHome:
			// 祖籍修改
			Intent intent = new Intent();
			intent.setClass(Info.this,AncestrahomeUpdate.class);
			/******************设置参数************************/
			intent.putExtra("A",2);
			// Started with request code 2 and the extra A=2; the result is handled in
			// onActivityResult by its result code.
			startActivityForResult(intent, 2);
			break;
		case R.id.rl_liveAddress:
			// 居住地址修改
			intent = new Intent(this, LiveAddressUpdate.class);
			// The displayed text is passed on, so when no address is set the extra holds 未知 and
			// not an empty string.
			intent.putExtra("M_LiveAddress", liveAddressText.getText()
					.toString().trim());
			intent.putExtra("title", "居住地址修改");
			intent.putExtra("hint", "请填写您的居住地址");
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.rl_address:
			showDialog(9);
			break;
		case R.id.rl_marry:
			showDialog(5);
			break;
		case R.id.rl_jobTitle:
			showDialog(15);
			break;
			// 岗位
		case R.id.rl_perfession:
			// The job screen is started without a result; its changes appear through the reload in
			// onResume.
			IntentUtil.start(Info.this, PerfessionUpdate.class);
			break;
		case R.id.rl_income:
			showDialog(8);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// initData has to run before any showDialog call, and loadUserInfo refreshes every row on
		// each resume.
		initData();// showDialog()方法之前需要初始化数据
		// 每次都重新加载用户信息
		loadUserInfo();
	}

}
