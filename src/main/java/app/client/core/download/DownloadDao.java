/*
 * Stores download records in a SQLite table through DownloadDbHelper, keyed by download URL, so
 * callers can add, list, edit and delete them. Each database operation takes the shared sLock and
 * reopens the db field if an earlier call closed it. It then does its work inside a transaction
 * and closes the database in its finally block. putData turns a DownloadInfo into a complete row,
 * while insert, update, updateStatus and updateSize copy only the fields they accept onto an
 * existing row.
 */
package app.client.core.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.browser.main.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载记录数据库处理类,属于数据库直接操作层
 */
public class DownloadDao {

    public static final String TABLE = "download";

    public static final String NAME = "name";

    public static final String TYPE = "type";

    public static final String SIZE = "size";

    public static final String STATUS = "status";

    public static final String PATH = "path";

    public static final String DOWNLOAD_URL = "url";

    public static final String PACKAGE = "pkg";

    /**
     * Projection used by every query: the URL column, five column names produced by
     * StringDecryptor.decrypt, and the package column; query looks each column up by name, so any
     * column it reads must be listed here.
     */
    public static final String[] COLUMNS = {DOWNLOAD_URL,
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""), PACKAGE};

    private Context mContext;

    /**
     * Creates the database and opens the db connection; it is also used later to reopen that
     * connection after an operation has closed it.
     */
    private DownloadDbHelper mDatabaseHelper;

    /**
     * Static, so operations are serialized across every DownloadDao instance in the process, not
     * just within one.
     */
    public static final byte[] sLock = new byte[0];
    /**
     * Opened in the constructor and closed at the end of each operation; the next call sees isOpen
     * false and reopens it through mDatabaseHelper.
     */
    private SQLiteDatabase db;

    public DownloadDao(Context context) {
        mContext = context;
        mDatabaseHelper = new DownloadDbHelper(mContext);
        // Opening here means that constructing a DownloadDao can run the helper's onCreate or
        // onUpgrade on the calling thread.
        db = mDatabaseHelper.getWritableDatabase();
    }

    /**
     * Builds a full row from every DownloadInfo field, including name, which none of the update
     * paths ever write; unset fields go in as null, and a null downloadInfo yields null.
     */
    public ContentValues putData(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(DOWNLOAD_URL, downloadInfo.getUrl());
        values.put(StringDecryptor.decrypt(""), downloadInfo.getType());
        values.put(StringDecryptor.decrypt(""), downloadInfo.getName());
        values.put(StringDecryptor.decrypt(""), downloadInfo.getSize());
        values.put(StringDecryptor.decrypt(""), downloadInfo.getStatus());
        values.put(StringDecryptor.decrypt(""), downloadInfo.getPath());
        values.put(PACKAGE, downloadInfo.getPackageName());
        return values;
    }

    /**
     * 新增APP下载数据
     */
    public void insert(DownloadInfo downloadInfo) {
        // A null record is ignored without touching the database.
        if (downloadInfo == null) {
            return;
        }
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                String whereClause = StringDecryptor.decrypt("");
                // The URL is passed as a bound argument rather than concatenated into whereClause.
                String[] whereArgs = new String[]{downloadInfo.getUrl()};
                // The lookup runs inside the transaction and under sLock, so no other DownloadDao
                // call can write the same URL between this existence check and the write below.
                Cursor cursor = db.query(StringDecryptor.decrypt(""), COLUMNS, whereClause,
                        whereArgs, null, null, null);
                boolean exists = cursor.getCount() > 0;
                cursor.close();
                // An existing row only receives non-empty fields. For example, a DownloadInfo with
                // only status set changes just that column and keeps the stored size, type,
                // package and path; name is never changed on this path.
                if (exists) {
                    ContentValues values = new ContentValues();
                    if (!TextUtils.isEmpty(downloadInfo.getStatus())) {
                        values.put(StringDecryptor.decrypt(""), downloadInfo.getStatus());
                    }
                    if (!TextUtils.isEmpty(downloadInfo.getSize()) && !"".equals(downloadInfo.getSize())) {
                        values.put(StringDecryptor.decrypt(""), downloadInfo.getSize());
                    }
                    if (!TextUtils.isEmpty(downloadInfo.getType())) {
                        values.put(StringDecryptor.decrypt(""), downloadInfo.getType());
                    }
                    if (!TextUtils.isEmpty(downloadInfo.getPackageName())) {
                        values.put(PACKAGE, downloadInfo.getPackageName());
                    }
                    if (!TextUtils.isEmpty(downloadInfo.getPath())) {
                        values.put(StringDecryptor.decrypt(""), downloadInfo.getPath());
                    }
                    db.update(StringDecryptor.decrypt(""), values, StringDecryptor.decrypt(""), new String[]{downloadInfo.getUrl()});
                } else {
                    // A new row gets every field; replace inserts it or, on a constraint conflict,
                    // replaces the conflicting row.
                    ContentValues values = putData(downloadInfo);
                    db.replace(StringDecryptor.decrypt(""), null, values);
                }
                // Without this call endTransaction rolls back, so an exception thrown earlier in
                // the try discards the partial write.
                db.setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                // endTransaction commits only if setTransactionSuccessful ran; closing afterwards
                // is why every operation begins by checking isOpen.
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 查询数据库
     */
    public List<DownloadInfo> query() {
        synchronized (sLock) {
            List<DownloadInfo> downloadInfos = new ArrayList<DownloadInfo>();
            try {
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }

                db.beginTransaction();
                Cursor cursor = db.query(StringDecryptor.decrypt(""), COLUMNS, null, null, null, null,
                        null);
                // On an empty table moveToFirst fails and isAfterLast is already true, so the loop
                // never runs and an empty list is returned.
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    DownloadInfo downloadInfo = new DownloadInfo();
                    downloadInfo.setUrl(cursor.getString(cursor
                            .getColumnIndex(DOWNLOAD_URL)));
                    downloadInfo.setType(cursor.getString(cursor
                            .getColumnIndex(StringDecryptor.decrypt(""))));
                    downloadInfo.setSize(cursor.getString(cursor
                            .getColumnIndex(StringDecryptor.decrypt(""))));
                    downloadInfo.setName(cursor.getString(cursor
                            .getColumnIndex(StringDecryptor.decrypt(""))));
                    downloadInfo.setStatus(cursor.getString(cursor
                            .getColumnIndex(StringDecryptor.decrypt(""))));
                    downloadInfo.setPath(cursor.getString(cursor
                            .getColumnIndex(StringDecryptor.decrypt(""))));
                    downloadInfo.setPackageName(cursor.getString(cursor
                            .getColumnIndex(PACKAGE)));
                    // Adding at index 0 reverses the cursor order, so rows read as A, B, C come
                    // back as C, B, A; no orderBy is given, so the cursor order is SQLite's
                    // default.
                    downloadInfos.add(0, downloadInfo);
                    cursor.moveToNext();
                }
                cursor.close();
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // If reading throws partway through, the rows collected so far are still returned.
                e.printStackTrace();
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
            return downloadInfos;
        }
    }

    /**
     * 删除这个下载
     */
    public void clear(String url) {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                // Rows matching this clause with url bound are deleted; a url that is not stored
                // deletes nothing.
                String whereClause = StringDecryptor.decrypt("");
                String[] whereArgs = new String[]{url};
                db.delete(StringDecryptor.decrypt(""), whereClause, whereArgs);
                db.setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 删除所有的下载
     */
    public void clear() {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                // A null where clause deletes every row in the table.
                db.delete(StringDecryptor.decrypt(""), null, null);
                db.setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 更新非空的字段
     */
    public void update(String url, DownloadInfo downloadInfo) {
        // A null downloadInfo throws inside the try, so the transaction ends without writing
        // anything.
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values = new ContentValues();
                // Uses the same non-empty rule as insert's existing-row branch but has no
                // existence check: an unknown url updates zero rows and creates none.
                if (!TextUtils.isEmpty(downloadInfo.getStatus())) {
                    values.put(StringDecryptor.decrypt(""), downloadInfo.getStatus());
                }
                if (!TextUtils.isEmpty(downloadInfo.getSize()) && !"".equals(downloadInfo.getSize())) {
                    values.put(StringDecryptor.decrypt(""), downloadInfo.getSize());
                }
                if (!TextUtils.isEmpty(downloadInfo.getType())) {
                    values.put(StringDecryptor.decrypt(""), downloadInfo.getType());
                }
                if (!TextUtils.isEmpty(downloadInfo.getPackageName())) {
                    values.put(PACKAGE, downloadInfo.getPackageName());
                }
                if (!TextUtils.isEmpty(downloadInfo.getPath())) {
                    values.put(StringDecryptor.decrypt(""), downloadInfo.getPath());
                }
                String whereClause = StringDecryptor.decrypt("");
                String[] whereArgs = new String[]{url};
                // If every field was empty, values is empty and SQLiteDatabase.update throws
                // IllegalArgumentException, so nothing is written.
                db.update(StringDecryptor.decrypt(""), values, whereClause, whereArgs);
                db.setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 更新APP下载状态
     */
    public void updateStatus(String url, String status) {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values = new ContentValues();
                // Unlike update, this uses a null check, so an empty status string is written; a
                // null status leaves values empty, and the update then throws and writes nothing.
                if (status != null) {
                    values.put(StringDecryptor.decrypt(""), status);
                }
                String whereClause = StringDecryptor.decrypt("");
                String[] whereArgs = new String[]{url};
                db.update(StringDecryptor.decrypt(""), values, whereClause, whereArgs);
                db.setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 更新APP下载大小
     */
    public void updateSize(String url, String size, String type) {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values = new ContentValues();
                // size is checked only for null but type for emptiness, so size "" with type ""
                // writes just an empty size.
                if (size != null) {
                    values.put(StringDecryptor.decrypt(""), size);
                }
                if (!TextUtils.isEmpty(type)) {
                    values.put(StringDecryptor.decrypt(""), type);
                }
                String whereClause = StringDecryptor.decrypt("");
                String[] whereArgs = new String[]{url};
                db.update(StringDecryptor.decrypt(""), values, whereClause, whereArgs);
                db.setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }
}
