// Stands in for the chart library's LegendPosition (com.github.mikephil.charting.c.f).
package com.github.mikephil.charting.c;

public enum f {
	RIGHT_OF_CHART
}
