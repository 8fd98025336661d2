package com.gardedex.util;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.gardedex.callback.ActivityTracker;
import com.gardedex.callback.RequestCallback;
import com.gardedex.callback.RequestListener;
import com.gardedex.listener.ErrorListener;
import com.gardedex.listener.ResponseListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Posts method and data to an ASHX controller under AppConfig.API_URL. The reply body goes to the
 * response listener, a failure to the error listener; both get the method name as tag.
 */
public class ApiRequest {

	// One queue for the running application, made again when the application changes.
	private static RequestQueue queue;
	private static Context queueContext;

	private Context context;
	private ResponseListener responseListener;
	private ErrorListener errorListener;

	public ApiRequest(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * A new instance each call, so a reply never reaches a listener set for a later request.
	 */
	public static ApiRequest getInstance(Context context) {
		return new ApiRequest(context);
	}

	public void setResponseListener(ResponseListener listener) {
		responseListener = listener;
	}

	public void setErrorListener(ErrorListener listener) {
		errorListener = listener;
	}

	public void setRequestListener(RequestListener listener) {
		responseListener = listener;
	}

	public void setRequestCallback(RequestCallback callback) {
		errorListener = callback;
	}

	public void request(String controller, String method, String data) {
		post(controller, method, data);
	}

	public void send(String controller, String method, String data) {
		post(controller, method, data);
	}

	public void sendRequest(String controller, String method, String data) {
		post(controller, method, data);
	}

	public void post(String controller, final String method, final String data) {
		// The listeners are taken now; setting others later does not reroute this reply.
		final ResponseListener onReply = responseListener;
		final ErrorListener onFailure = errorListener;
		final ActivityTracker tracker = onReply instanceof ActivityTracker ? (ActivityTracker) onReply : null;
		StringRequest request = new StringRequest(Request.Method.POST, AppConfig.API_URL + controller,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String body) {
						if (onReply != null) {
							onReply.onSuccess(body, method);
						}
						if (tracker != null) {
							tracker.onRequestEnd();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (onFailure != null) {
							onFailure.onError(new com.b.a.b.b(error.toString(), error), method);
						}
						if (tracker != null) {
							tracker.onRequestEnd();
						}
					}
				}) {
			@Override
			public String getBodyContentType() {
				return "application/x-www-form-urlencoded; charset=UTF-8";
			}

			@Override
			public byte[] getBody() throws AuthFailureError {
				try {
					return ("method=" + URLEncoder.encode(method, "UTF-8") + "&data="
							+ URLEncoder.encode(data == null ? "" : data, "UTF-8")).getBytes("UTF-8");
				} catch (UnsupportedEncodingException e) {
					throw new AuthFailureError(e.getMessage());
				}
			}
		};
		request.setShouldCache(false);
		if (tracker != null) {
			tracker.onRequestStart();
		}
		getQueue().add(request);
	}

	private RequestQueue getQueue() {
		synchronized (ApiRequest.class) {
			if (queue == null || queueContext != context) {
				if (queue != null) {
					queue.stop();
				}
				queue = Volley.newRequestQueue(context);
				queueContext = context;
			}
			return queue;
		}
	}

	/**
	 * Cancels every request still waiting for its reply.
	 */
	static void cancelAll() {
		synchronized (ApiRequest.class) {
			if (queue != null) {
				queue.cancelAll(new RequestQueue.RequestFilter() {
					@Override
					public boolean apply(Request<?> request) {
						return true;
					}
				});
			}
		}
	}
}
