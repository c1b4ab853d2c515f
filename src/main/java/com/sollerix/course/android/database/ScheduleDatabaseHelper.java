/*
 * Declares the SQLite schema for the "course365" database, version 1, as five table definitions,
 * and runs them when the database file is first created. SQLiteOpenHelper calls onCreate only when
 * it opens a database that has no version yet. On that call each statement runs in array order on
 * the same handle. onUpgrade has an empty body, so a higher version number in the constructor
 * would leave the existing tables exactly as they are.
 */
package com.sollerix.course.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The constructor does not touch the file. SQLiteOpenHelper opens or creates the database only
 * when getReadableDatabase or getWritableDatabase is first called, and onCreate runs at that
 * point.
 */
public final class ScheduleDatabaseHelper extends SQLiteOpenHelper {

    /**
     * There is one CREATE statement per table, and each says "if not exists", so running one
     * against a database that already has that table leaves it unchanged. The repeat_* columns of
     * schedule are text because they hold the ';'-joined per-rule lists that ScheduleEntity
     * carries. Most tables share the sid, created, modified and sync_state columns.
     */
    private static final String[] createStatements = new String[]{
        "create table if not exists schedule(" + 
        "_id integer primary key autoincrement, " + 
                "sid integer, " +
                "uuid text, " +  
                "school_calendar_id integer, " + 
                "creator_id integer, " + 
                "is_own_by_creator integer, " + 
                "is_public integer, " + 
                "class_name text, " + 
                "teacher_name text, " + 
                "shortname text, " + 
                "color integer, " + 
                "week_start integer, " + 
                "week_end integer, " + 
                "is_open_class integer, " + 
                "repeat_start_week text, " + 
                "repeat_count text, " + 
                "repeat_weekday text, " + 
                "repeat_interval text, " + 
                "repeat_place text, " +
                "repeat_class_seq text, " + 
                "created integer, " + 
                "modified integer, " + 
                "sync_state text " +  
                ");", 
        "create table if not exists schedule_user(" + 
                "_id integer primary key autoincrement, " + 
                "sid integer, " + 
                "schedule_id integer, " + 
                "user_id integer, " + 
                "is_creator integer, " + 
                "allow_edit integer, " + 
                "created integer, " + 
                "modified integer, " + 
                "sync_state text " + 
                ");",
        "create table if not exists school_calendar(" + 
                "_id integer primary key autoincrement, " + 
                "sid integer, " + 
                "uuid text, " + 
                "school_id integer, " + 
                "date_start integer, " + 
                "date_end integer, " + 
                "description text, " + 
                "creator_id integer, " + 
                "is_own_by_creator integer, " + 
                "is_public integer, " + 
                "created integer, " + 
                "modified integer, " + 
                "sync_state text " + 
                ");",
        "create table if not exists school_timetable(" + 
                "_id integer primary key autoincrement, " + 
                "sid integer, " + 
                "school_id integer, " + 
                "class_num integer, " + 
                "time_start text, " + 
                "time_end text, " + 
                "description text " +
                ");",
        "create table if not exists schedule_instance(" + 
                "_id integer primary key autoincrement, " + 
                "reference_id integer, " + 
                "reference_type text, " + 
                "school_calendar_id integer, " + 
                "weekseq_of_school_calendar integer, " + 
                "weekday integer, " + 
                "date integer, " + 
                "class_seq integer, " + 
                "place text, " + 
                "class_name text, " + 
                "teacher_name text, " + 
                "shortname text, " + 
                "color integer " + 
                ");"
    };

    public ScheduleDatabaseHelper(Context context) {
        // The null argument selects the default cursor factory, and 1 is the schema version.
        // Raising that number makes the helper call onUpgrade on an existing database instead of
        // onCreate.
        super(context, "course365", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each statement goes through its own execSQL call because execSQL runs a single SQL
        // statement. The tables declare no foreign keys, so the order of the array does not
        // matter.
        for (int i = 0; i < createStatements.length; i++) {
            db.execSQL(createStatements[i]);
        }
    }

    /**
     * A version change reaches this method and returns without altering any table. A new column
     * would therefore appear only in databases created after the change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    
}
