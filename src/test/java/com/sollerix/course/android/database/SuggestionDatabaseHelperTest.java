package com.sollerix.course.android.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuggestionDatabaseHelperTest {

	/**
	 * The second helper must find the seed the first copied, neither copying it again nor seeing
	 * an empty table.
	 */
	@Test
	public void seedIsCopiedOnFirstOpenAndFoundByTheCourseScreensQuery() {
		// The start primes the database once; the course screens open it again later.
		new SuggestionDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().close();
		SQLiteDatabase database = new SuggestionDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		// The limit rides inside the selection, as the course screens pass it; SQLite reads it
		// after the WHERE clause.
		Cursor cursor = database.query("suggestion", new String[] { "suggestion_name", "_id" },
				"suggestion_name like ? limit 100", new String[] { "%Algebra%" }, null, null, null);
		cursor.moveToFirst();
		assertEquals("Linear Algebra", cursor.getString(0));
		assertEquals(1, cursor.getCount());
		cursor.close();
		database.close();
	}

	/**
	 * With no earlier open, the seed has to be in place before the first getReadableDatabase
	 * returns.
	 */
	@Test
	public void firstHandleTheHelperOpensReadsTheSeed() {
		SQLiteDatabase database = new SuggestionDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		Cursor cursor = database.query("suggestion", new String[] { "suggestion_name" },
				"suggestion_name like ?", new String[] { "%Algebra%" }, null, null, null);
		assertEquals(1, cursor.getCount());
		cursor.close();
		database.close();
	}
}
