// Stands in for the chart library's PercentFormatter (com.github.mikephil.charting.h.f): writes a
// value as a percentage with one decimal.
package com.github.mikephil.charting.h;

import java.text.DecimalFormat;

public class f {
	private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

	public f() {
	}

	public String format(float value) {
		return format.format(value) + " %";
	}
}
