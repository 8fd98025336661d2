/*
 * Flat product description record of twenty-two public string fields, including numeric ones such
 * as weight, dimensions, rating, stock and sales, so no parsing or units are applied here. Every
 * field has a setter. Only description, shipping, warranty and tags also have getters, and the
 * rest are read straight from the public field.
 */
package com.gardedex.model;

public class GoodsInfo {
	public String name;//名字
	public String brand;//品牌
	public String model;//型号
	public String description;//描述
	public String color;//颜色
	public String size;//尺寸
	public String material;//材质
	public String origin;// 产地
	/**
	 * Weight, the three dimensions, rating, stock and sales are strings, so comparing or summing
	 * them needs parsing first, and the parsing code has to deal with empty or non-numeric text.
	 */
	public String weight;// 重量
	public String length;// 长
	public String width;// 宽
	public String height;// 高
	public String grade;// 等级
	public String rating;// 评分
	public String stock;// 库存
	public String sales;// 销量
	/**
	 * image, detailUrl and videoUrl hold whatever URL text is set; nothing here checks or resolves
	 * them.
	 */
	public String image;// 图片url
	public String detailUrl;// 详情url
	public String videoUrl;// 视频url
	public String shipping;// 快递
	public String warranty;// 质量保证
	public String tags;// 标签
	
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	public String getShipping() {
		return this.shipping;
	}

	public void setShipping(String shipping) {
		this.shipping = shipping;
	}
	public void setSales(String sales) {
		this.sales = sales;
	}
	public String getWarranty() {
		return this.warranty;
	}

	public void setWarranty(String warranty) {
		this.warranty = warranty;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getTags() {
		return this.tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}
	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
	public void setMaterial(String m) {
		this.material = m;
	}
	public void setOrigin(String o) {
		this.origin = o;
	}
	
	public void setWidth(String w) {
		this.width = w;
	}
	
	public void setModel(String m) {
		this.model = m;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	
	public void setWeight(String weight) {
		this.weight = weight;
	}
	
	public void setLength(String length) {
		this.length = length;
	}
	
	public void setRating(String rating) {
		this.rating = rating;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	
}
