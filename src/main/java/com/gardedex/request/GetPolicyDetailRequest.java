/*
 * Calls the SOAP operation GetPolicyDetail with poid, time and ticket and passes the reply to a
 * Handler as what 1. run() does the whole request in one pass: fill the inherited arrays, make the
 * call, then post a Message for a non-null reply or for an exception caught in its try.
 */
package com.gardedex.request;

import android.os.Handler;

import com.gardedex.service.ServiceCall;
import org.d.a.h;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 获取保单详情
 *
 */
public class GetPolicyDetailRequest extends SoapRequest implements Runnable {

    private String poid;
    private String time;
    private String ticket;
    private String methodName = "GetPolicyDetail";

    public GetPolicyDetailRequest() {}

    /**
     * The handler given here is the only route for results; run() returns nothing and turns
     * exceptions inside its try into messages.
     */
    public GetPolicyDetailRequest(Handler hander, String poid, String time,
                                  String ticket) {
        this.handler = hander;
        this.poid = poid;
        this.time = time;
        this.ticket = ticket;
    }

    public String getMethodName() {
        return methodName;
    }

    @Override
    public void run() {
        paramNames = new String[]{"poid", "time", "ticket"};
        paramValues = new Object[]{poid, time, ticket};
        ServiceCall call = new ServiceCall(namespace, methodName, soapPrefix, paramNames, paramValues);
        try {
            //获取返回的数据
            h object = call.call();
            if (object != null) {
                //将获取的内容发送给主线程
                handler.obtainMessage(1, object).sendToTarget();
                System.out.println("WCF返回的数据是：" + object.a_(0));
            }
        } catch (SocketTimeoutException e) {
            handler.obtainMessage(8).sendToTarget();
        } catch (ConnectException e) {
            handler.obtainMessage(8).sendToTarget();
        } catch (IOException e) {
            handler.obtainMessage(5).sendToTarget();
        } catch (Exception e) {
            handler.obtainMessage(5).sendToTarget();
        }

    }
}
