package com.gardedex.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * "-" count "+" stepper built in code. The count starts at 0 and never goes below it.
 */
public class AddAndSubView extends LinearLayout {

	private int count = 0;
	private TextView countView;
	private OnItemChangeListener listener;

	public AddAndSubView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		Button subButton = new Button(context);
		subButton.setText("-");
		countView = new TextView(context);
		countView.setGravity(Gravity.CENTER);
		countView.setMinEms(2);
		countView.setText(String.valueOf(count));
		Button addButton = new Button(context);
		addButton.setText("+");
		addView(subButton);
		addView(countView);
		addView(addButton);
		subButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (count > 0) {
					setCount(count - 1);
				}
			}
		});
		addButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setCount(count + 1);
			}
		});
	}

	public void setOnItemChangeListener(OnItemChangeListener listener) {
		this.listener = listener;
	}

	private void setCount(int count) {
		this.count = count;
		countView.setText(String.valueOf(count));
		if (listener != null) {
			listener.onItemChange(this, count);
		}
	}
}
