/*
 * Calls the SOAP operation GetPrize with page, pageCount, time and ticket and reports the result
 * to a Handler. run() packs the values into the inherited arrays, makes one ServiceCall and posts
 * what 1000 with the reply, a code no other request here uses, or 8 or 5 when an exception is
 * caught.
 */
package com.gardedex.request;

import android.os.Handler;

import com.gardedex.service.ServiceCall;
import org.d.a.h;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 获取礼品信息
 *
 */
public class GetPrizeRequest extends SoapRequest implements Runnable {

    private String page;
    private String pageCount;
    private String time;
    private String ticket;
    private String methodName = "GetPrize";

    public GetPrizeRequest() {}

    public GetPrizeRequest(Handler handler, String page, String pageCount,
                           String time, String ticket) {
        this.handler = handler;
        this.page = page;
        this.pageCount = pageCount;
        this.time = time;
        this.ticket = ticket;
    }

    public String getMethodName() {
        return methodName;
    }

    @Override
    public void run() {
        paramNames = new String[]{"page", "pageCount", "time", "ticket"};
        paramValues = new Object[]{page, pageCount, time, ticket};
        // The ServiceCall is created before the try, so an exception from its constructor escapes
        // run() without any message.
        ServiceCall call = new ServiceCall(namespace, methodName, soapPrefix, paramNames, paramValues);
        try {
            //获取返回的数据
            h object = call.call();
            if (object != null) {
                //将获取的内容发送给主线程
                handler.obtainMessage(1000, object)
                        .sendToTarget();
                System.out.println("WCF返回的数据是：" + object.a_(0));
            }
        } catch (SocketTimeoutException e) {
            handler.obtainMessage(8)
                    .sendToTarget();
        } catch (ConnectException e) {
            handler.obtainMessage(8)
                    .sendToTarget();
        } catch (IOException e) {
            handler.obtainMessage(5).sendToTarget();
        } catch (Exception e) {
            handler.obtainMessage(5).sendToTarget();
        }

    }
}
