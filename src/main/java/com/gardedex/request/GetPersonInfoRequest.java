/*
 * Calls the SOAP operation GetPersonInfo with phone, password, time and ticket and delivers the
 * outcome to a Handler. The caller supplies the values through the five-argument constructor and
 * runs the object on a worker thread; run() packs them into the inherited arrays, makes one
 * ServiceCall and posts what 11 with the reply, or 8 or 5 on a caught exception.
 */
package com.gardedex.request;

import android.os.Handler;

import com.gardedex.service.ServiceCall;
import org.d.a.h;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 获取用户信息
 *
 */
public class GetPersonInfoRequest extends SoapRequest implements Runnable {

    private String phone;
    private String password;
    private String time;
    private String ticket;
    private String methodName = "GetPersonInfo";

    public GetPersonInfoRequest() {}

    public GetPersonInfoRequest(Handler handler, String phone, String password,
                                String time, String ticket) {
        this.handler = handler;
        this.phone = phone;
        this.password = password;
        this.time = time;
        this.ticket = ticket;
    }

    public String getMethodName() {
        return methodName;
    }

    @Override
    public void run() {
        paramNames = new String[]{"phone", "password", "time", "ticket"};
        paramValues = new Object[]{phone, password, time, ticket};
        ServiceCall call = new ServiceCall(namespace, methodName, soapPrefix, paramNames, paramValues);
        try {
            //获取返回的数据
            h object = call.call();
            // With a null reply no message is posted, so a caller waiting for 11, 8 or 5 receives
            // none of them.
            if (object != null) {
                //将获取的内容发送给主线程
                handler.obtainMessage(11, object)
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
