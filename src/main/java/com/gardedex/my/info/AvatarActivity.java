/*
 * Lets the user pick one of six preset avatars and saves the choice on the server. Tapping an
 * image sets avatar to its number, "1" to "6", and calls submitAvatar, which posts updateUser to
 * EXMember.ashx. onSuccess then stores the number locally under M_avatar and closes the screen.
 * onSuccess reads avatar when the reply arrives, so it stores the number of the last tap.
 */
package com.gardedex.my.info;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ResponseDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AvatarActivity extends BaseActivity implements View.OnClickListener {

    private ImageView avatarView1;
    private ImageView avatarView2;
    private ImageView avatarView3;
    private ImageView avatarView4;
    private ImageView avatarView5;
    private ImageView avatarView6;
    /**
     * Starts at "0" and changes only in onClick. submitAvatar and onSuccess both read it.
     */
    private String avatar = "0";

    private void initViews() {
    	bindViews();

    	avatarView1 = (ImageView) super
    		.findViewById(R.id.imageview_avatar_t1);
    	avatarView2 = (ImageView) super
    		.findViewById(R.id.imageview_avatar_t2);
    	avatarView3 = (ImageView) super
    		.findViewById(R.id.imageview_avatar_t3);
    	avatarView4 = (ImageView) super
    		.findViewById(R.id.imageview_avatar_t4);
    	avatarView5 = (ImageView) super
    		.findViewById(R.id.imageview_avatar_t5);
    	avatarView6 = (ImageView) super
    		.findViewById(R.id.imageview_avatar_t6);
    	 
    }

    /**
     * Sets the title and makes this activity the click handler of all six images. It must run
     * after initViews, which fills the image fields.
     */
    private void bindListeners() {
    	initTitleBar("更换头像");
    	
    	avatarView1.setOnClickListener(this);
    	avatarView2.setOnClickListener(this);
    	avatarView3.setOnClickListener(this);
    	avatarView4.setOnClickListener(this);
    	avatarView5.setOnClickListener(this);
    	avatarView6.setOnClickListener(this);
    }

    /**
     * Every member field is sent, but only M_Id and M_avatar carry values. paramsOrder fixes the
     * posting order, because a HashMap keeps no key order.
     */
    private void submitAvatar() {
	showLoading();

	Map<String, String> params = new HashMap<String, String>();
	String[] paramsOrder = new String[] { "M_Id", "M_NickName", "M_Gender",
		"M_Age", "M_Email", "M_Address", "M_Years", "M_Live", "M_Marry",
		"M_Job", "M_Company", "M_Insurance", "M_Education", "M_Income",
		"M_politicalStatus", "M_jobTitle", "M_perfession", "M_avatar",
		"M_AncestralHome", "M_LiveAddress" };
	params.put("M_Id", memberId);
	params.put("M_NickName", "");
	params.put("M_Gender", "");
	params.put("M_Age", "");
	params.put("M_Email", "");
	params.put("M_Address", "");
	params.put("M_Years", "");
	params.put("M_Live", "");
	params.put("M_Marry", "");
	params.put("M_Job", "");
	params.put("M_Company", "");
	params.put("M_Insurance", "");
	params.put("M_Education", "");
	params.put("M_Income", "");
	params.put("M_politicalStatus", "");
	params.put("M_jobTitle", "");
	params.put("M_perfession", "");
	params.put("M_avatar", avatar);
	params.put("M_AncestralHome", "");
	params.put("M_LiveAddress", "");
	postRequestOrdered("EXMember.ashx", "updateUser", params, paramsOrder);
    }

    /**
     * A success code saves M_avatar and finishes with no transition. Any other code shows the
     * failure toast, then finishes with a slide-out, so the screen closes either way. Parse errors
     * are only printed, and the screen stays open.
     */
    @Override
    public void onSuccess(String response, String name) {
	loadingDialog.dismiss();
	try {
		String json = ResponseDecoder.decode(response);
        // A decode failure logs, shows the failure toast and returns. The loading dialog is already
        // dismissed and the screen stays open.
        if(json.equals("ABNORMAL")){
            System.out.println("解析失败");
            Toast.makeText(getApplicationContext(), "头像更换失败", Toast.LENGTH_SHORT).show();
            return;
        }
		JSONObject result = new JSONObject(json);
		String code = result.getString("RspCod");
		switch (code) {
		case "000000":
			Map<String ,String > saveValues = new HashMap<String,String>();
			// Stores the number held in avatar at reply time, the same number that was posted if
			// no other image was tapped in between.
			saveValues.put("M_avatar", avatar);
			preferences.save(saveValues);
			AvatarActivity.this.finish();
			return;
		default:
		    Toast.makeText(getApplicationContext(), "头像更换失败", Toast.LENGTH_SHORT).show();
		    break;
		}
		this.finish();
		this.overridePendingTransition(R.anim.in_from_left,
			R.anim.out_to_right);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
   
    /**
     * Each image id sets its own number before submitting; for example, the fourth image posts
     * M_avatar=4.
     */
    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.imageview_avatar_t1:
	    avatar = "1";
	    submitAvatar();
	    break;
	case R.id.imageview_avatar_t2:
	    avatar = "2";
	    submitAvatar();
	    break;
	case R.id.imageview_avatar_t3:
	    avatar = "3";
	    submitAvatar();
	    break;

	case R.id.imageview_avatar_t4:
	    avatar = "4";
	    submitAvatar();
	    break;
	case R.id.imageview_avatar_t5:
	    avatar = "5";
	    submitAvatar();
	    break;
	case R.id.imageview_avatar_t6:
	    avatar = "6";
	    submitAvatar();
	    break;
	default:
	    break;
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.avatar_activity);
    	initViews();
    	bindListeners();
    }


    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
}
