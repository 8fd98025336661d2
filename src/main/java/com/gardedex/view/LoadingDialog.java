package com.gardedex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Spinner with a short text, built in code.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		this(context, null);
	}

	public LoadingDialog(Context context, String message) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(message == null ? "加载中..." : message);
		layout.addView(text);
		setContentView(layout);
	}
}
