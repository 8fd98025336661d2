/*
 * Display record for an order row: private string fields with getters and setters, plus an int
 * count that starts at 0. category can be set but has no getter.
 */
package com.gardedex.model;

public class OrderItem {
	private String title;
	private String subtitle;
	/**
	 * imageUrl and thumbnail are separate fields; setting one leaves the other unchanged.
	 */
	private String imageUrl;
	/**
	 * date is plain text; nothing parses or orders it.
	 */
	private String date;
	private String author;
	private String summary;
	private String category; // 分类
	/**
	 * Starts at 0; negative values are accepted because setCount does no check.
	 */
	private int count;//数量
	private String link;
	private String thumbnail;// 图片url
	private String status;
	private String note;
	private String extra;
	public String getExtra() {
        return extra;
    }
	public void setExtra(String extra) {
        this.extra=extra;
    }
	public void setCount(int count)
	{
	    this.count=count;
	}
	public String getThumbnail() {
        return this.thumbnail;
    }
    public void setThumbnail(String thumbnail) {
        this.thumbnail=thumbnail;
    }
    public int getCount(){
        return this.count;
    }
    public void setTitle(String title) {
		this.title = title;
	}
    public String getTitle() {
        return this.title;
    }
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getSubtitle() {
        return this.subtitle;
    }
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getImageUrl() {
        return this.imageUrl;
    }
	public void setDate(String date) {
		this.date = date;
	}
	public String getDate() {
        return this.date;
    }
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getAuthor() {
        return this.author;
    }
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getSummary() {
        return this.summary;
    }
	public void setCategory(String category) {
		this.category = category;
	}
	public String getLink() {
        return this.link;
    }	

	public void setLink(String link){
	    this.link=link;
	}
	
	public String getStatus() {
        return this.status;
    }  
	/**
	 * The parameter is named link, yet it writes status; setNote below does the same for note.
	 */
	public void setStatus(String link){
	    this.status=link;
	}  
	
	public String getNote() {
        return this.note;
    }  
	public void setNote(String link){
	    this.note=link;
	}
}
