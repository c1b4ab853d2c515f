package com.sollerix.course.android.database;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sollerix.course.android.util.ResourceCopier;

import java.io.File;

/**
 * Fills the "suggestion" database file with a copy of a raw resource when the file does not exist
 * yet, before the helper opens it.
 */
public final class SuggestionDatabaseHelper extends SQLiteOpenHelper{

    private File databaseFile = null;
    private File databaseDir = null;

    private Context context;
    
    public SuggestionDatabaseHelper(Context context) {
        super(context, "suggestion", null, 1);
        this.context = context;
        
        // The seed is copied before the helper first opens the file, so the handle it opens reads
        // the copy; the copy carries version 1, so onCreate does not run over it.
        // The app's databases directory, as the Context gives it.
        databaseDir = context.getDatabasePath("suggestion").getParentFile();
        if (!databaseDir.exists() || !databaseDir.isDirectory()) {
            databaseDir.mkdir();
        }
        databaseFile = new File(databaseDir, "suggestion");
        
        if (!databaseFile.exists()) {
            Log.i("suggestion", "Uploading DatabaseFile");
            Resources resources = context.getResources();
            context.getPackageName();
            ResourceCopier.copyRawResource(databaseFile, resources);
        }
        else {
            Log.i("suggestion", "Database Exists");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        
        // Reached only where the seed could not be copied; the open handle db is logged.
        Log.v("suggestion", db.getPath());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
