/*
 * Mutable pair of strings; both start null and are written and read only through the setters and
 * getters.
 */
package com.gardedex.model;

/**
 * 字符串键值对类
 *
 * 
 */
public class KeyValuePair {
	
	public KeyValuePair() { }
	
	private String key;
	private String value;
	
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
}
