/*
 * Shows an image built from the saved M_IdNum value. The value's bytes are Base64-encoded and
 * passed, together with 800, to com.zxing.c.a_2.a, and the returned bitmap goes into the screen's
 * ImageView. A missing or blank value only shows a toast and leaves the image empty.
 */
package com.gardedex.my.info;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.Base64Encoder;

public class Erweima extends BaseActivity {
    private ImageView iv;

    private void initViews() {
	bindViews();

	iv = (ImageView) super.findViewById(R.id.erweima_img);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.my_info_erweima);
	initViews();
	initTitleBar("我的二维码名片");
	String liveAddress = preferences.get("M_IdNum");
	Bitmap qrCodeBitmap = null;
	try {
	    if (liveAddress != null && liveAddress.trim().length() > 0) {
		// getBytes uses the platform default charset, and a WriterException from this call is only
		// printed.
		qrCodeBitmap = com.zxing.c.a_2.a(
			Base64Encoder.encode(liveAddress.getBytes()),
			800);
		iv.setImageBitmap(qrCodeBitmap);
	    } else {
		Toast.makeText(this, "身份证为空", Toast.LENGTH_SHORT).show();
	    }
	} catch (WriterException e) {
	    e.printStackTrace();
	}
    }

}
