/*
 * Lets a logged-in member view, or fill in, a branch registration profile. onCreate reads the
 * member id and sends the user to Login when it is empty; otherwise it binds the form and posts
 * selectPartyBranch. onSuccess either fills every field from the first returned record and locks
 * the form, or, on code 000003, leaves it editable for entry. Dates come from DatePickerDialogs,
 * and the four category fields come from one shared PickerScrollView panel, whose target is chosen
 * by the picking flags set when a field is tapped. Submit checks the typed fields, posts
 * addPartyBranch with an ordered key list, and a successful reply closes the screen.
 */
package com.gardedex.home.life;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.PickerItem;
import com.gardedex.my.Login;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.PickerScrollView;
import com.gardedex.util.PickerSelectionListener;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 个人资料登记注册
 */
public class BranchRegActivity extends BaseActivity implements View.OnClickListener {
    // 参数
    private EditText nation;  // 民族
    /**
     * partyDate and workDate are clickable TextViews rather than inputs; a tap opens a
     * DatePickerDialog, and submit reads their shown text.
     */
    TextView partyDate;  // 入党时间
    private EditText degree;  // 文化程度
    private EditText major;  // 专业
    private EditText university;  // 院校
    TextView workDate;  // 就职时间
    private EditText position;  // 现任职务
    private EditText permanentAddress;  // 固定住址
    private EditText permanentPhone;  // 固定电话
    private EditText homePhone;  // 家庭电话
    private EditText livePhone;  // 生活电话
    private EditText unitOrg;  // 所属单位组织
    private EditText qq;  // QQ号
    private EditText unitEmp;  // 工作单位
    private EditText familyContact;  // 紧急联系人
    /**
     * These four category fields are filled by the picker panel's done button, and their shown
     * label text, not the item code, is what submit sends.
     */
    private TextView identity;  // 身份
    private TextView socialStratum;  // 新社会阶层
    private TextView situation;  // 工作状况
    private TextView unitEmpAttribute;  // 工作单位性质

    /**
     * A single picker serves all four categories; each category tap replaces its items and resets
     * its selection.
     */
    private PickerScrollView picker;  // 滚动选择器
    /**
     * These raw lists hold PickerItem objects and are rebuilt from the label arrays on every tap
     * of their field.
     */
    private List identityItems;  //身份
    private List situationItems; // 工作状况
    private List stratumItems; // 阶层
    private List unitEmpAttrItems; // 单位属性

    /**
     * The identity and stratum lists share codes, both 0 to 8; whichever category was opened last
     * overwrites the array.
     */
    private String[] codes;
    private String[] unitEmpAttrCodes;
    private String[] situationCodes;
    private String[] identityLabels;
    private String[] situationLabels;
    private String[] stratumLabels;
    private String[] unitEmpAttrLabels;

    private Button doneButton;  // picker完成
    private Button cancelButton;  // picker取消
    private Button submitButton;  // 提交
    /**
     * pickerLayout is made visible by a category tap and hidden again by the done or cancel
     * button.
     */
    private LinearLayout pickerLayout; // 用于操作picker显示样式的布局

    String selectedLabel;
    int pickerIndex;
    int pickerCount;
    int pickerMode;


    /**
     * calendar is created in onCreate after initViews and never advanced, so both date dialogs
     * always open on the date the screen was created.
     */
    private Calendar calendar;  // 定义当前日期

    // 初始化身份
    String identityValue = "机关干部";
    // 初始化状况
    String situationValue = "企业生产一线";
    // 初始化阶层
    String stratumValue = "民营科技企业技术人员、创业人员";
    // 初始化单位属性
    String unitEmpAttrValue = "机关";

    // 用于判断哪一个picker正在被使用
    boolean pickingIdentity = false;
    /**
     * Each category tap sets exactly one of these flags true and the rest false. Done tests them
     * in the order identity, stratum, situation, unit attribute; with none set it writes nothing.
     */
    boolean pickingSituation = false;
    boolean pickingStratum = false;
    boolean pickingUnitEmpAttr = false;

