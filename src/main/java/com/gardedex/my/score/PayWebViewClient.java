/*
 * Web view client installed by PayPageCallback; it reaches the payment activity through that
 * callback's payActivity field and leaves URL loading to the default behavior.
 */
package com.gardedex.my.score;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PayWebViewClient extends WebViewClient
{
  final PayPageCallback payCallback;

  PayWebViewClient(PayPageCallback paramPayPageCallback)
  {
    this.payCallback = paramPayPageCallback;
  }

  public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    // close the pay page once the payment response page is reached
    if (paramString.contains(com.gardedex.util.AppConfig.SERVER + "/app/api/InsurancePayResponse.ashx"))
      this.payCallback.payActivity.finish();
    // The super call still runs after finish(), so the base class sees every page start.
    super.onPageStarted(paramWebView, paramString, paramBitmap);
  }

  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
     
    return super.shouldOverrideUrlLoading(paramWebView, paramString);
  }
}
