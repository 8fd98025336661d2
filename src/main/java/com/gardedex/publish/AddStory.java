/*
 * Lets a member submit the next part of a story chain. onCreate binds the content field, the
 * pen-name field and the button first. initAndBind then sets the title and reads the parent id
 * from the "parent_Id" extra. If no one is logged in, it opens Login and closes this screen.
 * onSuccess closes the screen on "000000" and clears both fields on "000009" or "000010", keeping
 * the screen open.
 */
package com.gardedex.publish;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.my.Login;
import com.gardedex.util.ResponseDecoder;

import org.json.JSONObject;

/**
 * 小故事接龙投稿
 */
public class AddStory extends BaseActivity {

	String parentId="0";
	
	/**
	 * 小故事内容
	 */
	EditText contentInput;
	
	/**
	 * 小故事笔名
	 */
	EditText penNameInput;
	
	private Button publishButton8;
	
	private void initViews() {
		bindViews();
		//小故事内容
		contentInput = (EditText) super.findViewById(R.id.edit_story_content);
		//小故事发布按钮
		publishButton8 = (Button) super.findViewById(R.id.publish_story);
		//小故事笔名
		penNameInput = (EditText) super.findViewById(R.id.edit_story_penName);
	};
	
	private void initAndBind() {
		this.initTitleBar("接龙投稿");    
		//父id
		Intent intentFromView = getIntent();
		// The starting value "0" is replaced by the extra, which is null if the extra is absent.
		parentId = intentFromView.getStringExtra("parent_Id");
		//判断用户是否登录
		if(memberId.equals("")){
			Intent intent = new Intent(this, Login.class);
			startActivity(intent);
			finish();
		    overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);
		}
		/**
		 * 发布小故事按钮监听
		 */
		publishButton8.setOnClickListener(new StorySubmitListener(this));
	};

	/**
	 * Empties both fields after a rejection so the user starts again.
	 */
	private void clearInputs() {
		contentInput.setText("");
		penNameInput.setText("");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_story_activity);
		this.initViews();
		this.initAndBind();
	}

	//监听操作成功
	@Override
	public void onSuccess(String content, String extra) {
		loadingDialog.dismiss();
		try {
			String jsonStr = ResponseDecoder.decodeResponse(content);
			if(jsonStr.equals("ABNORMAL")) {
				System.out.println("解析失败");
				Toast.makeText(getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
			} else{ 
				JSONObject jo = new JSONObject(jsonStr);
				String code = jo.getString("RspCod");
				// Codes other than these three give no feedback and the screen stays open.
				switch (code) 
				{
				case "000000":
					Toast.makeText(getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
					finish();
					overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
					break;
				case "000009":
					Toast.makeText(getApplicationContext(), "用户不存在", Toast.LENGTH_SHORT).show();
					clearInputs();
					break;
				case "000010":
					Toast.makeText(getApplicationContext(), "类型不存在", Toast.LENGTH_SHORT).show();
					clearInputs();
					break;
				}
			}
		} catch (Exception e) {
			// Decode or parse failures are printed and the user is told the publish failed.
			e.printStackTrace();
			// This toast is the same one shown for "ABNORMAL", and the screen stays open.
			Toast.makeText(getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