    // picker监听类
    PickerSelectionListener pickerListener = new BranchRegCallback(this);

    // 视图初始化
    private void initViews() {
        bindViews();

        // 登记参数
        nation = (EditText) findViewById(R.id.eBranch_nation);
        partyDate = (TextView) findViewById(R.id.eBranch_date);
        degree = (EditText) findViewById(R.id.eBranch_degree);
        major = (EditText) findViewById(R.id.eBranch_major);
        university = (EditText) findViewById(R.id.eBranch_university);
        workDate = (TextView) findViewById(R.id.eBranch_workdate);
        position = (EditText) findViewById(R.id.eBranch_positon);
        permanentAddress = (EditText) findViewById(R.id.eBranch_permanentaddress);
        permanentPhone = (EditText) findViewById(R.id.eBranch_permanentphone);
        homePhone = (EditText) findViewById(R.id.eBranch_hometphone);
        livePhone = (EditText) findViewById(R.id.eBranch_livephone);
        unitOrg = (EditText) findViewById(R.id.eBranch_unitOrg);// 支部组织
        qq = (EditText) findViewById(R.id.eBranch_qq);
        unitEmp = (EditText) findViewById(R.id.eBranch_unitEmp);
        familyContact = (EditText) findViewById(R.id.eBranch_familycontact);
        identity = (TextView) findViewById(R.id.eBranch_identy);
        socialStratum = (TextView) findViewById(R.id.eBranch_socialstratum);
        situation = (TextView) findViewById(R.id.eBranch_situation);
        unitEmpAttribute = (TextView) findViewById(R.id.eBranch_unitEmpAttribute);
        submitButton = (Button) findViewById(R.id.eBranch_btn);
        // 改变按钮文字
        submitButton.setText("提交");

        // 参数下拉选择框参数
        pickerLayout = (LinearLayout) findViewById(R.id.picker_rel);
        picker = (PickerScrollView) findViewById(R.id.picker_listview);
        doneButton = (Button) findViewById(R.id.picker_done);  // 确认按钮
        cancelButton = (Button) findViewById(R.id.picker_cancel);  // 取消按钮

        // 设置监听
        workDate.setOnClickListener(this);
        partyDate.setOnClickListener(this);
        identity.setOnClickListener(this);
        socialStratum.setOnClickListener(this);
        situation.setOnClickListener(this);
        unitEmpAttribute.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Every tap on the fields and buttons is routed to this activity's onClick, which
        // dispatches on view id. Scroll selections go instead to pickerListener, a
        // BranchRegCallback built with this activity.
        picker.setOnSelectListener(pickerListener);  // 滚动条选择监听
    }

    // 加载支部个人信息
    private void loadPartyBranch() {
        //数据网络校验
        if (NetWorkCenter.isNetworkAvailable(this)) {
            // The loading dialog opened here is dismissed at the top of onSuccess.
            super.showLoading();

            // 待提交的数据
            HashMap<String, String> params = new HashMap<String, String>();
            // The member id goes under key mid; onCreate sets memberId before calling this, so it
            // is never the unset field here.
            params.put("mid", memberId);  // 会员登录id
            // The reply reaches onSuccess, where filed equal to selectPartyBranch selects the
            // branch that fills and locks the form.
            this.postRequest("EXPartyBranch.ashx", "selectPartyBranch", params);
        } else {
            // Without a network, only a toast is shown; no loading dialog was opened, so there is
            // nothing to dismiss.
            ToastUtil.showToast(BranchRegActivity.this,"网络正在开小差，请稍后再试");
        }
    }

