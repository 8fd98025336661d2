/*
 * Calls the SOAP operation exchangePrize with pdId, time and ticket and reports the result to a
 * Handler. run() fills the inherited parallel arrays, builds a ServiceCall and posts what 51 with
 * the reply when it is non-null; caught failures become what 8 or 5.
 */
package com.gardedex.request;

import android.os.Handler;

import com.gardedex.service.ServiceCall;
import org.d.a.h;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 礼品兑换
 */
public class ExchangePrizeRequest extends SoapRequest implements Runnable {

    private String pdId;
    private String time;
    private String ticket;
    private String methodName = "exchangePrize";

    public ExchangePrizeRequest() {
    }

    public ExchangePrizeRequest(Handler handler, String pdId, String time, String ticket) {
        this.handler = handler;
        this.pdId = pdId;
        this.time = time;
        this.ticket = ticket;
    }

    public String getMethodName() {
        return methodName;
    }

    @Override
    public void run() {
        // The wire name is pd_id, not the field name pdId; only the strings in this array reach
        // the server, paired by index with paramValues.
        paramNames = new String[]{"pd_id", "time", "ticket"};
        paramValues = new Object[]{pdId, time, ticket};
        // The ServiceCall is built outside the try, so anything its constructor throws leaves
        // run() instead of becoming code 5.
        ServiceCall call = new ServiceCall(namespace, methodName, soapPrefix, paramNames, paramValues);
        try {
            //获取返回的数据
            h object = call.call();
            if (object != null) {
                //将获取的内容发送给主线程
                handler.obtainMessage(51, object).sendToTarget();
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
