/*
 * Write-only holder for ten string form fields: each setter assigns one private field, nothing
 * validates the values, and the class offers no getters.
 */
package com.gardedex.model;

/**
 * 表单数据类
 *
 */
public class FormData {
    /**
     * Explicit no-argument constructor; every field stays null until its setter runs.
     */
    public FormData() {
    } // 默认构造方法
    private String name; // 姓名
    private String phone; // 电话
    private String address;
    private String email;
    private String remark;
    private String zip;
    private String province;
    private String city;
    private String country;
    private String note;
    
    /**
     * The parameter is named label, but the value is stored as name.
     */
    public void setName(String label) {
        this.name=label;
    }
    
    public void setPhone(String phone) {
        this.phone=phone;
    }
    
    public void setAddress(String value) {
        this.address=value;
    }
    public void setEmail(String email) {
        this.email=email;
    }
    public void setRemark(String remark) {
        this.remark=remark;
    }
    public void setZip(String zip) {
        this.zip=zip;
    }
    public void setCity(String city) {
        this.city=city;
    }
    public void setProvince(String province) {
        this.province=province;
    }
    public void setCountry(String country) {
        this.country=country;
    }
    public void setNote(String note) {
        this.note=note;
    }
    
}