    // 设置个人资料不可编辑，以灰色显示，且移除提交按钮，用于个人资料的展示
    private void disableFields() {
        // 设置参数不可编辑
        nation.setEnabled(false);
        // Called only after a stored record is loaded, turning the form into a read-only display.
        // The date and category TextViews are disabled as well, so their click handlers no longer
        // open dialogs or the picker.
        partyDate.setEnabled(false);
        degree.setEnabled(false);
        university.setEnabled(false);
        major.setEnabled(false);
        workDate.setEnabled(false);
        position.setEnabled(false);
        permanentAddress.setEnabled(false);
        permanentPhone.setEnabled(false);
        homePhone.setEnabled(false);
        livePhone.setEnabled(false);
        unitOrg.setEnabled(false);
        qq.setEnabled(false);
        unitEmp.setEnabled(false);
        familyContact.setEnabled(false);
        identity.setEnabled(false);
        situation.setEnabled(false);
        socialStratum.setEnabled(false);
        unitEmpAttribute.setEnabled(false);

        // 移除提交按钮
        submitButton.setVisibility(View.GONE);
    }

    // 提交支部登记
    private void submitRegistration() {
        // 获取参数
        String nationStr = nation.getText().toString();  // 民族
        // Every value is read as raw text, so the date and category fields send whatever label
        // they currently show.
        String partyDateStr = partyDate.getText().toString();  // 入党时间
        String degreeStr = degree.getText().toString();  // 文化程度
        String universityStr = university.getText().toString();  // 院校
        String majorStr = major.getText().toString();  // 专业
        String workDateStr = workDate.getText().toString();  // 就职时间
        String positionStr = position.getText().toString();  // 现任职务
        String permanentAddressStr = permanentAddress.getText().toString();  // 固定住址
        String permanentPhoneStr = permanentPhone.getText().toString();  // 固定电话
        String homePhoneStr = homePhone.getText().toString();  // 家庭电话
        String livePhoneStr = livePhone.getText().toString();  // 生活电话
        String unitOrgStr = unitOrg.getText().toString();  // 所属单位组织
        String qqStr = qq.getText().toString();  // QQ号
        String unitEmpStr = unitEmp.getText().toString();  // 工作单位
        String familyContactStr = familyContact.getText().toString();  // 紧急联系人
        String identityStr = identity.getText().toString();  // 身份
        String socialStratumStr = socialStratum.getText().toString();  // 新社会阶层
        String situationStr = situation.getText().toString();  // 工作状况
        String unitEmpAttributeStr = unitEmpAttribute.getText().toString();  // 工作单位性质

        // 会员登录校验
        if (memberId == null || memberId.equals("")) {
            ToastUtil.showToast(BranchRegActivity.this, "请先登录系统！");
        }

        // 参数非空校验
        if (!(nationStr.trim().equals("") || partyDateStr.trim().equals("") || degreeStr.trim().equals("")||
                universityStr.trim().equals("") || majorStr.trim().equals("") || workDateStr.trim().equals("") ||
                positionStr.trim().equals("") || permanentAddressStr.trim().equals("") ||
                permanentPhoneStr.trim().equals("") || homePhoneStr.trim().equals("") ||livePhoneStr.trim().equals("") ||
                unitOrgStr.trim().equals("") || qqStr.trim().equals("") || unitEmpStr.trim().equals("") ||
                unitEmpStr.trim().equals("") || familyContactStr.trim().equals(""))) {
            //数据网络校验
            if (NetWorkCenter.isNetworkAvailable(this)) {
                // This is reached only when none of the typed or date fields is blank after trim;
                // the four category fields are not part of that check. If the check fails, the
                // method ends with no toast and no request.
                super.showLoading();

                // 待提交的数据
                HashMap<String, String> params = new HashMap<String, String>();
                // The submit request keys the member id as mId, while the lookup in
                // loadPartyBranch uses mid.
                params.put("mId", memberId);  // 会员登录id
                params.put("nation", nationStr);  // 民族
                params.put("partyTime", partyDateStr);  // 入党时间
                params.put("degrees", degreeStr);  // 文化程度
                params.put("school", universityStr);  // 院校
                params.put("professional", majorStr);  // 专业
                params.put("workTime", workDateStr);  // 就职时间
                params.put("personStatus", identityStr);  // 身份
                params.put("job", positionStr);  // 现任职务
                params.put("livedAdd", permanentAddressStr);  // 固定住址
                params.put("livedPhone", permanentPhoneStr);  // 固定电话
                params.put("homePhone", homePhoneStr);  // 家庭电话
                params.put("livingPhone", livePhoneStr);  // 生活电话
                params.put("newSocial", socialStratumStr);  // 新社会阶层
                params.put("partyPlace", unitOrgStr);  // 所属单位组织
                params.put("qW", qqStr);  // qq
                params.put("firstWork", situationStr);  // 工作状况
                params.put("workPlace", unitEmpStr);  // 工作单位
                params.put("workStatus", unitEmpAttributeStr);  // 工作单位性质
                params.put("familyPhone", familyContactStr);  // 紧急联系人

                // 定义参数顺序
                String[] fields = {"mId", "nation", "partyTime", "degrees", "school", "professional", "workTime", "personStatus",
                        "job", "livedAdd", "livedPhone", "homePhone", "livingPhone", "homePhone", "livingPhone",
                        "newSocial", "partyPlace", "qW", "firstWork","workPlace", "workStatus", "familyPhone"};

                // fields gives postRequestOrdered the key order to use alongside the map. The
                // success reply is handled by the onSuccess branch for any filed other than
                // selectPartyBranch.
                this.postRequestOrdered("EXPartyBranch.ashx", "addPartyBranch", params, fields);
            } else {
                ToastUtil.showToast(BranchRegActivity.this, "网络正在开小差，请稍后再试");
            }
        }
    }

