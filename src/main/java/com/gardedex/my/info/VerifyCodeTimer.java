/*
 * Counts down on ResetPwd's codeButton. Each tick keeps the button unclickable and shows whole
 * seconds left, e.g. 42500 ms shows 42. When the countdown finishes, the button becomes clickable
 * again with retry text.
 */
package com.gardedex.my.info;

import android.os.CountDownTimer;

class VerifyCodeTimer extends CountDownTimer {
  final ResetPwd owner;

  public VerifyCodeTimer(ResetPwd parent, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    owner = parent;
  }

  @Override
  public void onFinish() {
    owner.codeButton.setText("重新验证");
    owner.codeButton.setClickable(true);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    owner.codeButton.setClickable(false);
    owner.codeButton.setText("请等待" + millisUntilFinished / 1000 + "秒");
  }
}
