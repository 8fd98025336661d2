/*
 * Carries search filter criteria: fourteen string fields and four int fields for paging and price
 * bounds, each set independently with no validation or link between them.
 */
package com.gardedex.model;

public class FilterInfo {
	private String keyword;//关键字
	private String category;//分类
	private String sort;//排序方式
	private String type;
	private String brand;//品牌
	private String region;//区域
	private String city;//城市
	private String color;//颜色
	private String size;//尺寸
	private String material;//材质
	private String origin;//产地
	private String district;//地区
	/**
	 * Dates are free-form strings, so no format and no start-before-end order is enforced.
	 */
	private String startDate;//开始日期
	private String endDate;//结束日期
	public String getType() {
		return type;
	}
	public void setPageSize(int p) {
		pageSize=p;
	}
	/**
	 * Several setters take a parameter called order whatever field they set; the value still goes
	 * to the field the setter names.
	 */
	public void setType(String order) {
		type=order;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setPageNo(int p) {
		pageNo=p;
	}
	public void setEndDate(String order) {
		endDate=order;
	}
	public String getStartDate() {
		return startDate;
	}
	/**
	 * The price bounds are ints that start at 0, so 0 cannot be told apart from a bound never set,
	 * and nothing keeps minPrice at or below maxPrice.
	 */
	public void setMinPrice(int order) {
		minPrice=order;
	}
	
	public void setStartDate(String order) {
		startDate=order;
	}
	public String getDistrict() {
		return district;
	}
	public void setMaxPrice(int order) {
		maxPrice=order;
	}
	public void setSort(String order) {
		sort=order;
	}
	public int getPageNo() {
		return pageNo;
	}
	public void setDistrict(String order) {
		district=order;
	}
	public int getMinPrice() {
		return minPrice;
	}
	public void setKeyword(String keyWord) {
		keyword=keyWord;
	}
	public int getMaxPrice() {
		return maxPrice;
	}
	public void setCategory(String keyWord) {
		category=keyWord;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setBrand(String b) {
		brand=b;
	}
	public String getCategory() {
		return category;
	}
	public void setColor(String c) {
		color=c;
	}
	public String getBrand() {
		return brand;
	}
	
	public void setSize(String s) {
		size=s;
	}
	public String getColor() {
		return color;
	}
	
	public void setMaterial(String s) {
		material=s;
	}
	public String getSize() {
		return size;
	}
	
	public void setOrigin(String o) {
		origin=o;
	}
	public String getMaterial() {
		return material;
	}
	
	public void setRegion(String r) {
		region=r;
	}
	public String getRegion() {
		return region;
	}
	public void setCity(String r) {
		city=r;
	}
	public String getCity() {
		return city;
	}
	
	/**
	 * These ints are declared after the methods, but like all fields they exist from construction
	 * and start at 0.
	 */
	private int pageNo;
	private int pageSize;
	private int minPrice;
	private int maxPrice;
}
