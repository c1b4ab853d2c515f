package com.sollerix.course.android;

import static com.sollerix.course.android.ServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.Timetable;

import java.net.ServerSocket;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback from each screen that opens it, sent to the stand-in server started in-process. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
	@Rule
	public final ServerRule rule = new ServerRule();
	private final Context context = RuntimeEnvironment.getApplication();

	private FeedbackActivity open(Intent intent) {
		// setClass only sets the target; the intent's action and extras are kept.
		return Robolectric.buildActivity(FeedbackActivity.class, intent.setClass(context, FeedbackActivity.class)).setup().get();
	}

	private static String text(FeedbackActivity feedback, int id) {
		return ((TextView) feedback.findViewById(id)).getText().toString();
	}

	/** Types the text, taps submit and waits for the toast that reports the outcome. */
	private static String send(FeedbackActivity feedback, String text) throws InterruptedException {
		((EditText) feedback.findViewById(R.id.feedback_edt_feedback)).setText(text);
		// Counted before the click so the wait ends on a new toast, not one left from an earlier
		// send.
		int toasts = ShadowToast.shownToastCount();
		feedback.findViewById(R.id.feedback_txt_submit).performClick();
		// The outcome arrives later, so the toast is awaited rather than read at once.
		waitUntil(() -> ShadowToast.shownToastCount() > toasts);
		return ShadowToast.getTextOfLatestToast();
	}

	private String sent() {
		// The last posted entry, so it reflects the most recent send in the test.
		return rule.server.feedback.get(rule.server.feedback.size() - 1).get("description");
	}

	@Test
	public void aboutFeedbackIsSentWithTheAppsDetailsAndTheScreenCloses() throws Exception {
		FeedbackActivity feedback = open(new Intent("ACTION_FEEDBACK_FROM_ABOUT"));
		assertEquals("Feedback", text(feedback, R.id.feedback_txt_title));
		assertEquals(View.GONE, feedback.findViewById(R.id.feedback_txt_hint).getVisibility());
		assertEquals("Feedback sent. Thank you!", send(feedback, "Nice app"));
		Map<String, String> posted = rule.server.feedback.get(0);
		// The about screen's text carries the ABO: prefix, and version, platform and channel go as
		// separate fields.
		assertEquals("ABO:Nice app 1.0 android default", posted.get("description") + " " + posted.get("version") + " "
				+ posted.get("platform") + " " + posted.get("channel"));
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void emptyFeedbackIsRefused() throws Exception {
		// Empty text must post nothing and leave the screen open.
		FeedbackActivity feedback = open(new Intent("ACTION_FEEDBACK_FROM_DEPARTMENT").putExtra("school_id", 7L));
		assertEquals("Please write your feedback first.", send(feedback, ""));
		assertTrue(rule.server.feedback.isEmpty());
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void schoolAndDepartmentFeedbackCarryTheirDetails() throws Exception {
		FeedbackActivity school = open(new Intent("ACTION_FEEDBACK_FROM_SCHOOL").putExtra("input_school", "Lake College"));
		assertEquals("Add my school", text(school, R.id.feedback_txt_title));
		assertEquals(context.getString(R.string.txt_thanks_for_feedback_school), text(school, R.id.feedback_txt_hint));
		// Sends the field as prefilled from input_school, which must come out as Lake College.
		send(school, text(school, R.id.feedback_edt_feedback));
		assertEquals("SCH:Lake College", sent());
		FeedbackActivity department = open(new Intent("ACTION_FEEDBACK_FROM_DEPARTMENT").putExtra("school_id", 7L));
		assertEquals("Add my department", text(department, R.id.feedback_txt_title));
		send(department, "Marine Biology");
		assertEquals("DEP:school_id=7,edit_text=Marine Biology", sent());
	}

	@Test
	public void termAndTimetableFeedbackDescribeTheCurrentOnes() throws Exception {
		// This school id is what must appear as school_id=3 in both posts below.
		context.getSharedPreferences("user_information", 0).edit().putLong("school_id", 3).commit();
		Semester term = new Semester();
		// The same values must come back unchanged as date_startLong and date_endLong.
		term.setStartDate(1756684800L);
		term.setEndDate(1768176000L);
		term.setTitle("Autumn term");
		new DatabaseOperator(context).insertSchoolCalendar(term);
		// The class_num and times expected below are those of this default timetable.
		Timetable.createDefaultTimetable(context, 3);
		context.getSharedPreferences("setting", 0).edit().putLong("current_school_calendar_id", term.getId()).commit();
		// Built from the term, as the hint and the CAL fields use the same date texts.
		String range = term.getStartDateText() + " ~ " + term.getEndDateText();

		FeedbackActivity calendar = open(new Intent("ACTION_FEEDBACK_FROM_SCHOOL_CALENDAR"));
		assertEquals("Term dates", text(calendar, R.id.feedback_txt_title));
		assertTrue(text(calendar, R.id.feedback_txt_hint).endsWith("\n\nCurrent term: " + range));
		send(calendar, "It ends a week later");
		assertEquals("CAL:school_id=3,calendar_id=" + term.getId() + ",date_start=" + term.getStartDateText()
				+ ",date_end=" + term.getEndDateText() + ",date_startLong=1756684800,date_endLong=1768176000"
				+ ",description=Autumn term,edit_text=It ends a week later", sent());

		FeedbackActivity timetable = open(new Intent("ACTION_FEEDBACK_FROM_SCHOOL_TIMETABLE"));
		assertTrue(text(timetable, R.id.feedback_txt_hint).endsWith("\n\nCurrent timetable: "));
		send(timetable, "Lunch is longer");
		Timetable stored = new DatabaseOperator(context).getSchoolTimetable(
				context.getSharedPreferences("setting", 0).getLong("current_school_timetable_id", 0));
		assertEquals("TIM:school_id=3,timetable_id=" + stored.getTimetableId() + ",class_num=11"
				+ ",time_start=0800;0900;1010;1110;1400;1500;1610;1710;1840;1940;2040;"
				+ ",time_end=0850;0950;1100;1200;1450;1550;1700;1800;1930;2030;2130;"
				+ ",description=" + stored.getName() + ",edit_text=Lunch is longer", sent());
	}

	@Test
	public void unreachableServerKeepsTheScreenWithTheNetworkToast() throws Exception {
		// Port 0 takes any free port; closing it right away leaves a port nothing listens on.
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		FeedbackActivity feedback = open(new Intent("ACTION_FEEDBACK_FROM_ABOUT"));
		assertEquals(context.getString(R.string.notice_http_error), send(feedback, "Nice app"));
		assertFalse(feedback.isFinishing());
	}
}
