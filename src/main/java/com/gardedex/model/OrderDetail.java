/*
 * Serializable snapshot of one order with a single embedded goods line. It holds identifiers,
 * buyer and receiver details, amounts, payment, shipping, refund, invoice and coupon data, plus
 * the goods' name, image, price, spec, number, unit, status and remark. Every field is a public
 * string, so amounts, counts and times have no numeric type or format, and nothing here computes
 * totals. Every field has a setter and most also have a getter; freight, discount, the three
 * receiver fields, goodsImage, shipTime and remark are read from the public field.
 */
package com.gardedex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one is derived from the class shape, and any
 * field change stops older serialized orders from loading.
 */
public class OrderDetail implements Serializable {
	public String orderId; // 订单ID
	public String orderNo; // 订单号
	/**
	 * Buyer and receiver are kept apart, so the payer's name and phone can differ from the
	 * delivery contact.
	 */
	public String buyerName; //付款人
	public String buyerPhone;
	public String shopName;//店铺名
	/**
	 * shopId and shopName are independent strings; nothing keeps them consistent.
	 */
	public String shopId;//店铺编号
	/**
	 * payAmount, totalPrice, freight, discount, goodsPrice and goodsTotal are strings with no
	 * relation enforced here. Parse them before comparing or adding, because string order differs
	 * from numeric order: "9.5" sorts after "10.0".
	 */
	public String payAmount;//实际支付
	public String totalPrice; //总金额
	/**
	 * goodsCount and goodsNumber are separate strings; setting one never updates the other.
	 */
	public String goodsCount;//商品总数
	public String freight; //运费
	public String discount; //折扣
	/**
	 * Status fields hold whatever codes the caller supplies; nothing maps or validates them.
	 */
	public String payStatus; //支付状态
	public String payType; //支付方式
	public String shipStatus; //配送状态
	public String receiver;//接收者
	public String receiverPhone;//接收者电话
	public String receiverAddress; // 配送地址
	/**
	 * The goods fields describe one product only, so one OrderDetail holds a single goods line.
	 */
	public String goodsId; // 商品ID
	public String goodsName; // 商品名字
	public String goodsImage; // 商品图片
	public String goodsPrice; // 商品单价
	public String goodsSpec; // 商品规格
	public String goodsNumber; // 商品数量
	public String goodsUnit; // 商品单位
	public String goodsStatus; // 商品状态
	public String goodsRemark; // 商品备注
	public String goodsTotal;
	/**
	 * Times are stored as given text; no parsing, time zone or order between createTime, payTime,
	 * shipTime and updateTime is checked.
	 */
	public String payTime;//支付日期
	public String shipTime;//发货时间
	public String createTime;//创建时间
	public String updateTime;//更新时间
	public String refundStatus;
	public String refundReason;
	/**
	 * Invoice and coupon fields start null until set, and nothing here requires them.
	 */
	public String invoiceType;
	public String invoiceTitle;//抬头
	public String remark;
	public String couponCode;
	public String getInvoiceTitle() {
        return this.invoiceTitle;
    }
	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}
	
	public String getInvoiceType() {
        return this.invoiceType;
    }
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getTotalPrice() {
        return this.totalPrice;
    }
	
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	// 退货状态
	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}
	
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}
	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}
	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	public void setFreight(String freight) {
		this.freight = freight;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	
	public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    
    /**
     * Returns goodsTotal as stored; it is not computed from goodsPrice and goodsNumber.
     */
    public String getGoodsTotal() {
        return this.goodsTotal;
    }

    public void setGoodsTotal(String goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public String getGoodsPrice() {
        return this.goodsPrice;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }
    
    public String getGoodsSpec() {
        return this.goodsSpec;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
    
    public String getGoodsNumber() {
        return this.goodsNumber;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }
    
    public String getGoodsUnit() {
        return this.goodsUnit;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }
    
    public String getGoodsStatus() {
        return this.goodsStatus;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }
    public String getGoodsRemark() {
        return this.goodsRemark;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }
    public String getPayStatus() {
        return this.payStatus;
    }

    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }

    public String getPayType() {
        return this.payType;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    //支付日期
    public String getPayTime() {
        return this.payTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getShipStatus() {
        return this.shipStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setShipStatus(String shipStatus) {
        this.shipStatus = shipStatus;
    }

    public String getGoodsId() {
        return this.goodsId;
    }

    //发货时间
    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }
    
    public String getGoodsName() {
        return this.goodsName;
    }

    /**
     * The receiver fields can be set here, but the class has no getters for them, so they are read
     * through the public fields.
     */
    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getBuyerPhone() {
        return this.buyerPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getShopName() {
        return this.shopName;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getShopId() {
        return this.shopId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayAmount() {
        return this.payAmount;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsCount() {
        return this.goodsCount;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBuyerName() {
        return this.buyerName;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    //更新时间
    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getRefundStatus() {
        return this.refundStatus;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCouponCode() {
        return this.couponCode;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getRefundReason() {
        return this.refundReason;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }
}
