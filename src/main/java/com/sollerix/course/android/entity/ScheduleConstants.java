/*
 * Holds "schedule", the name of the table that ScheduleDatabaseHelper creates.
 */
package com.sollerix.course.android.entity;

public final class ScheduleConstants {

    public static String tableName = "schedule";
}
