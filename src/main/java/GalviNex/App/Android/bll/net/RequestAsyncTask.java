/*
 * Runs one HTTP POST off the main thread. doInBackground writes the body, checks the status, and
 * reads the whole reply as UTF-8 text. onPostExecute then passes that text, on the main thread, to
 * onResponse or onErrorResponse. Every outcome becomes a string: the body on success, a readable
 * message otherwise. The success flag set in the background step is the only way onPostExecute
 * tells the two apart.
 */
package GalviNex.App.Android.bll.net;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one POST with a JSON body and hands the reply to the callback on the main thread.
 */
public class RequestAsyncTask extends AsyncTask<Void, Void, String> {

	public interface ResponseCallBack {
		void onResponse(String response);

		void onErrorResponse(String error);
	}

	/**
	 * In milliseconds; applies to both connecting and reading, 10 s each.
	 */
	private static final int TIMEOUT = 10000;

	private final String url;
	private final String body;
	private final ResponseCallBack callBack;
	/**
	 * Set in the background step; true only for a 2xx reply whose body was read.
	 */
	private boolean success = false;

	public RequestAsyncTask(String url, String body, ResponseCallBack callBack) {
		this.url = url;
		this.body = body;
		this.callBack = callBack;
	}

	@Override
	protected String doInBackground(Void... params) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			connection.setRequestProperty("Accept", "application/json");
			// A null body is sent as an empty, zero-length body.
			byte[] data = (body == null ? "" : body).getBytes("UTF-8");
			// The body length is known in advance, so it is streamed with a fixed Content-Length
			// instead of being buffered or sent in chunks.
			connection.setFixedLengthStreamingMode(data.length);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(data);
				out.flush();
			} finally {
				out.close();
			}
			// Reading the status code completes the request. A network failure throws here, and
			// the catch turns it into a message.
			int code = connection.getResponseCode();
			// Non-2xx replies are not read. For example, a 404 gives the callback the failure text
			// that contains "HTTP 404".
			if (code < 200 || code >= 300) {
				return "请求失败（HTTP " + code + "）";
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				byte[] chunk = new byte[4096];
				int read;
				// Reads in 4096-byte chunks until end of stream, so the whole reply is collected
				// whatever its length.
				while ((read = in.read(chunk)) != -1) {
					buffer.write(chunk, 0, read);
				}
				// Set only after the whole body has been read; an exception while reading leaves
				// it false.
				success = true;
				return new String(buffer.toByteArray(), "UTF-8");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any exception, including a malformed URL or a timeout, becomes an error message that
			// carries the exception's text.
			return "网络连接失败：" + e.getMessage();
		} finally {
			if (connection != null) {
				// Runs on every path, after the streams' own finally blocks have closed them.
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// With no callback, the result is dropped.
		if (callBack == null) {
			return;
		}
		if (success) {
			callBack.onResponse(result);
		} else {
			callBack.onErrorResponse(result);
		}
	}
}
