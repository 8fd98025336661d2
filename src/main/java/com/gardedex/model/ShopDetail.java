/*
 * Shop profile record of private string fields covering branding, owner contact, hours, location,
 * licensing, tax and banking, stored as given with no checks. The bank-account and shop-category
 * accessors each use the other's field as storage, so each setter still round-trips through its
 * own getter.
 */
package com.gardedex.model;

public class ShopDetail {
    private String shopName;//店名
    private String shopLogo;//店Logo
    private String shopBanner;//Banner
    private String ownerName;//业主姓名
    private String ownerPhone;//业主联系电话
    private String ownerEmail;//业主邮箱
    private String shopIntro;//简介/公告
    private String shopNotice;
    /**
     * openTime and closeTime are free text; nothing checks their format or that opening comes
     * before closing.
     */
    private String openTime;//营业时间
    private String closeTime;//打烊时间
    private String serviceTel;//服务电话
    /**
     * Storage for the shop-category accessors: setShopCategory writes it and getShopCategory reads
     * it.
     */
    private String bankAccount;
    private String shopRegion;//区域ID
    /**
     * The rating is a string, so numeric comparison needs parsing first.
     */
    private String shopRating;//评分
    private String shopCity;//城市ID
    private String shopStreet;
    private String shopZip;
    /**
     * licenseNo and licenseImage are independent strings; nothing ties the image value to the
     * number.
     */
    private String licenseNo;//营业执照
    private String licenseImage;
    private String taxNo;//税号
    private String bankName;//开户行
    /**
     * Storage for the bank-account accessors: setBankAccount writes it and getBankAccount reads
     * it.
     */
    private String shopCategory;
    public String getOwnerName() {
        return this.ownerName;
    }
    public void setShopName(String n) {
        this.shopName = n;
    }
    public String getShopIntro() {
        return this.shopIntro;
    }
    public void setShopLogo(String logo) {
        this.shopLogo = logo;
    }
    public String getShopNotice() {
        return this.shopNotice;
    }
    public void setShopBanner(String logo) {
        this.shopBanner = logo;
    }
    public String getOwnerPhone() {
        return this.ownerPhone;
    }
    public void setOwnerName(String name) {
        this.ownerName = name;
    }
    public String getShopCity() {
        return this.shopCity;
    }
    public void setShopIntro(String intro) {
        this.shopIntro = intro;
    }
    public String getShopStreet() {
        return this.shopStreet;
    }
    public void setShopNotice(String notice) {
        this.shopNotice = notice;
    }
    public String getShopZip() {
        return this.shopZip;
    }
    public void setOwnerPhone(String tel) {
        this.ownerPhone = tel;
    }
    public String getLicenseNo() {
        return this.licenseNo;
    }
    public void setShopCity(String city) {
        this.shopCity = city;
    }
    public String getLicenseImage() {
        return this.licenseImage;
    }
    public void setShopStreet(String city) {
        this.shopStreet = city;
    }
    public String getTaxNo() {
        return this.taxNo;
    }
    public void setShopZip(String city) {
        this.shopZip = city;
    }
    public String getBankName() {
        return this.bankName;
    }
    public void setLicenseNo(String city) {
        this.licenseNo = city;
    }
    /**
     * Returns the shopCategory field, which setBankAccount fills.
     */
    public String getBankAccount() {
        return this.shopCategory;
    }
    public void setLicenseImage(String category) {
        this.licenseImage = category;
    }
    public String getOpenTime() {
        return this.openTime;
    }
    public void setTaxNo(String category) {
        this.taxNo = category;
    }
    /**
     * Returns the bankAccount field, which setShopCategory fills.
     */
    public String getShopCategory() {
        return this.bankAccount;
    }
    /**
     * Parameter names such as rating, category and city don't match the fields; each setter writes
     * the field its own name gives.
     */
    public void setBankName(String rating) {
        this.bankName = rating;
    }
    public String getShopRating() {
        return this.shopRating;
    }
    public void setBankAccount(String category) {
        this.shopCategory = category;
    }
    public void setOpenTime(String category) {
        this.openTime = category;
    }
    public void setCloseTime(String category) {
        this.closeTime = category;
    }
    public void setServiceTel(String category) {
        this.serviceTel = category;
    }
    public void setShopCategory(String category) {
        this.bankAccount = category;
    }
    
    public void setShopRegion(String category) {
        this.shopRegion = category;
    }
    
    public void setShopRating(String category) {
        this.shopRating = category;
    }
    
}
