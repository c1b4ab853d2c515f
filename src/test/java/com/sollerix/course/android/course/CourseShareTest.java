package com.sollerix.course.android.course;

import static com.sollerix.course.android.ServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sollerix.course.android.R;
import com.sollerix.course.android.account.AccountSettingActivity;
import com.sollerix.course.android.control.AccountControl;
import com.sollerix.course.android.entity.CalendarInfo;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleRule;
import com.sollerix.course.android.entity.ScheduleRuleCombineEntity;
import com.sollerix.course.android.entity.SyncSettings;
import com.sollerix.course.android.entity.TimeSpan;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sharing an own course from its view (signed in or not), and deleting an own shared course. */
@RunWith(RobolectricTestRunner.class)
public class CourseShareTest extends CoursePoolServer {
	/**
	 * Not on the server until a test shares it; only deletingTheOwnSharedCourse gives it a sid
	 * first.
	 */
	private final ScheduleEntity math = new ScheduleEntity();

	@Before
	public void ownCourse() {
		math.setUuid("uuid-Math");
		math.setCourseName("Math");
		math.setShortName("Math short");
		math.setTeacherName("Dr. Math");
		math.setCalendarId(term.getId());
		ScheduleRuleCombineEntity rules = new ScheduleRuleCombineEntity();
		// Weeks 1, 3, 5 … 15: eight classes every second week.
		rules.addRule(new ScheduleRule(1, 8, 2, 1, 2, "A1"));
		math.applyRule(rules);
		db.insertSchedule(math);
		SyncSettings scheduleUser = new SyncSettings();
		scheduleUser.setScheduleId(math.getId());
		scheduleUser.setUserId(USER);
		scheduleUser.setCreator(true);
		db.insertScheduleUser(scheduleUser);
	}

	private void signIn(long renrenUid) {
		// A uid of 0 gives the user no feed account, as the second test expects.
		context.getSharedPreferences("setting", 0).edit().putBoolean("has_login", true).commit();
		context.getSharedPreferences("user_information", 0).edit().putString("user_name", "amy").putLong("renren_uid", renrenUid).commit();
	}

