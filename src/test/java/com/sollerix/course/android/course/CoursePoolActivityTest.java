package com.sollerix.course.android.course;

import static com.sollerix.course.android.ServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.WeekViewActivity;
import com.sollerix.course.android.entity.CalendarInfo;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.SyncSettings;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The course pool of the current term, loaded from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CoursePoolActivityTest extends CoursePoolServer {
	/**
	 * A hidden badge reads "-", so the joined row string shows which badges are absent.
	 */
	private static String text(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
	}

	@Test
	public void poolShowsTheTermsSharedCoursesWithTheirBadgesAndOpensOne() throws Exception {
		long algebra = shared("Algebra", "bob", true);
		shared("Art", null, false);
		// Algebra is already in the user's courses
		ScheduleEntity copy = new ScheduleEntity();
		// A local copy with Algebra's sid and a link to the user makes its pool row show the
		// joined badge.
		copy.setServerId(algebra);
		db.insertSchedule(copy);
		SyncSettings scheduleUser = new SyncSettings();
		scheduleUser.setScheduleId(copy.getId());
		scheduleUser.setUserId(USER);
		db.insertScheduleUser(scheduleUser);

		CoursePoolActivity pool = Robolectric.buildActivity(CoursePoolActivity.class).setup().get();
		// Loading posts its result to the main looper, so the count is polled rather than asserted
		// at once.
		waitUntil(() -> pool.poolAdapter.getCount() == 2);
		assertEquals("Autumn 2024", ((TextView) pool.findViewById(R.id.course_pool_header_item_textview)).getText().toString());
		String rows = "";
		for (int i = 0; i < 2; i++) {
			View row = pool.poolAdapter.getView(i, null, pool.courseListView);
			rows += text(row, R.id.textView_CoursePool_ListView_Item_CourseName) + "|" + text(row, R.id.textView_CoursePool_ListView_Item_Week)
					+ "|" + text(row, R.id.textView_CoursePool_ListView_Item_TeacherName) + "|" + text(row, R.id.textView_CoursePool_ListView_Item_Selected)
					+ "|" + text(row, R.id.textView_CoursePool_ListView_Item_OpenCourse) + "|" + text(row, R.id.textView_CoursePool_ListView_Item_Creator)
					+ "|" + text(row, R.id.textView_CoursePool_ListView_Item_Grade) + "\n";
		}
		// Weeks come from the first and last week set in shared(); the add count is 1 from its
		// single addSchedule. Art is not public, so it has no open badge.
		assertEquals("Algebra|Weeks 2–8|Dr. Algebra|Joined|Open|Shared by bob|Added by 1\n"
				+ "Art|Weeks 2–8|Dr. Art|-|-|Shared by Anonymous|Added by 1\n", rows);

		// The first position after the header is Algebra's row.
		pool.courseListView.performItemClick(null, pool.courseListView.getHeaderViewsCount(), 0);
		Intent open = shadowOf(pool).getNextStartedActivity();
		assertEquals("ACTION_COURSE_VIEW_FROM_SERVER", open.getAction());
		assertEquals(algebra, ((CalendarInfo) open.getSerializableExtra("schedule_summary")).getServerId());

		// the search bar above the list filters it by what is typed
		EditText search = (EditText) ((ViewGroup) pool.findViewById(R.id.course_pool_view_layout)).getChildAt(0);
		assertEquals(pool.getString(R.string.course_add_list_mask_title_pool), search.getHint().toString());
		// Lower-case "art" still matches "Art", so the filter ignores case.
		search.setText("art");
		waitUntil(() -> pool.poolAdapter.getCount() == 1 && ((CalendarInfo) pool.poolAdapter.getItem(0)).getCourseName().equals("Art"));
	}

	@Test
	public void emptyPoolAsksToPublishAndYesOpensTheWeekViewWithTheCourseList() throws Exception {
		CoursePoolActivity pool = Robolectric.buildActivity(CoursePoolActivity.class).setup().get();
		// the task's progress dialog comes first
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(pool.getString(R.string.course_pool_publish_message), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> shadowOf(pool).peekNextStartedActivity() != null);
		Intent week = shadowOf(pool).getNextStartedActivity();
		assertEquals(WeekViewActivity.class.getName(), week.getComponent().getClassName());
		assertEquals("ACTION_WEEK_VIEW_SHOW_COURSE_LIST_FIRST", week.getAction());
		assertTrue(pool.isFinishing());
	}

	@Test
	public void unreachableServerShowsTheNetworkError() throws Exception {
		// The port is free and then closed, so as the HTTPS proxy port it has nothing listening
		// and every request fails to connect.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
		CoursePoolActivity pool = Robolectric.buildActivity(CoursePoolActivity.class).setup().get();
		waitUntil(() -> pool.getString(R.string.notice_http_error).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, pool.poolAdapter.getCount());
	}
}
