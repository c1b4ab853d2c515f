package com.sollerix.course.android.control;

import android.content.Context;

import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.TimeSpan;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's accounts: an automatic registration, then a change of its name and password.
 */
public final class AccountControl {
    private Context context;
    private ApiClient client;

	public AccountControl(Context ctx) {
		this.context = ctx;
		client = new ApiClient(context);
	}

	/**
	 * Creates an account whose password is its generated name; returns it as a user record
	 * (its user id and user name), or null on failure.
	 */
	public final CourseEntry autoRegister(TimeSpan span) {
		CourseEntry account = null;
		String url = "https://api.course.example/auto_register.do";
		Map<String, Object> params = new HashMap<String, Object>();
		// No parameters are sent; the server chooses the name itself.
		JSONArray jsonArray = client.answer(span, url, params);
		if (jsonArray != null) {
			try {
				// Element 0 is the object that carried state "ok", and the user fields are read
				// from it.
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				CourseEntry parsedAccount = new CourseEntry();
				parsedAccount.setUserId(jsonObject.getLong("user_id")); // user_id
				parsedAccount.setName(jsonObject.getString("user_name")); // user_name
				account = parsedAccount;
			} catch (JSONException e) {
				span.setState("json_error");
				span.setInfo("ParseJSON-" + e.getMessage());
			}
		}
		return account;
	}

	/**
	 * Gives the account a new name and password; the server refuses a wrong old password and a
	 * name another account has ("exist").
	 */
	public final void modifyAccount(TimeSpan span, long userId, String userName, String oldPassword, String newPassword) {
		String url = "https://api.course.example/modify_account.do";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", userId);
		params.put("user_name", userName);
		params.put("old_password", oldPassword);
		params.put("new_password", newPassword);
		// The outcome is reported only through span. A taken name arrives as server_error with
		// info "exist".
		client.answer(span, url, params);
	}
}
