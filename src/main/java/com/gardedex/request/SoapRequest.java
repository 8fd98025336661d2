/*
 * Holds the state the request subclasses read in run(): parameter name and value arrays, the
 * result Handler, and the SOAP namespace and prefix.
 */
package com.gardedex.request;

import android.graphics.Camera;
import android.os.Handler;

/**
 * Soap网络请求超类
 */
public class SoapRequest {

    protected String[] paramNames;
    protected byte[] payload = null;
    protected Object[] paramValues;
    protected Handler handler = null;
    protected Camera camera = null;
    protected String namespace = "http://tempuri.org/";
    protected String soapPrefix="";

}
