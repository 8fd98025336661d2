/*
 * Two static raw lists shared process-wide; any code may mutate them.
 */
package com.gardedex.model;

import java.util.ArrayList;

public class GlobalData {
    public static ArrayList cartItems = new ArrayList();
    public static ArrayList favoriteItems = new ArrayList();
}
