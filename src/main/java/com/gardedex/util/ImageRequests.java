package com.gardedex.util;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The one image request queue that the lists and banners share, and loading into a recycled row's
 * image view.
 */
public final class ImageRequests {

	private static RequestQueue queue;

	private ImageRequests() {
	}

	/** Built on first use from the application context; it runs for the life of the process. */
	public static synchronized RequestQueue queue(Context context) {
		if (queue == null) {
			queue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return queue;
	}

	/**
	 * Loads url into view, first cancelling the request that the view's earlier row started, so a
	 * late reply cannot put the earlier row's image on this one.
	 */
	public static void load(ImageLoader loader, ImageView view, String url, ImageLoader.ImageListener listener) {
		Object previous = view.getTag();
		if (previous instanceof ImageLoader.ImageContainer) {
			((ImageLoader.ImageContainer) previous).cancelRequest();
		}
		view.setTag(loader.get(url, listener));
	}
}
