/*
 * Exposes five SQLite tables through ContentProvider URIs under a single authority. The static
 * UriMatcher maps each registered path to a code from 1 to 5, and delete, insert, query and update
 * all switch on that code. In every case the table name is the URI's last path segment, which for
 * these single-segment paths equals the registered path. Any URI that does not match throws
 * IllegalArgumentException. The database field is opened in onCreate, so every other method relies
 * on onCreate having already run.
 */
package com.sollerix.course.android.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.sollerix.course.android.database.ScheduleDatabaseHelper;

public class DatabaseProvider extends ContentProvider {

	/**
	 * Shared by all instances and filled once by the static block below.
	 */
	private static UriMatcher uriMatcher;
	/**
	 * Writable handle opened in onCreate and null before that; all four data methods use it.
	 */
	SQLiteDatabase database;

    static {
		// NO_MATCH is the code returned for any URI not added below, and such URIs land in each
		// switch's default branch.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// The paths contain no wildcard, so a URI with an extra segment, such as schedule/5, does
		// not match and is rejected.
		uriMatcher.addURI("com.sollerix.course.android", "school_calendar", 1);
		uriMatcher.addURI("com.sollerix.course.android", "school_timetable", 2);
		uriMatcher.addURI("com.sollerix.course.android", "schedule", 3);
		uriMatcher.addURI("com.sollerix.course.android", "schedule_user", 4);
		uriMatcher.addURI("com.sollerix.course.android", "schedule_instance", 5);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Holds the count of deleted rows that SQLiteDatabase.delete returns; with a null
		// selection every row of the table is removed.
		int delNum = 0;
		switch (uriMatcher.match(uri)) {
            case 1:
                String school_calendar = uri.getLastPathSegment();
                delNum = database.delete(school_calendar, selection, selectionArgs
                );
                break;

            case 2:
                String school_timetable = uri.getLastPathSegment();
                delNum = database.delete(school_timetable, selection, selectionArgs
                );
                break;

            case 3:
                String schedule = uri.getLastPathSegment();
                delNum = database.delete(schedule, selection, selectionArgs
                );
                break;
            case 4:
                String schedule_user = uri.getLastPathSegment();
                delNum = database.delete(schedule_user, selection, selectionArgs
                );
                break;
            case 5:
                String schedule_instance = uri.getLastPathSegment();
                delNum = database.delete(schedule_instance, selection, selectionArgs
                );
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
		return delNum;

	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is reported for any URI.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// SQLiteDatabase.insert returns a long that is boxed into this field; the value is -1 when
		// the insert fails.
		Long insertId = new Long(0);
		switch (uriMatcher.match(uri)) {
		case 1:
			String school_calendar = uri.getLastPathSegment();
			insertId = database.insert(school_calendar, null, values);
			break;

		case 2:
			String school_timetable = uri.getLastPathSegment();
			insertId = database.insert(school_timetable, null,values);
			break;

		case 3:
			String schedule = uri.getLastPathSegment();
			insertId = database.insert(schedule, null,values);
			break;
		case 4:
			String schedule_user = uri.getLastPathSegment();
			insertId = database.insert(schedule_user, null,values);
			break;
		case 5:
			String schedule_instance = uri.getLastPathSegment();
			insertId = database.insert(schedule_instance, null,values);
			break;
			
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// On success the new row id is appended to the request URI, so an insert into schedule
		// that gets id 12 returns .../schedule/12. A failed insert returns Uri.EMPTY rather than
		// null.
		Uri insertUri = insertId != -1 ? Uri.parse(uri
				+ "/" + insertId.toString()) : Uri.EMPTY;
		return insertUri;
	}

	@Override
	public boolean onCreate() {
		// The helper creates or upgrades the database file as needed, and the provider reports
		// that it started only when a handle was obtained.
		database = new ScheduleDatabaseHelper(getContext())
				.getWritableDatabase();
		return database != null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		// Grouping and having are always passed as null, so callers can only filter, project and
		// sort.
		switch (uriMatcher.match(uri)) {
            case 1:
                String school_calendar = uri.getLastPathSegment();
                cursor = database.query(school_calendar, projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 2:
                String school_timetable = uri.getLastPathSegment();
                cursor = database.query(school_timetable, projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 3:
                String schedule = uri.getLastPathSegment();
                cursor = database.query(schedule, projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 4:
                String schedule_user = uri.getLastPathSegment();
                cursor = database.query(schedule_user, projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 5:
                String schedule_instance = uri.getLastPathSegment();
                cursor = database.query(schedule_instance, projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// Holds the number of rows changed by SQLiteDatabase.update.
		int updateNum = 0;
		switch (uriMatcher.match(uri)) {
		case 1:
			String school_calendar = uri.getLastPathSegment();
			updateNum = database.update(school_calendar, values, selection,
					selectionArgs);
			break;

		case 2:
			String school_timetable = uri.getLastPathSegment();
			updateNum = database.update(school_timetable, values, selection,
					selectionArgs);
			break;

		case 3:
			String schedule = uri.getLastPathSegment();
			updateNum = database.update(schedule, values, selection,
					selectionArgs);
			break;
		case 4:
			String schedule_user = uri.getLastPathSegment();
			updateNum = database.update(schedule_user, values, selection,
					selectionArgs);
			break;

		case 5:
			String schedule_instance = uri.getLastPathSegment();
			updateNum = database.update(schedule_instance, values, selection,
					selectionArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return updateNum;
	}



}
