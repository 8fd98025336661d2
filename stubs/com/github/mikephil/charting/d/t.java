// Stands in for the chart library's PieDataSet (com.github.mikephil.charting.d.t): the slices' values,
// their colours and the space between slices.
package com.github.mikephil.charting.d;

import android.graphics.Color;

import java.util.List;

public class t {
	private final List<o> entries;
	private final String label;
	private int[] colors = { Color.GRAY };
	private float sliceSpace;

	public t(List<o> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	/** Space between slices, in degrees. */
	public void b(float sliceSpace) {
		this.sliceSpace = sliceSpace;
	}

	/** Slice colours, used in turn. */
	public void a(int[] colors) {
		this.colors = colors;
	}

	public List<o> getEntries() {
		return entries;
	}

	public int getColor(int index) {
		return colors[index % colors.length];
	}

	public float getSliceSpace() {
		return sliceSpace;
	}
}
