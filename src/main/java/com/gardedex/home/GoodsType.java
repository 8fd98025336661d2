/*
 * Holds one goods type's code and name for the goods-type picker.
 */
package com.gardedex.home;

class GoodsType {
    int typeCode;
    String typeName;
    /**
     * Owning picker activity. The getters and setters never read it.
     */
    final MyGoodsTypeActivity activity;

    GoodsType(MyGoodsTypeActivity activity) {
        this.activity = activity;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
