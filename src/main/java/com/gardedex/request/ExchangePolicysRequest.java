/*
 * Calls the SOAP operation ExchangePolicys with pid, poid, state, chooseType, time and ticket and
 * reports back through a Handler. run() builds the parameter arrays, makes one ServiceCall and
 * turns its outcome into a Message: what 10 with the reply, 8 for a timeout or refused connection,
 * 5 for any other exception.
 */
package com.gardedex.request;

import android.os.Handler;

import com.gardedex.service.ServiceCall;
import org.d.a.h;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class ExchangePolicysRequest extends SoapRequest implements Runnable {

    private String pid;
    private String poid;
    private String chooseType;//选择兑换保单类型
    private String state;
    private String time;
    private String ticket;
    private String methodName = "ExchangePolicys";

    public ExchangePolicysRequest() {}

    /**
     * state comes before chooseType here, the same order run() sends them in, so callers must pass
     * them in that order.
     */
    public ExchangePolicysRequest(Handler hander, String pid, String poid, String state, String chooseType, String time, String ticket) {
        this.handler = hander;
        this.pid = pid;
        this.poid = poid;
        this.chooseType = chooseType;
        this.state = state;
        this.time = time;
        this.ticket = ticket;
    }

    public String getMethodName() {
        return methodName;
    }

    @Override
    public void run() {
        paramNames = new String[]{"pid", "poid", "state", "chooseType", "time", "ticket"};
        paramValues = new Object[]{pid, poid, state, chooseType, time, ticket};
        ServiceCall call = new ServiceCall(namespace, methodName, soapPrefix, paramNames, paramValues);
        try {
            //获取返回的数据
            h object = call.call();
            if (object != null) {
                //将获取的内容发送给主线程
                handler.obtainMessage(10, object).sendToTarget();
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
