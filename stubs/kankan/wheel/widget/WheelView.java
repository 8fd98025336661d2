// Stands in for the wheel-picker library's WheelView (kankan.wheel.widget), built on the platform's
// NumberPicker: rows from an adapter, current item, changed-listeners.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {
	private final List<b> listeners = new ArrayList<b>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				notifyChanged(oldVal, newVal);
			}
		});
	}

	/** Adds a changed-listener. */
	public void a(b listener) {
		listeners.add(listener);
	}

	/** Sets the rows (an empty adapter gives one blank row); the current item is kept when still in range. */
	public void a(kankan.wheel.widget.a.c adapter) {
		int count = adapter.getItemsCount();
		String[] rows = new String[Math.max(count, 1)];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = i < count ? adapter.getItemText(i) : "";
		}
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(rows.length - 1);
		setDisplayedValues(rows);
	}

	/** Number of rows the wheel should show. NumberPicker always shows three, so this changes nothing. */
	public void a(int count) {
	}

	/** Sets the current item, telling the listeners when it changed. */
	public void c(int index) {
		int old = getValue();
		setValue(index);
		if (getValue() != old) {
			notifyChanged(old, getValue());
		}
	}

	/** The current item. */
	public int d() {
		return getValue();
	}

	private void notifyChanged(int oldValue, int newValue) {
		for (b listener : listeners) {
			listener.a(this, oldValue, newValue);
		}
	}
}
