/*
 * Calls the SOAP operation lotteryDraw with pid, time and ticket and reports the result to a
 * Handler. run() fills the inherited arrays, makes the ServiceCall and posts what 1 with a
 * non-null reply; a socket timeout or refused connection posts 8 and any other exception posts 5.
 */
package com.gardedex.request;

import android.os.Handler;

import com.gardedex.service.ServiceCall;
import org.d.a.h;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 抽奖
 *
 */
public class LotteryDrawRequest extends SoapRequest implements Runnable {

    private String pid;
    private String time;
    private String ticket;
    private String methodName = "lotteryDraw";

    public LotteryDrawRequest() {}

    public LotteryDrawRequest(Handler handler, String pid, String time, String ticket) {
        this.handler = handler;
        this.pid = pid;
        this.time = time;
        this.ticket = ticket;
    }

    public String getMethodName() {
        return methodName;
    }

    @Override
    public void run() {
        // Names pair with values by position: pid, time, ticket in both arrays.
        paramNames = new String[]{"pid", "time", "ticket"};
        paramValues = new Object[]{pid, time, ticket};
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
