/*
 * Stores download progress rows in one SQLite table and exposes them through four content URIs,
 * which differ only in the finished filter that query adds and in which of them a write announces.
 * query tags each cursor with the URI it was asked for, and announce calls notifyChange on the
 * matching URIs after each write, so a list registered on DOWNLOADING_URI reloads when a row's
 * progress or finished flag changes. insert, update and delete ignore the URI they are given and
 * act on the whole table, narrowed only by the caller's selection.
 */
package com.nordelix.ziti.download.download;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The font downloads, one row per font package: _id, file_app_id, filename, fileurl,
 * filetotalsize, filedownloadsize and finished (0 or 1). downloadUri (and fileUri) query every
 * row, DOWNLOADING_URI the unfinished ones and COMPLETED_URI the finished ones.
 * Every write announces downloadUri and DOWNLOADING_URI; a write that sets or clears finished
 * (and a delete) also announces COMPLETED_URI, and setting finished to 1 announces fileUri.
 */
public class DownloadProvider extends ContentProvider {

    /**
     * All four public URIs share this prefix and differ only in the last path segment.
     */
    private static final String BASE = "content://" + DownloadProviderUri.AUTHORITY + "/";
    public static final Uri downloadUri = Uri.parse(BASE + "downloads");
    public static final Uri fileUri = Uri.parse(BASE + "file");
    public static final Uri DOWNLOADING_URI = Uri.parse(BASE + "downloading");
    public static final Uri COMPLETED_URI = Uri.parse(BASE + "completed");

    private static final String TABLE = "downloads";

    /**
     * Created in onCreate; the database file itself is opened on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        String where = selection;
        // The filter goes first and the caller's selection is bracketed, so a selection "a=? OR
        // b=?" on COMPLETED_URI becomes "finished=1 AND (a=? OR b=?)" and its OR cannot widen the
        // filter; any other URI, fileUri included, passes the selection through unchanged.
        if (DOWNLOADING_URI.equals(uri)) {
            where = and("finished=0", selection);
        } else if (COMPLETED_URI.equals(uri)) {
            where = and("finished=1", selection);
        }
        // Without a sort order rows come back by _id, which under AUTOINCREMENT is insertion
        // order.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, where, selectionArgs,
                null, null, sortOrder == null ? BaseColumns._ID : sortOrder);
        // Registering the requested URI lets this cursor's observers fire when announce notifies
        // that same URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        // Announced without checking the result, and the returned URI always sits under
        // downloadUri whatever URI was passed in.
        announce(values);
        return ContentUris.withAppendedId(downloadUri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        // Nothing is announced when the selection matched no row, so observers don't reload for a
        // no-op.
        if (count > 0) {
            announce(values);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        if (count > 0) {
            // A delete passes null so COMPLETED_URI is also notified, since removed rows may have
            // been finished ones.
            announce(null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.nordelix.download";
    }

    private static String and(String condition, String selection) {
        return selection == null ? condition : condition + " AND (" + selection + ")";
    }

    /** values is null for a delete. */
    private void announce(ContentValues values) {
        ContentResolver resolver = getContext().getContentResolver();
        resolver.notifyChange(downloadUri, null);
        resolver.notifyChange(DOWNLOADING_URI, null);
        if (values == null || values.containsKey("finished")) {
            resolver.notifyChange(COMPLETED_URI, null);
        }
        // getAsInteger gives null when finished is absent, which never equals 1, so only an
        // explicit finished=1 reaches fileUri; a finished=0 write still notified COMPLETED_URI
        // above.
        if (values != null && Integer.valueOf(1).equals(values.getAsInteger("finished"))) {
            resolver.notifyChange(fileUri, null);
        }
    }

    private static final class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, "downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " file_app_id TEXT, filename TEXT, fileurl TEXT,"
                    + " filetotalsize INTEGER DEFAULT 0, filedownloadsize INTEGER DEFAULT 0,"
                    + " finished INTEGER DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops every download row and recreates an empty table.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
