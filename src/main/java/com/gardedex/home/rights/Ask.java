/*
 * Shows a paged, pull-to-refresh list of either legal-aid questions with their replies or rights
 * articles. The int extra "A" read in onCreate picks which one, and 1 selects legal aid. initList
 * builds the adapter over items and calls loadPage, which posts the current page with a page size
 * of 10; onSuccess then appends the parsed OrderDetail rows and records maxpage.
 * AskRefreshListener, RefreshEndHandler and OpenAskListener keep a reference to this activity and
 * read or write its items, page, maxPage, listView and handler fields. setViewState switches
 * between the list and the loading, empty and error hints.
 */
package com.gardedex.home.rights;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.loading.RetryAction;
import com.gardedex.model.OrderDetail;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.g;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ask extends BaseActivity {


    PullToRefreshListView listView;
    private BaseListAdapter adapter;
    /**
     * A new list is created by each initList call and by AskRefreshListener.a; onSuccess appends
     * to whichever list is current.
     */
    ArrayList items = new ArrayList();
    /**
     * Page number sent as PAGE, starting at 1. AskRefreshListener.b increments it and
     * AskRefreshListener.a sets it back to 1.
     */
    int page = 1;
    private String pageSize = "10";
    private TextView tipView;
    /**
     * Holds the maxpage of the last response that had rows and stays 1 until then, so if the first
     * load fails, b already counts page 2 as past the end.
     */
    int maxPage = 1;
    int mode = 0;//1 法律援助咨询，其他 维权资讯列表


    /**
     * Hides both views, then shows one state: 101 list, 102 no network with retry, 103 load failed
     * with retry, 104 loading, 105 empty. Retry sets 104 and reruns initList, which replaces items
     * and the adapter but keeps the current page.
     */
    private void setViewState(int viewState) {
        errorHintView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);

        switch (viewState) {
            case 102:
                errorHintView.hideLoading();
                errorHintView.showNoNetwork(new RetryAction() {
                    @Override
                    public void retry() {
                        setViewState(104);
                        initList();
                    }
                });
                break;
            case 105:
                errorHintView.hideLoading();
                errorHintView.showEmpty();
                break;
            case 101:
                errorHintView.hideLoading();
                listView.setVisibility(View.VISIBLE);
                break;
            case 103:
                errorHintView.hideLoading();
                errorHintView.showLoadFailed(new RetryAction() {
                    @Override
                    public void retry() {
                        setViewState(104);
                        initList();
                    }
                });
                break;
            case 104:
                errorHintView.showLoading();
                break;
        }
    }


    private void initViews() {
        bindViews();
        tipView = (TextView) findViewById(R.id.textView1);
        listView = (PullToRefreshListView) findViewById(R.id.base_lv);
        publishButton.setText("咨询");
        publishButton.setOnClickListener(new OpenAskListener(this));
    }

    /**
     * Wires AskRefreshListener and the item-click listener onto the inner ListView from
     * listView.k(), then loads. Because page is not reset here, calling this again reloads the
     * same page number into an empty list.
     */
    final void initList() {
        items = new ArrayList<OrderDetail>();
        adapter = new AskItemAdapter(this, items, R.layout.eschool_info_readexam_item);

        listView.a(new AskRefreshListener(this));
        listView.a(g.BOTH);

        ListView actualListView = (ListView) listView.k();

        // 需要为RefreshListView的内容控件，添加OnItemClickListener
        actualListView
                .setOnItemClickListener(new AskItemClickListener(this));

        registerForContextMenu(actualListView);
        actualListView.setAdapter(adapter);

        loadPage();

    }

    /**
     * The method name passed with the request comes back in onSuccess, which uses it to choose
     * between the legal-aid and rights parsers.
     */
    final void loadPage() {
        if (NetWorkCenter.isNetworkAvailable(this)) {
            setViewState(104);
            String[] ps = { "PAGE", "PAGECOUNT" };
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(ps[0], page + "");
            params.put(ps[1], pageSize);
            if (mode == 1) {
                postRequestOrdered("EXLegalAid.ashx", "getLegalAidList", params, ps);
            } else {
                postRequestOrdered("EXProtectRights.ashx", "selectProtectRightsList", params, ps);
            }

        } else {
            setViewState(102);
        }

    }

    /**
     * Any request error shows the load-failed state with retry; unlike onSuccess, this path does
     * not call listView.q().
     */
    @Override
    public void onError(com.b.a.b.b error, String method) {
        setViewState(103);
    }

    @Override
    public void onSuccess(String response, String method) {
        // The list is shown before parsing, and any failure below, an ABNORMAL decode included,
        // switches to 103.
        setViewState(101);

        try {
            String result = ResponseDecoder.decode(response);
            if (result.equals("ABNORMAL")) {
                System.out.println("解析失败");
                setViewState(103);

            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String RspCod = json.getString("RspCod");
                    // maxpageCount is only compared with "0" to choose the empty state; the number
                    // that limits paging is maxpage.
                    String msg = json.getString("maxpageCount");
                    int rspMax = json.getInt("maxpage");
                    switch (RspCod) {
                        case "000000": {
                            if (msg.equals("0")) {
                                setViewState(105);
                            } else {
                                // Legal-aid rows get question and answer prefixes. Rights rows
                                // also keep the first ten characters of Pr_Time, and a shorter
                                // value throws, which turns the whole response into state 103.
                                if (method.equals("getLegalAidList")) {
                                    JSONArray froeh = json.getJSONArray("RspMsg");
                                    for (int i = 0; i < froeh.length(); i++) {
                                        JSONObject rs = (JSONObject) froeh.get(i);
                                        OrderDetail child = new OrderDetail();
                                        child.setShipStatus("问：" + rs.getString("Aid_Info"));
                                        child.setGoodsCount("答：" + rs.getString("Aid_Reply"));
                                        child.setGoodsName(rs.getString("Aid_Id"));
                                        items.add(child);
                                    }
                                } else {
                                    JSONArray froeh = json.getJSONArray("RspMsg");
                                    for (int i = 0; i < froeh.length(); i++) {
                                        JSONObject rs = (JSONObject) froeh.get(i);
                                        OrderDetail child = new OrderDetail();
                                        child.setShipStatus(rs.getString("Pr_Title"));
                                        child.setGoodsCount(rs.getString("Pr_Content"));
                                        child.setBuyerName(rs.getString("Pr_Time").substring(0, 10));
                                        child.setGoodsName(rs.getString("Pr_Id"));
                                        items.add(child);
                                    }
                                }

                                // Only updated when rows were parsed, so an empty or failed
                                // response keeps the previous limit.
                                maxPage = rspMax;

                                // items may be a new list created by AskRefreshListener.a after
                                // the adapter was built, so it is passed again before the notify.
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();

                            }
                            break;
                        }
                        default:
                            setViewState(103);
                            break;
                    }
                } catch (Exception ex) {
                    setViewState(103);
                }
            }
        } catch (Exception e) {
            setViewState(103);
        }
        // Runs after every path through onSuccess, including those that ended in the empty or
        // failed state.
        listView.q();
    }

    /**
     * Receives message 100, which AskRefreshListener.b sends once page passes maxPage.
     */
    Handler handler = new RefreshEndHandler(this);

    /**
     * 数据初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_lv);
        // mode must be set before initList because loadPage reads it to pick the endpoint;
        // initViews runs first so that tipView and publishButton exist when mode 1 makes them
        // visible.
        mode = getIntent().getIntExtra("A", 0);
        initViews();
        if (mode == 1) {
            initTitleBar("维权宝");
            publishButton.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
        } else {
            initTitleBar("学维权");
        }

        initList();
    }
}
