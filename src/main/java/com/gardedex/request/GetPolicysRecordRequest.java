/*
 * Calls the SOAP operation named in methodName with pid, page, pageCount, time and ticket and
 * reports through a Handler. run() fills the inherited arrays in the order shown, makes the
 * ServiceCall and posts what 1 with a non-null reply, what 8 for a timeout or refused connection,
 * or what 5 for other exceptions.
 */
package com.gardedex.request;

import android.os.Handler;

import com.gardedex.service.ServiceCall;
import org.d.a.h;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 获取保单记录
 *
 * @Title: GetPolicysRecordRequest.java
 * @Package com.gardedex.request
 */
public class GetPolicysRecordRequest extends SoapRequest implements Runnable {

    private String pid;
    private String page;
    private String pageCount;
    private String time;
    private String ticket;
    /**
     * This string, not the class name, is the operation the server receives.
     */
    private String methodName = "GePolicysRecord";

    public GetPolicysRecordRequest() {}

    /**
     * The pid1 argument is stored in pid, which run() sends first.
     */
    public GetPolicysRecordRequest(Handler handler, String pid1, String page,
                                   String pageCount, String time, String ticket) {
        this.handler = handler;
        this.pid = pid1;
        this.page = page;
        this.pageCount = pageCount;
        this.time = time;
        this.ticket = ticket;
    }

    @Override
    public void run() {
        // Five names, five values; a mismatch in length or order would send a value under the
        // wrong name.
        paramNames = new String[]{"pid", "page", "pageCount", "time", "ticket"};
        paramValues = new Object[]{pid, page, pageCount, time, ticket};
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
