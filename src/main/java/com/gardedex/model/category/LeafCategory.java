package com.gardedex.model.category;

/**
 * Job title, the last level of the tree.
 */
public class LeafCategory {
	private String name;

	public LeafCategory() {
	}

	public LeafCategory(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
