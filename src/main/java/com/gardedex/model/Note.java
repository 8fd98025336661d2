/*
 * Holds one public text string, assigned directly or through setText.
 */
package com.gardedex.model;

public class Note {
    public String text;
    public void setText(String n) {
        this.text = n;
    }
}
