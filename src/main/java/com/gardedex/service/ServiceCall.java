/*
 * Holds the settings for one remote call and performs it in call(). Parameter names and values are
 * paired into a map, each pair is added to an h request, and the request is placed in a j envelope
 * and sent through org.d.b.a_2 to the endpoint namespace + "IService1/" + service name. A
 * non-empty AppConfig.serviceUrl replaces the url argument. call() returns null when the name and
 * value arrays differ in length or when envelope.a() is null.
 */
package com.gardedex.service;

import com.gardedex.util.AppConfig;

import java.util.HashMap;

import org.d.a.h;
import org.d.a.j;

public class ServiceCall  {

	private String namespace;
	private String serviceName;
	private String url;
	private String[] paramNames;
	private Object[] paramValues;
	private String endpoint;
	private HashMap params;
	private int resultCount = 0;
	/**
	 * Passed with url to the a_2 constructor; nothing in this class changes it.
	 */
	private int timeout = 5000;
	
	/**
	 * Both branches set the same fields and differ only in url. For example namespace "ns/" and
	 * sname "GetX" give endpoint "ns/IService1/GetX".
	 */
	public ServiceCall(String namespace, String sname, String url, String[] paramNames, Object[] paramValues) {
		if(!("".equals(AppConfig.serviceUrl))){
			 this.namespace = namespace;
				this.serviceName = sname;
				this.url = AppConfig.serviceUrl;
				this.paramNames = paramNames;
				this.paramValues = paramValues;

				this.endpoint = this.namespace + "IService1/" + this.serviceName;
				this.params = new HashMap();
		}else{
			this.namespace = namespace;
			this.serviceName = sname;
			this.url = url;
			this.paramNames = paramNames;
			this.paramValues = paramValues;

			this.endpoint = this.namespace + "IService1/" + this.serviceName;
			this.params = new HashMap();
		}
	}

	/**
	 * Returns false on a length mismatch, which makes call return null without sending. A repeated
	 * name keeps its last value in params, yet call still adds it once per occurrence.
	 */
	private boolean fillParams() {// 添加参数
		int l1 = this.paramNames.length;
		int l2 = this.paramValues.length;

		if (l1 == l2) {
			for (int i = 0; i < l2; i++) {
				this.params.put(this.paramNames[i], this.paramValues[i]);
			}
			this.resultCount = this.paramValues.length;
			return true;
		} else {
			return false;
		}
	}

	public h call() throws java.io.IOException, org.xmlpull.v1.XmlPullParserException {

		h request = new h(namespace, serviceName);
		if (fillParams()) {
			for (int i = 0; i < this.resultCount; i++) {
				request.b(this.paramNames[i], this.params.get(paramNames[i]));
			}

			j envelope = new j(100);
			envelope.b = request;
			envelope.p = true;
			envelope.a(request);

			org.d.b.a_2 ht = new org.d.b.a_2(url, timeout);
			ht.d = true;

			ht.a(this.endpoint, envelope);

			
			// Null is returned when envelope.a() is null; otherwise the field envelope.a is cast
			// to h, which throws ClassCastException if it holds another type.
			if(envelope.a()!=null){
				h result=(h) envelope.a;
				return result;
			}else{
				return null;
			}

		} else {
			return null;
		}

	}

	

}
