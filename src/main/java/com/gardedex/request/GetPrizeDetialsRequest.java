/*
 * Calls the SOAP operation GetPrizeDetials with pid, page, pageCount, time and ticket and reports
 * the result to a Handler. run() is intended to run off the handler's thread: it fills the
 * inherited arrays, makes the ServiceCall, and posts what 1 with the reply when non-null; a
 * Message sent with sendToTarget is delivered on the thread of the handler's Looper.
 */
package com.gardedex.request;

import android.os.Handler;

import com.gardedex.service.ServiceCall;
import org.d.a.h;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 获取礼品明细
 *
 * @Title: GetPrizeDetialsRequest.java
 * @Package com.gardedex.request
 */
public class GetPrizeDetialsRequest extends SoapRequest implements Runnable {

    private String pid;
    private String page;
    private String pageCount;
    private String time;
    private String ticket;
    private String methodName = "GetPrizeDetials";

    public GetPrizeDetialsRequest() {
    }

    /**
     * The no-arg constructor leaves handler null, so only objects built here can report results.
     */
    public GetPrizeDetialsRequest(Handler hander, String pid, String page, String pageCount, String time, String ticket) {
        this.handler = hander;
        this.pid = pid;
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
