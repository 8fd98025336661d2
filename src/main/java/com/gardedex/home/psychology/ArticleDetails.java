/*
 * Shows one article fetched by the Ar_Id intent extra: title, content, publish time, view count,
 * remark and a picture. initData reads the id and calls loadArticle, which checks connectivity,
 * encodes the query and posts it with this activity as both response and error listener. onSuccess
 * fills the views and loads the picture through a Volley queue held in mQueue, which onDestroy
 * stops. onError and parse failures switch showState to the load-failed pane, whose listener
 * retries.
 */
package com.gardedex.home.psychology;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.loading.ErrorHintView;
import com.gardedex.model.ShopDetail;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.AppConfig;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.VolleyImageCache;

import org.json.JSONObject;

/**
 * 心理热点文章详情
 */
public class ArticleDetails extends BaseActivity {
    private ShopDetail article;
    private TextView contentView;
    private TextView timeView;
    private TextView clickCountView;
    private ImageView picView;
    private TextView remarkView;
    private String articleId;
    private LinearLayout layout;
    /**
     * Built on demand in onSuccess; stopped and cleared in onDestroy.
     */
    private RequestQueue mQueue;

    /**
     * 切换显示状态：101 内容，102 无网络，103 加载失败，104 加载中
     */
    void showState(int state) {
        errorHintView.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        switch (state) {
            case 101:
                errorHintView.hideLoading();
                layout.setVisibility(View.VISIBLE);
                break;
            case 102:
                errorHintView.hideLoading();
                errorHintView.showNoNetwork(new ArticleLoadListener(this));
                break;
            case 103:
                errorHintView.hideLoading();
                errorHintView.showLoadFailed(new ArticleReloadListener(this));
                break;
            case 104:
                errorHintView.showLoading();
                break;
        }
    }

    /**
     * 初始化数据
     */
    final void initData() {
        article = new ShopDetail();
        articleId = getIntent().getStringExtra("Ar_Id");
        loadArticle();
    }

    /**
     * 加载心理热点文章详情
     */
    private void loadArticle() {
        if (NetWorkCenter.isNetworkAvailable(this)) {
            showState(104);
            // The query "Ar_Id=<id>" goes through ResponseDecoder.encode before it is posted.
            String data = "Ar_Id=" + articleId;
            String codeInfoCenter = ResponseDecoder.encode(data);
            ApiRequest apiRequest = new ApiRequest(this);
            apiRequest.setResponseListener(this);
            apiRequest.setErrorListener(this);
            apiRequest.post("EXArticle.ashx", "getArticleInfo",codeInfoCenter);
        } else {
            showState(102);
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        bindViews();
        // Limits the title to ten ems; onSuccess later makes it a single-line marquee so long
        // titles scroll.
        titleView.setEms(10);
        contentView = (TextView) findViewById(R.id.articledetail_content);
        timeView = (TextView) findViewById(R.id.articledetail_time);
        clickCountView = (TextView) findViewById(R.id.articledetail_clickcount);
        picView = (ImageView) findViewById(R.id.articledetail_pic);
        errorHintView = (ErrorHintView) findViewById(R.id.hintView);
        layout = (LinearLayout) findViewById(R.id.layout);
        remarkView = (TextView) findViewById(R.id.articledetail_remark);
    }

    @Override
    public void onError(com.b.a.b.b error, String CMD) {
        showState(103);
    }

    @Override
    public void onSuccess(String response, String CMD) {
        String meg;
        // The content pane is shown first; any failure below replaces it with load-failed.
        showState(101);
        try {
            meg = ResponseDecoder.decode(response);
            if (meg.equals("ABNORMAL")) {
                System.out.println("解析失败");
                showState(103);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(meg);
                    String RspCode = jsonObject.getString("RspCod");
                    // Only RspCod "000000" fills the views; any other code shows load-failed.
                    switch (RspCode) {
                        case "000000":
                            JSONObject msgObject = jsonObject
                                    .getJSONObject("RspMsg");
                            String title = msgObject.getString("Ar_Title");
                            String clickCount = msgObject.getString("Ar_CilckCount");
                            String content = msgObject.getString("Ar_Content");
                            // Only the first ten characters of the time are shown. A shorter value
                            // throws and ends in the load-failed branch.
                            String time = msgObject.getString("Ar_Time").substring(0, 10);
                            String pics = msgObject.getString("Ar_Pic");
                            // The title TextView needs focus and single-line ellipsizing for
                            // MARQUEE to scroll.
                            titleView.setFocusableInTouchMode(true);
                            titleView.setFocusable(true);
                            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);/*滚动样式*/
                            titleView.setSingleLine(true);/*设置单行显示*/
                            titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
                            initTitleBar(title);
                            contentView.setText(content);
                            timeView.setText("发布于" + time);
                            clickCountView.setText("已有" + clickCount + "人浏览");
                            // A remark equal to the text "null" is shown as "无".
                            if (msgObject.getString("Remark").equals("null")) {
                                remarkView.setText("无");
                            } else {
                                remarkView.setText(msgObject.getString("Remark"));
                            }

                            // One request queue is built on the first successful load and reused.
                            // image_loss shows while loading and on failure.
                            if (mQueue == null) {
                                mQueue = Volley.newRequestQueue(getApplicationContext());
                            }
                            ImageLoader imageLoader = new ImageLoader(mQueue, new VolleyImageCache());
                            ImageLoader.ImageListener listener = ImageLoader.getImageListener(picView, R.drawable.image_loss,
                                    R.drawable.image_loss);
                            // The picture URL is AppConfig.IMAGE_URL followed by the Ar_Pic value.
                            imageLoader.get(AppConfig.IMAGE_URL + pics, listener);
                            break;
                        default:
                            showState(103);
                            break;
                    }
                } catch (Exception e) {
                    showState(103);
                }
            }
        } catch (Exception e) {
            showState(103);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.articledetail);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            mQueue.stop();
            // Cleared so that the null check in onSuccess would build a fresh queue.
            mQueue = null;
        }
        super.onDestroy();
    }

}
