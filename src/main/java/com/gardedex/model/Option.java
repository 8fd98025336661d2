/*
 * Four public string fields; code and extra have getters, while label and value have none and are
 * read directly.
 */
package com.gardedex.model;

public class Option {
    public String code;
    public String label;
    public String value;
    public String extra;
    public String getCode() {
        return this.code;
    }
    public void setLabel(String n) {
        this.label = n;
    }
    
    public String getExtra() {
        return this.extra;
    }
    public void setValue(String c) {
        this.value = c;
    }
    public void setCode(String n) {
        this.code = n;
    }
    public void setExtra(String c) {
        this.extra = c;
    }
}
