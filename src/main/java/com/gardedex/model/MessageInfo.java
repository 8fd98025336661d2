/*
 * Serializable message record with private string fields plus an int msgType that starts at 0;
 * every field has a getter and a setter, and no value is checked.
 */
package com.gardedex.model;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, adding or removing fields changes the default one and stops
 * older serialized messages from loading.
 */
public class MessageInfo implements Serializable {

	//标题
	private String title;
	//发信人
	private String sender;
	//内容
	private String content;
	//收信人
    private String receiver;
	//发信时间
	private String sendTime;
	//消息类型
	private int msgType;
	//阅读标志
	private String readStatus;
	private String link;
	public String getLink() {
		return this.link;
	}

	public void setLink(String link) {
		this.link = link;
	}
	
	//阅读标志
	public String getReadStatus() {
		return this.readStatus;
	}

	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}
	/**
	 * Returns 0 for a message whose type was never set.
	 */
	public int getMsgType() {
		return this.msgType;
	}

	public void setTitle(String title) {
	    this.title=title;
	}
	
	public String getTitle() {
		return this.title;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public String getContent() {
		return this.content;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}
	
	public String getSender() {
		return this.sender;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
	
	public String getReceiver() {
		return this.receiver;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	
	public String getSendTime() {
		return this.sendTime;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
	
}
