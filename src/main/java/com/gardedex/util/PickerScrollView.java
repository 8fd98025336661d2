/*
 * onTouchEvent adds finger movement to offset and turns each half row passed into a one-step
 * change of selectedIndex. onDraw places every label from these two values, with the selected one
 * in black, so the labels follow the finger until lifting resets offset.
 */
package com.gardedex.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gardedex.model.PickerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: the selected label sits in the middle, dragging moves the others past it. The
 * listener hears the item it settles on when the finger lifts.
 */
public class PickerScrollView extends View {

	private List<PickerItem> items = new ArrayList<PickerItem>();
	private int selectedIndex;
	// Drag distance not yet turned into a change of selectedIndex.
	private float offset;
	private float lastY;
	private float itemHeight;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PickerSelectionListener listener;

	public PickerScrollView(Context context) {
		super(context);
		init();
	}

	public PickerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		itemHeight = 40 * density;
		paint.setTextSize(16 * density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setItems(List<PickerItem> items) {
		this.items = items;
		selectedIndex = 0;
		offset = 0;
		invalidate();
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		offset = 0;
		invalidate();
	}

	public void setOnSelectListener(PickerSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getHeight() / 2f;
		// Ascent is negative, so subtracting this half-sum centers the text on y instead of
		// resting it on y.
		float textOffset = (paint.descent() + paint.ascent()) / 2;
		for (int i = 0; i < items.size(); i++) {
			// With a height of 400, rows of 80, selection 2 and offset -10, item 3 is drawn at 200
			// + 80 - 10 = 270.
			float y = centerY + (i - selectedIndex) * itemHeight + offset;
			if (y < -itemHeight || y > getHeight() + itemHeight) {
				continue;
			}
			paint.setColor(i == selectedIndex ? Color.BLACK : Color.GRAY);
			canvas.drawText(items.get(i).getLabel(), getWidth() / 2f, y - textOffset, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			// With rows of 80, an offset of 50 passes 40, so the index drops by one and offset
			// becomes -30, which leaves the labels in place. At either end of the list the index
			// stops and offset just keeps growing.
			while (offset > itemHeight / 2 && selectedIndex > 0) {
				selectedIndex--;
				offset -= itemHeight;
			}
			while (offset < -itemHeight / 2 && selectedIndex < items.size() - 1) {
				selectedIndex++;
				offset += itemHeight;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			offset = 0;
			invalidate();
			// An empty list leaves selectedIndex at 0, and this check then makes no call.
			if (listener != null && selectedIndex < items.size()) {
				listener.onSelected(items.get(selectedIndex));
			}
			break;
		}
		// Claiming every event, ACTION_DOWN included, is what makes the view receive the move and
		// up events that follow.
		return true;
	}
}
