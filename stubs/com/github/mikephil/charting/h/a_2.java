// Stands in for the chart library's ColorTemplate (com.github.mikephil.charting.h.a_2): a palette.
package com.github.mikephil.charting.h;

import android.graphics.Color;

public class a_2 {
	/** Five colours that tell slices apart. */
	public static final int[] e = { Color.rgb(64, 89, 128), Color.rgb(149, 165, 124), Color.rgb(217, 184, 162),
			Color.rgb(191, 134, 134), Color.rgb(179, 48, 80) };
}
