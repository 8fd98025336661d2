// Stands in for the chart library's Entry (com.github.mikephil.charting.d.o): one value at an x index.
package com.github.mikephil.charting.d;

public class o {
	private final float value;
	private final int xIndex;

	public o(float value, int xIndex) {
		this.value = value;
		this.xIndex = xIndex;
	}

	public float getValue() {
		return value;
	}

	public int getXIndex() {
		return xIndex;
	}
}
