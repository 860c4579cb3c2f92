package com.ixdetro.valentinegreetingcards.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixdetro.valentinegreetingcards.R;

import java.util.ArrayList;

/**
 * One shared access to the app's message database. Its one table holds a header and a message
 * per row; it is made and filled from the sms_headers and sms_messages arrays on first open.
 */
public class DatabaseAccess {
    private static final String TABLE = "messages";
    private static DatabaseAccess instance;
    private final SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;

    private DatabaseAccess(final Context context) {
        openHelper = new SQLiteOpenHelper(context, "messages.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when messages.db does not exist yet, so later edits to the arrays
                // never reach a device that already has it; onUpgrade is empty.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, header TEXT, sms TEXT)");
                String[] headers = context.getResources().getStringArray(R.array.sms_headers);
                String[] messages = context.getResources().getStringArray(R.array.sms_messages);
                // Counts messages: a shorter headers array throws, and extra headers are dropped.
                for (int i = 0; i < messages.length; i++) {
                    // Bound arguments, so quotes in a message need no escaping.
                    db.execSQL("INSERT INTO " + TABLE + " (header, sms) VALUES (?, ?)", new Object[]{headers[i], messages[i]});
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Built once; later calls keep the first context whatever they pass.
     */
    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    /**
     * Needed before getSms or getdatabyheader query the database.
     */
    public void Open() {
        database = openHelper.getWritableDatabase();
    }

    public void Close() {
        if (database != null) {
            database.close();
        }
    }

    /**
     * Every message, in the table's order.
     */
    public ArrayList<String> getSms() {
        return getColumn("sms");
    }

    /**
     * The header of each message row, in the same order as getSms.
     */
    public ArrayList<String> getdatabyheader() {
        return getColumn("header");
    }

    private ArrayList<String> getColumn(String column) {
        ArrayList<String> list = new ArrayList<String>();
        // Ordered by _id, the insertion order, so both column lists line up index for index.
        Cursor cursor = database.query(TABLE, new String[]{column}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }
}
