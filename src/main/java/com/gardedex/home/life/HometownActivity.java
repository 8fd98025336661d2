/*
 * Shows a paged list of activities for one category, chosen by the "type" intent extra, which also
 * picks the title. onCreate binds the list view through bindViews2 and then runs initView, which
 * builds the adapter and sends the first getActivityByType request. onSuccess parses the reply
 * into OrderItem rows, appends them to activities and stores the server's maxpage. setViewState
 * uses the same codes 101 to 105 as the other list screens to switch between list, loading, error,
 * no-network and empty views.
 */
package com.gardedex.home.life;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.gardedex.adapter.HometownAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.listener.ErrorListener;
import com.gardedex.listener.ResponseListener;
import com.gardedex.model.OrderItem;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HometownActivity extends BaseActivity {
                                                                              
    /**
     * 活动列表
     */
    PullToRefreshListView listView;
                                                                              
    /**
     * 列表适配器
     */
    private HometownAdapter adapter;
                                                                              
    /**
     * 活动集合
     */
    ArrayList activities;
                                                                              
    /**
     * 当前页
     */
    int page = 1;
                                                                              
    /**
     * 每页显示多少项
     */
    private String pageCount = "10";
                                                                              
    /**
     * 最大页
     */
    int maxPage = 1;
                                                                              
    /**
     * 类别
     */
    private String type = "1";
                                                                              
    /**
     * 消息处理器
     */
    Handler handler = new HometownHandler(this);
                                                                              
    
    /**
     * 功能：初始化列表
     */
    final void initView() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Types "1" to "6" each set their own title, either from a string resource or from literal
        // text.
        if(type.equals("1")) {
            initTitleBar(getResources().getString(R.string.hometown_title));
        }
        else if(type.equals("2")) {
            initTitleBar("周末在线");
        }
        else if(type.equals("3")) {
            initTitleBar("筑梦雄镇");
        }
        else if(type.equals("4")) {
            initTitleBar(getResources().getString(R.string.train_title));
        }
        else if(type.equals("5")) {
            initTitleBar("答题活动");
        }
        else if(type.equals("6")) {
            initTitleBar("e学堂");
        }
        else {
            // finish() only marks the activity for closing and does not return, so the list below
            // is still set up and a request is sent with that type.
            finish();
        }
        // The adapter holds the activities list itself, so rows appended in onSuccess show after
        // notifyDataSetChanged.
        activities = new ArrayList<OrderItem>();                    // 实例化列表
        adapter = new HometownAdapter(getApplicationContext(), activities); // 实例化适配器
        listView.setOnRefreshListener(new HometownRefreshListener(this));                     // 刷新监听
        // Mode.BOTH allows pulling from both the top and the bottom; both go to
        // HometownRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);                                // 设置刷新模式为Both
        ListView list = (ListView) listView.getRefreshableView();                           // 实例化ListView
        list.setOnItemClickListener(new HometownItemClickListener(this));  // 设置列表点击监听
        registerForContextMenu(list);
        list.setAdapter(adapter);                                                      // 给ListView设置适配器
        loadActivities(); // 调用方法，获取活动数据给集合赋值      
    }
    
    /**
     * 功能：根据状态设置控件显示
     */
    void setViewState(int state) {
        errorHintView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        switch (state) {
            case 101 :     // 获取数据成功
                errorHintView.hideAll();    // 不显示提示内容
                listView.setVisibility(View.VISIBLE);
                break;
            case 102 : // 无网络
                errorHintView.hideAll();                                                    // 不显示提示内容
                errorHintView.showNoNetwork(new HometownLoadingListener(this));      // 显示查看网络
                break;
            case 103 :     // 服务器错误/获取数据失败
                errorHintView.hideAll();                                                    // 不显示提示内容
                errorHintView.showError(new HometownRetryListener(this));        // 显示重新请求
                break;
            case 104 :     // 正在加载
                errorHintView.showLoading();
                break;                    
            case 105 :       // 活动获取成功且无内容
                errorHintView.hideAll();
                errorHintView.showEmpty();
                break;
         }
    }
    
    /**
     * 功能：获取活动列表
     */
    final void loadActivities() {
        // Offline shows the 102 view and sends nothing.
        if(NetWorkCenter.isNetworkAvailable(this) == false) {
            setViewState(102);
            return;
        }
        setViewState(104);
        // Type "2" on page 1 gives "TYPE=2&PAGE=1&PAGECOUNT=10", which is then encoded as a whole.
        String param = "TYPE" +"="+ type +"&"+ "PAGE" +"="+ page +"&"+ "PAGECOUNT" +"="+ pageCount;
        String encoded = ResponseDecoder.encodeParams(param);
        ApiRequest request = new ApiRequest(this);            // 初始化网络请求对象
        request.setErrorListener((ErrorListener) this);                    // 注册监听
        request.setResponseListener((ResponseListener) this);
        request.send("EXActivity.ashx", "getActivityByType", encoded); // 请求接口
    }
    
    
    /*
     * 功能：绑定控件
     */
    private void bindViews2() {
        // Called from onCreate before initView, because initView uses listView.
        bindViews();
        
        listView = (PullToRefreshListView) findViewById(R.id.hometown_listview);
    }
                                                                              
    @Override
    public void onError(com.b.a.b.b error, String method) {
        setViewState(103);
    }
                                                                              
    @Override
    public void onSuccess(String content, String method) {
        // The list is made visible before parsing; every failure path below switches to 103.
        setViewState(101);
        try {
            String s_content_after = ResponseDecoder.decodeResponse(content);
                                                                              
            // "ABNORMAL" marks a reply that could not be decoded.
            if(s_content_after.equals("ABNORMAL")) {                 // 解析失败
                System.out.println("解析失败");
                setViewState(103);
            }
            else {
                try {                                                // 解析成功
                    JSONObject object = new JSONObject(s_content_after);
                    String resultCode = object.getString("RspCod");
                    // maxpageCount and maxpage are read before RspCod is checked. A reply missing
                    // either one throws and shows 103, whatever its code.
                    String counts = object.getString("maxpageCount");
                    // This local maxPage hides the field, which is only updated further down from
                    // it.
                    int maxPage = object.getInt("maxpage");
                    switch (resultCode) {
                        case "000000" :
                            // A maxpageCount of "0" shows the empty view. The break leaves the
                            // switch, so onRefreshComplete still runs.
                            if(counts.equals("0")) {
                                setViewState(105);
                                break;
                            }
                            JSONArray RspMsgs = object.getJSONArray("RspMsg");
                            // Rows are appended to activities, so pages add up instead of
                            // replacing each other.
                            for (int i = 0; i < RspMsgs.length(); i++) {
                                OrderItem item = new OrderItem();
                                JSONObject RspMsgObject = (JSONObject) RspMsgs.get(i);
                                int AId = RspMsgObject.getInt("Ac_Id");
                                String AOpenTime = RspMsgObject.getString("Ac_Starttime");
                                String ACloseTime = RspMsgObject.getString("Ac_Endtime");
                                String ACreateTime = RspMsgObject.getString("Ac_Time");
                                String ATitle = RspMsgObject.getString("Ac_Title");
                                String Aimage = RspMsgObject.getString("Ac_ImageName");
                                String AContent = RspMsgObject.getString("Ac_Price");
                                String ANote = RspMsgObject.getString("Ac_MinCount");
                                String APlace = RspMsgObject.getString("Ac_Count");
                                String ANumberJoin = RspMsgObject.getString("Ac_CilckCount");
                                // Setters are filled by position, not by name. For example, the
                                // start time goes into setTitle, the title into setDate and the
                                // image name into setAuthor.
                                item.setCount(AId);
                                item.setTitle(AOpenTime);
                                item.setSubtitle(ACloseTime);
                                item.setImageUrl(ACreateTime);
                                item.setDate(ATitle);
                                item.setAuthor(Aimage);
                                item.setSummary(AContent);
                                item.setCategory(ANote);
                                item.setLink(APlace);
                                item.setStatus(ANumberJoin);
                                // Each row also carries the category type it was loaded under.
                                item.setExtra(type);
                                activities.add(item);
                            }
                            // Stores the server's page total in the field through this.maxPage,
                            // past the local with the same name.
                            this.maxPage = maxPage;
                            adapter.setItems(activities);
                            adapter.notifyDataSetChanged();
                            break;
                        default : setViewState(103); break;
                    }
                } catch (Exception e) { setViewState(103); }
            }
           
        } catch (Exception e) {
            setViewState(103);
        }
        // Runs after every outcome, so the pull-to-refresh header always stops.
        listView.onRefreshComplete();
    }
    
                                                                              
    /**
     * 功能：第一次被创建时调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews2 looks up hometown_listview, and the list must
        // be bound before initView uses it.
        setContentView(R.layout.hometown_activity);
        bindViews2(); // 绑定内部控件
        initView(); // 初始化内部控件
    }
    
}
