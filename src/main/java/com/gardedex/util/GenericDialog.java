/*
 * Lays the dialog out in code: a vertical column of title, message and a row of two equal-width
 * buttons, padded by 16dp. The first button reports BUTTON_POSITIVE and the second
 * BUTTON_NEGATIVE.
 */
package com.gardedex.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title, message and two buttons, built in code. The buttons hand the dialog to their listener,
 * which closes it when it wants to.
 */
public class GenericDialog extends Dialog {

	/**
	 * Kept only so setButton1Background can restyle the first button. It is set in create, which
	 * is the only way to build this dialog because the constructor is private.
	 */
	private Button button1;

	private GenericDialog(Context context) {
		super(context);
		// This has to run before setContentView, which create calls afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static GenericDialog create(Context context, String title, String message,
			String button1Text, DialogInterface.OnClickListener l1,
			String button2Text, DialogInterface.OnClickListener l2) {
		GenericDialog dialog = new GenericDialog(context);
		// 16dp in pixels, so a density of 2.0 gives 32.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextSize(18);
		layout.addView(titleView);
		TextView messageView = new TextView(context);
		messageView.setText(message);
		messageView.setPadding(0, padding, 0, padding);
		layout.addView(messageView);
		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		dialog.button1 = dialog.addButton(buttons, button1Text, l1, DialogInterface.BUTTON_POSITIVE);
		dialog.addButton(buttons, button2Text, l2, DialogInterface.BUTTON_NEGATIVE);
		layout.addView(buttons);
		dialog.setContentView(layout);
		return dialog;
	}

	private Button addButton(LinearLayout parent, String text,
			final DialogInterface.OnClickListener listener, final int which) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null listener the tap does nothing and the dialog stays open.
				if (listener != null) {
					listener.onClick(GenericDialog.this, which);
				}
			}
		});
		// Width 0 with weight 1 gives each button half of the row.
		parent.addView(button, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	public void setButton1Background(int resId) {
		button1.setBackgroundResource(resId);
	}
}
