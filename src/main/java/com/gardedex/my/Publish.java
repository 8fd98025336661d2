/*
 * Shows the signed-in member's own published entries in one pull-to-refresh list, switched between
 * eight tab buttons. A tab click marks exactly one tab as selected and then calls one of three
 * init methods. That method rebuilds the backing list, the adapter and the listeners, and starts a
 * load: a query string is built, encoded with ResponseDecoder and sent to a named server method
 * through ApiRequest, with this activity as both listeners. onSuccess decodes the reply and checks
 * the response code. It then uses the method name to parse rows into UserInfo, MessageInfo or
 * TransactionItem objects, appends them to the current list and updates maxPage. loadConsultList
 * picks its endpoint from the buttons' selected state, so selection must be set before an init
 * call.
 */
package com.gardedex.my;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.TransactionAdapter;
import com.gardedex.adapter.StoryAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.MessageInfo;
import com.gardedex.model.TransactionItem;
import com.gardedex.model.UserInfo;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.AppUtils;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Publish extends BaseActivity implements View.OnClickListener{

	/**
	 * Tab buttons, package-private so classes in this package that receive this activity can reach
	 * them; isSelected() on these is the state the load and default-tab methods branch on.
	 */
	Button baocheTab, weekTab, psychologyTab, desireTab,wageTab,loanTab;
	private Button exchangeTab, storyTab;
	PullToRefreshListView pullRefreshList;
	/**
	 * Backing list shared by six tabs (baoche, week, psychology, desire, wage and loan); onSuccess
	 * appends to it and initConsultList replaces it with a fresh list on each tab switch.
	 */
	ArrayList<UserInfo> consultList = new ArrayList<UserInfo>();
	private BaseListAdapter consultAdapter;
	private TransactionAdapter transactionAdapter;
	/**
	 * Raw list of TransactionItem rows for the exchange tab; replaced in initExchangeList and
	 * appended to in the getTransactionByType branch.
	 */
	ArrayList transactionList = new ArrayList();
	
	private StoryAdapter storyAdapter;
	/**
	 * Raw list of MessageInfo rows for the story tab; replaced in initStoryList and appended to in
	 * the getMyStoryList branch.
	 */
	ArrayList storyList = new ArrayList();
	
	
	
    /**
     * Page requested by the next load, sent as PAGE; it is reset to 1 on every tab click and in
     * selectDefaultTab, so a new tab always starts from the first page.
     */
    int pageNum = 1;
    /**
     * Sent as PAGECOUNT and parsed to an int when maxPage is derived from a row count, so it must
     * stay a plain decimal number.
     */
    private String pageSize = "10";
    /**
     * Last page the server reports for the current tab, either copied from a maxpage field or
     * computed from a row count in onSuccess.
     */
    int maxPage = 1;
    /**
     * Background restored on every tab by resetTabColors before the clicked tab is highlighted.
     */
    private int defaultTabColor = Color.WHITE;
    /**
     * Sent as TYPE by the activity and transaction requests; this class only ever assigns "1".
     */
    String listType = "1";
    Handler handler = new PublishHandler(this);
    
    /**
     * State codes passed to showLoadState; despite the MSG_ prefix they are used as plain switch
     * values in the shown code.
     */
    private static final int MSG_VIEW_LOADING = 101;
    private static final int MSG_VIEW_LOAD_FAIL = 102;
    private static final int MSG_VIEW_LOAD_ERROR = 103;
    static final int MSG_DATA_LOADING = 104;
    private static final int MSG_DATA_NULL = 105;

    
	 // Switches between the list, the loading view and the empty/error hints.
	 void showLoadState(int state) {
		 // Both the hint view and the list are hidden first, so each state only has to turn on
		 // what it needs; an unknown state leaves both hidden.
		 errorHintView.setVisibility(View.GONE);
		 pullRefreshList.setVisibility(View.GONE);
		 switch (state) {
		    // This is the state that actually reveals the list, which is why onSuccess sets it
		    // before parsing any rows.
		    case MSG_VIEW_LOADING:
		    	errorHintView.hideLoading();
		    	pullRefreshList.setVisibility(View.VISIBLE);
		    	break;
		    case MSG_VIEW_LOAD_FAIL:
		       errorHintView.hideLoading();
		       errorHintView.showNetworkError(new PublishLoadingListener(this));
		       break;
		    case MSG_VIEW_LOAD_ERROR:
		       errorHintView.hideLoading();
		       errorHintView.showLoadError(new PublishLoadCallback(this));
		       break;
		    // Only the loading indicator is shown here; the list stays hidden until a reply
		    // arrives.
		    case MSG_DATA_LOADING:
		       errorHintView.showLoading();
		       break;
		    case MSG_DATA_NULL:
		       errorHintView.hideLoading();
		       errorHintView.showEmpty();
		       break;
		    default:
		    	break;
		}
	}

	/**
	 * setContentView must have run before this, or every findViewById lookup returns null and the
	 * listener calls below throw.
	 */
	private void initViews() {
		bindViews();
		baocheTab = (Button) findViewById(R.id.mypublish_baoche);
		weekTab = (Button) findViewById(R.id.mypublish_week);
		storyTab = (Button) findViewById(R.id.mypublish_story);
		psychologyTab = (Button) findViewById(R.id.mypublish_psychology);
		desireTab = (Button) findViewById(R.id.mypublish_desire);
		exchangeTab = (Button) findViewById(R.id.mypublish_exchange);
		wageTab = (Button) findViewById(R.id.mypublish_wage);
		loanTab = (Button) findViewById(R.id.mypublish_loan);
		pullRefreshList = (PullToRefreshListView) findViewById(R.id.base_lv);
		
		baocheTab.setOnClickListener(this);
		weekTab.setOnClickListener(this);
		storyTab.setOnClickListener(this);
		psychologyTab.setOnClickListener(this);
		desireTab.setOnClickListener(this);
		exchangeTab.setOnClickListener(this);
		wageTab.setOnClickListener(this);
		loanTab.setOnClickListener(this);
	}
	
	/**
	 * Discards any previous story rows by building a new list and adapter, re-binds refresh and
	 * item-click handlers to this tab, and then loads the current page.
	 */
	private void initStoryList() {
		storyList = new ArrayList();
		storyAdapter = new StoryAdapter(this,storyList);
		pullRefreshList.a(new PublishRefreshHandler(this));
		pullRefreshList.a(com.handmark.pulltorefresh.library.g.BOTH);
		ListView listView = (ListView) pullRefreshList.k();
		listView.setOnItemClickListener(new PublishStoryClickListener(this));
		registerForContextMenu(listView);
		listView.setAdapter(storyAdapter);
		loadStoryList();
	}
	
	/**
	 * Requests one page of the member's stories using memberId rather than the stored M_ID
	 * preference; without a network it shows the network-error hint and sends nothing.
	 */
	final void loadStoryList(){
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showLoadState(MSG_DATA_LOADING);
			String moerder = null;
			
			// The plain query string is encoded as a whole before sending; with pageNum 1 it ends
			// in PAGE=1&PAGECOUNT=10.
			moerder = "mId=" + memberId + "&Date=2015&PAGE="+pageNum+"&PAGECOUNT="+pageSize;
			String message = ResponseDecoder.encode(moerder);
			ApiRequest ar = new ApiRequest(this);
			ar.setResponseListener(this);
			ar.setErrorListener(this);
			// The method name given here is what onSuccess compares against to choose the parser.
			ar.send("EXStorys.ashx", "getMyStoryList", message);
		} else {
			showLoadState(MSG_VIEW_LOAD_FAIL);
		}

	}
	
	/**
	 * Builds the exchange-tab query with TYPE from listType, the stored M_ID and an empty TT_ID,
	 * encodes it and sends it to getTransactionByType.
	 */
	final void loadTransactionList(){
		String id = preferences.getString("M_ID");
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showLoadState(MSG_DATA_LOADING);
			
			String moerder = "TYPE="+listType+"&MID="+id+"&TT_ID=&PAGE="+pageNum+"&PAGECOUNT="+pageSize;
			String message = ResponseDecoder.encode(moerder);
			ApiRequest ar = new ApiRequest(this);
			ar.setResponseListener(this);
			ar.setErrorListener(this);
			ar.send("EXTransactions.ashx", "getTransactionByType", message);
		} else {
			showLoadState(MSG_VIEW_LOAD_FAIL);
		}

	}
	
	/**
	 * One adapter class and row layout serve all six consult-style tabs; which server method fills
	 * it is decided later in loadConsultList from the selected tab.
	 */
	private void initConsultList() {
		consultList = new ArrayList();
		consultAdapter = new PublishDesireAdapter(this,consultList, R.layout.home_desire_item);
		pullRefreshList.a(new PublishRefreshLoader(this));
		pullRefreshList.a(com.handmark.pulltorefresh.library.g.BOTH);
		ListView listView = (ListView) pullRefreshList.k();
		listView.setOnItemClickListener(new PublishItemClickListener(this));
		registerForContextMenu(listView);
		listView.setAdapter(consultAdapter);
		loadConsultList();
	}
	
	 /**
	  * Only the tab whose button is selected gets a request; story and exchange have no branch
	  * here, so for those the loading state is shown and nothing is sent.
	  */
	 final void loadConsultList(){
			String id = preferences.getString("M_ID");
			if (NetWorkCenter.isNetworkAvailable(this)) {
				showLoadState(MSG_DATA_LOADING);
				
				// The parameters array passed to sendRequest lists the keys of requestParam in the
				// order the request uses; keep the array and the map in step when adding a key.
				String[] parameters;
				HashMap requestParam = new  HashMap();
				if(desireTab.isSelected()){
					parameters = new String[]{"MID", "PAGE", "PAGECOUNT"};
					requestParam.put("MID", id);
					requestParam.put("PAGE", pageNum+"");
					requestParam.put("PAGECOUNT", pageSize);
					sendRequest("EXDesire.ashx", "getDesireInfos", requestParam, parameters);
				}else if(weekTab.isSelected()){
					parameters = new String[]{"MID", "PAGE", "PAGECOUNT"};
					requestParam.put("MID", id);
					requestParam.put("PAGE", pageNum+"");
					requestParam.put("PAGECOUNT", pageSize);
					sendRequest("EXWeekendRendezvous.ashx", "getWeekendRendezvousInfos", requestParam, parameters);
				}else if(loanTab.isSelected()){
					parameters = new String[]{"MID", "PAGE", "PAGECOUNT"};
					requestParam.put("MID", id);
					requestParam.put("PAGE", pageNum+"");
					requestParam.put("PAGECOUNT", pageSize);
					sendRequest("EXLegalAid.ashx", "getLegalAidListByMember", requestParam, parameters);
				}else if(psychologyTab.isSelected()){
					parameters = new String[]{"MID", "u_status", "PAGE", "PAGECOUNT"};
					requestParam.put("MID", id);
					// u_status is sent as an empty string.
					requestParam.put("u_status", "");
					requestParam.put("PAGE", pageNum+"");
					requestParam.put("PAGECOUNT", pageSize);
					sendRequest("EXConsult.ashx", "getConsultInfoByPageFrontEnd", requestParam, parameters);
				}else if(wageTab.isSelected()){
					parameters = new String[]{"MID", "PAGE", "PAGECOUNT"};
					requestParam.put("MID", id);
					requestParam.put("PAGE", pageNum+"");
					requestParam.put("PAGECOUNT", pageSize);
					sendRequest("EXSalaryArrears.ashx", "getSalaryArrearsListByMember", requestParam, parameters);
				}else if(baocheTab.isSelected()){
					parameters = new String[]{"TYPE", "MID", "PAGE", "PAGECOUNT"};
					requestParam.put("TYPE", listType);
					requestParam.put("MID", id);
					requestParam.put("PAGE", pageNum+"");
					requestParam.put("PAGECOUNT", pageSize);
					sendRequest("EXActivity.ashx", "getActivityMessageInfo", requestParam, parameters);
				}
			} else {
				showLoadState(MSG_VIEW_LOAD_FAIL);
			}

	}


	/**
	 * Any failed request, whatever the method, replaces the list with the load-error hint.
	 */
	@Override
	public void onError(com.b.a.b.b error, String methodName) {
		showLoadState(MSG_VIEW_LOAD_ERROR);
	}
	
	/**
	 * Parses a reply into the current tab's list. RspCod 000000 means success and is parsed by
	 * method name, 000007 shows the empty hint, and any other code shows the load error. The two
	 * try blocks turn any exception into the load-error state, such as a missing JSON key, a time
	 * string shorter than ten characters or a non-numeric count, and q() on the list always runs
	 * afterwards.
	 */
	@Override
	public void onSuccess(String response, String methodName) {
		// The list is made visible before parsing, so a later showLoadState call inside a branch
		// hides it again.
		showLoadState(MSG_VIEW_LOADING); 
		String r = null;
		try {
			// If decode returns null, the equals check below throws and the outer catch shows the
			// load error.
			r = ResponseDecoder.decode(response);
			// A response equal to "ABNORMAL" after decoding is logged and shown as a load error.
			if (r.equals("ABNORMAL")) {
				System.out.println("\u89e3\u6790\u5931\u8d25");
				showLoadState(MSG_VIEW_LOAD_ERROR);
			} else {
				try {
					JSONObject jso = new JSONObject(r);
					String rspcod = jso.getString("RspCod");
					switch (rspcod) {
					case "000000":
						// Rows are appended to the existing list, not replaced, so successive
						// pages of the same tab build up until a tab switch creates a new list.
						if(methodName.equals("getConsultInfoByPageFrontEnd")){
							String count = jso.getString("maxpageCount");
							// This branch reads maxPage with a capital P, while most other
							// branches read maxpage; the key casing must match each endpoint.
							int maxpage = jso.getInt("maxPage");
							if (count.equals("0")) {
								showLoadState(MSG_DATA_NULL);
							} else {
								JSONArray array = jso.getJSONArray("RspMsg");
								for (int i = 0; i < array.length(); i++) {
									UserInfo info = new UserInfo();
									JSONObject obj = (JSONObject) array.get(i);
									
									String cId = obj.getString("C_Id");
									String cContent = obj.getString("C_Content");
									// Only the first ten characters of the time string are kept,
									// and a shorter value throws into the load-error path.
									String cTime = obj.getString("C_Time").substring(0, 10);
									String nickName = obj.getString("Nick_Name");
									String cStatus = obj.getString("C_Status");
									
									// UserInfo setters are used as generic slots for the row
									// adapter: avatar holds the item id, gender the text, birthday
									// the time, city the nickname and zipcode a status label.
									info.setAvatar(cId);
									info.setGender(cContent);
									info.setBirthday(cTime);
									info.setCity(nickName);
									// C_Status "0" gets one label, and every other value,
									// including an unexpected one, gets the second.
									if("0".equals(cStatus)){
										info.setZipcode("\u7b49\u5f85\u56de\u7b54");
									}else{
										info.setZipcode("\u5df2\u56de\u7b54");
									}
									
									consultList.add(info);
								}
								maxPage = maxpage;
								consultAdapter.setItems(consultList);
								consultAdapter.notifyDataSetChanged();
							}
						}else if(methodName.equals("getMyStoryList")){
							// Stories report a total row count (Counts) instead of a page count,
							// so maxPage is derived below.
							String count = jso.getString("Counts");
							if (count.equals("0")) {
								showLoadState(MSG_DATA_NULL);
							} else {
								JSONArray array = jso.getJSONArray("RspMsg");
								for (int i = 0; i < array.length(); i++) {
									JSONObject obj = (JSONObject) array.get(i);
									MessageInfo minfo = new MessageInfo();
									// MessageInfo fields are likewise used as slots: msgType holds
									// St_Id and title holds M_Id, and the remaining fields are
									// filled the same way. The story adapter must read them with
									// this mapping.
									minfo.setMsgType(obj.getInt("St_Id"));
									minfo.setTitle(obj.getString("M_Id"));
									minfo.setSendTime(obj.getString("M_NickName"));
									minfo.setContent(obj.getString("St_Story"));
									minfo.setReceiver(obj.getString("Status"));
									minfo.setSender(AppUtils.formatDate(obj.getString("Sub_Time")));
									minfo.setLink(obj.getString("penName"));
									
									storyList.add(minfo);
								}
								
								// Rounds the page count up: with pageSize 10, Counts 20 gives 20 %
								// 10 = 0 and so 2 pages, while Counts 23 gives remainder 3 and so
								// 23 / 10 + 1 = 3 pages.
								if ("0".equals(String.valueOf(Integer.parseInt(count)
										% Integer.parseInt(pageSize)))) {
									maxPage = Integer.parseInt(count)
											/ Integer.parseInt(pageSize);
								} else {
									maxPage = Integer.parseInt(count)
											/ Integer.parseInt(pageSize) + 1;
								}
								storyAdapter.setItems(storyList);
								storyAdapter.notifyDataSetChanged();
							}
						}else if(methodName.equals("getDesireInfos")){
							String count = jso.getString("Counts");
							if (count.equals("0")) {
								showLoadState(MSG_DATA_NULL);
							} else {
								JSONArray array = jso.getJSONArray("RspMsg");
								for (int i = 0; i < array.length(); i++) {
									UserInfo info = new UserInfo();
									JSONObject obj = (JSONObject) array.get(i);
									
									String mNickName = obj.getString("m_NickName");
									String dTitle = obj.getString("d_Title");
									String dId = obj.getString("d_Id");
									// The T separator in the time is replaced by a space for
									// display.
									String dTime = obj.getString("d_Time").replace("T", " ");
									String status = obj.getString("status");
									
									info.setCity(mNickName);
									info.setGender(dTitle);
									info.setBirthday(dTime);
									info.setAvatar(dId);
									// Three-way status mapping: "0", "1", and any other value fall
									// to the third label.
									if (status.equals("0")) {
										info.setZipcode("\u5ba1\u6838\u4e2d");
									} else if (status.equals("1")) {
										info.setZipcode("\u5df2\u5ba1\u6838");
									} else {
										info.setZipcode("\u4e0d\u901a\u8fc7");
									}
									consultList.add(info);
								}
								
								// Same round-up page calculation as for stories, driven by the
								// Counts field.
								if ("0".equals(String.valueOf(Integer.parseInt(count)
										% Integer.parseInt(pageSize)))) {
									maxPage = Integer.parseInt(count)
											/ Integer.parseInt(pageSize);
								} else {
									maxPage = Integer.parseInt(count)
											/ Integer.parseInt(pageSize) + 1;
								}
								consultAdapter.setItems(consultList);
								consultAdapter.notifyDataSetChanged();
							}
						}else if(methodName.equals("getActivityMessageInfo")){
							String count = jso.getString("maxpageCount");
							int maxpage = jso.getInt("maxpage");
							if (count.equals("0")) {
								showLoadState(MSG_DATA_NULL);
							} else {
								JSONArray array = jso.getJSONArray("RspMsg");
								for (int i = 0; i < array.length(); i++) {
									UserInfo info = new UserInfo();
									JSONObject obj = (JSONObject) array.get(i);
									
									String am_Id = obj.getString("Am_Id");
									// The char overload of replace is used here; it swaps each T
									// for a space just as the String overload above does.
									String am_Time = obj.getString("Am_time").replace('T', ' ');
									String am_Title = obj.getString("Am_title");
									String nickName = obj.getString("NickName");
									String am_Content = obj.getString("Am_content");
									
									info.setAvatar(am_Id);
									info.setBirthday(am_Time);
									info.setGender(am_Title);
									info.setCity(nickName);
									info.setProvince(am_Content);
									// Am_status is read from the JSON object twice, once per
									// comparison; any value other than "0" or "1" gets the third
									// label.
									if(obj.getString("Am_status").equals("0")){
										info.setZipcode("\u672a\u5ba1\u6838");
									}else if(obj.getString("Am_status").equals("1")){
										info.setZipcode("\u5ba1\u6838\u6210\u529f");
									}else{
										info.setZipcode("\u5ba1\u6838\u5931\u8d25");
									}
									consultList.add(info);
								}
								maxPage = maxpage;
								consultAdapter.setItems(consultList);
								consultAdapter.notifyDataSetChanged();
							}
						}else if(methodName.equals("getTransactionByType")){
							String count = jso.getString("maxpageCount");
							int maxpage = jso.getInt("maxpage");
							if (count.equals("0")) {
								showLoadState(MSG_DATA_NULL);
							} else {
								JSONArray array = jso.getJSONArray("RspMsg");
								for (int i = 0; i < array.length(); i++) {
									TransactionItem info = new TransactionItem();
									JSONObject obj = (JSONObject) array.get(i);
									
									// T_Id is read as an int and every other transaction field as
									// a string, so a non-numeric T_Id throws into the load-error
									// path.
									info.setId(obj.getInt("T_Id"));
									info.setTitle(obj.getString("T_Title"));
									info.setPrice(obj.getString("T_Price"));
									info.setImageNames(obj.getString("T_ImageNames"));
									info.setCondition(obj.getString("T_OldorNew"));
									info.setClickCount(obj.getString("T_ClickCount"));
									info.setTime(obj.getString("T_Time"));
									info.setClickState(obj.getString("T_ClickState"));
									
									transactionList.add(info);
								}
								// maxPage is taken directly from the server's maxpage field rather
								// than computed.
								maxPage = maxpage;
								transactionAdapter.setItems(transactionList);
								transactionAdapter.notifyDataSetChanged();
							}
						}else if(methodName.equals("getLegalAidListByMember")){
							String count = jso.getString("maxpageCount");
							int maxpage = jso.getInt("maxpage");
							if (count.equals("0")) {
								showLoadState(MSG_DATA_NULL);
							} else {
								JSONArray array = jso.getJSONArray("RspMsg");
								for (int i = 0; i < array.length(); i++) {
									UserInfo info = new UserInfo();
									JSONObject obj = (JSONObject) array.get(i);
									
									// The question text is prefixed with a fixed label, and the
									// reply field is read only when Aid_Status is not "0".
									info.setGender("\u95ee\uff1a"+obj.getString("Aid_Info"));
									if(obj.getString("Aid_Status").equals("0")){
										info.setZipcode("\u7b49\u5f85\u56de\u590d");
										info.setCity("\u7b54\uff1a");
									}else{
										info.setZipcode("\u5df2\u56de\u590d");
										info.setCity("\u7b54\uff1a"+obj.getString("Aid_Reply"));
									}
									info.setAvatar(obj.getString("Aid_Id"));
									consultList.add(info);
								}
							}
							// Unlike most branches, this assignment and the adapter refresh sit
							// outside the else, so they also run after the empty hint when
							// maxpageCount is "0".
							maxPage = maxpage;
							consultAdapter.setItems(consultList);
							consultAdapter.notifyDataSetChanged();
						}else if(methodName.equals("getSalaryArrearsListByMember")){
							String count = jso.getString("maxpageCount");
							int maxpage = jso.getInt("maxpage");
							if (count.equals("0")) {
								showLoadState(MSG_DATA_NULL);
							} else {
								JSONArray array = jso.getJSONArray("RspMsg");
								for (int i = 0; i < array.length(); i++) {
									UserInfo info = new UserInfo();
									JSONObject obj = (JSONObject) array.get(i);
									
									// The salary-arrears fields are spread across UserInfo slots,
									// so the shared adapter shows them under whichever slot it
									// reads for each view.
									info.setGender(obj.getString("Arrear_Info"));
									info.setCity(obj.getString("Arrear_Company"));
									info.setBirthday(AppUtils.formatDate(obj.getString("Arrear_Time")));
									info.setAddress(obj.getString("Member_Phone"));
									info.setNickname(obj.getString("Member_Name"));
									info.setUserName(obj.getString("Arrear_Address"));
									info.setUserId(obj.getString("Arrear_Money"));
									
									consultList.add(info);
								}
							}
							// As in the legal-aid branch, this runs even when the count is "0".
							maxPage = maxpage;
							consultAdapter.setItems(consultList);
							consultAdapter.notifyDataSetChanged();
						}else{
							String count = jso.getString("maxpageCount");
							int maxpage = jso.getInt("maxpage");
							if (count.equals("0")) {
								showLoadState(MSG_DATA_NULL);
							} else {
								JSONArray array = jso.getJSONArray("RspMsg");
								for (int i = 0; i < array.length(); i++) {
									UserInfo info = new UserInfo();
									JSONObject obj = (JSONObject) array.get(i);
									
									String id = obj.getString("Weekend_id");
									String title = obj.getString("Weekend_title");
									String content = obj.getString("Weekend_content");
									String zone = obj.getString("Weekend_zone");
									String address = obj.getString("Weekend_address");
									String time = obj.getString("Weekend_time");
									String number = obj.getString("Weekend_num");
									String phone = obj.getString("Weekend_phone");
									String status = obj.getString("Weekend_status");
									// The list shows the first ten characters of Weekend_datetime,
									// while Weekend_time is kept unchanged in the email slot.
									String time2 = obj.getString("Weekend_datetime").substring(0, 10);
									String nickName = obj.getString("M_Nickname");
									
									info.setAvatar(id);
									info.setBirthday(time2);
									info.setGender(title);
									info.setCity(nickName);
									info.setProvince(content);
									info.setUserName(address);
									info.setUserId(number);
									info.setEmail(time);
									info.setPhone(zone);
									info.setAddress(phone);
									if(status.equals("0")){
										info.setZipcode("\u672a\u5ba1\u6838");
									}else if(status.equals("1")){
										info.setZipcode("\u5ba1\u6838\u901a\u8fc7");
									}else{
										info.setZipcode("\u5ba1\u6838\u5931\u8d25");
									}
									
									consultList.add(info);
								}
								maxPage = maxpage;
								consultAdapter.setItems(consultList);
								consultAdapter.notifyDataSetChanged();
							}
						}

						break;
					// 000007 is treated as "no data" rather than as an error.
					case "000007":
						showLoadState(MSG_DATA_NULL);
						break;
					default:
						showLoadState(MSG_VIEW_LOAD_ERROR);
						break;
					}
				} catch (Exception e) {
					showLoadState(MSG_VIEW_LOAD_ERROR);
				}
			}
		} catch (Exception e) {
			showLoadState(MSG_VIEW_LOAD_ERROR);
		}
		// Called on every outcome that reaches this point, success or failure, after the list
		// contents have been updated.
		pullRefreshList.q();
	}
	
	/**
	 * Re-runs the init and load for whichever tab is already selected, checked in a fixed order
	 * with the first match winning; unlike onClick it neither clears the colors nor changes the
	 * selection.
	 */
	protected void selectDefaultTab(){
		pageNum = 1;
		if(baocheTab.isSelected()){
			baocheTab.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			listType = "1";
			initConsultList();
		}else if(weekTab.isSelected()){
			weekTab.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			initConsultList();
		}else if(storyTab.isSelected()){
			storyTab.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			initStoryList();
		}else if(psychologyTab.isSelected()){
			psychologyTab.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			initConsultList();
		}else if(desireTab.isSelected()){
			desireTab.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			initConsultList();
		}else if(exchangeTab.isSelected()){
			exchangeTab.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			listType = "1";
			initExchangeList();
		}else if(wageTab.isSelected()){
			wageTab.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			initConsultList();
		}else if(loanTab.isSelected()){
			loanTab.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			initConsultList();
		}
	}
	
	/**
	 * Exchange rows use TransactionAdapter built with the application context, its own refresh and
	 * click handlers, and the getTransactionByType request instead of loadConsultList.
	 */
	public void initExchangeList() {
		transactionList = new ArrayList();
		transactionAdapter = new TransactionAdapter(getApplicationContext(),transactionList);
		pullRefreshList.a(new PublishRefreshJsonHandler(this));
		pullRefreshList.a(com.handmark.pulltorefresh.library.g.BOTH);
		ListView listView = (ListView) pullRefreshList.k();
		listView.setOnItemClickListener(new PublishTransactionClickListener(this));
		registerForContextMenu(listView);
		listView.setAdapter(transactionAdapter);
		loadTransactionList();
	}
	
	/**
	 * setBackgroundColor replaces any highlight drawable, so calling this before setting the
	 * clicked tab's drawable leaves exactly one tab highlighted.
	 */
	public void resetTabColors(){
		baocheTab.setTextColor(Color.BLACK);
		baocheTab.setBackgroundColor(defaultTabColor);
		weekTab.setTextColor(Color.BLACK);
		weekTab.setBackgroundColor(defaultTabColor);
		storyTab.setTextColor(Color.BLACK);
		storyTab.setBackgroundColor(defaultTabColor);
		psychologyTab.setTextColor(Color.BLACK);
		psychologyTab.setBackgroundColor(defaultTabColor);
		desireTab.setTextColor(Color.BLACK);
		desireTab.setBackgroundColor(defaultTabColor);
		exchangeTab.setTextColor(Color.BLACK);
		exchangeTab.setBackgroundColor(defaultTabColor);
		loanTab.setTextColor(Color.BLACK);
		loanTab.setBackgroundColor(defaultTabColor);
		wageTab.setTextColor(Color.BLACK);
		wageTab.setBackgroundColor(defaultTabColor);
	}

	/**
	 * Each case highlights and selects its own tab and clears the selected state of the other
	 * seven before calling init. The order matters because loadConsultList reads isSelected() to
	 * choose the endpoint. A click on any other view id still resets the colors and the page
	 * number but loads nothing.
	 */
	@Override
	public void onClick(View view) {
		resetTabColors();
		pageNum = 1;
		switch(view.getId()){
		case R.id.mypublish_baoche:
			baocheTab.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			baocheTab.setSelected(true);
			weekTab.setSelected(false);
			storyTab.setSelected(false);
			psychologyTab.setSelected(false);
			desireTab.setSelected(false);
			exchangeTab.setSelected(false);
			wageTab.setSelected(false);
			loanTab.setSelected(false);
			listType = "1";
			initConsultList();
			break;
		case R.id.mypublish_week:
			weekTab.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			baocheTab.setSelected(false);
			weekTab.setSelected(true);
			storyTab.setSelected(false);
			psychologyTab.setSelected(false);
			desireTab.setSelected(false);
			exchangeTab.setSelected(false);
			wageTab.setSelected(false);
			loanTab.setSelected(false);
			initConsultList();
			break;
		case R.id.mypublish_story:
			storyTab.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			baocheTab.setSelected(false);
			weekTab.setSelected(false);
			storyTab.setSelected(true);
			psychologyTab.setSelected(false);
			desireTab.setSelected(false);
			exchangeTab.setSelected(false);
			wageTab.setSelected(false);
			loanTab.setSelected(false);
			initStoryList();
			break;
		case R.id.mypublish_psychology:
			psychologyTab.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			baocheTab.setSelected(false);
			weekTab.setSelected(false);
			storyTab.setSelected(false);
			psychologyTab.setSelected(true);
			desireTab.setSelected(false);
			exchangeTab.setSelected(false);
			wageTab.setSelected(false);
			loanTab.setSelected(false);
			initConsultList();
			break;
		case R.id.mypublish_desire:
			desireTab.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			baocheTab.setSelected(false);
			weekTab.setSelected(false);
			storyTab.setSelected(false);
			psychologyTab.setSelected(false);
			desireTab.setSelected(true);
			exchangeTab.setSelected(false);
			wageTab.setSelected(false);
			loanTab.setSelected(false);
			initConsultList();
			break;
		case R.id.mypublish_exchange:
			exchangeTab.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			baocheTab.setSelected(false);
			weekTab.setSelected(false);
			storyTab.setSelected(false);
			psychologyTab.setSelected(false);
			desireTab.setSelected(false);
			exchangeTab.setSelected(true);
			wageTab.setSelected(false);
			loanTab.setSelected(false);
			listType = "1";
			initExchangeList();
			break;
		case R.id.mypublish_wage:
			wageTab.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			baocheTab.setSelected(false);
			weekTab.setSelected(false);
			storyTab.setSelected(false);
			psychologyTab.setSelected(false);
			desireTab.setSelected(false);
			exchangeTab.setSelected(false);
			wageTab.setSelected(true);
			loanTab.setSelected(false);
			initConsultList();
			break;
		case R.id.mypublish_loan:
			loanTab.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			baocheTab.setSelected(false);
			weekTab.setSelected(false);
			storyTab.setSelected(false);
			psychologyTab.setSelected(false);
			desireTab.setSelected(false);
			exchangeTab.setSelected(false);
			wageTab.setSelected(false);
			loanTab.setSelected(true);
			initConsultList();
			break;
		}
	}
	
	/**
	 * Baoche is the starting tab: it is selected and highlighted, and listType is set, before
	 * initConsultList so that loadConsultList takes the getActivityMessageInfo branch on the first
	 * load.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which looks up the tab buttons and the list by
		// id.
		setContentView(R.layout.my_publish);
		initViews();
		initTitleBar("\u6211\u7684\u53d1\u5e03");
		baocheTab.setSelected(true);
		baocheTab.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
		listType = "1";
		initConsultList();
	}
}
