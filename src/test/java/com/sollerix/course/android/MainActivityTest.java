package com.sollerix.course.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.sollerix.course.android.account.AccountInformationActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start: the manifest's launcher activity, started the way a launcher starts it (the README's start command). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private Activity launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		// Follows whichever activity the manifest declares as launcher; get(0) throws if there is
		// none.
		String launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), intent).setup().get();
	}

	@Test
	public void firstRunPrimesSuggestionsAndOpensAccountInformationUnderTheIntroduction() throws Exception {
		Activity main = launch();
		// Idles one second so the delayed starts and the suggestion priming have run.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		SQLiteDatabase suggestions = SQLiteDatabase.openDatabase(context.getDatabasePath("suggestion").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		// The suggestion table only has to hold at least one row.
		assertTrue(DatabaseUtils.queryNumEntries(suggestions, "suggestion") > 0);
		suggestions.close();
		// The most recent first: the introduction was started last, so it is on top.
		assertEquals(IntroductionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(AccountInformationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void laterRunsOpenTheWeekView() throws Exception {
		// With run_mode unset, as in the test above, the first-run path is taken instead.
		context.getSharedPreferences("setting", 0).edit().putInt("run_mode", 0).commit();
		Activity main = launch();
		// Half a second of idling must be enough for the week view to be started.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(WeekViewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("ACTION_WEEK_VIEW_SHOW", next.getAction());
		assertTrue(main.isFinishing());
	}
}
