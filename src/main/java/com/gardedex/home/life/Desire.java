/*
 * Loads a paged list of wishes from the server, lets the user tick rows, and claims the ticked
 * rows in one batch request. Rows are ticked one by one through DesireChooseAdapter's static
 * checked-state map, or all at once with the select-all box. onResume clears
 * GlobalData.favoriteItems and rebuilds the list, and onSuccess adds each parsed row to both
 * desires and GlobalData.favoriteItems, so a row position means the same item in both.
 * claimDesires depends on that when it turns ticked positions into wish ids. Both requests report
 * back through onSuccess and onError, which tell them apart by method name and pick one of the
 * setViewState codes 101 to 105.
 */
package com.gardedex.home.life;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardedex.adapter.DesireChooseAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.listener.ErrorListener;
import com.gardedex.listener.ResponseListener;
import com.gardedex.model.GlobalData;
import com.gardedex.model.UserInfo;
import com.gardedex.my.Login;
import com.gardedex.publish.AddDesire;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 类名：Desire
 * 功能：心愿列表的类
 */
public class Desire extends BaseActivity implements View.OnClickListener {
                                                                                          
    /**
     * 心愿列表
     */
    PullToRefreshListView listView;
                                                                                          
    /**
     * 列表适配器
     */
    private DesireChooseAdapter adapter;
                                                                                          
    /**
     * 心愿集合
     */
    ArrayList desires = new ArrayList<UserInfo>();
                                                                                          
    /**
     * 已选心愿集合
     */
    private ArrayList selectedDesires = new ArrayList<UserInfo>();
                                                                                          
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
     * 全选
     */
    CheckBox selectAllBox;
                                                                                          
    /**
     * 是否全选
     */
    boolean selectAll = true;
                                                                                          
    /**
     * 选中的心愿数量
     */
    TextView checkedCountText;
                                                                                          
    /**
     * 已选心愿数量
     */
    int checkedCount = 0;
                                                                                          
    /**
     * 已选心愿ID
     */
    private String selectedIds;
                                                                                          
    /**
     * 内容布局
     */
    private RelativeLayout contentLayout;
                                                                                          
    /**
     * 确认按钮
     */
    private Button confirmButton;
                                                                                          
    /**
     * 消息处理器
     */
    Handler handler = new DesireHandler(this);
                                                                                              
