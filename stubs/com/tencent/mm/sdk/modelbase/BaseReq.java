// Stands in for the messaging-app pay SDK's BaseReq (com.tencent.mm.sdk.modelbase): a request from the app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
