/*
 * Shows one consultation, its content, time and reply, fetched by the C_Id intent extra. initData
 * sets the title and calls loadConsult, which shows the base loading dialog and posts the encoded
 * query with this activity as both listeners. onSuccess and onError both dismiss the dialog. A
 * good reply fills the three text views, while an error, a code other than "000000" or a JSON
 * failure closes the screen with a toast and a slide-out animation.
 */
package com.gardedex.home.psychology;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.ShopDetail;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.ResponseDecoder;

import org.json.JSONObject;

/**
 * 心理咨询详情
 */
public class ConsultDetails extends BaseActivity {
    /**
     * Filled from each successful reply with the content, the prefixed time and the reply.
     */
    ShopDetail consult;
    private TextView contentView;
    private TextView timeView;
    private String consultId;
    private TextView replyView;
    private LinearLayout buttonLayout;

    /**
     * 初始化数据
     */
    private void initData() {
        initTitleBar(getResources().getString(R.string.details));
        consultId = getIntent().getStringExtra("C_Id");
        loadConsult();
    }

    /**
     * 加载咨询详情
     */
    private void loadConsult() {
        showLoading();
        // The query "C_ID=<id>" is encoded before posting. No connectivity check is made here, so
        // a failed request ends in onError.
        String data = "C_ID=" + consultId;
        String codeInfoCenter = ResponseDecoder.encode(data);
        ApiRequest apiRequest = new ApiRequest(this);
        apiRequest.setResponseListener(this);
        apiRequest.setErrorListener(this);
        apiRequest.post("EXConsult.ashx", "getConsultInfo", codeInfoCenter);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        bindViews();
        timeView = (TextView) findViewById(R.id.consultdetail_time);
        buttonLayout = (LinearLayout) findViewById(R.id.consultdetail_btn);
        // Clicks on the button row go to the package-level ConsultClickListener, which is given
        // this activity.
        buttonLayout.setOnClickListener(new com.gardedex.home.psychology.ConsultClickListener(this));
        contentView = (TextView) findViewById(R.id.consultdetail_content);
        replyView = (TextView) findViewById(R.id.consultdetail_Tcontent);
    }

    class ConsultClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

        }
    }

    @Override
    public void onError(com.b.a.b.b error, String CMD) {
        loadingDialog.dismiss();
        // Closes the screen before the toast shows; overridePendingTransition after finish slides
        // it out to the right.
        finish();
        Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void onSuccess(String response, String CMD) {
        // Dismissed before parsing. A parse exception or an "ABNORMAL" decode below closes the
        // screen with a toast.
        loadingDialog.dismiss();
        String meg;
        try {
            meg = ResponseDecoder.decode(response);
            if (meg.equals("ABNORMAL")) {
                System.out.println("解析失败");
                finish();
                Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(meg);
                    String RspCode = jsonObject.getString("RspCod");
                    switch (RspCode) {
                        case "000000":
                            JSONObject msgObject = jsonObject
                                    .getJSONObject("RspMsg");
                            consult = new ShopDetail();
                            final String content = msgObject.getString("C_Content");
                            // Replaces every "T" with a space, so a "dateTtime" stamp shows as
                            // "date time".
                            String time = msgObject.getString("C_Time").replace("T", " ");
                            String reply = msgObject.getString("C_Tcontent");
                            consult.setShopName(content);
                            consult.setShopLogo("发布时间：" + time);
                            consult.setShopBanner(reply);
                            contentView.setText(content);
                            replyView.setText(reply);
                            timeView.setText(time);
                            break;
                        default:
                            finish();
                            Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
                            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                    Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
            }
        } catch (Exception e) {
            // A decode exception is only logged. The dialog is already dismissed, and the screen
            // stays open with empty views.
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consultdetail);
        initViews();
        initData();
    }

}
