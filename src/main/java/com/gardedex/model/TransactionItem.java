/*
 * Holds one second-hand listing as plain fields with no checks, so any value, null included, is
 * kept as given. Some accessors share one field: getImage and getImageNames read imageNames,
 * getTime and getCreateTime read time, setOldOrNew and setCondition write oldOrNew, and getStatus
 * with setClickState covers clickState.
 */
package com.gardedex.model;

/**
 * Second-hand transaction, filled from the T_* keys of the transaction replies.
 */
public class TransactionItem {
	/**
	 * id is the only int; price, click count and time stay strings, so no number parsing happens
	 * here.
	 */
	private int id;
	private String title;
	private String price;
	private String imageNames;
	// Index into AddTransaction.conditions, kept as text.
	private String oldOrNew;
	private String clickCount;
	private String time;
	// null or "1" published, "0" under review, "2" rejected, other sold.
	private String clickState;
	private String nickName;
	private String typeName;
	private String content;
	private String type;
	private String phone;
	private String qq;
	private String remark;
	private String isReport;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getImageNames() {
		return imageNames;
	}

	/**
	 * Returns the whole imageNames text, same as getImageNames, without splitting it.
	 */
	public String getImage() {
		return imageNames;
	}

	public void setImageNames(String imageNames) {
		this.imageNames = imageNames;
	}

	public String getOldOrNew() {
		return oldOrNew;
	}

	public void setOldOrNew(String oldOrNew) {
		this.oldOrNew = oldOrNew;
	}

	/**
	 * Writes oldOrNew like setOldOrNew, so whichever of the two is called last wins.
	 */
	public void setCondition(String oldOrNew) {
		this.oldOrNew = oldOrNew;
	}

	public String getClickCount() {
		return clickCount;
	}

	public void setClickCount(String clickCount) {
		this.clickCount = clickCount;
	}

	public String getTime() {
		return time;
	}

	/**
	 * Returns the raw time, same as getTime, without cutting it.
	 */
	public String getCreateTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * getStatus returns clickState, so its values follow that field's rule; the field has no
	 * getClickState.
	 */
	public String getStatus() {
		return clickState;
	}

	public void setClickState(String clickState) {
		this.clickState = clickState;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setIsReport(String isReport) {
		this.isReport = isReport;
	}
}
