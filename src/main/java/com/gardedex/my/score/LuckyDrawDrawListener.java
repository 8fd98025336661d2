/*
 * Taps start a draw only while luckyPanView is not running. With drawCount at 0 a toast appears;
 * otherwise state 104 is shown and a signed LotteryDrawRequest runs on its own thread with the
 * activity's handler.
 */
package com.gardedex.my.score;

import android.view.View;
import android.widget.Toast;

import com.gardedex.request.LotteryDrawRequest;
import com.gardedex.util.Base64Encoder;
import com.gardedex.util.ResponseDecoder;

class LuckyDrawDrawListener implements View.OnClickListener {
    final LuckyDrawActivity a;

    LuckyDrawDrawListener(LuckyDrawActivity luckyDrawActivity) {
        a = luckyDrawActivity;
    }

    @Override
    public void onClick(View v) {
        if (!a.luckyPanView.isRunning()) {
            //如果可以抽奖
            if (a.drawCount == 0) {//用户没有抽奖机会了
                Toast.makeText(a.getApplicationContext(), "你没机会了！", Toast.LENGTH_SHORT).show();
            } else {
                a.showState(104);
                // personId and timestamp are joined and lower-cased before signing, e.g. "Ab" and
                // "T9" give "ab_t9".
                a.sign = ResponseDecoder.sign((a.personId + "_" + a.timestamp).toLowerCase());
                String memberId64 = Base64Encoder.encode(a.personId.getBytes());
                new Thread(new LotteryDrawRequest(a.handler, memberId64, a.timestamp, a.sign)).start();
            }
        }
    }
}