    /*
     * 功能：根据状态设置控件显示
     */
    void setViewState(int state) {
        // Every call first hides both the hint view and the list, so each state shows at most one
        // of them, and an unknown code leaves both hidden.
        errorHintView.setVisibility(View.GONE); // 提示隐藏
        listView.setVisibility(View.GONE);      // 列表隐藏
        switch (state) {
            case 101 :     // 获取数据成功
                errorHintView.hideAll();                  // 不显示提示内容
                listView.setVisibility(View.VISIBLE);
                break;
            case 102 : // 无网络
                errorHintView.hideAll();                                                // 不显示提示内容
                errorHintView.showNoNetwork(new DesireLoadingListener(this));      // 显示查看网络
                break;
            case 103 :     // 服务器错误/获取数据失败
                errorHintView.hideAll();                                                // 不显示提示内容
                errorHintView.showError(new DesireRetryListener(this));        // 显示重新请求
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
        // publishButton and errorHintView are used in this class but never assigned here; they
        // come from BaseActivity.
        bindViews();
                                                                                                                  
        contentLayout = (RelativeLayout) findViewById(R.id.relayout);
        selectAllBox = (CheckBox) findViewById(R.id.desire_cbAll);
        confirmButton = (Button) findViewById(R.id.desire_sureBtn);
        listView = (PullToRefreshListView) findViewById(R.id.base_lv);
        checkedCountText = (TextView) findViewById(R.id.desire_checkNumTxt);
                                                                                                                  
        // The shared title-bar button becomes the publish entry, and its clicks reach onClick
        // along with the select-all box and the confirm button.
        publishButton.setVisibility(View.VISIBLE);
        publishButton.setText("发布心愿");
        publishButton.setOnClickListener(this);
        selectAllBox.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }
                                                                                          
    /*
     * 功能：初始化列表
     */
    final void initList() {
        // Fresh lists on every call, because onResume calls this on each return. The adapter is
        // rebuilt around the new desires list, so rows from an earlier load are dropped instead of
        // doubled.
        desires = new ArrayList<UserInfo>();
        selectedDesires = new ArrayList<UserInfo>();
        adapter = new DesireChooseAdapter(getApplicationContext(), desires, handler);
        listView.setOnRefreshListener(new DesireRefreshListener(this));
        // Mode.BOTH allows pulling from both the top and the bottom; both gestures go to
        // DesireRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        ListView list = (ListView) listView.getRefreshableView();
        list.setOnItemClickListener(new DesireItemClickListener(this));
        registerForContextMenu(list);
        list.setAdapter(adapter);
        loadDesires();
    }
                                                                                            
    /*
     * 功能：获取心愿信息
     */
    final void loadDesires() {
        // With no network the 102 view is shown and no request is sent.
        if(NetWorkCenter.isNetworkAvailable(this) == false) {
            setViewState(102);
            return;
        }
        setViewState(104);
        // keys fixes the order in which postRequestOrdered writes the parameters, since the
        // HashMap itself keeps no order.
        String[] keys = new String[] {"MID", "PAGE", "PAGECOUNT"};
        HashMap<String, String> params = new HashMap<String, String>();
        // MID is sent as an empty string here, while the claim request sends memberId.
        params.put("MID", "");
        params.put("PAGE", Integer.toString(page));
        params.put("PAGECOUNT", pageCount);
        super.postRequestOrdered("EXDesire.ashx", "getDesireInfos", params, keys);
    }
                                                                                            
    /*
     * 功能：认领心愿
     */
    final void claimDesires() {
        if(NetWorkCenter.isNetworkAvailable(this) == false) {
            setViewState(102);
            return;
        }
        // The result is a list of row positions such as "0,2", not wish ids; each position is
        // looked up below.
        selectedIds = getSelectedIds();
        String[] id_each = selectedIds.split(",");
        selectedDesires.clear();
        for(int i = 0; i < id_each.length; i++) {
            // Each position indexes GlobalData.favoriteItems. That list holds the same items in
            // the same order as desires, because onSuccess appends to both and onResume clears it
            // before reloading.
            int index = Integer.valueOf(id_each[i]).intValue();
            UserInfo item = (UserInfo) GlobalData.favoriteItems.get(index);
            // selectedDesires is emptied before this loop, so each claim sends only the rows
            // checked now.
            selectedDesires.add(item);
        }
        setViewState(104);
        // 组包
        String str = "";
        // The wish id sits in the avatar field (filled from d_Id in onSuccess), and each one is
        // followed by a comma.
        for (int i = 0; i < selectedDesires.size(); i++) {
            str += ((UserInfo) selectedDesires.get(i)).avatar + ",";
        }
        // Example: ids 31 and 45 with memberId 7 give "MID=7&DID=31,45,". Cutting at the last
        // comma on the next line leaves "MID=7&DID=31,45".
        String param = "MID" + "=" + memberId + "&" + "DID" + "=" + str;
        String param2 = param.substring(0, param.lastIndexOf(","));
        // Here the whole query string is encoded before sending, while loadDesires passes a
        // key-ordered map to postRequestOrdered.
        String encoded = ResponseDecoder.encodeParams(param2);
        ApiRequest request = new ApiRequest(this); // 初始化网络请求对象
        // The activity itself is the listener, so the reply comes back to onError or onSuccess
        // with method "addBatchDesireRelation".
        request.setErrorListener((ErrorListener) this);                    // 注册监听 
        request.setResponseListener((ResponseListener) this);
        // 请求接口
        request.send("EXDesire.ashx", "addBatchDesireRelation", encoded);
    }

    /*
     * 功能：获取已选心愿的ID
     */
    private String getSelectedIds() {
        StringBuffer id = new StringBuffer();
        // Positions run from 0 to desires.size() - 1. Each checked state is read from the
        // adapter's static map, keyed by position.
        for (int i = 0; i < desires.size(); i++) {
            if ((Boolean) DesireChooseAdapter.getCheckedStates().get(i)) {
                id.append(i);
                id.append(",");
            }
        }
        // Drops the trailing comma: rows 0 and 2 ticked build "0,2,", which becomes "0,2".
        int location = id.length() - 1;
        id.deleteCharAt(location);
        return id.toString();
    }
                                                                                            
    /*
     * 功能：处理网络请求失败
     */
    @Override
    public void onError(com.b.a.b.b error, String method) {
        // A failure of either request shows the error view, whose retry listener is
        // DesireRetryListener.
        setViewState(103);
    }
                                                                                          
    /*
     * 功能：处理网络请求成功
     */
    @Override
    public void onSuccess(String content, String method){
        // The list is shown before parsing, and the failure paths below, "ABNORMAL" included,
        // switch to 103.
        setViewState(101);
        try {
            // The string "ABNORMAL" marks a reply that decodeResponse could not decode.
            String s_content_after = ResponseDecoder.decodeResponse(content);
            if (s_content_after.equals("ABNORMAL")) { System.out.println("解析失败"); setViewState(103); } // 如果解析失败
            else { // 解析成功
                try {
                    JSONObject object = new JSONObject(s_content_after);
                    // RspCod picks the branch. "000000" is success, "000010" only shows a toast,
                    // and any other code shows the error view. JSON errors fall into the catch
                    // blocks and also show 103.
                    String resultCode = object.getString("RspCod");
                    switch (resultCode) {
                        case "000000" :
                            // Only "getDesireInfos" is treated as a list reply; any other
                            // successful method is handled as the batch claim in the else branch.
                            if (method.equals("getDesireInfos")) {  // 获取心愿列表
                                String counts = object.getString("Counts");
                                // Counts is the server's total across all pages. When it is "0",
                                // the empty view is shown and contentLayout is hidden.
                                if(counts.equals("0")) {
                                    setViewState(105);
                                    contentLayout.setVisibility(View.GONE);
                                }
                                else {
                                    contentLayout.setVisibility(View.VISIBLE);
                                    JSONArray RspMsgs = object.getJSONArray("RspMsg");
                                    // Rows are appended, not replaced, so pages add up until
                                    // onResume rebuilds the list.
                                    for (int i = 0; i < RspMsgs.length(); i++) {
                                        UserInfo item = new UserInfo();
                                        JSONObject RspMsgObject = (JSONObject) RspMsgs.get(i);
                                        // Fields are stored by position, not by meaning: id in
                                        // avatar, title in gender, nickname in city, and date in
                                        // birthday. claimDesires reads the id back from avatar.
                                        String avatar = RspMsgObject.getString("d_Id");
                                        String gender = RspMsgObject.getString("d_Title");
                                        String city = RspMsgObject.getString("m_NickName");
                                        // Keeps the first ten characters of d_Time. A shorter
                                        // string throws, which lands in the catch and shows 103.
                                        String birthday = RspMsgObject.getString("d_Time").substring(0, 10);  // 日期
                                        item.setAvatar(avatar);
                                        item.setBirthday(birthday);
                                        item.setGender(gender);
                                        item.setCity(city);
                                        item.setLoggedIn(false);
                                        desires.add(item);
                                        // The same item goes into GlobalData.favoriteItems at the
                                        // same index it has in desires.
                                        GlobalData.favoriteItems.add(item);
                                    }
                                    // maxPage is Counts divided by pageCount, rounded up. Counts
                                    // 25 gives 25 % 10 = 5, so maxPage = 2 + 1 = 3. Counts 20
                                    // gives exactly 2.
                                    if(Integer.parseInt(counts) % Integer.parseInt(pageCount) == 0) {
                                        maxPage = Integer.parseInt(counts) / Integer.parseInt(pageCount);
                                    }
                                    else {
                                        maxPage = Integer.parseInt(counts) / Integer.parseInt(pageCount) + 1;
                                    }
                                    adapter.setItems(desires);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {       
                                // A successful claim shows a dialog whose OK goes to
                                // DesireMyListListener. The list is only redrawn, not fetched
                                // again.
                                final AlertDialog.Builder trueConfirm = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light));
                                trueConfirm.setTitle("提示").setMessage("心愿认领成功，请去我认领的心愿查看")
                                    .setPositiveButton("确定", new DesireMyListListener(this));
                                    trueConfirm.show();
                                // 更新列表
                                adapter.setItems(desires);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        // An already-claimed reply only shows a toast; the view stays at 101.
                        case "000010" : ToastUtil.show(this, "心愿已被认领"); break;
                        default : setViewState(103); break;
                    }
                } catch (Exception e) { setViewState(103); }
            }
        } catch (Exception e) { setViewState(103); }
        // Runs after every outcome, including caught exceptions, so the pull-to-refresh header
        // always stops.
        listView.onRefreshComplete();
    }
                                                                                          
    /*
     * 功能：监听按钮点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.desire_cbAll : // 全选
                // selectAll takes the box's new state after the click, and every row's state is
                // set to it.
                selectAll = selectAllBox.isChecked();
                for (int i = 0; i < desires.size(); i++) {
                    // Sets every row from 0 to size-1 to selectAll and reports the checked rows in
                    // the count text.
                    DesireChooseAdapter.getCheckedStates().put(i, selectAll);
                }
                adapter.notifyDataSetChanged();
                // The count is set directly to all rows or none, without reading the map back.
                checkedCount = selectAll ? desires.size() : 0;
                checkedCountText.setText("合计" + checkedCount + "个心愿");
                break;
            case R.id.desire_sureBtn : // 确认认领心愿
                // An empty memberId counts as logged out: this opens Login and closes this screen
                // before anything is claimed.
                if("".equals(memberId)) { // 未登录的话
                    IntentUtil.start(this, Login.class);
                    finish();
                    return;
                }
                // Confirming with no ticked rows stops here with a toast, and no dialog is shown.
                if(checkedCount == 0) {
                    ToastUtil.show(this, "您还未选中任何心愿");
                    return;
                }
                confirmButton.setEnabled(true);
                final AlertDialog.Builder trueConfirm = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light));
                // The dialog can't be dismissed by back or an outside tap. Cancel has a null
                // listener, so it only closes the dialog.
                trueConfirm.setCancelable(false);
                trueConfirm.setTitle("提示").setMessage("确定认领吗?").setPositiveButton("确定", new DesireConfirmListener(this))
                    .setNegativeButton("取消", null).show();
                break;
            case R.id.btn_publish : // 发布心愿
                if("".equals(memberId)) { // 未登录的话
                    IntentUtil.start(this, Login.class);
                    finish();
                    return;
                }
                IntentUtil.start(this, AddDesire.class);
                break;
            default :
                break;
        }
    }

    /*
     * 功能：Activity被创建时调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nothing is loaded here; onResume runs after onCreate and calls initList.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_desire);
        initViews(); // 初始化控件
        initTitleBar("小微心愿");
    }
                                                                                          
    /*
     * 功能：重写该方法，当用户跳转到其它界面后，返回界面时重新加载数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // favoriteItems is cleared before initList so it stays aligned with the freshly built
        // desires list. The select-all box and the count are reset to match the new, unticked
        // rows.
        GlobalData.favoriteItems.clear();
        selectAllBox.setChecked(false);
        checkedCountText.setText("合计" + "0" + "个心愿");
        checkedCount = 0;
        initList();
    }

}
