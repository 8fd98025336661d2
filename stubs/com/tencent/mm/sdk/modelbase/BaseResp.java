// Stands in for the messaging-app pay SDK's BaseResp (com.tencent.mm.sdk.modelbase): a result.
// errCode 0 paid, -1 failed, -2 cancelled; getType() 5 is a pay result.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;

	public abstract int getType();
}
