package com.sollerix.course.android.control;

import android.content.Context;

import com.sollerix.course.android.entity.TimeSpan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts form parameters to the app's server and hands back the response text, or
 * "http_error:<detail>" on any failure (callers take the detail after the ':').
 */
public final class ApiClient {

	public ApiClient(Context ctx) {
	}

	/**
	 * Identical to requestRaw; both encode every value the same way.
	 */
	public final String request(String url, Map<String, Object> params) {
		return requestRaw(url, params);
	}

	/**
	 * Used for free text (names, feedback); the values go form-encoded as UTF-8 like those of
	 * request.
	 */
	public final String requestRaw(String url, Map<String, Object> params) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, Object> param : params.entrySet()) {
				// Keys and values are URL-encoded, and "&" goes only between pairs. For example,
				// a=1 and b="x y" give a=1&b=x+y, in HashMap iteration order.
				body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"));
				// String.valueOf turns a null value into the text "null", and booleans into "true"
				// or "false".
				body.append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 comes back as, for example, "http_error:500".
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "http_error:" + connection.getResponseCode();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				text.write(buffer, 0, n);
			}
			in.close();
			// Decoding only after all bytes are collected keeps a multi-byte UTF-8 character from
			// being split across reads.
			return text.toString("UTF-8");
		} catch (IOException e) {
			// The detail is the exception's class name, for example
			// "http_error:SocketTimeoutException".
			return "http_error:" + e.getClass().getSimpleName();
		}
	}

	/**
	 * Posts params to url and reads the state as SchoolInfoControl does: the answer's "state", or
	 * for a list that of element 0. On "ok" span gets ok/ok and the answer comes back as a list
	 * (element 0 the object holding the state, then the items); otherwise span gets http_error with
	 * the detail, server_error with the state or json_error, and the result is null.
	 */
	final JSONArray answer(TimeSpan span, String url, Map<String, Object> params) {
		String response = request(url, params);
		if (response.startsWith("http_error")) {
			span.setState("http_error");
			// The info is the text after the first colon, such as "500" or an exception name.
			span.setInfo(response.split(":")[1]);
			return null;
		}
		try {
			// A bare object is wrapped into a one-element array, so both reply shapes are read the
			// same way.
			JSONArray jsonArray = response.startsWith("[") ? new JSONArray(response) : new JSONArray().put(new JSONObject(response));
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			// A missing "state" key throws here and is reported as json_error.
			if (jsonObject.getString("state").equals("ok")) {
				span.setState("ok");
				span.setInfo("ok");
				return jsonArray;
			}
			span.setState("server_error");
			span.setInfo(jsonObject.getString("state"));
		} catch (JSONException e) {
			span.setState("json_error");
			span.setInfo("ParseJSON-" + e.getMessage());
		}
		return null;
	}
}
