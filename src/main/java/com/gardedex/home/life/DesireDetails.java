/*
 * Shows one wish, chosen by the "d_Id" intent extra, and lets the logged-in member claim it.
 * onResume reads the extra and calls loadDetails every time the screen comes to the front.
 * claimDesire posts addDesireRelation with memberId and that same id. Both replies go through
 * onSuccess, which tells them apart by method name. A successful claim shows a dialog and reloads
 * the details, while a details reply fills the text views and enables or greys the claim button
 * from Status.
 */
package com.gardedex.home.life;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.listener.ErrorListener;
import com.gardedex.listener.ResponseListener;
import com.gardedex.model.GlobalData;
import com.gardedex.model.UserInfo;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 类名：DesireDetails
 * 功能：心愿详情活动的类
 */
public class DesireDetails extends BaseActivity {
                                                                                              
    /**
     * 电话布局
     */
    private LinearLayout phoneLayout;
                                                                                              
    /**
     * 认领按钮
     */
    private TextView claimButton;
                                                                                              
    /**
     * 标题
     */
    private TextView titleText;
                                                                                              
    /**
     * 内容
     */
    private TextView contentText;
                                                                                              
    /**
     * 时间
     */
    private TextView timeText;
                                                                                              
    /**
     * 昵称
     */
    private TextView nicknameText;
                                                                                              
    /**
     * 内容布局
     */
    private RelativeLayout detailsLayout;
                                                                                              
    /**
     * 信息对象
     */
    private UserInfo desire = new UserInfo();
                                                                                              
    /**
     * 心愿ID
     */
    private String desireId;
                                                                                              
    /**
     * 认领的心愿ID
     */
    private String currentDesireId;
                                                                                              
    /**
     * 认领状态
     */
    private String status;
                                                                                              
    /**
     * 电话
     */
    String phone;
                                                                                              
    /*
     * 功能：根据状态设置控件显示
     */
    void setViewState(int state) {
        // Both the hint view and the content layout are hidden first, so each state shows at most
        // one of them.
        errorHintView.setVisibility(View.GONE); // 提示隐藏
        detailsLayout.setVisibility(View.GONE);      // 内容布局隐藏
        switch (state) {
            case 101 :     // 获取数据成功
                errorHintView.hideAll();                  // 不显示提示内容
                detailsLayout.setVisibility(View.VISIBLE);
                break;
            case 102 : // 无网络
                errorHintView.hideAll();                                                    // 不显示提示内容
                errorHintView.showNoNetwork(new DesireDetailsLoadingListener(this));      // 显示查看网络
                break;
            case 103 :     // 服务器错误/获取数据失败
                errorHintView.hideAll();                                                    // 不显示提示内容
                errorHintView.showError(new DesireDetailsRetryListener(this));        // 显示重新请求
                break;
            case 104 :     // 正在加载
                errorHintView.showLoading();
                break;                    
            case 105 :       // 获取成功且无内容
                errorHintView.hideAll();
                errorHintView.showEmpty();
                break;
         }
    }
    
    /*
     * 功能：初始化控件
     */
    private void initViews() {
        bindViews(); // 绑定控件
        detailsLayout = (RelativeLayout) findViewById(R.id.layout);
        phoneLayout = (LinearLayout) super.findViewById(R.id.phone);
        claimButton = (TextView) super.findViewById(R.id.getDesire);
        nicknameText = (TextView) findViewById(R.id.desiredetail_nickname);
        titleText = (TextView) findViewById(R.id.desiredetail_title);
        contentText = (TextView) findViewById(R.id.desiredetail_content);
        timeText = (TextView) findViewById(R.id.desiredetail_time);
                                                                                              
        // 绑定监听器
        phoneLayout.setOnClickListener(new DesireDetailsPhoneListener(this));
        // Taps on the phone row and on the claim button go to separate listener classes, each
        // given this activity.
        claimButton.setOnClickListener(new DesireDetailsClaimListener(this));
    }
                                                                                              
    /**
     * 认领心愿
     */
    final void claimDesire() {
        // currentDesireId takes the id shown at the moment of the claim, and the request uses that
        // id.
        currentDesireId = desireId;
        // Offline, the claim shows the 102 no-network view and sends nothing.
        if(NetWorkCenter.isNetworkAvailable(this) == false) {
            setViewState(102);
            return;
        }
        setViewState(104);
        // keys fixes the parameter order for postRequestOrdered, since the HashMap keeps none.
        String[] keys = new String[] {"MID", "D_ID"};
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("MID", memberId);
        params.put("D_ID", currentDesireId);
        super.postRequestOrdered("EXDesire.ashx", "addDesireRelation", params, keys);
    }   
                                                                                              
