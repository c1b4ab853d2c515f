package com.sollerix.course.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.sollerix.course.android.ServerRule.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sollerix.course.android.R;
import com.sollerix.course.android.ServerRule;
import com.sollerix.course.android.control.SchoolInfoControl;
import com.sollerix.course.android.course.CoursePoolActivity;
import com.sollerix.course.android.entity.Label;
import com.sollerix.course.android.entity.ScheduleStat;
import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.preference.PreferenceReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Account information: school search and list, department list, enrol year, save with its download and upload. */
@RunWith(RobolectricTestRunner.class)
public class AccountInformationTest {
	/**
	 * Each test gets a fresh server started from ApiServer.SEED.
	 */
	@Rule
	public final ServerRule rule = new ServerRule();
	private final Context app = RuntimeEnvironment.getApplication();

	private AccountInformationActivity open() {
		return Robolectric.buildActivity(AccountInformationActivity.class).setup().get();
	}

	/** Hands the account screen what the school or department screen sent back. */
	private static void answer(AccountInformationActivity info, int row, String key, java.io.Serializable value, int resultCode) {
		// The click starts the picker. Its intent is taken and answered as if the picker had
		// returned the value.
		info.findViewById(row).performClick();
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), resultCode, new Intent().putExtra(key, value));
	}

	private static Label school(long id, String name) {
		Label school = new Label();
		school.setSchoolId(id);
		school.setSchoolName(name);
		return school;
	}

	private static ScheduleStat department(long id, String name) {
		ScheduleStat department = new ScheduleStat();
		department.setDepartmentId(id);
		department.setName(name);
		return department;
	}

	/** Opens the department list of the chosen school, waits for its rows and hands the picked one back. */
	private static void pickDepartment(AccountInformationActivity info, int rows, int position) throws InterruptedException {
		// The list is built from the intent the account screen sent, so it carries the chosen
		// school.
		info.findViewById(R.id.rl_row_department).performClick();
		Intent listIntent = shadowOf(info).getNextStartedActivity();
		DepartmentListActivity list = Robolectric.buildActivity(DepartmentListActivity.class, listIntent).setup().get();
		// Rows arrive from a background task, so the test waits for the expected count.
		waitUntil(() -> list.adapter.getCount() == rows);
		list.listView.performItemClick(null, position, 0);
		// The list's own result code and intent go back, exactly as the list set them.
		shadowOf(info).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
	}

	@Test
	public void pickedSchoolComesBackThroughTheSearchToTheAccountScreen() throws Exception {
		SearchSchoolActivity search = Robolectric.buildActivity(SearchSchoolActivity.class).setup().get();
		search.searchButton.performClick();
		// An empty search shows a toast and starts no list.
		assertEquals(search.getText(R.string.search_school_empty).toString(), ShadowToast.getTextOfLatestToast());

		search.searchInput.setText("river");
		search.searchButton.performClick();
		Intent listIntent = shadowOf(search).getNextStartedActivity();
		SchoolListActivity list = Robolectric.buildActivity(SchoolListActivity.class, listIntent).setup().get();
		// "river" matches two seeded schools, and row 1 is the one asserted below.
		waitUntil(() -> list.schoolAdapter.getCount() == 2);
		list.listView.performItemClick(null, 1, 0);
		assertTrue(list.isFinishing());
		// Handing the list's result back finishes the search as well.
		shadowOf(search).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertTrue(search.isFinishing());

		AccountInformationActivity info = open();
		info.findViewById(R.id.rl_row_school).performClick();
		// The search's result is handed to the account screen as if the school row had started it.
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		assertEquals("Hill River Institute of Technology", info.schoolNameText.getText().toString());
	}

	@Test
	public void otherSchoolIsAnsweredWithoutSearching() {
		SearchSchoolActivity search = Robolectric.buildActivity(SearchSchoolActivity.class).setup().get();
		search.otherSchoolButton.performClick();
		// The result code is 0, the value of RESULT_CANCELED, yet the school arrives in the
		// extras. answer() passes 0 in the same way.
		assertEquals(0, shadowOf(search).getResultCode());
		assertEquals(127, ((Label) shadowOf(search).getResultIntent().getSerializableExtra("school")).getSchoolId());
	}

	@Test
	public void unknownSchoolOffersFeedbackWithTheSearchedName() throws Exception {
		Intent intent = new Intent(app, SchoolListActivity.class).putExtra("input_school", "Nowhere College");
		SchoolListActivity list = Robolectric.buildActivity(SchoolListActivity.class, intent).setup().get();
		// the task's progress dialog comes first
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(list.getText(R.string.school_not_found), shadowOf(dialog).getMessage());

		// The negative button leads to feedback, with the searched name passed on.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent feedback = shadowOf(list).getNextStartedActivity();
		assertEquals("ACTION_FEEDBACK_FROM_SCHOOL", feedback.getAction());
		assertEquals("Nowhere College", feedback.getStringExtra("input_school"));
	}

	@Test
	public void departmentNeedsASchoolThenComesFromItsList() throws Exception {
		AccountInformationActivity info = open();
		info.findViewById(R.id.rl_row_department).performClick();
		// The department row does nothing but toast until a school is set.
		assertEquals(info.getString(R.string.you_must_select_a_school), ShadowToast.getTextOfLatestToast());

		answer(info, R.id.rl_row_school, "school", school(2, "Lakeside Teachers College"), 0);
		// The seed gives school 2 two departments, and row 1 is Music with id 22.
		pickDepartment(info, 2, 1);
		assertEquals("Music", info.departmentNameText.getText().toString());
		assertEquals(22, info.selectedDepartment.getDepartmentId());
	}

	@Test
	public void firstSaveDownloadsTheSchoolsTermsAndOpensTheCoursePool() throws Exception {
		AccountInformationActivity info = open();
		info.findViewById(R.id.tv_save_button).performClick();
		// Saving is refused while school, department or year is missing.
		assertEquals(info.getString(R.string.not_complete_course_information), ShadowToast.getTextOfLatestToast());

		answer(info, R.id.rl_row_school, "school", school(1, "North River University"), 0);
		answer(info, R.id.rl_row_department, "department", department(12, "Mathematics"), 0);
		info.findViewById(R.id.rl_row_enroll_year).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// Closing the picker by its negative button still fills in 2008.
		picker.findViewById(R.id.negative_button).performClick();
		assertEquals("2008", info.enrollYearText.getText().toString());

		info.findViewById(R.id.tv_save_button).performClick();
		// The screen finishes only after the background download of terms and timetable.
		waitUntil(info::isFinishing);
		SharedPreferences user = info.getSharedPreferences("user_information", 0);
		// All five stored values are joined so one assertion shows every mismatch.
		assertEquals("1|North River University|12|Mathematics|2008", user.getLong("school_id", 0) + "|" + user.getString("school_name", "")
				+ "|" + user.getLong("department_id", 0) + "|" + user.getString("department_name", "") + "|" + user.getInt("enroll_year", 0));
		assertEquals("Spring term", PreferenceReader.getSchoolCalendar(info).getTitle());
		assertEquals("Main campus", PreferenceReader.getSchoolTimetable(info).getName());
		assertEquals(CoursePoolActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void otherSchoolWithoutATimetableGetsTheDefaultOneAndIsSaved() throws Exception {
		AccountInformationActivity info = open();
		SearchSchoolActivity search = Robolectric.buildActivity(SearchSchoolActivity.class).setup().get();
		search.otherSchoolButton.performClick();
		info.findViewById(R.id.rl_row_school).performClick();
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		pickDepartment(info, 1, 0);
		// Set directly, which skips the year picker.
		info.enrollYear = 2010;
		info.findViewById(R.id.tv_save_button).performClick();
		waitUntil(info::isFinishing);
		assertEquals(127, PreferenceReader.getSchoolTimetable(info).getSchoolId());
		// School 127 has no timetable on the server, so it gets the default one with 11 periods.
		assertEquals(11, PreferenceReader.getSchoolTimetable(info).getPeriodCount());
		assertEquals("Current term", PreferenceReader.getSchoolCalendar(info).getTitle());
		// The department is the only row of school 127's list.
		assertEquals("127|1271|General studies", PreferenceReader.getSchoolId(info) + "|" + info.selectedDepartment.getDepartmentId() + "|" + info.departmentNameText.getText());
	}

	@Test
	public void schoolWithoutTermsIsNotSaved() throws Exception {
		AccountInformationActivity info = open();
		answer(info, R.id.rl_row_school, "school", school(999, "Nowhere College"), 0);
		answer(info, R.id.rl_row_department, "department", department(1, "Other"), 0);
		info.enrollYear = 2010;
		info.findViewById(R.id.tv_save_button).performClick();
		// The screen stays open here, so the test waits for the timetable, which is stored even
		// though the save is refused.
		waitUntil(() -> PreferenceReader.getSchoolTimetable(info) != null);
		assertEquals(info.getString(R.string.no_correct_schedule_information), ShadowToast.getTextOfLatestToast());
		assertFalse(info.isFinishing());
		// The school is not kept, so the default of 0 comes back.
		assertEquals(0, PreferenceReader.getSchoolId(info));
	}

	@Test
	public void signedInSaveUploadsTheInformation() throws Exception {
		// Signed in with run_mode 0: the save uploads instead of opening the course pool.
		app.getSharedPreferences("setting", 0).edit().putBoolean("has_login", true).putInt("run_mode", 0).commit();
		app.getSharedPreferences("user_information", 0).edit().putLong("renren_uid", 555).putLong("school_id", 3)
				.putString("school_name", "Hill River Institute of Technology").putLong("department_id", 31)
				.putString("department_name", "Mechanical Engineering").putInt("enroll_year", 2011).commit();
		AccountInformationActivity info = open();
		// Choosing teacher should store user type 1, both locally and on the server for uid 555.
		info.teacherRadio.setChecked(true);
		info.findViewById(R.id.tv_save_button).performClick();
		waitUntil(info::isFinishing);
		assertEquals(info.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());
		assertTrue(PreferenceReader.getUserInfo(info).getUserId() > 0);
		assertEquals(1, PreferenceReader.getUserInfo(info).getUserType());
		assertEquals(1, new SchoolInfoControl(info).getUserInformation(new TimeSpan(), 555).getUserType());
		// A signed-in save starts no other screen.
		assertEquals(null, shadowOf(info).getNextStartedActivity());
	}
}
