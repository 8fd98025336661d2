/*
 * Mutable goods record whose fields are public and also reachable through getters and setters. All
 * fields are strings except stockCount, an int that starts at 0, and favorite, a private flag that
 * starts false. Nothing here parses prices, counts or times; the strings go straight to
 * TextView.setText when rows are bound.
 */
package com.gardedex.model;

/**
 * Goods record bound by MyShopGoodsAdapter, which reads status, clickCount, name, content,
 * originalPrice, price and number.
 */
public class GoodsItem {
    /**
     * goodsId is the only identifier field; nothing enforces uniqueness across items.
     */
    public String goodsId; // 商品ID
    public String thumbnail; // 展示图
    public String shopName; // 商店名
    public String detailUrl;
    public String ownerName; // 市场名
    public String name; // 标题
    public String brand;
    public String content; // 内容
    public String status; // 商品状态
    /**
     * MyShopGoodsAdapter appends this value to AppConfig.imageBaseUrl to form the row's image URL,
     * so it must hold the image path relative to that base.
     */
    public String originalPrice; // 图片
    public String price; // 价格
    public String unit; // 单位
    public String spec; // 描述
    public String tagline;// 标签
    public String material;
    public String color; // 颜色
    public String weight;
    public String size;
    /**
     * clickCount, number and price have to stay Strings, because TextView.setText with an int
     * treats the number as a string resource id.
     */
    public String clickCount; // 点击数
    public String number; // 数量
    /**
     * createTime and updateTime are stored as given; no format or ordering is checked.
     */
    public String createTime;
    public String updateTime;
    public String shipFee;
    public String origin;
    public String sellerId;
    /**
     * The only numeric field; its starting 0 cannot be told apart from a stock count that was
     * never set.
     */
    public int stockCount;
    /**
     * Private unlike the other fields, so it changes only through setFavorite; it starts false.
     */
    private boolean favorite = false;
    /**
     * Setter parameters are named title or a whatever the field; each setter still writes the
     * field its own name gives.
     */
    public void setGoodsId(String title) {
        this.goodsId = title;
    }
    public String getGoodsId() {
        return this.goodsId;
    }

    public void setFavorite(boolean title) {
        this.favorite = title;
    }
    
    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(String title) {
        this.thumbnail = title;
    }
    
    public String getShopName() {
        return this.shopName;
    }

    public void setDetailUrl(String title) {
        this.detailUrl = title;
    }
    
    public String getOwnerName() {
        return this.ownerName;
    }

    public void setShopName(String title) {
        this.shopName = title;
    }

    public String getName() {
        return this.name;
    }

    public void setOwnerName(String title) {
        this.ownerName = title;
    }

    public String getContent() {
        return this.content;
    }
    
    public void setBrand(String title) {
        this.brand = title;
    }

    public String getOriginalPrice() {
        return this.originalPrice;
    }

    public void setName(String title) {
        this.name = title;
    }

    public String getClickCount() {
        return this.clickCount;
    }
    public void setContent(String title) {
        this.content = title;
    }
    public String getShipFee() {
        return this.shipFee;
    }
    public void setOriginalPrice(String a) {
        this.originalPrice = a;
    }
    public String getColor() {
        return this.color;
    }
    public void setShipFee(String a) {
        this.shipFee = a;
    }
    public String getStatus() {
        return this.status;
    }
    public void setSellerId(String a) {
        this.sellerId = a;
    }
    public String getUnit() {
        return this.unit;
    }
    public void setColor(String a) {
        this.color = a;
    }
    public String getSpec() {
        return this.spec;
    }
    public void setStatus(String a) {
        this.status = a;
    }
    public String getSize() {
        return this.size;
    }
    public void setCreateTime(String a) {
        this.createTime = a;
    }
    public String getWeight() {
        return this.weight;
    }
    public void setOrigin(String a) {
        this.origin = a;
    }
    public String getMaterial() {
        return this.material;
    }
    public void setUpdateTime(String a) {
        this.updateTime = a;
    }
    public String getPrice() {
        return this.price;
    }   
    public void setUnit(String a) {
        this.unit = a;
    }
    public String getNumber() {
        return this.number;
    }
    public void setSpec(String a) {
        this.spec = a;
    }
    public int getStockCount() {
        return this.stockCount;
    }
    public void setSize(String a) {
        this.size = a;
    }
    
    public boolean getFavorite() {
        return this.favorite;
    }
    public void setWeight(String a) {
        this.weight = a;
    }
    public void setMaterial(String a) {
        this.material = a;
    }
    public void setClickCount(String a) {
        this.clickCount = a;
    }
    public void setTagline(String a) {
        this.tagline = a;
    }
    public void setPrice(String a) {
        this.price = a;
    }
    public void setNumber(String a) {
        this.number = a;
    }
    public void setStockCount(int a) {
        this.stockCount = a;
    }
}
