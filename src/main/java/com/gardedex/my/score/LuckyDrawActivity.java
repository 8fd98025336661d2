/*
 * Runs a prize wheel draw. onCreate loads the person id and remaining draw count from "ScoreInfo",
 * binds views and sets the timestamp, then startDraw signs and sends GetPrizeRequest.
 * handlePrizeList fills the wheel slots from the prize names. A draw reply in handleDrawResult
 * spins the wheel to the returned slot, lowers and saves the count, and schedules
 * LuckyDrawTimerTask. The drawTimer is shared state that is created lazily and cancelled in
 * onDestroy.
 */
package com.gardedex.my.score;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.Note;
import com.gardedex.request.GetPrizeRequest;
import com.gardedex.request.LotteryDrawRequest;
import com.gardedex.util.Base64Decoder;
import com.gardedex.util.Base64Encoder;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;
import com.gardedex.view.LuckyPanView;

import java.util.ArrayList;
import java.util.Timer;

import org.d.a.h;
import org.json.JSONArray;
import org.json.JSONObject;

public class LuckyDrawActivity extends BaseActivity {
    String personId = "";
    /**
     * Filled in initViews, which must run before startDraw so the signature uses a real timestamp.
     */
    String timestamp = "";
    String sign = "";

    String message;

    LuckyPanView luckyPanView;
    private ImageView startButton;
    private TextView drawCountView, recordsButton;
    TextView messageView;
    int drawCount = 0;
    private RelativeLayout layout;
    private String lotteryResult = "";
    private String requestType = "1";
    private String requestCount = "6";
    private Timer drawTimer;

    /**
     * Each state hides both the hint view and the wheel layout first. There is no empty state
     * here, so any other code leaves both hidden.
     */
    void showState(int state) {
        this.errorHintView.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        switch (state) {
            case 101:
                this.errorHintView.stopLoading();
                layout.setVisibility(View.VISIBLE);
                break;
            case 102:
                this.errorHintView.stopLoading();
                this.errorHintView.showNoNetwork(new LuckyDrawLoadingCallback(this));
                break;
            case 103:
                this.errorHintView.stopLoading();
                this.errorHintView.showError(new LuckyDrawLoadingCallbackAlt(this));
                break;
            case 104:
                this.errorHintView.showLoading();
                break;
        }
    }

    private void showPrizes(ArrayList<Note> prizes) {

        // The wheel has six slots, with no-prize labels at even positions and prizes 2, 1 and 0 at
        // slots 1, 3 and 5. Fewer than three prizes throws, and handlePrizeList turns that into
        // the error state.
        String[] Prizes = {"谢谢参与", prizes.get(2).text, "谢谢参与", prizes.get(1).text, "谢谢参与", prizes.get(0).text};

        luckyPanView.setPrizeNames(Prizes);
    }


    Handler handler = new LuckyDrawHandler(this);



    final void loadUserInfo() {
        ToastUtil prefs = new ToastUtil(this, "ScoreInfo", MODE_PRIVATE);
        personId = prefs.getValue("p_id");
        // The stored count is kept as text and parsed here. A missing or non-numeric value throws,
        // because this runs outside any try.
        drawCount = Integer.valueOf(prefs.getValue("lotteryDrawCount"));

    }

