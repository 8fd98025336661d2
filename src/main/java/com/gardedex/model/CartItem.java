/*
 * Serializable cart line holding shop, goods, SKU and spec identifiers plus price, quantity,
 * remark and coupon as plain fields with no checks; price is a string, and quantity is an int that
 * starts at 0.
 */
package com.gardedex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one is derived from the class structure, and
 * adding or removing fields stops older serialized instances from loading.
 */
public class CartItem implements Serializable {
    private String shopId; //店铺ID   
    private String shopName;
    private String goodsId; //商品ID  
    private String goodsName;
    private String skuId; //商品SKUid  
    private String goodsImage;
    private String specName;
    /**
     * Kept as the text given; nothing here parses it or multiplies it by quantity.
     */
    private String price;//商品单价
    private int quantity; //数量  
    private String remark; //备注 
    private String couponId; //优惠券码  

    public String getRemark() {
        return this.remark;
    }
    public void setQuantity(int count) {
        this.quantity = count;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getCouponId() {
        return this.couponId;
    }
    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
    public int getQuantity() {
        return this.quantity;
    }
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
    public String getSkuId() {
        return this.skuId;
    }    
    public void setSpecName(String specName) {
        this.specName = specName;
    }
    public String getSpecName() {
        return this.specName;
    }
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
    public String getShopId() {
        return this.shopId;
    }
    /**
     * The parameter is named skuId but the value goes to shopName; setGoodsId, setGoodsName and
     * setGoodsImage likewise write the field their own name gives.
     */
    public void setShopName(String skuId) {
        this.shopName = skuId;
    }
    public String getShopName() {
        return this.shopName;
    }
    public void setGoodsId(String skuId) {
        this.goodsId = skuId;
    }
    public String getGoodsId() {
        return this.goodsId;
    }
    public void setGoodsName(String skuId) {
        this.goodsName = skuId;
    }
    public String getGoodsImage() {
        return this.goodsImage;
    }
    public void setGoodsImage(String skuId) {
        this.goodsImage = skuId;
    }
    public String getPrice() {
        return this.price;
    }
    public void setPrice(String goodsPrice) {
        this.price = goodsPrice;
    }
}