    /**
     * 获取心愿详情资料
     */
    final void loadDetails() {
        // The title is set on each load, and loadDetails runs from onResume and again after each
        // successful claim.
        initTitleBar("心愿详情");
        String myDesire = desireId;
        // Offline, loading details shows the 103 error view, not the 102 view that claimDesire
        // uses.
        if(NetWorkCenter.isNetworkAvailable(this) == false) {
            setViewState(103);
            return;
        }
        setViewState(104);
        // For id 12 this builds "D_Id=12", which is encoded and sent as getDesireDetails.
        String param = "D_Id" + "=" + myDesire;
        String encoded = ResponseDecoder.encodeParams(param);
        ApiRequest request = new ApiRequest(this); // 初始化网络请求对象
        request.setErrorListener((ErrorListener) this);                   // 注册监听
        request.setResponseListener((ResponseListener) this);
        request.send("EXDesire.ashx", "getDesireDetails", encoded); // 请求接口
    }
                                                                                              
    /**
     * 处理网络请求失败
     */
    @Override
    public void onError(com.b.a.b.b error, String method) {
        // A failure of either request shows the error view with DesireDetailsRetryListener.
        setViewState(103);
    }
                                                                                              
    /**
     * 处理网络请求成功
     */
    @Override
    public void onSuccess(String content, String method){
        // Details are shown before parsing, and the failure paths below, "ABNORMAL" included,
        // switch to 103.
        setViewState(101);
        try {
            // "ABNORMAL" is the marker for a reply that could not be decoded.
            String s_content_after = ResponseDecoder.decodeResponse(content);
            if(s_content_after.equals("ABNORMAL")) { // 解析失败
                System.out.println("解析失败");
                setViewState(103);
            }
            else { // 解析成功
                 try {
                    JSONObject object = new JSONObject(s_content_after);
                    // "000000" is success, "000008" means the wish is the member's own, "000010"
                    // means it was already claimed, and any other code shows 103.
                    String resultCode = object.getString("RspCod");
                    switch (resultCode) {
                        case "000000" :
                            // Any success, details or claim, empties the GlobalData.favoriteItems
                            // list shared with the wish list screen.
                            GlobalData.favoriteItems.clear();
                            if(method.equals("addDesireRelation")) { // 确认认领心愿
                                final AlertDialog.Builder trueConfirm = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light));
                                // The dialog can only be closed with its buttons. OK goes to
                                // DesireDetailsLoginListener, and Cancel just closes it.
                                trueConfirm.setCancelable(false);
                                trueConfirm.setTitle("提示").setMessage("您已认领成功，请去我认领的心愿查看")
                                    .setPositiveButton("确定", new DesireDetailsLoginListener(this))
                                    .setNegativeButton("取消", null).show();
                                // Reloading fetches Status again, so the claim button greys out
                                // after a successful claim.
                                loadDetails();
                            }
                            else {                      // 获取心愿详情
                                // Only the first element of RspMsg is used; an empty array throws
                                // and shows 103.
                                JSONArray array = object.getJSONArray("RspMsg");
                                JSONObject object1 = (JSONObject) array.get(0);
                                String nickname = object1.getString("M_NickName");
                                String title = object1.getString("D_Title");
                                String content2 = object1.getString("D_Content");
                                // Keeps the first ten characters of D_Time; a shorter string
                                // throws into the catch.
                                String time = object1.getString("D_Time").substring(0, 10);
                                status = object1.getString("Status"); // 心愿状态
                                phone = object1.getString("D_Phone");
                                // Fields are stored by position, not by meaning: nickname in city,
                                // title in gender, phone in address, date in birthday, and content
                                // in province. The text views read them back through the matching
                                // getters.
                                desire.setCity(nickname);
                                desire.setGender(title);
                                desire.setAddress(phone);
                                desire.setBirthday(time);
                                desire.setProvince(content2);
                                // Only Status "1" enables the button; any other value disables it
                                // and turns it gray.
                                if(status.equals("1")) { // 如果心愿能被认领
                                    claimButton.setEnabled(true);
                                    claimButton.setBackgroundResource(R.color.darkbule);
                                }
                                else { // 心愿被认领了
                                    claimButton.setEnabled(false);
                                    claimButton.setBackgroundResource(R.color.gray);
                                }     
                                titleText.setText(desire.getGender());
                                contentText.setText(desire.getProvince());
                                timeText.setText(desire.getBirthday());
                                nicknameText.setText(desire.getCity());
                            }
                            break;
                        case "000008" :
                            // Only the color changes here; the button stays enabled, unlike the
                            // "000010" case.
                            claimButton.setBackgroundColor(Color.GRAY);
                            ToastUtil.show(this, "无法认领自己的心愿");
                            break;
                        case "000010" :
                            // An already-claimed reply disables the button the same way a non-"1"
                            // Status does.
                            claimButton.setEnabled(false);
                            claimButton.setBackgroundResource(R.color.gray);
                            ToastUtil.show(this, "您已认领过，不能重复认领");
                            break;
                        default : setViewState(103); break;
                    }
                } 
                catch (Exception e) { setViewState(103); }
            }
        } catch (Exception e) { setViewState(103); }
    }
    
    /*
     * 功能：Activity被创建时调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desiredetail);
        initViews(); // 初始化控件
    }

    /*
     * 功能：Activity在最前端时调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 取得上一个界面的Extra数据。
        Intent intent = super.getIntent();
        // The id is read again on every resume, so each return to the screen reloads the same
        // wish.
        desireId = intent.getStringExtra("d_Id");
        loadDetails();
    }
}
