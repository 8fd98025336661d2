/*
 * Loads one activity's details by the id in the launching intent, shows them, and lets the user
 * open an order screen for that activity. onCreate binds the views, then initData sends a single
 * getActivityDetails request whose reply comes back to onSuccess. onSuccess parses the JSON into
 * the shared activityDetail and typeId, and bindDetails then fills the screen and loads the image.
 * The order button later reads the same activityDetail and typeId to build its intent.
 */
package com.gardedex.home.life;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.PayActivityOrders;
import com.gardedex.home.R;
import com.gardedex.model.OrderItem;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.AppConfig;
import com.gardedex.util.AppUtils;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.VolleyImageCache;

import org.json.JSONObject;

public class HometownDetailsActivity extends BaseActivity implements
        View.OnClickListener {

    private LinearLayout contentLayout;
    private TextView titleText, timeText, clickCountText, subscribeCountText,
            startTimeText, endTimeText, totalCountText, priceText,
            priceTagText;
    private ImageView imageView;

    private LinearLayout addButton;
    private Intent intent;
    private OrderItem activityDetail;
    /**
     * Category id taken from the reply's At_Id. It picks how the price row reads and is sent as
     * the order TYPE. onSuccess overwrites the initial "0" before bindDetails runs.
     */
    private String typeId = "0";

    private FrameLayout descFrame;
    TextView longDetailText, shortDetailText;
    Button moreButton;
    boolean detailsLoaded = false;
    /**
     * True while the short description is meant to be showing; each press of the more button flips
     * it.
     */
    private boolean showShort = true;
    /**
     * Created on the first bindDetails call and reused after that; onDestroy stops it only if it
     * was ever created.
     */
    private RequestQueue requestQueue;

    /**
     * Hides both the hint view and the content, then shows only what the state needs: 101 content,
     * 104 loading, 102 no network with a retry listener, 103 load failed with a retry listener,
     * 105 no data. Any other value leaves both hidden.
     */
    void showState(int nWhich) {
        errorHintView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        switch (nWhich) {
            case 101:
                errorHintView.hideLoading();
                contentLayout.setVisibility(View.VISIBLE);
                break;
            case 104:
                errorHintView.showLoading();
                break;
            case 102:
                errorHintView.hideLoading();
                errorHintView.showNoNetwork(new HometownDetailsLoadingListener(
                        HometownDetailsActivity.this));
                break;
            case 103:
                errorHintView.hideLoading();
                errorHintView.showLoadFailed(new HometownDetailsRetryListener(this));
                break;
            case 105:
                errorHintView.hideLoading();
                errorHintView.showNoData();
                break;
        }
    }

    /**
     * Swaps the label between "查看详情" and "收起"; any label other than "查看详情" becomes "查看详情".
     */
    private void toggleMoreButton(Button btn) {
        String text = (String) btn.getText();
        if ("查看详情".equals(text))
            btn.setText("收起");
        else
            btn.setText("查看详情");
    }

    /**
     * Shows v1 and hides v2 when v2 is taller, returning true; otherwise it shows v2, hides v1 and
     * returns false. Both heights are 0 before layout, so on an unmeasured pair v2 stays shown.
     */
    boolean toggleTextVisibility(TextView v1, TextView v2) {
        int shortHeight;
        boolean toggled = false;
        shortHeight = v1.getHeight();

        if (v2.getHeight() > shortHeight) {
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);
            toggled = true;
        } else {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.VISIBLE);
        }

        return toggled;
    }

    /**
     * Without a network it shows the no-network state and sends nothing. Otherwise it shows
     * loading and posts the encoded query, e.g. "ID=15" for id 15; the reply reaches onSuccess
     * with identity getActivityDetails.
     */
    private void requestDetails(int id) {
        if (NetWorkCenter.isNetworkAvailable(this)) {
            showState(104);
            String params = "ID="+id;
            params = ResponseDecoder.encode(params);
            ApiRequest dApiRequest = new ApiRequest(this);
            dApiRequest.setResponseListener((ResponseListener) this);
            dApiRequest.setErrorListener((ErrorListener) this);
            dApiRequest.send("EXActivity.ashx",
                    "getActivityDetails", params);
        } else {
            showState(102);
        }
    }

    final void initData() {
        initTitleBar(getResources().getString(R.string.details));
        activityDetail = new OrderItem();
        intent = getIntent();
        // A missing Ac_id extra gives id 0, which is still requested.
        requestDetails(intent.getIntExtra("Ac_id", 0));// 获取活动Id
    }

    private void initViews() {
        // bindViews runs before the lookups below, which fill the fields that showState and
        // bindDetails use.
        bindViews();
        contentLayout = (LinearLayout) findViewById(R.id.layout);
        priceTagText = (TextView) super.findViewById(R.id.price_txt_tag);
        addButton = (LinearLayout) super.findViewById(R.id.add_Btn);
        imageView = (ImageView) super.findViewById(R.id.image);
        titleText = (TextView) super.findViewById(R.id.h_title);
        timeText = (TextView) super.findViewById(R.id.h_time);
        clickCountText = (TextView) super.findViewById(R.id.h_count);
        subscribeCountText = (TextView) super.findViewById(R.id.subscribe_count);
        startTimeText = (TextView) super.findViewById(R.id.startTime_txt);
        endTimeText = (TextView) super.findViewById(R.id.endTime_txt);
        totalCountText = (TextView) super.findViewById(R.id.totalCount_txt);
        priceText = (TextView) super.findViewById(R.id.price_txt);

        longDetailText = (TextView) findViewById(R.id.policy_detail_longtv);
        shortDetailText = (TextView) findViewById(R.id.policy_detail_shorttv);
        descFrame = (FrameLayout) findViewById(R.id.fl_desc);
        moreButton = (Button) findViewById(R.id.policy_detail_btnmore);
        moreButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    /**
     * 呈现数据
     */
    private void bindDetails() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this
                    .getApplicationContext());
        // A new loader and cache are made on each call. Both the default and the error image are
        // image_loss, so a failed download still shows that placeholder.
        ImageLoader imageLoader = new ImageLoader(requestQueue,
                new VolleyImageCache());
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(
                imageView, R.drawable.image_loss, R.drawable.image_loss);
        // The author slot holds Ac_ImageName as stored by onSuccess, so the URL is the image base
        // followed by that file name.
        String url = AppConfig.IMAGE_BASE_URL + activityDetail.getAuthor();// ImageName
        imageLoader.get(url, listener); // 更新图片
        // The date slot holds Ac_Title and the image-URL slot holds Ac_Time, matching what
        // onSuccess stored.
        titleText.setText(activityDetail.getDate());
        timeText.setText(AppUtils.formatDate(activityDetail.getImageUrl()));// 活动时间
        clickCountText.setText(getResources().getString(
                R.string.click_count_str_s)
                + activityDetail.getStatus()
                + getResources().getString(R.string.click_count_str_e));// 浏览次数
        subscribeCountText.setText(activityDetail.getThumbnail());// 预约
        startTimeText.setText(AppUtils.formatDate(activityDetail.getTitle()));// 预约开始时间
        endTimeText.setText(AppUtils.formatDate(activityDetail.getSubtitle()));// 预约结束时间
        totalCountText.setText(activityDetail.getLink());// 预约人数
        // Types 1, 2 and 6 show the price in yuan. Types 3, 4 and 5 relabel the row as points, so
        // a price of "20" reads "20分". Any other type hides both the tag and the price.
        if (typeId.equals("1") || typeId.equals("2") || typeId.equals("6")) {
            priceText.setText(activityDetail.getSummary()
                    + getResources().getString(R.string.yuan));// 费用
        }
        else if (typeId.equals("4") || typeId.equals("3") || typeId.equals("5")) {
            priceTagText.setText("可得积分");
            priceText.setText(activityDetail.getSummary() + "分");
        } else {
            priceTagText.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
        }
        // Both views get the same text; which one is visible is decided by the pre-draw listener
        // and later by the more button.
        longDetailText.setText(activityDetail.getNote());
        shortDetailText.setText(activityDetail.getNote());

        // 调整layout布局
        descFrame.getViewTreeObserver().addOnPreDrawListener(
                new HometownDetailsPreDrawListener(this));
    }

    @Override
    public void onSuccess(String response, String identity) {
        // The content state is shown before parsing. An "ABNORMAL" decode logs and shows the failed
        // state.
        showState(101);
        // The try covers decoding and every JSON read, so a missing key or a non-numeric Ac_Id or
        // At_Id ends in the failed state.
        try {
            String resultString = ResponseDecoder.decode(response);
            if (resultString.equals("ABNORMAL")) {
                System.out.println("解析失败");
                showState(103);
            } else {
                JSONObject jsonObject = new JSONObject(resultString);
                String rspcode = jsonObject.getString("RspCod");
                // Only RspCod "000000" counts as success; any other code shows the failed state
                // with the content hidden.
                switch (rspcode) {
                    case "000000":
                        JSONObject object = jsonObject.getJSONObject("RspMsg");
                        // Each value goes into the OrderItem slot that bindDetails and onClick
                        // read back, e.g. Ac_Title into date and Ac_Price into summary.
                        activityDetail.setCount(object.getInt("Ac_Id"));// 活动Id
                        activityDetail.setTitle(object.getString("Ac_Starttime")); // 预约开始时间
                        activityDetail.setSubtitle(object.getString("Ac_Endtime"));// 预约结束时间
                        activityDetail.setImageUrl(object.getString("Ac_Time")); // 活动时间
                        activityDetail.setDate(object.getString("Ac_Title")); // 活动标题
                        activityDetail.setNote(object.getString("Ac_Content")); // 活动详情
                        activityDetail.setAuthor(object.getString("Ac_ImageName"));// 活动配图
                        activityDetail.setSummary(object.getString("Ac_Price")); // 活动费用
                        activityDetail.setCategory(object.getString("Ac_MinCount"));
                        activityDetail.setLink(object.getString("Ac_Count")); // 预约人数
                        activityDetail.setThumbnail(object.getString("Count")); // 预约人数
                        activityDetail.setStatus(object.getString("Ac_CilckCount"));// 点击量
                        typeId = object.getInt("At_Id") + "";
                        bindDetails();// 绑定数据
                        break;
                    default:
                        showState(103);
                }
            }
        } catch (Exception e) {
            showState(103);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {

            // showShort starts true, so the first press reveals the long text and sets the label
            // to "收起"; the next press reverses both.
            case R.id.policy_detail_btnmore:
                if (showShort) {
                    shortDetailText.setVisibility(View.GONE);
                    longDetailText.setVisibility(View.VISIBLE);
                } else {
                    shortDetailText.setVisibility(View.VISIBLE);
                    longDetailText.setVisibility(View.GONE);
                }
                toggleMoreButton(moreButton);
                showShort = !showShort;
                break;
            // Sends the parsed title, price, id and type to PayActivityOrders. The id is the int
            // Ac_Id turned into text.
            case R.id.add_Btn:
                intent = new Intent(HometownDetailsActivity.this,
                        PayActivityOrders.class);
                intent.putExtra("title", activityDetail.getDate()); // 活动标题
                intent.putExtra("price", activityDetail.getSummary()); // 活动费用
                intent.putExtra("id", activityDetail.getCount() + "");// 活动Id
                intent.putExtra("TYPE", typeId + "");// 订单分类
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must come before initData, because the request path calls showState, which
        // uses contentLayout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hometown_details_activity);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

}
