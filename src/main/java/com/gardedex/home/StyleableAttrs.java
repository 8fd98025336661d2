/*
 * Four public constant arrays of attribute ids. titleAttrs has two entries, frameAttrs twelve,
 * iconAttrs one and emptyAttrs none.
 */
package com.gardedex.home;

// Attribute resource id arrays.
public final class StyleableAttrs {

    public static final int[] titleAttrs = new int[]{
            2130771987, 2130771988
    };

    public static final int[] frameAttrs = new int[]{
            2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995,
            2130771996, 2130771997, 2130771998, 2130771999, 2130772000
    };

    /**
     * Zero-length, so any lookup by index into it is out of range.
     */
    public static final int[] emptyAttrs = new int[]{};

    public static final int[] iconAttrs = new int[]{
            2130772001
    };
}
