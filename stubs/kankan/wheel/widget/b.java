// Stands in for the wheel-picker library's OnWheelChangedListener (kankan.wheel.widget.b).
package kankan.wheel.widget;

public interface b {
	/** The wheel's current item went from oldValue to newValue. */
	void a(WheelView wheel, int oldValue, int newValue);
}
