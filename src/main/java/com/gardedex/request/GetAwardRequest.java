/*
 * Calls the SOAP operation GetAward with page, pageCount, time and ticket and hands a non-null
 * reply to a Handler as what 12. run() is meant for a worker thread and posts one message per
 * caught failure: 8 for a socket timeout or refused connection, 5 for anything else.
 */
package com.gardedex.request;

import android.os.Handler;

import com.gardedex.service.ServiceCall;
import org.d.a.h;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class GetAwardRequest extends SoapRequest implements Runnable {

    private String page;
    private String pageCount;
    private String time;
    private String ticket;
    private String methodName = "GetAward";

    public GetAwardRequest() {}

    /**
     * page and pageCount are kept as strings and sent unparsed, so no range check happens on this
     * side.
     */
    public GetAwardRequest(Handler handler, String page, String pageCount, String time, String ticket) {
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
                handler.obtainMessage(12, object).sendToTarget();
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
