/*
 * A lazily created, process-wide singleton. It is created under the class lock, so concurrent
 * first calls still share one instance and one Gson.
 */
package GalviNex.App.Android.bll.net;

import GalviNex.App.Android.tool.Utils;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

/**
 * Single entry point for server requests: the request object goes out as JSON in a POST to
 * Utils.HOST + url, and the reply comes back through the callback.
 */
public class RequestNet {

	private static RequestNet requestNet;
	private final Gson gson = new Gson();

	private RequestNet() {
	}

	public static synchronized RequestNet getRequestNet() {
		if (requestNet == null) {
			requestNet = new RequestNet();
		}
		return requestNet;
	}

	public void RequestData(Context context, String url, Object request,
			RequestAsyncTask.ResponseCallBack callBack) {
		// Gson takes JSON keys from the request object's field names, so the model's field names
		// are the wire format. A null request becomes the text null.
		String body = gson.toJson(request);
		// The shared thread pool lets several requests run at once instead of queuing on the
		// serial executor.
		new RequestAsyncTask(Utils.HOST + url, body, callBack)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
