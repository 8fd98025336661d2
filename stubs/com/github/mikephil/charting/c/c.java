// Stands in for the chart library's Legend (com.github.mikephil.charting.c.c): where the legend goes
// and the space between its entries.
package com.github.mikephil.charting.c;

public class c {
	private f position = f.RIGHT_OF_CHART;
	private float xEntrySpace = 6f;
	private float yEntrySpace = 0f;

	public c() {
	}

	public void a(f position) {
		this.position = position;
	}

	/** Space beside each entry, in dp. */
	public void a(float space) {
		xEntrySpace = space;
	}

	/** Space between entries, in dp. */
	public void b(float space) {
		yEntrySpace = space;
	}

	public f getPosition() {
		return position;
	}

	public float getXEntrySpace() {
		return xEntrySpace;
	}

	public float getYEntrySpace() {
		return yEntrySpace;
	}
}
