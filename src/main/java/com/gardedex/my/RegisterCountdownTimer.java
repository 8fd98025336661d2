/*
 * Countdown on Register's code button: each tick disables the button and shows the remaining
 * seconds, and finishing re-enables it with a retry label.
 */
package com.gardedex.my;

import android.os.CountDownTimer;

class RegisterCountdownTimer extends CountDownTimer {
    final Register register;

    public RegisterCountdownTimer(Register register2, long l, long l1) {
        super(l, l1);
        register = register2;
    }

    @Override
    public void onFinish() {
        register.codeButton.setText("重新验证");
        register.codeButton.setClickable(true);
    }

    @Override
    public void onTick(long l) {
        register.codeButton.setClickable(false);
        // l is milliseconds left; integer division truncates, so 59999 shows 59.
        register.codeButton.setText((new StringBuilder("请等待")).append(l / 1000L).append("秒").toString());
    }
}
