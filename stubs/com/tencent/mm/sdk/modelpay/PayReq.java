// Stands in for the messaging-app pay SDK's PayReq (com.tencent.mm.sdk.modelpay): a pay request.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	/** The payment number the server opened. */
	public String prepayId;
}
