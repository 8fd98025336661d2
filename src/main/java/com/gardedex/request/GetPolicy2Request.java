/*
 * Calls the SOAP operation GetPolicy2 with page, pageCount, time and ticket and reports the result
 * to a Handler. run() builds the name and value arrays, which pair by index, makes the ServiceCall
 * and posts what 13 with the reply when it is non-null.
 */
package com.gardedex.request;

import android.os.Handler;

import com.gardedex.service.ServiceCall;
import org.d.a.h;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class GetPolicy2Request extends SoapRequest implements Runnable {

    private String page;
    private String pageCount;
    private String time;
    private String ticket;
    private String methodName = "GetPolicy2";

    public GetPolicy2Request() {
    }

    public GetPolicy2Request(Handler handler, String page, String pageCount, String time, String ticket) {
        this.handler = handler;
        this.page = page;
        this.pageCount = pageCount;
        this.time = time;
        this.ticket = ticket;
    }

    @Override
    public void run() {
        // These arrays overwrite the inherited fields on every run, so the order here, not any
        // earlier contents, defines what is sent; page goes with index 0, ticket with index 3.
        paramNames = new String[]{"page", "pageCount", "time", "ticket"};
        paramValues = new Object[]{page, pageCount, time, ticket};
        ServiceCall call = new ServiceCall(namespace, methodName, soapPrefix, paramNames, paramValues);
        try {
            //获取返回的数据
            h object = call.call();
            if (object != null) {
                //将获取的内容发送给主线程
                handler.obtainMessage(13, object).sendToTarget();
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
