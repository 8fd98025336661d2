/*
 * Form for publishing a small wish with title, content, phone and remark. onCreate binds the
 * views, sets the title bar, reads the member id stored under "M_ID" and hands it to the submit
 * listener. The phone field gets a DesireTextWatcher. Replies come to onSuccess, which closes the
 * screen on "000000" and clears the phone on "000005". Errors come to onError, which closes the
 * screen and shows a prompt.
 */
package com.gardedex.publish;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import org.json.JSONObject;

public class AddDesire extends BaseActivity implements ResponseListener,ErrorListener {

	EditText titleInput;
	EditText contentInput;
	EditText phoneInput;
	EditText remarkInput;


    CharSequence pendingTitle;
	
	private Button publishButton5;
	 
	 private void initViews() {
	    	bindViews();
	        titleInput = (EditText)findViewById(R.id.publish_desire_title);
	        titleInput.setHint(R.string.desire_title_hint);
	        contentInput = (EditText)findViewById(R.id.publish_desire_content);
	        contentInput.setHint(R.string.desire_content_hint);
	        phoneInput = (EditText)findViewById(R.id.publish_desire_phone);
	        phoneInput.addTextChangedListener(new DesireTextWatcher(this));
	        remarkInput = (EditText)findViewById(R.id.publish_desire_remark);
	        publishButton5 = (Button)findViewById(R.id.publish_desire_offer);
	    }
	
	//监听操作失败
	 @Override
	public void onError(com.b.a.b.b error, String content) {
		loadingDialog.dismiss();
		// Any request error ends the screen with the backward slide animation, while success uses
		// the forward one.
		finish();
		Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
		overridePendingTransition(
				R.anim.in_from_left,R.anim.out_to_right);
	}
	 
		//监听操作成功
	@Override
	public void onSuccess(String content, String extra) {
		loadingDialog.dismiss();
		try {
			String jsonStr = ResponseDecoder.decodeResponse(content);
			if(jsonStr.equals("ABNORMAL")) {
				System.out.println("解析失败");
				Toast.makeText(getApplicationContext(), "服务器开小差了", Toast.LENGTH_SHORT).show();
			} else{ 
				try {
					JSONObject jo = new JSONObject(jsonStr);
					String code = jo.getString("RspCod");
					switch (code) {
					case "000000":
						Toast.makeText(getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
						finish();
						overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);
						break;
					// Code "000005" keeps the screen open and empties the phone field, so only the
					// phone has to be entered again.
					case "000005":
						Toast.makeText(getApplicationContext(), "手机号码与用户不匹配", Toast.LENGTH_SHORT).show();
						phoneInput.setText("");
						break;
					// Other codes give no feedback and the screen stays open.
					default:
						break;
					}
				} catch (Exception e) {
					// A JSON error and a decode error, in the outer catch, show the same toast as
					// "ABNORMAL".
					Toast.makeText(getApplicationContext(), "服务器开小差了", Toast.LENGTH_SHORT).show();
				}
				
				
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "服务器开小差了", Toast.LENGTH_SHORT).show();
		}


	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_desire);
		initViews();
		initTitleBar("小微心愿");
		
		// The member id is read once, at creation, and passed in as a String, so the listener
		// keeps that value even if the stored one changes later.
		String m_Id = new ToastUtil(this).getValue("M_ID");
		publishButton5.setOnClickListener(new DesireSubmitListener(this,m_Id));
		
	}
}
