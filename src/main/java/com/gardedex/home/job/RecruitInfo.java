/*
 * List screen for three job feeds, chosen by the "A" intent extra: "1" for the recruitment market,
 * "2" for policies, and any other value for job postings. The init methods build the adapter and
 * listeners and then call loadData. loadData posts a paged request whose action name matches the
 * feed. onSuccess parses the reply, appends rows to dataList and records maxPage. The refresh
 * listeners and RecruitInfoHandler read and change pageIndex, maxPage and dataList directly.
 * setLoadState switches between the list and the error view.
 */
package com.gardedex.home.job;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

//招聘信息页面
public class RecruitInfo extends BaseActivity {
	
	
	/**
	 * Pull-to-refresh list shared by all three feeds. The refresh listeners and handler drive its
	 * mode and completion.
	 */
	PullToRefreshListView refreshListView;
	
	private BaseListAdapter recordAdapter;
	
	private BaseListAdapter examAdapter;
	
	/**
	 * Rows shown so far. onSuccess appends each page here, so pull-up pages pile up; refreshes and
	 * re-inits replace it with a new list.
	 */
	ArrayList dataList = new ArrayList();
	
	
	/**
	 * 1-based page to request next. It is reset to 1 on pull-down and raised by one on pull-up.
	 */
	int pageIndex = 1;
	
	
	private String pageSize = "10";
	
	/**
	 * Total page count from the last successful reply. Pull-up compares pageIndex against it to
	 * decide whether another request is sent.
	 */
	int maxPage = 1;
	
	/**
	 * Feed selector. onCreate overwrites it from the "A" extra, and loadData, onSuccess and the
	 * click and retry listeners branch on it.
	 */
	String type = "1";
	
	/**
	 * 延迟消息处理
	 */
	Handler handler = new RecruitInfoHandler(this);

	/**
	 * 设置加载状态
	 */
	void setLoadState(int state)
	{
		// Both views are hidden first, so each state only turns on what it needs. An unknown
		// state, through the default branch, leaves both hidden.
		errorHintView.setVisibility(View.GONE);
		refreshListView.setVisibility(View.GONE);
		// State codes: 101 list, 102 network error with the reload action, 103 request error with
		// the retry action, 104 loading, 105 empty.
		switch (state) {
		case 101:
			// 展示数据
			errorHintView.hide();
			refreshListView.setVisibility(View.VISIBLE);
			break;
		case 102:
			// 网络错误
			errorHintView.hide();
			errorHintView.showNetworkError(new RecruitInfoReloadListener(this));
			break;
		case 103:
			// 请求错误
			errorHintView.hide();
			errorHintView.showRequestError(new RecruitInfoRetryListener(this));
			break;
		case 104:
			// 加载框
			errorHintView.showLoading();
			break;
		case 105:
			// 为空
			errorHintView.hide();
			errorHintView.showEmpty();
			break;
		default:
			break;
		}
	}
	
	
	private void initViews()
	{
		bindViews();
		refreshListView = (PullToRefreshListView) findViewById(R.id.base_lv);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_lv);
		
		// The caller must supply "A", because type is used directly with equals below.
		type = getIntent().getStringExtra("A");
		//初始化控件
		initViews();
		
