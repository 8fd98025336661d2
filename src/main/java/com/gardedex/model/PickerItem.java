package com.gardedex.model;

/**
 * One row of a PickerScrollView: the label shown and its code.
 */
public class PickerItem {
	private String label;
	private String code;

	public PickerItem(String label, String code) {
		this.label = label;
		this.code = code;
	}

	public String getLabel() {
		return label;
	}

	public String getCode() {
		return code;
	}
}
