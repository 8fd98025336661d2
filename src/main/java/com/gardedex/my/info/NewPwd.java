/*
 * Sets a new password through two inputs and a submit button wired to NewPwdSubmitListener, with
 * the phone number taken from the intent's "phone" extra. A success reply clears the "Remenber"
 * shared preferences, finishes the recorded main activity if there is one, opens Login and closes
 * this screen. A decode failure, an unparsable reply or a request error shows the failure toast.
 * Other codes leave the screen open without a message.
 */
package com.gardedex.my.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.MainActivity;
import com.gardedex.home.R;
import com.gardedex.my.Login;
import com.gardedex.util.ResponseDecoder;

import org.json.JSONObject;

public class NewPwd extends BaseActivity{
	EditText pwdInput;
	EditText pwdConfirmInput;
	private Button submitButton;
	private void initViews(){
		bindViews();

		pwdInput = (EditText) this.findViewById(R.id.newpwd_pwd);
		pwdConfirmInput = (EditText) this.findViewById(R.id.newpwd_pwdCon);
		submitButton = (Button) this.findViewById(R.id.newpwd_btn);
		submitButton.setOnClickListener(new NewPwdSubmitListener(this));
	}
	 /**
	  * onCreate overwrites the initial "" with the intent extra, which is null when the extra is
	  * absent.
	  */
	 String phone = "";
	@Override
    public void onSuccess(String content, String requestID) {
		loadingDialog.dismiss();
	    try {
		String json = ResponseDecoder.decode(content);
        if(json.equals("ABNORMAL")){
            System.out.println("解析失败");
            Toast.makeText(NewPwd.this, R.string.failure, Toast.LENGTH_SHORT).show();
            return;
        }
		try {
		    JSONObject result = new JSONObject(json);
		    switch (result.getString("RspCod")) {
		    case "000000":
		    	// clear().commit() empties these preferences synchronously before Login is
		    	// started.
		    	NewPwd.this.getSharedPreferences("Remenber", Context.MODE_PRIVATE).edit().clear().commit();
				// MainActivity.instance is a static reference, and the null check skips finishing
				// when none is recorded.
				if (MainActivity.instance != null) {
					MainActivity.instance.finish();
				}
				startActivity(new Intent(NewPwd.this, Login.class));
		    	NewPwd.this.finish();
		    	NewPwd.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		    	break;
		    default:
			break;
		    }
		} catch (Exception e) {
			Toast.makeText(NewPwd.this, R.string.failure, Toast.LENGTH_SHORT)
					.show();
		}
	} catch (Exception e) {
		Toast.makeText(NewPwd.this, R.string.failure, Toast.LENGTH_SHORT)
				.show();
	}
    }

    @Override
    public void onError(com.b.a.b.b error, String errorTips) {
    	loadingDialog.dismiss();
    	Toast.makeText(NewPwd.this, R.string.failure, Toast.LENGTH_SHORT)
	.show();	    
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_newpwd);
		phone = this.getIntent().getStringExtra("phone");
		initViews();
		initTitleBar("修改密码");
	}
	
	
}