	/** Opens the course, taps share and confirms the name the dialog offers. */
	private CourseViewActivity share(String offered) {
		// Read from preferences because one test moves the user to an auto-registered account.
		long user = context.getSharedPreferences("user_information", 0).getLong("user_id", 0);
		Intent intent = new Intent("ACTION_COURSE_VIEW_FROM_LOCAL").putExtra("schedule", math)
				.putExtra("schedule_user", db.getScheduleUser(math.getId(), user));
		CourseViewActivity view = Robolectric.buildActivity(CourseViewActivity.class, intent).setup().get();
		view.uploadButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Signed in, the dialog offers the user name; otherwise the default share name.
		assertEquals(offered, view.shareNameInput.getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return view;
	}

	private List<CalendarInfo> pool() {
		return server.querySchedulePool(new TimeSpan(), new CourseEntry(), 55);
	}

	/** The course has its sid, is owned by its creator and no longer editable, here and in the view. */
	private void assertSharedAndReadOnly(CourseViewActivity view) {
		ScheduleEntity stored = db.getSchedule(math.getId());
		SyncSettings scheduleUser = db.getScheduleUser(math.getId(), view.account.getUserId());
		// Joined into one string so a failure shows all three values at once.
		assertEquals(stored.getServerId() + " true false", scheduleUser.getServerId() + " " + stored.isOwnedByCreator() + " " + scheduleUser.isAllowEdit());
		assertEquals(stored.getServerId(), view.scheduleUser.getServerId());
		assertEquals(View.GONE, view.editPanel.getVisibility());
	}

	@Test
	public void signedInTheCourseIsSharedUnderTheNicknameAndPostedToTheFeed() throws Exception {
		signIn(100001);
		CourseViewActivity view = share("amy");
		waitUntil(() -> view.getString(R.string.course_renren_share_success).equals(ShadowToast.getTextOfLatestToast()));
		assertSharedAndReadOnly(view);
		// pool() is null while nothing is pooled, so both are polled.
		waitUntil(() -> pool() != null && pool().get(0).getAddCount() == 1);
		assertEquals(db.getSchedule(math.getId()).getServerId() + " Math amy",
				pool().get(0).getServerId() + " " + pool().get(0).getCourseName() + " " + pool().get(0).getNickname());
	}

	@Test
	public void courseAlreadyInThePoolCountsAsSharedAndNoFeedAccountIsUnauthorized() throws Exception {
		signIn(0);
		// The same uuid as the own course, so sharing it again takes this sid and keeps bob as the
		// nickname.
		long sid = shared("Math", "bob", false);
		CourseViewActivity view = share("amy");
		waitUntil(() -> view.getString(R.string.course_renren_share_unknown).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(sid, db.getSchedule(math.getId()).getServerId());
		assertSharedAndReadOnly(view);
		assertEquals("bob", pool().get(0).getNickname());
	}

	@Test
	public void shareWithoutTheServerShowsTheNetworkErrorAndKeepsTheCourseEditable() throws Exception {
		signIn(100001);
		// The port is closed, so requests through it fail and the share reports a network error.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
		CourseViewActivity view = share("amy");
		waitUntil(() -> view.getString(R.string.toast_network_error).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, view.editPanel.getVisibility());
		// A failed share leaves the course editable.
		assertEquals(true, db.getScheduleUser(math.getId(), USER).isAllowEdit());
	}

	@Test
	public void notSignedInTheCourseIsSharedAnonymouslyAndASignInPostsItToTheFeed() throws Exception {
		// the user as the app made them: an account on the server, not signed in
		long userId = new AccountControl(context).autoRegister(new TimeSpan()).getUserId();
		// The link and the preference both move to the auto-registered id, so the server knows the
		// sharing user.
		SyncSettings link = db.getScheduleUser(math.getId(), USER);
		link.setUserId(userId);
		db.updateScheduleUser(link);
		context.getSharedPreferences("user_information", 0).edit().putLong("user_id", userId).commit();
		CourseViewActivity view = share(context.getString(R.string.default_share_name));
		waitUntil(() -> view.getString(R.string.collect_success_tip_hint).equals(ShadowToast.getTextOfLatestToast()));
		assertSharedAndReadOnly(view);
		waitUntil(() -> pool() != null);
		assertEquals(context.getString(R.string.default_share_name), pool().get(0).getNickname());

		// After an anonymous share a dialog offers to sign in.
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(view.getString(R.string.share_schedule_success_hint), shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		ShadowActivity.IntentForResult settings = shadowOf(view).getNextStartedActivityForResult();
		// The sign-in screen is started with request code 0.
		assertEquals(0, settings.requestCode);
		AccountSettingActivity signIn = Robolectric.buildActivity(AccountSettingActivity.class, settings.intent).setup().get();
		signIn.findViewById(R.id.imageView_AccountSetting_Renren_Login).performClick();
		waitUntil(signIn::isFinishing);
		// Hands the sign-in result back to the view, which then posts the course to the feed.
		shadowOf(view).receiveResult(settings.intent, shadowOf(signIn).getResultCode(), null);
		assertEquals(view.getString(R.string.share_status_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deletingTheOwnSharedCourseTakesItOutOfThePool() throws Exception {
		math.setServerId(shared("Math", "amy", false));
		// A sid together with ownedByCreator makes the delete take the course out of the pool as
		// well.
		math.setOwnedByCreator(true);
		db.updateSchedule(math);
		CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class).setup().get();
		// The first row after the header; the listener is given no row view.
		list.courseListView.getOnItemLongClickListener().onItemLongClick(list.courseListView, null, list.courseListView.getHeaderViewsCount(), 0);
		// Item 1 of the row menu deletes.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// pool() turns null once the pool is empty.
		waitUntil(() -> pool() == null);
		assertNull(db.getSchedule(math.getId()));
	}
}
