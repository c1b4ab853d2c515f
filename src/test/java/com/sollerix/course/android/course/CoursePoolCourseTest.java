package com.sollerix.course.android.course;

import static com.sollerix.course.android.ServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.CalendarInfo;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.SyncSettings;
import com.sollerix.course.android.entity.TimeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A course of the pool in its view: fetched from the server or shown from the local copy, collected and given up. */
@RunWith(RobolectricTestRunner.class)
public class CoursePoolCourseTest extends CoursePoolServer {
	/**
	 * The summary carries only the server id; the view has to fetch or find the rest.
	 */
	private CourseViewActivity open(long sid) {
		CalendarInfo summary = new CalendarInfo();
		summary.setServerId(sid);
		Intent intent = new Intent("ACTION_COURSE_VIEW_FROM_SERVER").putExtra("schedule_summary", summary);
		return Robolectric.buildActivity(CourseViewActivity.class, intent).setup().get();
	}

	private static int icon(CourseViewActivity view) {
		// Tells which drawable the collect icon was last set from.
		return shadowOf(view.collectButtonIcon.getDrawable()).getCreatedFromResId();
	}

	private int grade() {
		// 55 is the term's server id; get(0) assumes the pool holds one course.
		return server.querySchedulePool(new TimeSpan(), new CourseEntry(), 55).get(0).getAddCount();
	}

	@Test
	public void courseIsFetchedAndKeptThenCollectedAndGivenUp() throws Exception {
		long sid = shared("Algebra", "bob", true);
		CourseViewActivity view = open(sid);
		// The fetched course is stored locally first; its name reaches the form afterwards.
		waitUntil(() -> db.getScheduleBySid(sid) != null);
		waitUntil(() -> view.nameEdit.getText().toString().equals("Algebra"));
		ScheduleEntity kept = db.getScheduleBySid(sid);
		assertEquals(term.getId(), kept.getCalendarId());
		assertEquals(View.VISIBLE, view.collectPanel.getVisibility());

		view.collectButton.performClick();
		assertEquals(view.getString(R.string.collect_confirm_hint), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.course_guanzhu_yes, icon(view));
		SyncSettings scheduleUser = db.getScheduleUser(kept.getId(), USER);
		// A collected course links the user as neither creator nor editor.
		assertEquals(sid + " false false", scheduleUser.getServerId() + " " + scheduleUser.isCreator() + " " + scheduleUser.isAllowEdit());
		// shared() counted one add and collecting counts the second; the rule's weeks 2, 4, 6, 8
		// put a class in week 4.
		waitUntil(() -> grade() == 2 && db.listScheduleInstancesByWeek(4, term.getId()).size() == 1);

		view.collectButton.performClick();
		assertEquals(view.getString(R.string.cancel_collect_confirm_hint), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.course_guanzhu_no, icon(view));
		assertNull(db.getScheduleUser(kept.getId(), USER));
		assertTrue(db.listScheduleInstancesByWeek(4, term.getId()).isEmpty());
		waitUntil(() -> grade() == 1);
	}

	@Test
	public void localCopyIsShownWithoutTheServer() {
		// With the server stopped, only the local copy with the same sid can fill the view.
		rule.server.stop();
		ScheduleEntity copy = new ScheduleEntity();
		copy.setServerId(4711);
		copy.setCourseName("Kept");
		db.insertSchedule(copy);
		CourseViewActivity view = open(4711);
		assertEquals("Kept", view.nameEdit.getText().toString());
		assertFalse(view.isFinishing());
	}

	@Test
	public void courseGoneFromTheServerShowsTheErrorAndCloses() throws Exception {
		// No course was shared under this sid, so the fetch fails.
		CourseViewActivity view = open(424242);
		waitUntil(view::isFinishing);
		assertEquals(view.getString(R.string.toast_server_error), ShadowToast.getTextOfLatestToast());
	}
}
