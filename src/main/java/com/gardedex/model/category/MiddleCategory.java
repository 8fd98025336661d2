package com.gardedex.model.category;

import java.util.List;

/**
 * Second level of the job title tree; children are LeafCategory.
 */
public class MiddleCategory {
	private String name;
	private List children;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List getChildren() {
		return children;
	}

	public void setChildren(List children) {
		this.children = children;
	}
}
