package com.sollerix.course.android.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.sollerix.course.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarListActivityTest {

	@Test
	public void aRowOpensTheTermScreen() {
		CalendarListActivity activity = Robolectric.buildActivity(CalendarListActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = activity.findViewById(R.id.item_list);
		// Clicks the third row (position 2); only the class of the started screen is checked, not
		// which term the row carries.
		list.performItemClick(list.getChildAt(2), 2, 1);
		assertEquals(CalendarViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
