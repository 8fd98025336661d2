/*
 * Checks that every activity declared in the app manifest starts for a signed-in member and runs
 * for a short while under Robolectric. setUp writes the member into shared preferences. It then
 * stores a template Intent for each screen, carrying the extras that screen reads. The test copies
 * the matching template for each declared activity, or uses an empty Intent when there is none. It
 * starts the activity and drains the main looper. It collects every failure and asserts once at
 * the end, so a single run reports every screen that broke.
 */
package com.gardedex.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.gardedex.AppTestSupport;
import com.gardedex.model.CartItem;
import com.gardedex.model.MessageInfo;
import com.gardedex.model.OrderDetail;
import com.gardedex.model.UserInfo;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every activity the manifest declares opens, with the extras its openers pass, for a logged-in member. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Keyed by the activity class name with "com.gardedex." removed, for example "my.info.NewPwd".
     * Each value is a template Intent holding only extras; the test copies it before adding a
     * component.
     */
    private final Map<String, Intent> extras = new HashMap<>();

    @Before
    public void setUp() {
        AppTestSupport.server();
        // Each preference edit uses commit(), which writes synchronously, so the values are in
        // place before any activity is built in the test.
        RuntimeEnvironment.getApplication().getSharedPreferences("Info", Context.MODE_PRIVATE).edit()
                .putString("M_ID", "1").putString("M_NickName", "小周").putString("M_avatar", "1")
                .putString("M_Phone", "13800000001").commit();
        // What my/Score stores from the points centre's person record, and TestQuestion's total, before their screens open.
        RuntimeEnvironment.getApplication().getSharedPreferences("ScoreInfo", Context.MODE_PRIVATE).edit()
                .putString("p_id", "1").putString("p_phone", "13800000001").putString("p_name", "周明")
                .putString("p_Score", "35").putString("p_IdNum", "330211199001011236").putString("p_isExist", "1")
                .putString("lotteryDrawCount", "3").putString("p_address", "").commit();
        // Every preference value, counts included, is stored as a String, such as "4" here.
        RuntimeEnvironment.getApplication().getSharedPreferences("Result", Context.MODE_PRIVATE).edit()
                .putString("scoreCount", "4").commit();
        // Arguments alternate between key and value, and each value's Java type decides which
        // putExtra overload put uses. The four values here all become String extras.
        put("home.PayActivityOrders", "title", "老乡联谊会", "price", "20", "id", "1", "TYPE", "1");
        // The two OnLineDetailsActivity entries each get their own UserInfo, because onlineDetail
        // builds a new one per call.
        put("home.OnLineDetailsActivity", "detail", onlineDetail());
        put("home.life.OnLineDetailsActivity", "detail", onlineDetail());
        // bean matches setters by name only, so a value lands in whatever OrderDetail field this
        // screen reads it from. Field names and content need not correspond, as with a name in
        // UpdateTime and a date in BuyerName.
        put("home.eschool.ESchoolDesireSelectDetail", "detail", bean(new OrderDetail(), "GoodsCount", "骆驼街道",
                "UpdateTime", "王强", "BuyerName", "2015-05-12", "PayAmount", "个人", "ShipStatus", "想学电焊技术",
                "RefundStatus", "13800000011"));
        put("home.eschool.ESchoolDesireSelectTraining", "School_Id", "1");
        // An Integer value becomes an int extra, not the String "1", through put's Integer branch.
        put("home.eschool.ESchoolTesPaperActivity", "A", 1);
        put("home.eschool.ESchoolTesPaperGuidance", "Config_Id", "1");
        put("home.eschool.ESchoolTest", "Config_Id", "1", "Score", "1");
        put("home.eschool.ESchoolTestResult", "testResult", "1", "Score", "1");
        put("home.eschool.ESchoolTutorialList", "class_type", "1");
        put("home.eschool.ESchoolTutorialDetail", "class_type", "1", "class_address", "骆驼街道东邑社区");
        put("home.eschool.ESchoolTutorialEnroll", "class_id", "1", "class_phone", "0574-86000021", "zone", "骆驼街道东邑社");
        put("home.job.RecruitInfo", "A", "1");
        put("home.job.RecruitInfoDetail", "detail", bean(new OrderDetail(), "BuyerName", "2015-03-08",
                "ShipStatus", "镇海区春季招聘会", "PayAmount", "镇海区人力资源局", "GoodsCount", "镇海区人才市场",
                "BuyerPhone", "057486000001"));
        put("home.job.JobPolicyDetail", "detail", bean(new OrderDetail(), "OrderId", "就业困难人员社保补贴",
                "OrderNo", "符合条件的可申领社保补贴，期限三年。"));
        put("home.job.ApplyJobActivity", "job_id", "1");
        put("home.job.JobInfomationActivity", "detail", bean(new OrderDetail(), "ShipStatus", "数控车床操作工",
                "BuyerName", "2015-05-25 09:00:00", "GoodsSpec", "镇海区工业路10号", "PayAmount", "镇海机械厂",
                "GoodsNumber", "5", "GoodsRemark", "操作数控车床，两班倒。", "GoodsId", "1", "GoodsCount", "镇海区",
                "GoodsStatus", "初中以上学历", "BuyerPhone", "057486000011"));
        put("home.job.JobRecordDetailsActivity", "jobRecord", bean(new CartItem(), "Quantity", "1", "SkuId", "李娟",
                "GoodsId", "高中", "ShopName", "两年", "ShopId", "13800000002", "Remark", "可立即上岗"));
        put("home.life.HometownActivity", "type", "1");
        put("home.life.HometownOnlineActivity", "type", "1");
        // Ac_id is passed as an int extra, while most ids in this map are Strings.
        put("home.life.HometownDetailsActivity", "Ac_id", 1);
        put("home.life.TransactionActivity", "type", "1");
        put("home.life.TransactionDetailsActivity", "t_Id", "1", "type", "1");
        put("home.life.DesireDetails", "d_Id", "1");
        put("home.life.StoryrelayDetailsActivity", "detail", bean(new MessageInfo(), "Title", "第1期",
                "Receiver", "1", "Sender", "2015-05-10", "Content", "他在码头边住了下来。", "SendTime", "阿娟", "Link", "null"));
        put("home.life.WeekendDetail", "detail", bean(new UserInfo(), "Gender", "周末一起爬九峰山", "City", "阿娟",
                "Birthday", "2015-06-03", "Email", "0", "UserId", "8", "UserName", "九峰山景区门口", "Phone", "2",
                "Province", "自带午饭，山脚集合。", "Address", "13800000002"));
        put("home.psychology.ArticleDetails", "Ar_Id", "1");
        put("home.psychology.ConsultDetails", "C_Id", "1");
        put("home.psychology.TeamInfo", "A", 2);
        // Twelve key/value pairs shared by the three psychology test screens, so each of them sees
        // the same test record.
        String[] test = { "P_Id", "1", "P_Title", "压力自测", "P_Guidance", "请按最近一周的感受作答。", "P_ImageName",
            "test_1.png", "P_Result1", "压力很小", "P_Result2", "有些压力", "P_Result3", "压力较大", "P_Result4", "压力很大",
            "P_ResultScore1", "0-3", "P_ResultScore2", "3-6", "P_ResultScore3", "6-9", "P_ResultScore4", "9-12" };
        // The cast hands the String[] to put as its varargs array itself. The compiler's
        // inexact-argument warning is silenced, and the pairs are read exactly as if they were
        // written inline.
        put("home.psychology.TestGuidance", (Object[]) test);
        put("home.psychology.TestQuestion", (Object[]) test);
        put("home.psychology.TestComplete", (Object[]) test);
        put("home.psychology.AnswerActivity", "ac_id", "4", "ao_id", "1");
        put("home.rights.Ask", "A", 1);
        put("home.rights.AskDetail", "Aid_Id", "1");
        put("home.rights.CourseDetail", "Pr_Id", "1");
        put("home.rights.WagesDetail", "detail", bean(new UserInfo(), "Nickname", "周明", "Address", "13800000001",
                "City", "宏达建筑公司", "UserName", "镇海区工业路10号", "Gender", "三个月工资未发。",
                "Birthday", "2015-05-20", "UserId", "6000"));
        put("home.venture.ShopInfo", "ShopType_id", "1", "title", "好吃嘴");
        put("home.venture.ShopInfoDetail", "s_Id", "1");
        put("home.venture.ShopGoods", "s_Id", "1");
        // A single call can mix types: g_Id, s_Id and shopIndex become String extras, and A
        // becomes an int extra.
        put("home.venture.ShopGoodsDetail", "g_Id", "1", "s_Id", "1", "shopIndex", "0", "A", 1);
        put("home.venture.ShopGoodsBuy", "shopIndex", "0", "s_Id", "1");
        put("home.venture.HomemakingDetail", "detail", bean(new OrderDetail(), "ShipStatus", "安心家政",
                "BuyerName", "王阿姨", "UpdateTime", "骆驼街道南大街5号", "RefundStatus", "保洁、做饭、照看老人",
                "RefundReason", "13900000011"));
        put("home.venture.LoanDetailsApply", "detail", bean(new MessageInfo(), "Title", "创业担保贷款", "MsgType", "1",
                "ReadStatus", "1", "Content", "有担保人即可申请，政府贴息。"));
        put("home.venture.LoanRecordDetail", "detail", bean(new UserInfo(), "City", "周明", "Address", "13800000001",
                "Email", "12", "UserId", "5", "Birthday", "2015-05-18", "Gender", "创业担保贷款"));
        // orderId and totalPrice travel as Strings, and A as an int.
        put("home.wxapi.Payment", "orderId", "AO20150601-1", "totalPrice", "30", "A", 2);
        put("my.ExpressNum", "go_Id", "1");
        put("my.LifeOrderDetailActivity", "id", "1", "TYPE", "2");
        put("my.OrderDetails", "go_Id", "1", "s_Id", "1", "status", "1", "totalPirces", "25", "buyer_name", "周明",
                "go_Address", "庄市街道永旺路2号");
        put("my.info.LiveAddressUpdate", "title", "居住地址修改", "hint", "请填写您的居住地址");
        put("my.info.NewPwd", "phone", "13800000001");
        put("my.score.PolicyDetail", "po_id", "1");
        put("my.score.PolicyNewsDetail", "pn_title", "积分街区开通", "pn_context", "参加活动、学习考试都能积累积分。",
                "pn_createTime", "2015-05-10");
        put("my.score.RecordDetail", "po_title", "科普读物", "po_content", "免费领取科普读物一套", "pd_Time", "2015-06-05",
                "pd_status", "2", "po_imageName", "", "po_hint", "请到社区服务中心领取", "pd_content", "凭此二维码到窗口办理",
                "pd_id", "1");
        put("my.score.BaoxianRecord", "pd_id", "2");
        put("my.score.BaoxianPDF", "policyNo", "P2015060600001", "validateCode", "8321");
        put("my.score.OccupationApply", "o_type", "1", "o_occupationName", "办公室文员", "po_id", "2");
        put("my.score.OccupationPay", "Price", "319.0", "NoticeNo", "TZ20150606000001",
                "ApplyPolicyNo", "TB20150606000001", "ProductName", "职业意外保险（二类）");
        put("my.shop.ImageShower", "G_Pic", "goods_1.png");
        put("my.shop.MyShopGoodsDetail", "g_Id", "1");
        put("my.shop.MyShopSellerDetail", "go_Id", "1", "status", "1", "totalPrice", "25", "go_Username", "周明",
                "go_Address", "庄市街道永旺路2号");
        put("publish.AddActivityMessageInfo", "type", "1");
        put("publish.AddTransaction", "type", "1");
        put("publish.AddStory", "parent_Id", "1");
    }

    @Test
    public void everyDeclaredScreenOpens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric answers this lookup from the app's merged manifest, so the loop covers each
        // declared activity, including any that have no entry in the extras map.
        ActivityInfo[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : declared) {
            // The example "com.gardedex.home.job.RecruitInfo" looks up "home.job.RecruitInfo".
            // Copying the template means setClass below changes only this launch's Intent, never
            // the stored one.
            Intent intent = new Intent(extras.getOrDefault(info.name.replace("com.gardedex.", ""), new Intent()));
            try {
                // An entry that is not an Activity subclass throws ClassCastException here and is
                // recorded as a failure, like any other throwable.
                Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
                // setup() drives the activity through create, start, postCreate, resume and
                // visible, so crashes in any of those callbacks are caught below.
                Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup();
                // Twenty rounds of idling the main looper and sleeping 20 ms give about 400 ms per
                // screen. Results posted back from background work run inside the try, and their
                // exceptions count against this screen.
                for (int i = 0; i < 20; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
            } catch (Throwable t) {
                // Throwable is caught, so Errors also count as failures. The top stack frame is
                // added only when the trace is not empty, to avoid an index error.
                failures.add(info.name + ": " + t + (t.getStackTrace().length > 0 ? " at " + t.getStackTrace()[0] : ""));
            }
        }
        // A single assertion after the loop. Its message gives the number of screens checked and
        // one line per failure.
        assertTrue(declared.length + " screens, these failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * keyValues must hold an even number of items with Strings at even positions. A missing last
     * value throws ArrayIndexOutOfBoundsException. A value that is neither Integer nor String must
     * be Serializable, or the cast throws ClassCastException in setUp. Calling put again for the
     * same screen replaces its earlier Intent.
     */
    private void put(String screen, Object... keyValues) {
        Intent intent = new Intent();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            if (value instanceof Integer) {
                intent.putExtra((String) keyValues[i], (int) (Integer) value);
            } else if (value instanceof String) {
                intent.putExtra((String) keyValues[i], (String) value);
            } else {
                intent.putExtra((String) keyValues[i], (Serializable) value);
            }
        }
        extras.put(screen, intent);
    }

    private static UserInfo onlineDetail() {
        // Fields are filled by setter name. The content goes into City, Birthday, Gender and
        // Province, the fields the online detail screens read.
        return bean(new UserInfo(), "City", "阿娟", "Birthday", "2015-06-05", "Gender", "周六包车去杭州",
                "Province", "早上七点出发，还差十人。");
    }

    /** The model as the list screens fill it: each pair names a setter and its value. */
    private static <T> T bean(T model, String... pairs) {
        try {
            // Pairs are consumed two at a time: a setter suffix such as "City", then its value as
            // a String.
            for (int i = 0; i < pairs.length; i += 2) {
                Method setter = null;
                // All public methods are scanned, and the last one-argument method named "set"
                // plus the suffix wins. When no such setter exists, setter stays null and invoke
                // throws NullPointerException, not the wrapped exception below.
                for (Method m : model.getClass().getMethods()) {
                    if (m.getName().equals("set" + pairs[i]) && m.getParameterCount() == 1) {
                        setter = m;
                    }
                }
                // An int parameter gets the value parsed with Integer.valueOf, so "8" becomes 8.
                // Any other parameter type receives the raw String, and invoke rejects a type
                // mismatch with IllegalArgumentException.
                setter.invoke(model, setter.getParameterTypes()[0] == int.class ? (Object) Integer.valueOf(pairs[i + 1])
                        : pairs[i + 1]);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so setUp and onlineDetail need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }
}
