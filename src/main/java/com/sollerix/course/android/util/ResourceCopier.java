/*
 * Copies the raw resource course into the target file in 1 KB chunks. IO errors are printed rather
 * than thrown, so the caller cannot tell whether the copy succeeded. The finally block flushes and
 * closes the output stream when it was opened, and closes the input stream in every case.
 */
package com.sollerix.course.android.util;

import android.content.res.Resources;

import com.sollerix.course.android.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ResourceCopier {

	public static void copyRawResource(File target, Resources res) {
		InputStream input = res.openRawResource(R.raw.course);
		FileOutputStream output = null;
		try {
			output = new FileOutputStream(target);
			byte[] buffer = new byte[1024];
			int size = 0;
			// read returns -1 at end of stream, which ends the loop.
			while ((size = input.read(buffer)) > 0)
				output.write(buffer, 0, size);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (output != null) {
					output.flush();
					output.close();
				}
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
