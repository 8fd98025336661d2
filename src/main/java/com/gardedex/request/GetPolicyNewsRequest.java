/*
 * Calls the SOAP operation GetPolicyNews with page, pageCount, time and ticket and reports through
 * a Handler. run() builds the inherited parameter arrays, makes one ServiceCall and posts what 1
 * with the reply, 8 for a timeout or refused connection, or 5 for any other exception.
 */
package com.gardedex.request;

import android.os.Handler;

import com.gardedex.service.ServiceCall;
import org.d.a.h;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 获取保险动态
 */
public class GetPolicyNewsRequest extends SoapRequest implements Runnable {

    private String page;
    private String pageCount;
    private String time;
    private String ticket;
    private String methodName = "GetPolicyNews";

    public GetPolicyNewsRequest() {
    }

    /**
     * No argument is checked; a null page or ticket is placed into paramValues as is and left for
     * ServiceCall.
     */
    public GetPolicyNewsRequest(Handler handler, String page, String pageCount, String time,
                                String ticket) {
        this.handler = handler;
        this.page = page;
        this.pageCount = pageCount;
        this.time = time;
        this.ticket = ticket;
    }

    @Override
    public void run() {
        paramNames = new String[]{"page", "pageCount", "time", "ticket"};
        paramValues = new Object[]{page, pageCount, time, ticket};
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
