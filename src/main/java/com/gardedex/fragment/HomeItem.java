/*
 * Holds one home-list entry made of an id, a type code, a title, a time and an image path.
 * HomeItemClickListener uses the type to choose a screen. HomeListAdapter binds the title and time
 * and appends the path to the image base URL.
 */
package com.gardedex.fragment;

class HomeItem {
	final HomeFragment fragment;

	HomeItem(HomeFragment fragment){
		this.fragment=fragment;
		
	}
	private int itemId;
	private  String type;
	private  String title;
	private  String time;
	private  String imagePath;

	public String getType() {
		return type;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}



	public void setType(String type) {
		this.type = type;
	}



	public int getItemId() {
		return itemId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getTime() {
		return time;
	}


	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public String getImagePath() {
		return imagePath;
	}
	
	
}
