// Stands in for the chart library's PieData (com.github.mikephil.charting.d.s): the x labels, the
// data set and how values are written on the slices.
package com.github.mikephil.charting.d;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.h.f;

import java.util.List;

public class s {
	private final List<String> xLabels;
	private final t dataSet;
	private f formatter;
	private Typeface typeface;
	private float valueTextSize = 13f;
	private int valueTextColor = Color.BLACK;

	public s(List<String> xLabels, t dataSet) {
		this.xLabels = xLabels;
		this.dataSet = dataSet;
	}

	/** Formatter of the values written on the slices. */
	public void a(f formatter) {
		this.formatter = formatter;
	}

	public void a(Typeface typeface) {
		this.typeface = typeface;
	}

	/** Value text size in dp. */
	public void a(float size) {
		valueTextSize = size;
	}

	public void b(int color) {
		valueTextColor = color;
	}

	public List<String> getXLabels() {
		return xLabels;
	}

	public t getDataSet() {
		return dataSet;
	}

	public f getFormatter() {
		return formatter;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public float getValueTextSize() {
		return valueTextSize;
	}

	public int getValueTextColor() {
		return valueTextColor;
	}
}
