/*
 * Inserts a colon after the first two characters, so "0830" becomes "08:30".
 */
package com.sollerix.course.android.util;

public final class StringFormatter {
	
	public static String formatWithColon(String time) {
        String hour = time.substring(0, 2);
        String minute = time.substring(2);
        return (hour + ":" + minute);
    }

}
