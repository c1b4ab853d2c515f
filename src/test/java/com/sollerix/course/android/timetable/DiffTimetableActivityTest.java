package com.sollerix.course.android.timetable;

import static com.sollerix.course.android.timetable.TimetableViewActivityTest.idle;
import static com.sollerix.course.android.timetable.TimetableViewActivityTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.ClassPeriod;
import com.sollerix.course.android.entity.Timetable;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The comparison of fetched timetables with the stored ones, and accepting one. */
@RunWith(RobolectricTestRunner.class)
public class DiffTimetableActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final DatabaseOperator db = new DatabaseOperator(context);
	private DiffTimetableActivity activity;

	@Before
	public void open() {
		// School 1 puts the stored and fetched timetables in the same school.
		context.getSharedPreferences("user_information", 0).edit().putLong("school_id", 1).commit();
		// Server id 201 pairs the stored timetable with the changed fetch; 301 has no stored
		// counterpart.
		store(201, "Main campus", "0800", "0845", "0855", "0940");
		Timetable changed = fetched(201, "Main campus", "0800", "0845", "0900", "0945");
		Timetable added = fetched(301, "Summer", "0730", "0815");
		// The activity reads "size" and then "timetable0" up to "timetable{size − 1}" from the
		// "newTimetables" bundle.
		Bundle bundle = new Bundle();
		bundle.putInt("size", 2);
		bundle.putSerializable("timetable0", changed);
		bundle.putSerializable("timetable1", added);
		Intent intent = new Intent(context, DiffTimetableActivity.class).putExtra("newTimetables", bundle);
		activity = Robolectric.buildActivity(DiffTimetableActivity.class, intent).setup().get();
		idle();
	}

	/** A timetable as the fetch hands it on: never stored, so with no local id. */
	private static Timetable fetched(long sid, String name, String... times) {
		Timetable timetable = new Timetable();
		timetable.setServerId(sid);
		timetable.setSchoolId(1);
		timetable.setName(name);
		// Times come in start-end pairs; indexes start at 1, and the count equals the number of
		// pairs.
		for (int i = 0; i < times.length; i += 2) {
			ClassPeriod period = new ClassPeriod();
			period.setIndex(i / 2 + 1);
			period.setStartTime(times[i]);
			period.setEndTime(times[i + 1]);
			timetable.getPeriods().add(period);
		}
		timetable.setPeriodCount(times.length / 2);
		return timetable;
	}

	private ListView list() {
		return (ListView) activity.findViewById(R.id.list);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Each row: stored start-end, fetched start-end, and whether it is marked as changed. */
	private String rows() {
		StringBuilder text = new StringBuilder();
		// Child 0 is not a period row, so the loop starts at 1.
		for (int i = 1; i < list().getChildCount(); i++) {
			TimetableRowHolder row = (TimetableRowHolder) list().getChildAt(i).getTag();
			// A row counts as changed when its stored start is drawn in red.
			int red = context.getColor(R.color.red);
			text.append(row.startView.getText()).append('-').append(row.endView.getText()).append(' ')
					.append(row.startDiffView.getText()).append('-').append(row.endDiffView.getText())
					.append(row.startView.getCurrentTextColor() == red ? " changed | " : " | ");
		}
		return text.toString();
	}

	@Test
	public void showsEachFetchedTimetableBesideTheStoredOne() {
		assertEquals("[现]Main campus [新]Main campus 1 / 2[有变化]",
				text(R.id.textView_Old_Name) + " " + text(R.id.textView_New_Name) + " " + text(R.id.textView_total));
		// The first period matches; the second differs in both start and end.
		assertEquals("08:00-08:45 08:00-08:45 | 08:55-09:40 09:00-09:45 changed | ", rows());
	}

	@Test
	public void stepsBetweenTheFetchedTimetables() {
		activity.findViewById(R.id.imageView_previous).performClick();
		assertEquals("已经预览至第一个时间表了", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.imageView_next).performClick();
		idle();
		assertEquals("[现]空 [新]Summer 2 / 2[有变化]",
				text(R.id.textView_Old_Name) + " " + text(R.id.textView_New_Name) + " " + text(R.id.textView_total));
		// A timetable with no stored counterpart shows blanks on the stored side and marks every
		// row changed.
		assertEquals("  /  -  /   07:30-08:15 changed | ", rows());
		activity.findViewById(R.id.imageView_next).performClick();
		assertEquals("已经预览至最后一个时间表了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void acceptingUpdatesTheStoredTimetableOrStoresANewOne() {
		// Accepting the first timetable updates the stored 201 in place, so it then shows no
		// change.
		activity.findViewById(R.id.relativeLayout_timeTable_save_activity_layout).performClick();
		idle();
		assertEquals("更新为最新的时间表成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1 / 2[无变化]", text(R.id.textView_total));
		activity.findViewById(R.id.imageView_next).performClick();
		activity.findViewById(R.id.relativeLayout_timeTable_save_activity_layout).performClick();
		List stored = db.listSchoolTimetablesBySchool(1);
		assertEquals(2, stored.size());
		// Stored times keep the form with no colon, even though the screen shows one.
		assertEquals("0900", ((ClassPeriod) ((Timetable) stored.get(0)).getPeriods().get(1)).getStartTime());
		assertEquals("Summer", ((Timetable) stored.get(1)).getName());
		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
	}
}
