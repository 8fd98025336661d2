/*
 * Registration screen: collects phone, nickname, real name, ID number, verification code and a
 * password typed twice, requests a code for the phone, then submits the registration. Both
 * requests go through ApiRequest with this activity as error and response listener, and onSuccess
 * tells them apart by the tag name. A successful code request starts a 60-second countdown and
 * saves the code the server returned; the register button later checks the typed code against that
 * saved value and the phone against the one stored when the code was requested. onCreate must
 * build prefStore before any click, because onClick reads it on every press.
 */
package com.gardedex.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.AppUtils;
import com.gardedex.util.IdCardValidator;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Register extends BaseActivity implements View.OnClickListener{
	 /**
	  * Left package-visible, like idInput, codeTimer, codeButton and hintText, so classes in this
	  * package that receive this activity can reach them.
	  */
	 EditText phoneInput;
	private EditText nickInput;
	private EditText nameInput;
	 EditText idInput;
	private EditText codeInput;
	private EditText pwdInput;
	private EditText confirmPwdInput;
	private Button registerButton;
	private Button loginButton;
    private ImageButton backButton3;
    /**
     * Opened in onCreate under the name codePhone; it keeps the phone number a verification code
     * was last requested for.
     */
    private ToastUtil prefStore;
    /**
     * Replaced by a new countdown each time a code request succeeds.
     */
    RegisterCountdownTimer codeTimer;
    Button codeButton;
    CharSequence hintText;
    
    
    /* 初始化控件 */
    private void initViews(){
    	// Must run after setContentView, since every lookup resolves against the my_register
    	// layout; all four buttons route to this activity's onClick, which branches on the view
    	// id.
    	backButton3=(ImageButton) findViewById(R.id.register_imb_back);
    	loginButton=(Button) findViewById(R.id.register_btn_log);
    	registerButton=(Button) findViewById(R.id.register_btn_reg);
    	codeButton = (Button) findViewById(R.id.register_btn_getCode);
    	
    	nameInput = (EditText) findViewById(R.id.register_name);
    	idInput = (EditText) findViewById(R.id.register_IDNum);
    	
    	/* 添加身份证输入监听 */
    	idInput.addTextChangedListener(new IdNumWatcher(this));
    	
    	nickInput = (EditText) findViewById(R.id.register_nickname);
        phoneInput = (EditText) findViewById(R.id.register_phone);
        
        /* 添加手机号输入监听 */
        phoneInput.addTextChangedListener(new PhoneWatcher(this));
        
        /* 获取用户注册相关信息 */
        codeInput = (EditText) findViewById(R.id.register_Code);
        
        pwdInput = (EditText) findViewById(R.id.register_pwd);
        confirmPwdInput = (EditText) findViewById(R.id.register_confirmPwd);
        
        /* 设置监听 */
    	backButton3.setOnClickListener(this);
    	loginButton.setOnClickListener(this);
    	registerButton.setOnClickListener(this);
    	codeButton.setOnClickListener(this);
    }
	/* 数据请求失败的回调函数*/
	@Override
	public void onError(com.b.a.b.b error, String status) {
		// Any request failure closes the loading dialog and finishes the whole screen, with the
		// slide-out animation applied after finish, so the user cannot retry in place.
		loadingDialog.dismiss();
		this.finish();
		Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	/* 数据请求成功的回调函数 */
	@Override
	public void onSuccess(String result, String tagname) {
		// The dialog is dismissed first, so it closes on every path, including the parse failures
		// caught below.
		loadingDialog.dismiss();
		try {
            /* 解析返回的数据 */
	     	result = ResponseDecoder.decodeResponse(result);
	     	// decodeResponse reports a failed decode with the literal text ABNORMAL instead of
	     	// throwing; that case and any exception below all end in the same server-error toast.
	     	if(result.equals("ABNORMAL")){
	     		System.out.println("解析失败");
	     		Toast.makeText(getApplicationContext(), "服务器开小差了",Toast.LENGTH_SHORT).show();
	 		}else{
	 			try {
	 		        /* 解析返回的Json数据为JsonObject */
	 				JSONObject js = new JSONObject(result);
	 				// A missing RspCod makes getString throw, and the inner catch turns that into
	 				// the generic server-error toast.
	 				String RspCod = js.getString("RspCod");
	         
	         		switch(RspCod){
	         			case "999999":/* 服务器错误*/
	         				Toast.makeText(getApplicationContext(), "服务器开小差了", Toast.LENGTH_SHORT).show();/* 弹出提示信息 */
	         				break;
	         			case "000010":/* 身份证已存在*/
	         				Toast.makeText(getApplicationContext(), "身份证已存在", Toast.LENGTH_SHORT).show();/* 弹出提示信息 */
	         				break;
	         			case "000004":/* 手机号格式错误 */
	         				Toast.makeText(getApplicationContext(), "手机格式不正确", Toast.LENGTH_SHORT).show();/* 弹出提示信息 */
	         				break;
	         			case "000005":/* 手机号已存在 */
	         				Toast.makeText(getApplicationContext(), "手机号已存在", Toast.LENGTH_SHORT).show();/* 弹出提示信息 */
	         				break;
	         			// The success code is shared by both requests, so the tag given to
	         			// request() picks the branch: getVerificationCode starts the countdown,
	         			// and any other tag is treated as a finished registration.
	         			case "000000":
	         				if(tagname.equals("getVerificationCode")){/* 请求验证码成功 */
	         					/* 开始倒计时 */
	         					codeTimer = new RegisterCountdownTimer(this,60*1000,1*1000);
				         		codeTimer.start();
	         					/* 保存服务器返回的验证码 */
		         				String RspMsg = js.getString("RspMsg");
		         				SharedPreferences store = getSharedPreferences("Info", Context.MODE_PRIVATE);
		         				SharedPreferences.Editor editor =store.edit();
		         				editor.putString("M_CodeReg", RspMsg);
		         				editor.commit();
			         		}else{/* 注册成功 */
			         			Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();/* 弹出提示信息 */
			         			// The register screen is finished after starting Login, so
			         			// pressing back does not return to the filled-in form.
			         			Intent intent5 = new Intent(this,Login.class);/* 注册完成后，转向登录界面 */
		  			    		startActivity(intent5);
		  			    		this.finish();
		  			    		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			         		}
	       			        break;
	         			// Shows its toast, then falls through to default, which only breaks;
	         			// response codes not listed give the user no feedback.
	         			case "000100": /* 验证码发送失败 */
			         		Toast.makeText(this, "验证码发送失败", Toast.LENGTH_SHORT).show();/* 弹出提示信息 */
	         			default:
	         				break;
	         		}
	 			} catch (Exception e) {
	 				Toast.makeText(getApplicationContext(), "服务器开小差了",Toast.LENGTH_SHORT).show();		
	 			}
	         }
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "服务器开小差了",Toast.LENGTH_SHORT).show();		
		}
	}
	
	/*按钮的返回事件*/
	@Override
	public void onClick(View v) {
		/* 获取用户输入的数据*/
		String phone = phoneInput.getText().toString();
		String pwd = pwdInput.getText().toString();
		String NickName = nickInput.getText().toString().trim();
		String Name = nameInput.getText().toString().trim();
		String IDNum = idInput.getText().toString().trim();
		// Runs for every button, not only register; an empty result means the ID passed
		// validation, and any other text is the message shown to the user further down.
		String combine = IdCardValidator.validate(IDNum).trim();/* 身份证验证*/
		String Code = codeInput.getText().toString().trim();/* 验证码 */
		ToastUtil mStoreSaved = new ToastUtil(this);
		// The verification code saved after a successful code request, compared with the typed
		// Code when registering.
		String M_Code = mStoreSaved.getValue("M_CodeReg").trim();/* 贮存的本地验证码 */
		// The phone saved when a code was last requested; if the phone field was edited after
		// requesting the code, registration stops with a code error.
		String ValidPhone = prefStore.getValue("codePhone");/* 验证手机号 */
		/* 要求输入的数据不能为空 */
		switch (v.getId()) {
		case R.id.register_imb_back:/* 返回登录界面按钮返回事件 */
			this.finish();
    		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.register_btn_getCode:/* 获取验证码按钮返回事件 */
			// An empty phone and a malformed phone each get their own toast; only a number passing
			// AppUtils.isMobileNumber is saved and sent.
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
			}else if(!AppUtils.isMobileNumber(phone)){/*验证手机号格式是否正确*/
				Toast.makeText(this, "格式不对", Toast.LENGTH_SHORT).show();
			} else {
				/* 将手机号与存储相关联 */
				Map<String, String> informationMap = new HashMap<String, String>();
				// Saved before the request is sent, so the later phone check compares against the
				// last number a code was requested for, whether or not that request succeeded.
				informationMap.put("codePhone", phone);
				prefStore.saveValues(informationMap);/*写入存储*/
				
				/*请求验证码*/
				showLoading();/* 弹出数据加载动画 */
				String params = "M_phone=" + phone;/* 请求参数*/
				// Parameters are encoded by ResponseDecoder before sending, and the tag
				// getVerificationCode is what onSuccess matches on.
				String datas = ResponseDecoder.encodeParams(params);
				ApiRequest apiRequest = new ApiRequest(this);/* 为数据请求配置相关回调函数 */
				apiRequest.setErrorListener((ErrorListener) this);/* 响应出错时调用的方法 */
				apiRequest.setResponseListener((ResponseListener) this);/* 成功接收响应时调用的方法 */
				apiRequest.request("EXMember.ashx","getVerificationCode",datas);/* 提交数据 */
			}
			break;
		case R.id.register_btn_log:/* 注册界面登录按钮返回事件 */
			IntentUtil.startActivity(this, Login.class);
    		this.finish();
			break;
		case R.id.register_btn_reg:/* 注册界面注册按钮返回事件 */
     		// Checks run in a fixed order and stop at the first failure: required fields, an ID of
     		// exactly 18 characters, matching passwords, the code matching the saved one, the
     		// phone matching the one the code was requested for, then the validator result; the ID
     		// is not in this empty check, so an empty ID fails the length test instead.
     		if("".equals(phone)||"".equals(Code)||"".equals(pwd)||"".equals(confirmPwdInput.getText().toString())||"".equals(NickName)||"".equals(Name)){
				ToastUtil.showToast(this, "请填写完整");
			}else{
				if(IDNum.length()!=18){
					ToastUtil.showToast(this, "身份证格式不正确");
				}else{
					if(!(confirmPwdInput.getText().toString().equals(pwd))){
						ToastUtil.showToast(this, "俩次密码输入不一样");
					}else if(!(M_Code.equals(Code))){
						ToastUtil.showToast(this, "验证码不正确");
					}else if(!(ValidPhone.equals(phone))){
						ToastUtil.showToast(this,"验证码错误");
					}else if(combine.equals("")){
						try {
				        	/* 请求数据加载动画*/
				     		showLoading();
				     		
				            /* 构建请求参数*/
				            String param = "M_Phone=" + phone +"&M_Pwd="+ ResponseDecoder.encodePassword(ResponseDecoder.hashPassword(pwd)) + "&M_NickName="+NickName+"&M_Name="+Name+"&M_IdNum="+IDNum+"&random="+ResponseDecoder.random;
				     		String datas = ResponseDecoder.encodeParams(param);
				     		ApiRequest apiRequest = new ApiRequest(this);
							apiRequest.setErrorListener((ErrorListener) this);
							apiRequest.setResponseListener((ResponseListener) this);
							apiRequest.request("EXMember.ashx","registerUser",datas);
			            } catch (Exception e) {
			            	e.printStackTrace();
			            }
					}else{
						// combine holds the validator's message explaining why the ID number was
						// refused.
						Toast.makeText(getApplicationContext(), combine,Toast.LENGTH_SHORT).show();
					}
				}
			}
	      // The register branch has no break and reaches this default, which only breaks.
	      default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initViews looks up views, and prefStore is created before any
		// click can reach onClick.
		setContentView(R.layout.my_register);
		/* 数据存储初始化*/
		prefStore = new ToastUtil(this,"codePhone", Context.MODE_PRIVATE);	
		/* 初始化控件*/
		initViews();
		
	}
}