    // 请求成功时的处理方法
    @Override
    public void onSuccess(String rspStr, String filed) {
        // The dialog is dismissed before anything else, so it closes on every path, including the
        // exception branch.
        loadingDialog.dismiss();

        try {
            // Decoding happens before any JSON parsing; an exception thrown from here or below
            // ends in the catch and its network toast.
            String decRspStr = ResponseDecoder.decode(rspStr);

            // ResponseDecoder marks a failed decode with the string ABNORMAL; on that path the
            // network toast appears, as for a parse error.
            if (decRspStr.equals("ABNORMAL")) {
                System.out.println("解析失败");
                ToastUtil.showToast(BranchRegActivity.this, "网络正在开小差，请稍后再试");
            } else {
                // 解析返回信息
                JSONObject result = new JSONObject(decRspStr);
                // A reply without RspCod throws from getString and is caught below, giving the
                // same network message.
                String rspCode = result.getString("RspCod");
                switch (rspCode) {
                    case "000000":  // 成功
                        // filed separates the profile lookup reply from the submit reply, since
                        // both succeed with 000000.
                        if(filed.equals("selectPartyBranch")) {
                            // 更改标题
                            super.initTitleBar("个人资料");
                            // Only the first RspMsg record is used. An empty array throws, the
                            // catch shows the network toast, and the form stays editable although
                            // the title has already changed.
                            JSONObject obj = (JSONObject) result.getJSONArray("RspMsg").get(0);
                            // 民族
                            nation.setText(obj.getString("M_Nation"));
                            // 入党时间
                            partyDate.setText(obj.getString("M_PartyTime"));
                            // 文化程度
                            degree.setText(obj.getString("M_Degrees"));
                            // 院校
                            university.setText(obj.getString("M_School"));
                            // 专业
                            major.setText(obj.getString("M_Professional"));
                            // 就职时间
                            workDate.setText(obj.getString("M_WorkTime"));
                            // 身份
                            identity.setText(obj.getString("M_PersonStatus"));
                            // 现任职务
                            position.setText(obj.getString("M_Job"));
                            // 固定住址
                            permanentAddress.setText(obj.getString("M_LivedAdd"));
                            // 固定电话
                            permanentPhone.setText(obj.getString("M_LivedPhone"));
                            // 家庭电话
                            homePhone.setText(obj.getString("M_HomePhone"));
                            // 生活电话
                            livePhone.setText(obj.getString("M_LivingPhone"));
                            // 新社会阶层
                            socialStratum.setText(obj.getString("M_NewSocial"));
                            // 所属单位组织
                            unitOrg.setText(obj.getString("M_PartyPlace"));
                            // qq
                            qq.setText(obj.getString("M_QW"));
                            // 工作状况
                            situation.setText(obj.getString("M_FirstWork"));
                            // 工作单位
                            unitEmp.setText(obj.getString("M_WorkPlace"));
                            // 单位性质
                            unitEmpAttribute.setText(obj.getString("M_WorkStatus"));
                            // 紧急联系人
                            familyContact.setText(obj.getString("M_FamilyPhone"));
                            // 设置所有参数不可编辑
                            disableFields();
                            // Returning here skips finish, so the screen stays open as a read-only
                            // profile.
                            return;
                        }
                        // 完成申请，返回上一个界面
                        finish();
                        ToastUtil.showToast(BranchRegActivity.this, "注册完成");
                        break;
                    // This code retitles the screen for registration and leaves every field
                    // editable, so the member can fill in the form and submit.
                    case "000003":
                        // 尚未登记，提示填写资料
                        super.initTitleBar("登记注册");
                        ToastUtil.showToast(BranchRegActivity.this, "请填写资料");
                        break;
                    // Any other response code shows the same message as a network failure.
                    default:
                        ToastUtil.showToast(BranchRegActivity.this, "网络正在开小差，请稍后再试");
                        break;
                }
            }
        } catch (Exception e) {
            ToastUtil.showToast(BranchRegActivity.this, "网络正在开小差，请稍后再试");
        }
    }

