package com.sollerix.course.android.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sollerix.course.android.R;
import com.sollerix.course.android.customview.WeekEditView;
import com.sollerix.course.android.entity.ScheduleRule;
import com.sollerix.course.android.entity.Semester;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CourseAddActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private CourseAddActivity grid;
	private WeekEditView view;

	@Before
	public void openGrid() {
		Semester term = CourseFixture.term(context);
		// Math is placed on weekday 3, period 2, for weeks 1 to 16, as the drawing and the taps
		// below place it.
		CourseFixture.course(context, term, "Math", true, new ScheduleRule(1, 16, 1, 3, 2, "A1"));
		grid = Robolectric.buildActivity(CourseAddActivity.class).setup().get();
		view = grid.courseView;
	}

	private void touch(int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
	}

	/** Taps the middle of the cell of that weekday (0 = the time column) and period. */
	private void tap(int weekday, int period) {
		// Cell centres: weekday 3 is at 2.5 cell widths past the offset and period 2 at 1.5 cell
		// heights below the header. Weekday 0 is the time column, and 8 lies past Sunday.
		float x = view.getOffsetX() + (weekday - 0.5f) * view.getCellWidth();
		float y = view.getHeaderHeight() + (period - 0.5f) * view.getCellHeight();
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// The second of looper time lets the posted tap handling run before the started intent is
		// read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private void drag(float fromY, float toY) {
		touch(MotionEvent.ACTION_DOWN, 200, fromY);
		touch(MotionEvent.ACTION_MOVE, 200, (fromY + toY) / 2);
		touch(MotionEvent.ACTION_MOVE, 200, toY);
		touch(MotionEvent.ACTION_UP, 200, toY);
	}

	@Test
	public void coursesSitInTheirCellsAndATapOpensTheSlot() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		int math = 0;
		// The course name is drawn in two-letter pieces, "Ma" then "th". The scan fails with an
		// index error if "Ma" is never drawn.
		while (!"Ma".equals(drawn.getDrawnTextEvent(math).text)) {
			math++;
		}
		assertEquals(view.getOffsetX() + 2.5f * view.getCellWidth(), drawn.getDrawnTextEvent(math).x, 0.5f);
		// At 1.4 rather than 1.5 cells, because the second piece is drawn below the first.
		assertEquals(view.getHeaderHeight() + 1.4f * view.getCellHeight(), drawn.getDrawnTextEvent(math).y, 0.5f);
		assertEquals("th", drawn.getDrawnTextEvent(math + 1).text);
		tap(0, 2);
		assertNull(shadowOf(grid).getNextStartedActivity());
		tap(8, 2);
		assertNull(shadowOf(grid).getNextStartedActivity());
		tap(3, 2);
		Intent slot = shadowOf(grid).getNextStartedActivity();
		assertEquals(CourseAddListActivity.class.getName(), slot.getComponent().getClassName());
		assertEquals(3, slot.getIntExtra("weekDay", 0));
		assertEquals(2, slot.getIntExtra("classSeq", 0));
	}

	@Test
	public void theHeadersStayOneADayAcrossResumes() {
		CourseAddActivity again = Robolectric.buildActivity(CourseAddActivity.class).setup().pause().resume().get();
		// Eight headers: the time column and seven days. A pause and resume must not add more.
		assertEquals(8, again.weekDayNames.size());
	}

	@Test
	public void aDragScrollsAndReboundsIntoRange() {
		// A 100 px downward drag first moves the grid 100 px. After two seconds it springs back to
		// 0, as the offset may not stay above the top.
		drag(300, 400);
		assertEquals(100f, view.getOffset(), 0.5f);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(0f, view.getOffset(), 0f);
		// Dragging 400 px up goes past the end, and the grid settles on the negative target
		// offset.
		drag(420, 20);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(view.getTargetOffset(), view.getOffset(), 0f);
		assertEquals(true, view.getTargetOffset() < 0);
	}

	@Test
	public void theCreateTabShowsItsPanelsAndATapHidesThemAndOpensTheSlot() {
		grid.findViewById(R.id.addcourse_create).performClick();
		assertEquals(View.VISIBLE, grid.leftPanel.getVisibility());
		assertEquals(View.VISIBLE, grid.rightPanel.getVisibility());
		// The panels show at once; the title bar and footer hide only after the posted work has
		// run.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.INVISIBLE, grid.titleBar.getVisibility());
		assertEquals(View.INVISIBLE, grid.footerLayout.getVisibility());
		tap(5, 4);
		assertEquals(View.VISIBLE, grid.titleBar.getVisibility());
		assertEquals(View.INVISIBLE, grid.leftPanel.getVisibility());
		Intent slot = shadowOf(grid).getNextStartedActivity();
		assertEquals(5, slot.getIntExtra("weekDay", 0));
		assertEquals(4, slot.getIntExtra("classSeq", 0));
	}
}