    final void handleDrawResult(h result) {
        showState(101);
        try {
            // The reply key is the draw request's method name plus "Result", so it follows that
            // request's method name.
            Object obj = result.d(new LotteryDrawRequest().getMethodName() + "Result");
            String string = obj.toString();
            string = new String(Base64Decoder.decode(string));
            JSONObject object = new JSONObject(string);
            String status = object.getString("status");
            switch (status) {
                case "1":
                    String data = object.getString("data");
                    message = object.getString("Msg");
                    this.lotteryResult = data;
                    // "data" must be an integer slot index for the wheel, and the handler is
                    // passed along so the spin can report back.
                    luckyPanView.startSpin(Integer.valueOf(data), this.handler);

                    drawCount--;
                    drawCountView.setText(drawCount + "");
                    // Saved synchronously with commit under the same store name and key that
                    // loadUserInfo reads, so the lowered count survives a restart.
                    getSharedPreferences("ScoreInfo", MODE_PRIVATE).edit().putString("lotteryDrawCount", drawCount + "").commit();
                    if (drawTimer == null) {
                        drawTimer = new Timer();
                    }
                    // One timer is reused across draws, and each draw adds a task that runs 2000
                    // ms later. onDestroy cancels the timer so no task runs after the screen is
                    // gone.
                    drawTimer.schedule(new LuckyDrawTimerTask(this), 2000);
                    return;
                // Status "110" shows a no-chances toast and keeps the wheel visible, without the
                // error state.
                case "110":
                    Toast.makeText(getApplicationContext(), "你没机会了！", Toast.LENGTH_SHORT).show();
                    return;
            }
            showState(103);
        } catch (Exception e) {
            showState(103);
        }
    }


    /**
     * The signature joins requestType, requestCount and the timestamp, e.g. "1_6_" followed by the
     * timestamp. Type and count are sent Base64-encoded. The click listeners are attached only
     * when a network is available.
     */
    final void startDraw() {
        this.initTitleBar("抽奖中心");
        if (NetWorkCenter.isNetworkAvailable(this)) {
            this.showState(104);
            sign = ResponseDecoder.makeSign(requestType + "_" + requestCount + "_" + timestamp);
            String type = Base64Encoder.encode(requestType.getBytes());
            String count = Base64Encoder.encode(requestCount.getBytes());
            new Thread(new GetPrizeRequest(this.handler, type, count, timestamp, sign)).start();
            drawCountView.setText(drawCount + "");
            startButton.setOnClickListener(new LuckyDrawDrawListener(this));
            recordsButton.setOnClickListener(new LuckyDrawRecordsOpenListener(this));
        } else {
            showState(102);
        }
    }

    private void initViews() {
        this.bindViews();
        timestamp = String.valueOf(System.currentTimeMillis());
        luckyPanView = (LuckyPanView) findViewById(R.id.id_luckyDraw);
        startButton = (ImageView) findViewById(R.id.id_start_btn);
        drawCountView = (TextView) super.findViewById(R.id.lotteryDrawCount);
        recordsButton = (TextView) super.findViewById(R.id.luckyDrawRecords);
        layout = (RelativeLayout) findViewById(R.id.luckydraw_layout);
    }

    final void showMessageDialog() {
        // The Holo Light theme wrapper styles the dialog regardless of the activity's own theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light));
        builder.setTitle("提示").setMessage(messageView.getText().toString())
                .setPositiveButton("确定", new LuckyDrawDialogListener(this))
                .create();
        builder.show();
    }

    protected void handlePrizeList(h result) {
        showState(101);
        try {
            Object obj = result.d(new GetPrizeRequest().getMethodName() + "Result");
            String string = obj.toString();
            string = new String(Base64Decoder.decode(string));
            JSONObject object = new JSONObject(string);
            String status = object.getString("status");
            switch (status) {
                // Prize names keep the server's order, and showPrizes reads the first three of
                // them.
                case "1":
                    JSONArray array = object.getJSONArray("data");
                    ArrayList<Note> prizes = new ArrayList<>();
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = (JSONObject) array.get(i);
                        Note note = new Note();
                        note.setText(jsonObject.getString("pr_name"));
                        prizes.add(note);
                    }
                    showPrizes(prizes);
                    return;
            }
            showState(103);
        } catch (Exception e) {
            showState(103);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.luckydraw_activity);
        // loadUserInfo runs before startDraw so drawCount is set when it is displayed. initViews
        // must run before startDraw because showState and the click listeners need the bound
        // views.
        this.loadUserInfo();
        this.initViews();
        this.startDraw();
    }

    @Override
    protected void onDestroy() {
        // The timer is cleared before super.onDestroy so pending tasks stop with the activity.
        if (drawTimer != null) {
            drawTimer.cancel();
            drawTimer = null;
        }
        super.onDestroy();
    }
}
