// Stands in for the wheel-picker library's ArrayWheelAdapter (kankan.wheel.widget.a.c): the rows of
// a wheel, one per array item.
package kankan.wheel.widget.a;

import android.content.Context;

public class c<T> {
	private final T[] items;

	public c(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItemText(int index) {
		return String.valueOf(items[index]);
	}
}
