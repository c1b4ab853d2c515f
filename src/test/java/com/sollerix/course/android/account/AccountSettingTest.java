package com.sollerix.course.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.sollerix.course.android.ServerRule.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renren.signin.AccountManager;
import com.sollerix.course.android.R;
import com.sollerix.course.android.ServerRule;
import com.sollerix.course.android.control.AccountControl;
import com.sollerix.course.android.control.SchoolInfoControl;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.SyncSettings;
import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.preference.PreferenceReader;

import java.net.ServerSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account settings (sign-in), change password and register, with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {
	@Rule
	public final ServerRule rule = new ServerRule();
	private final Context app = RuntimeEnvironment.getApplication();

	private static String className(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void signInUploadsTheInformationAndGivesLocalCoursesToTheUser() throws Exception {
		// A local course owned by its creator, with a user row, both made before any sign-in.
		DatabaseOperator db = new DatabaseOperator(app);
		ScheduleEntity course = new ScheduleEntity();
		course.setOwnedByCreator(true);
		db.insertSchedule(course);
		SyncSettings courseUser = new SyncSettings();
		courseUser.setScheduleId(course.getId());
		db.insertScheduleUser(courseUser);

		AccountSettingActivity setting = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
		setting.findViewById(R.id.imageView_AccountSetting_Renren_Login).performClick();
		// Sign-in runs on a background task, so the test waits for has_login.
		waitUntil(() -> PreferenceReader.hasLogin(app));
		long userId = PreferenceReader.getUserInfo(app).getUserId();
		assertTrue(userId > 0);
		assertEquals(setting.getString(R.string.account_upload_success), ShadowToast.getTextOfLatestToast());
		// After sign-in the local course belongs to the new user, both as creator and through its
		// user row.
		assertEquals(userId, db.getSchedule(course.getId()).getCreatorId());
		assertEquals(course.getId(), db.getScheduleUser(course.getId(), userId).getScheduleId());
		assertEquals(View.VISIBLE, setting.findViewById(R.id.relativeLayout_AccountSetting_Content_Login).getVisibility());
		assertEquals(userId, new SchoolInfoControl(app).getUserInformation(new TimeSpan(), AccountManager.STAND_IN_UID).getUserId());

		// signed in again (another device): the account is found by its uid, no second one is made
		app.getSharedPreferences("user_information", 0).edit().clear().commit();
		// Clearing both files makes the screen act as a device that has never signed in.
		app.getSharedPreferences("setting", 0).edit().clear().commit();
		AccountSettingActivity again = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
		again.findViewById(R.id.imageView_AccountSetting_Renren_Login).performClick();
		waitUntil(() -> PreferenceReader.hasLogin(app));
		assertEquals(userId, PreferenceReader.getUserInfo(app).getUserId());
	}

	@Test
	public void signInFromACourseShareReturnsTheResultTheCourseViewWaitsFor() throws Exception {
		// This action makes the screen finish with a result for the course view instead of staying
		// open.
		Intent intent = new Intent(app, AccountSettingActivity.class).setAction("COURSEVIEW_TO_ACCOUNTSETTING");
		AccountSettingActivity setting = Robolectric.buildActivity(AccountSettingActivity.class, intent).setup().get();
		setting.findViewById(R.id.imageView_AccountSetting_Renren_Login).performClick();
		waitUntil(setting::isFinishing);
		// The course view waits for code 1.
		assertEquals(1, shadowOf(setting).getResultCode());
	}

	@Test
	public void signInWithoutTheServerShowsTheNetworkError() throws Exception {
		// Binding port 0 and closing it gives a port that nothing listens on, so the proxy
		// connection is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			AccountSettingActivity setting = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
			setting.findViewById(R.id.imageView_AccountSetting_Renren_Login).performClick();
			waitUntil(() -> app.getString(R.string.notice_http_error).equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// Restored even when the wait fails, so the proxy points at the server again.
			System.setProperty("https.proxyPort", String.valueOf(rule.server.port()));
		}
		assertFalse(PreferenceReader.hasLogin(app));
	}

	@Test
	public void settingsOpenRegisterThenInformationAndPassword() {
		AccountSettingActivity setting = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
		assertEquals(View.GONE, setting.findViewById(R.id.relativeLayout_AccountSetting_Content_Login).getVisibility());
		setting.findViewById(R.id.relativeLayout_AccountSetting_Register).performClick();
		Intent register = shadowOf(setting).getNextStartedActivity();
		assertEquals(AccountRegisterActivity.class.getName(), className(register));

		// Signed-in state is stored before the result arrives, so the screen refreshes to show the
		// account name.
		app.getSharedPreferences("setting", 0).edit().putBoolean("has_login", true).commit();
		app.getSharedPreferences("user_information", 0).edit().putString("user_name", "amy").commit();
		shadowOf(setting).receiveResult(register, 0, null);
		assertEquals("amy", ((android.widget.TextView) setting.findViewById(R.id.textView_AccountSetting_CurrentAccount)).getText().toString());
		setting.findViewById(R.id.relativeLayout_AccountSetting_ChangeUserInformaion).performClick();
		assertEquals(AccountInformationActivity.class.getName(), className(shadowOf(setting).getNextStartedActivity()));
		setting.findViewById(R.id.relativeLayout_AccountSetting_ChangePassword).performClick();
		assertEquals(AccountChangePasswordActivity.class.getName(), className(shadowOf(setting).getNextStartedActivity()));
	}

	private AccountRegisterActivity register(String name, String password, String repeat) {
		AccountRegisterActivity activity = Robolectric.buildActivity(AccountRegisterActivity.class).setup().get();
		activity.nameInput.setText(name);
		((android.widget.EditText) activity.findViewById(R.id.editText_AccountRegister_NewPassword)).setText(password);
		((android.widget.EditText) activity.findViewById(R.id.editText_AccountRegister_RepeatPassword)).setText(repeat);
		activity.findViewById(R.id.textView_AccountRegister_Confirm).performClick();
		return activity;
	}

	@Test
	public void registerSignsInAndATakenNameIsRefused() throws Exception {
		// A mismatch is caught on the device, with no server call.
		register("bob", "secret1", "secret2");
		assertEquals(app.getString(R.string.notice_password_not_match), ShadowToast.getTextOfLatestToast());

		AccountRegisterActivity first = register("bob", "secret1", "secret1");
		waitUntil(first::isFinishing);
		assertEquals(app.getString(R.string.account_register_success), ShadowToast.getTextOfLatestToast());
		CourseEntry user = PreferenceReader.getUserInfo(app);
		assertEquals("bob", user.getName());
		assertTrue(user.getUserId() > 0 && PreferenceReader.hasLogin(app));

		// The server refuses the taken name, and the screen stays open.
		AccountRegisterActivity second = register("bob", "secret3", "secret3");
		waitUntil(() -> app.getString(R.string.account_already_exist).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(second.isFinishing());
	}

	private AccountChangePasswordActivity changePassword(String old, String password, String confirm) {
		AccountChangePasswordActivity activity = Robolectric.buildActivity(AccountChangePasswordActivity.class).setup().get();
		activity.oldPasswordInput.setText(old);
		activity.newPasswordInput.setText(password);
		activity.confirmPasswordInput.setText(confirm);
		activity.findViewById(R.id.tv_submit_button).performClick();
		return activity;
	}

	@Test
	public void newPasswordRulesAreCheckedBeforeTheServer() {
		// Spaces and apostrophes are refused before length is checked.
		changePassword("x", "new pass", "new pass");
		assertEquals(app.getString(R.string.notice_password_invalid_char), ShadowToast.getTextOfLatestToast());
		changePassword("x", "it's me", "it's me");
		assertEquals(app.getString(R.string.notice_password_invalid_char), ShadowToast.getTextOfLatestToast());
		// 5 and 21 characters are both refused, while 8 passes on to the match check.
		changePassword("x", "short", "short");
		assertEquals(app.getString(R.string.notice_password_length), ShadowToast.getTextOfLatestToast());
		changePassword("x", "abcdefghijklmnopqrstu", "abcdefghijklmnopqrstu");
		assertEquals(app.getString(R.string.notice_password_length), ShadowToast.getTextOfLatestToast());
		changePassword("x", "secret12", "secret13");
		assertEquals(app.getString(R.string.notice_password_not_match), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordIsChangedOnTheServerAndAWrongOldOneIsRefused() throws Exception {
		// The account is set up directly on the server with password "first1". Its id and name are
		// then stored as the signed-in user.
		AccountControl accounts = new AccountControl(app);
		TimeSpan span = new TimeSpan();
		CourseEntry account = accounts.autoRegister(span);
		accounts.modifyAccount(span, account.getUserId(), "carol", account.getName(), "first1");
		app.getSharedPreferences("user_information", 0).edit().putLong("user_id", account.getUserId()).putString("user_name", "carol").commit();

		AccountChangePasswordActivity changed = changePassword("first1", "second2", "second2");
		waitUntil(changed::isFinishing);
		assertEquals(app.getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());

		// "first1" is no longer the password, so the server refuses it.
		AccountChangePasswordActivity refused = changePassword("first1", "third33", "third33");
		waitUntil(() -> app.getString(R.string.notice_server_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(refused.isFinishing());
		// Only "second2" is accepted as the old password now, which confirms the change reached
		// the server.
		accounts.modifyAccount(span, account.getUserId(), "carol", "second2", "fourth4");
		assertEquals("ok", span.getState());
	}
}
