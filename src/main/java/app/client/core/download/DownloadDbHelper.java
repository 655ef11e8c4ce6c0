/*
 * Opens the download database for DownloadDao. On first open, onCreate runs two statements
 * obtained through StringDecryptor, and on a version change onUpgrade runs one more statement and
 * then rebuilds through onCreate.
 */
package app.client.core.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.browser.main.StringDecryptor;

public class DownloadDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 10;

    public DownloadDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DownloadDbHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DownloadDbHelper(Context context, String name) {
        this(context, name, DATABASE_VERSION);
    }

    public DownloadDbHelper(Context context) {
        this(context, "");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String downloadIndexSql = StringDecryptor.decrypt("");
        String downloadSql = StringDecryptor.decrypt("");
        try {
            // The statement held in downloadSql runs before the one in downloadIndexSql; an
            // exception from either is printed and not rethrown.
            db.execSQL(downloadSql);
            db.execSQL(downloadIndexSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // onUpgrade has no try block, so a failure here propagates out of getWritableDatabase.
        db.execSQL(StringDecryptor.decrypt(""));
        onCreate(db);
    }
}
