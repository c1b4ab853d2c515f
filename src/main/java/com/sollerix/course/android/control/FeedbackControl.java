package com.sollerix.course.android.control;

import android.content.Context;
import android.util.Log;

import com.sollerix.course.android.entity.TimeSpan;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackControl {
    private Context context;
    private ApiClient client;

	public FeedbackControl(Context ctx) {
		this.context = ctx;
		client = new ApiClient(context);
	}
	
	/**
	 * Sends user feedback and returns nothing. The outcome is reported only through span: "ok",
	 * "http_error", "server_error" with the server's state, or "json_error".
	 */
	public final void insertFeedback(TimeSpan span, String version, String platform, String channel, String description) {
		String url = "https://api.course.example/insert_feedback.do";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("version", version);
		params.put("platform", platform);
		params.put("channel", channel);
		params.put("description", description);
		String response = client.requestRaw(url, params);
		if (response.startsWith("http_error")) {
			span.setState("http_error");
			// A reply of "http_error:timeout" leaves info set to "timeout". Any text after a
			// second colon is dropped.
			span.setInfo(response.split(":")[1]);
		} else {
			try {
				JSONObject json = new JSONObject(response);
				Log.d("Control.UtilControl", "insert feedback succeed");
				Log.d("Control.UtilControl", "jsonObject = " + json.toString());
				if (json.getString("state").equals("ok")) {
					span.setState("ok");
					span.setInfo("ok");
				} else {
					span.setState("server_error");
					span.setInfo(json.getString("state"));
				}
			} catch (JSONException e) {
				span.setState("json_error");
				span.setInfo("ParsePost-" + e.getMessage());
			}
		}
	}
}
