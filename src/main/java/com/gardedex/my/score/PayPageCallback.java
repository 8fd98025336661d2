/*
 * Receives the outcome of a request made by the payment screen. A failure shows its message as a
 * short toast, while a result is rendered as HTML in the activity's web view, which then gets a
 * PayWebViewClient.
 */
package com.gardedex.my.score;

import android.webkit.WebSettings;
import android.widget.Toast;

final class PayPageCallback extends com.b.a.c.a.d
  {
    final OccupationPay payActivity;

    PayPageCallback(OccupationPay paramOccupationPay)
    {
      this.payActivity = paramOccupationPay;
    }

    public void a(com.b.a.b.b paramError, String paramString)
    {
      Toast.makeText(this.payActivity, paramString, Toast.LENGTH_SHORT).show();
    }

    public void a(com.b.a.c.h paramResult)
    {
      WebSettings localWebSettings = this.payActivity.payWebView.getSettings();
      localWebSettings.setBlockNetworkImage(false);
      localWebSettings.setJavaScriptEnabled(true);
      // The result's field a is cast to String and used as the page source, decoded as GBK against
      // a fixed base URL so relative links resolve against it.
      this.payActivity.payWebView.loadDataWithBaseURL("https://epcis-ptp.pingan.com.cn", (String)paramResult.a, "text/HTML", "GBK", null);
      this.payActivity.payWebView.setVerticalScrollBarEnabled(true);
      this.payActivity.payWebView.setVerticalScrollbarOverlay(true);
      this.payActivity.payWebView.setWebViewClient(new PayWebViewClient(this));
    }
  }
