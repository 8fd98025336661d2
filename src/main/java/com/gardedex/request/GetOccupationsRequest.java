/*
 * Calls the SOAP operation GetOccupations with only time and ticket and reports the result to a
 * Handler. run() fills the inherited arrays, makes the ServiceCall and posts what 1 with the reply
 * if it is not null, or 8 or 5 when an exception is caught.
 */
package com.gardedex.request;

import android.os.Handler;

import com.gardedex.service.ServiceCall;
import org.d.a.h;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 获取职业信息
 *
 * @Title: GetOccupationsRequest.java
 * @Package com.gardedex.request
 */
public class GetOccupationsRequest extends SoapRequest implements Runnable {

    private String time;
    private String ticket;
    private String methodName = "GetOccupations";

    public GetOccupationsRequest() {}

    public GetOccupationsRequest(Handler handler, String time, String ticket) {
        this.handler = handler;
        this.time = time;
        this.ticket = ticket;
    }

    @Override
    public void run() {
        paramNames = new String[]{"time", "ticket"};
        paramValues = new Object[]{time, ticket};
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
