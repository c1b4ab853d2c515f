package com.sollerix.course.android.database;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sollerix.course.android.util.ResourceCopier;

import java.io.File;

/**
 * Replaces the "suggestion" database file with a copy of a raw resource the first time the helper
 * creates it.
 */
public final class SuggestionDatabaseHelper extends SQLiteOpenHelper{

    private File databaseFile = null;
    private File databaseDir = null;

    private Context context;
    
    public SuggestionDatabaseHelper(Context context) {
        super(context, "suggestion", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        
        // The app's databases directory, as the Context gives it.
        databaseDir = context.getDatabasePath("suggestion").getParentFile();
        if (!databaseDir.exists() || !databaseDir.isDirectory()) {
            databaseDir.mkdir();
        }
        databaseFile = new File(databaseDir, "suggestion");
        
        // Any existing file is deleted first, so the copy below always runs and overwrites
        // whatever the helper had just opened.
        if (databaseFile.exists()) {
            databaseFile.delete();
        }
        
        if (!databaseFile.exists()) {
            Log.i("suggestion", "Uploading DatabaseFile");
            Resources resources = context.getResources();
            context.getPackageName();
            ResourceCopier.copyRawResource(databaseFile, resources);
        }
        else {
            Log.i("suggestion", "Database Exists");
        }

        // The open handle db still refers to the file as it was opened. Its path is logged here to
        // compare with the copied file.
        Log.v("suggestion", db.getPath());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