		// Feeds "1" and the default share initExamList and its adapter; only "2" uses
		// initPolicyList.
		if(type.equals("1")){
			initTitleBar("招聘市场");
			//初始化列表
			initExamList();
		}else if(type.equals("2")){
			initTitleBar("政策汇编");
			initPolicyList();
		}else{
			initTitleBar("岗位招聘");
			// Only the job-postings feed shows the top-right button, which opens the application
			// records.
			publishButton.setVisibility(View.VISIBLE);
			publishButton.setText("申请记录");
			publishButton.setOnClickListener(new RecruitInfoRecordClickListener(this));
			
			initExamList();
		}
		
		
		
	}
	
	/**
	 * 政策汇编数据初始化
	 */
	final void initPolicyList()
	{
		dataList = new ArrayList();
		// Policies use their own adapter and item-click listener. loadData runs last, so every
		// listener is in place before a reply arrives.
		recordAdapter = new RecruitInfoAdapter(this, dataList, R.layout.e_job_record_item);
		refreshListView.setOnRefreshListener(new RecruitInfoRefreshListener(this));
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		
		ListView listView = refreshListView.getRefreshableView();
		listView.setOnItemClickListener(new RecruitInfoDetailItemClickListener(this));
		registerForContextMenu(listView);
		listView.setAdapter(recordAdapter);
		
		//加载数据
		loadData();	
	}
	
	
	/**
	 * 岗位招聘初始化
	 */
	final void initExamList()
	{
		dataList = new ArrayList();
		// Recruitment market and job postings share this adapter and layout. The page's current
		// dataList is handed to the adapter, so rows added in onSuccess show after
		// notifyDataSetChanged.
		examAdapter = new RecruitInfoExamAdapter(this, dataList, R.layout.eschool_info_readexam_item);
		refreshListView.setOnRefreshListener(new RecruitInfoExamRefreshListener(this));
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		
		ListView listView = refreshListView.getRefreshableView();
		listView.setOnItemClickListener(new RecruitInfoItemClickListener(this));
		registerForContextMenu(listView);
		listView.setAdapter(examAdapter);
		
		
		//加载数据
		loadData();
	}
	
	
	/**
	 * 加载数据
	 */
	final void loadData()
	{
		// Without a network connection no request is sent and the network-error view with its
		// reload action is shown instead.
		if (NetWorkCenter.isNetworkAvailable(this))
		{
			setLoadState(104);
			HashMap params = new HashMap();
			// keys fixes the order of PAGE then PAGECOUNT for postRequestOrdered. For example,
			// page 2 sends PAGE "2" and PAGECOUNT "10".
			String[] keys = { "PAGE", "PAGECOUNT" };
			params.put("PAGE", pageIndex + "");
			params.put("PAGECOUNT", pageSize);

			// The action name sent here is the one onSuccess receives, and onSuccess uses it to
			// pick the field mapping and adapter.
			if(type.equals("1")){
				postRequestOrdered("EXJobHunting.ashx", "getRecruitInfos", params, keys);
			}else if(type.equals("2")){
				
				postRequestOrdered("EXJobHunting.ashx", "getJobPolicys", params, keys);
			}else{
				
				postRequestOrdered("EXJobHunting.ashx", "getJobInfomations", params, keys);
			}
		}
		else
		{
			setLoadState(102);
		}
	}
	
	
	@Override
	public void onError(com.b.a.b.b error, String action)
	{
		// Any request failure shows the request-error view with the retry action.
		setLoadState(103);
	}

	@Override
	public void onSuccess(String response, String action)
	{
		// The list is shown before parsing, and later branches can swap it for the empty or error
		// view. onRefreshComplete at the end runs on every path.
		setLoadState(101);
		try{
			
			String res = ResponseDecoder.decode(response);
			
			// A decoded value of "ABNORMAL" is logged and shows the request-error view.
			if (!res.equals("ABNORMAL"))
			{
				JSONObject resObject = null;
				try{
					// A missing RspCod, maxpageCount or maxpage key, or a bad JSON reply, throws
					// and lands in the catch, which shows the request error.
					resObject = new JSONObject(res);
					String rspCode = resObject.getString("RspCod");
					String pagecount = resObject.getString("maxpageCount");
					int maxpage = resObject.getInt("maxpage");//获取总页数
					
					switch (rspCode)
					{
						case "000000":
							// maxpageCount "0" shows the empty view without touching dataList or
							// maxPage.
							if (pagecount.equals("0"))
							{
								setLoadState(105);
								break;
							}
							
							// The branch depends on the action name, not on type. Policies map
							// Policy_title to OrderId and Policy_content to OrderNo;
							// RecruitInfoAdapter shows the title.
							if(action.equals("getJobPolicys")){
								//获取数据列表
								JSONArray dataArr = resObject.getJSONArray("RspMsg");
								
								for (int i = 0; i < dataArr.length(); i++)
								{
									JSONObject json = (JSONObject) dataArr.get(i);
									OrderDetail obj = new OrderDetail();
									//设置详情
									obj.setOrderId(json.getString("Policy_title"));
									obj.setOrderNo(json.getString("Policy_content"));
									
									dataList.add(obj);
								}
								// 记录最大页数
								maxPage = maxpage;
								// setItems gets the same dataList the rows were appended to.
								// notifyDataSetChanged then redraws the list with the new page
								// added.
								recordAdapter.setItems(dataList);
								recordAdapter.notifyDataSetChanged();
								
							}else if(action.equals("getRecruitInfos")){
								//获取数据列表
								JSONArray dataArr = resObject.getJSONArray("RspMsg");
								
								
								for (int i = 0; i < dataArr.length(); i++)
								{
									JSONObject json = (JSONObject) dataArr.get(i);
									OrderDetail obj = new OrderDetail();
									//设置详情
									obj.setShipStatus(json.getString("Recruit_title"));
									obj.setBuyerName(json.getString("Recruit_time"));
									obj.setPayAmount(json.getString("Recruit_purveyor"));
									obj.setGoodsCount(json.getString("Recruit_address"));
									obj.setBuyerPhone(json.getString("Recruit_phone"));
									
									dataList.add(obj);
								}
								
								
								// 记录最大页数
								maxPage = maxpage;
								// Recruit fields sit in generic OrderDetail slots: title in
								// ShipStatus, time in BuyerName, purveyor in PayAmount, address in
								// GoodsCount, phone in BuyerPhone. RecruitInfoExamAdapter and
								// RecruitInfoDetail read the same slots.
								examAdapter.setItems(dataList);
								examAdapter.notifyDataSetChanged();
								
							}else{
								
								//获取数据列表
								JSONArray dataArr = resObject.getJSONArray("RspMsg");
								
								for (int i = 0; i < dataArr.length(); i++)
								{
									JSONObject json = (JSONObject) dataArr.get(i);
									// Job postings use the same slots for the fields the exam
									// adapter shows, and more for the detail page. Job_time has
									// its "T" separator turned into a space, so "yyyy-MM-ddTHH:mm"
									// becomes "yyyy-MM-dd HH:mm". Job_id goes into GoodsId.
									OrderDetail obj = new OrderDetail();
									//设置标题
									obj.setShipStatus(json.getString("Job_title"));
									//时间
									obj.setBuyerName(json.getString("Job_time").replace("T", " "));
									//加载详情
									obj.setGoodsSpec(json.getString("Job_address"));
									obj.setPayAmount(json.getString("Job_company"));
									obj.setGoodsNumber(json.getString("Job_count"));
									obj.setGoodsRemark(json.getString("Job_describe"));
									obj.setGoodsId(json.getString("Job_id"));
									obj.setGoodsCount(json.getString("Job_place"));
									obj.setGoodsStatus(json.getString("Job_require"));
									obj.setBuyerPhone(json.getString("Job_phone"));
									
									
									dataList.add(obj);
								}
								
								
								// 记录最大页数
								maxPage = maxpage;
								examAdapter.setItems(dataList);
								examAdapter.notifyDataSetChanged();
								
							}
							break;
						// Any response code other than "000000" shows the request-error view.
						default:
							setLoadState(103);
							break;
					}
				}catch (Exception e){
					setLoadState(103);
				}
				
			
				
			}
			else
			{
				System.out.println("解析失败");
				setLoadState(103);
			}
		}catch (Exception e){
			setLoadState(103);
		}
		
		// Runs after every outcome, including errors, so a pull gesture never leaves the spinner
		// running.
		refreshListView.onRefreshComplete();	
	}
	
}