    // 监听事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Calendar.MONTH and DatePickerDialog both count months from 0, so the calendar values
            // pass straight through; for example, March is passed as 2. The picked date is handled
            // by BranchRegStartDateListener, which is given this activity.
            case R.id.eBranch_date:
                // 入党时间
                new DatePickerDialog(this, new BranchRegStartDateListener(this),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            // Same dialog setup as the party date, but the result goes to
            // BranchRegEndDateListener.
            case R.id.eBranch_workdate:
                // 就职时间
                new DatePickerDialog(this, new BranchRegEndDateListener(this),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            // This case flags identity, shows the panel, and builds 9 items by pairing
            // identityLabels[i] with codes[i]. For example, index 2 pairs 工人 with code 2. The loop
            // runs over the labels' length, so the codes array must be at least as long as the
            // labels.
            case R.id.eBranch_identy:
                // 显示picker
                pickingIdentity = true;
                pickingSituation = false;
                pickingStratum = false;
                pickingUnitEmpAttr = false;
                pickerLayout.setVisibility(View.VISIBLE);

                // 身份
                identityItems = new ArrayList<>();
                codes = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8"};
                identityLabels = new String[]{"机关干部", "管理、专业技术人员", "工人",
                        "学生", "军人", "武警", "镇（乡）农村人员", "社区（委员会）工作者", "其他人员"};
                for (int i = 0; i < identityLabels.length; i++) {
                    identityItems.add(new PickerItem(identityLabels[i], codes[i]));
                }
                picker.setItems(identityItems);
                // The selection restarts at the first item on every open, not at the value already
                // shown in the field.
                picker.setSelectedIndex(0);
                break;
            // This case has the same shape as identity: 9 stratum labels paired by index with the
            // shared codes 0 to 8.
            case R.id.eBranch_socialstratum:
                // 显示picker
                pickingIdentity = false;
                pickingSituation = false;
                pickingStratum = true;
                pickingUnitEmpAttr = false;
                pickerLayout.setVisibility(View.VISIBLE);

                // 阶层
                stratumItems = new ArrayList<>();
                codes = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8"};
                stratumLabels = new String[]{"民营科技企业技术人员、创业人员", "受聘于外资企业管理技术人员", "个体劳动者", "城镇个体劳动者",
                        "民营科技企业创业人员", "私营企业主", "介组织从业人员", "自由职业人员", "其他"};
                for (int i = 0; i < stratumLabels.length; i++) {
                    stratumItems.add(new PickerItem(stratumLabels[i], codes[i]));
                }
                picker.setItems(stratumItems);
                picker.setSelectedIndex(0);
                break;
            // The situation list has 8 labels and its own situationCodes, 0 to 7, paired by index.
            case R.id.eBranch_situation:
                // 显示picker
                pickingIdentity = false;
                pickingSituation = true;
                pickingStratum = false;
                pickingUnitEmpAttr = false;
                pickerLayout.setVisibility(View.VISIBLE);

                // 工作状况
                situationItems = new ArrayList<>();
                situationCodes = new String[]{"0", "1", "2", "3", "4", "5", "6", "7"};
                situationLabels = new String[]{"企业生产一线", "教学一线", "科研一线", "连队",
                        "农村生产一线", "机关第一线", "其他生产、工作第一线", "不是第一线"};
                for (int i = 0; i < situationLabels.length; i++) {
                    situationItems.add(new PickerItem(situationLabels[i], situationCodes[i]));
                }
                picker.setItems(situationItems);
                picker.setSelectedIndex(0);
                break;
            // The unit attribute list has 10 labels paired with unitEmpAttrCodes 0 to 9.
            case R.id.eBranch_unitEmpAttribute:
                // 显示picker
                pickingIdentity = false;
                pickingSituation = false;
                pickingStratum = false;
                pickingUnitEmpAttr = true;
                pickerLayout.setVisibility(View.VISIBLE);

                // 单位性质
                unitEmpAttrItems = new ArrayList<>();
                unitEmpAttrCodes = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
                unitEmpAttrLabels = new String[]{"机关", "事业单位", "农村", "社区",
                        "非公企业", "新社会组织", "国有企业", "离退休", "失业", "其他"};
                for (int i = 0; i < unitEmpAttrLabels.length; i++) {
                    unitEmpAttrItems.add(new PickerItem(unitEmpAttrLabels[i], unitEmpAttrCodes[i]));
                }
                picker.setItems(unitEmpAttrItems);
                picker.setSelectedIndex(0);
                break;
            case R.id.eBranch_btn:
                // 提交
                submitRegistration();
                break;
            // Cancel only hides the panel; no field text changes, and the flags keep their values
            // until the next category tap.
            case R.id.picker_cancel:
                pickerLayout.setVisibility(View.GONE);
                break;
            // Done hides the panel and writes the value field for the flagged category into its
            // view. Each value field starts as the first label of its list; for example,
            // identityValue starts as 机关干部, which is identityLabels[0]. That matches
            // setSelectedIndex(0), so pressing done without scrolling writes the first entry.
            case R.id.picker_done:
                pickerLayout.setVisibility(View.GONE);
                if (pickingIdentity) {
                    identity.setText(identityValue);
                } else if (pickingStratum) {
                    socialStratum.setText(stratumValue);
                } else if (pickingSituation) {
                    situation.setText(situationValue);
                } else if (pickingUnitEmpAttr) {
                    unitEmpAttribute.setText(unitEmpAttrValue);
                }
                break;
        }
    }

    /**
     * The layout must be set before initViews looks up views. memberId must be read before
     * loadPartyBranch, which sends it.
     */
    @Override
    // Activity创建后触发的事件
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(R.layout.life_branch_reg);
        // The stored login id decides which path runs. An empty string means no logged-in member,
        // which leads to the Login redirect below.
        this.memberId = preferences.getString("M_ID");
        if ("".equals(this.memberId)) {
            // On this path, initViews and the calendar setup are skipped, so no form views are
            // bound and the screen closes right after starting Login.
            IntentUtil.startActivity(BranchRegActivity.this, Login.class);
            finish();
        } else {
            // 初始化视图
            initViews();
            // 获取当前日期
            calendar = Calendar.getInstance();
            // 加载支部个人信息
            this.loadPartyBranch();
        }
    }
}
