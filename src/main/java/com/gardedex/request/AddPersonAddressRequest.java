/*
 * Sends pid, address, time and ticket to the SOAP operation AddPersonAddress and reports the
 * result to a Handler. run() is meant for a worker thread: it fills the inherited name and value
 * arrays, hands them with the inherited namespace and prefix to a ServiceCall, and posts a
 * non-null reply as what code 16 with the reply as obj.
 */
package com.gardedex.request;

import android.os.Handler;

import com.gardedex.service.ServiceCall;
import org.d.a.h;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 添加地址
 */
public class AddPersonAddressRequest extends SoapRequest implements Runnable {

    private String pid;
    private String address;
    private String time;
    private String ticket;
    private String methodName = "AddPersonAddress";

    public AddPersonAddressRequest() {
    }

    /**
     * Only this constructor sets the handler; after the no-arg constructor it stays null, and
     * run() dereferences it.
     */
    public AddPersonAddressRequest(Handler handler, String pid, String address, String time, String ticket) {
        this.handler = handler;
        this.pid = pid;
        this.address = address;
        this.time = time;
        this.ticket = ticket;
    }

    @Override
    public void run() {
        paramNames = new String[]{"pid", "address", "time", "ticket"};
        paramValues = new Object[]{pid, address, time, ticket};
        ServiceCall call = new ServiceCall(namespace, methodName, soapPrefix, paramNames, paramValues);
        try {
            //获取返回的数据
            h object = call.call();
            // A null reply sends no message, so the handler hears nothing for that run.
            if (object != null) {
                //将获取的内容发送给主线程
                handler.obtainMessage(16, object).sendToTarget();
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
