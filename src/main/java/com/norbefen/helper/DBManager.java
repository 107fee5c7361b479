/*
 * Stores daily pedometer history (steps, distance, kcal, week) in a single SQLite table behind one
 * process-wide instance. getInstance creates the helper and opens the writable database once, and
 * every later call reuses that connection. updateOrInsert updates the row for a date, or starts a
 * new day: it resets step-count preferences and inserts a row. The read methods turn rows into
 * PedometerModel objects, and deleteFirstRow trims the table.
 */
package com.norbefen.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norbefen.model.PedometerModel;
import com.norbefen.sharedPreference.SharedPref;
import com.norbefen.stepcounter.data.Preferences;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

    public static final String FLD_ID = "_id";
    public static final String FLD_DATE_TIME = "date_time";
    public static final String FLD_WEEK = "week";
    public static final String FLD_STEP_COUNT = "step_count";
    public static final String FLD_DISTANCE = "distance";
    public static final String FLD_K_CAL = "kcal";

    private static final String DATABASE_NAME = "history_pedometer";
    public static final String TBL_HISTORY = "tbl_history";
    private static final int DATABASE_VERSION = 1;

    /**
     * All metrics are stored as text and parsed back to numbers when read. date_time compares
     * case-insensitively, and lookups on date_time or week need an exact string match.
     */
    private static final String CREATE_TABLE_RECORDS = "create table " + TBL_HISTORY +
            "(_id integer primary key autoincrement, "
            + "date_time text not null collate nocase, "
            + "step_count text not null, "
            + "kcal text not null, "
            + "week text not null, "
            + "distance text not null" + ");";

    private final Context context;
    /**
     * Static, so the helper and the manager serve the whole process. Only the first caller's
     * context is kept, and later calls ignore theirs.
     */
    private static DatabaseHelper DBHelper;
    private SQLiteDatabase db;
    private static DBManager manager;

    private DBManager(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    public static DBManager getInstance(Context context) {
        if (manager == null) {
            manager = new DBManager(context);
            manager.db = DBHelper.getWritableDatabase();
        }
        return manager;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs only when the database file does not exist yet, creating the history table.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_RECORDS);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int v, int v1) {}
    }

    public void close() {
    }

    public DBManager open() throws SQLException {
        return this;
    }

    public long insert(String tableName, String nullColumnHack, ContentValues value) {
        return db.insert(tableName, nullColumnHack, value);
    }

    /**
     * First updates the history row whose date_time equals currentDateTime. If no row matched, it
     * is treated as a new day: the NewDay flag is set, the stored step count is reset with
     * initialStepCount, and value is inserted. Returns the number of rows updated, or the new row
     * id cast to int, which is -1 if the insert failed. Example: the first save on a new date
     * updates 0 rows, so the reset and insert run and the new _id is returned.
     */
    public int updateOrInsert(Context context, String tableName, String nullColumnHack, ContentValues value, String currentDateTime, int initialStepCount) {
        int result = db.update(TBL_HISTORY, value, DBManager.FLD_DATE_TIME + "=?", new String[]{currentDateTime});

        if (result == 0) {
            SharedPref.getInstance(context).savePref("NewDay", true);
            Preferences.resetStepCount(context, initialStepCount);

            result = (int) db.insert(tableName, nullColumnHack, value);
        }
        return result;
    }

    /**
     * Reads every row ordered by _id ascending. An empty table gives an empty list. A stored value
     * that is not numeric makes parseInt or parseFloat throw. The week column is read but not
     * passed to the model.
     */
    public ArrayList<PedometerModel> getAllRecords() throws SQLException {
        ArrayList<PedometerModel> records_list = new ArrayList<>();

        Cursor cursor = db.query(TBL_HISTORY, new String[]{FLD_ID, FLD_DATE_TIME, FLD_STEP_COUNT, FLD_DISTANCE, FLD_K_CAL, FLD_WEEK}, null, null, null, null, FLD_ID + " ASC");

        if (cursor.moveToFirst()) {
            do {
                int lid = cursor.getInt(cursor.getColumnIndex(FLD_ID));
                String ldateTime = cursor.getString(cursor.getColumnIndex(FLD_DATE_TIME));
                String lstepCount = cursor.getString(cursor.getColumnIndex(FLD_STEP_COUNT));
                String ldistance = cursor.getString(cursor.getColumnIndex(FLD_DISTANCE));
                String lkCal = cursor.getString(cursor.getColumnIndex(FLD_K_CAL));
                String lweek = cursor.getString(cursor.getColumnIndex(FLD_WEEK));

                PedometerModel tmp = new PedometerModel(lid,
                        Integer.parseInt(lstepCount),
                        Float.parseFloat(ldistance),
                        Float.parseFloat(lkCal),
                        ldateTime);

                records_list.add(tmp);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return records_list;
    }

    /**
     * Builds models the same way for rows whose week text equals the argument, with no ORDER BY
     * given.
     */
    public List<PedometerModel> getRecordByWeek(String week) throws SQLException {
        Cursor cursor =
                db.query(TBL_HISTORY, new String[]{FLD_ID, FLD_DATE_TIME, FLD_STEP_COUNT, FLD_DISTANCE, FLD_K_CAL, FLD_WEEK},
                        FLD_WEEK + "=?", new String[]{week}, null, null, null, null);
        List<PedometerModel> records = new ArrayList<>();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    int lid = cursor.getInt(cursor.getColumnIndex(FLD_ID));
                    String ldateTime = cursor.getString(cursor.getColumnIndex(FLD_DATE_TIME));
                    String lstepCount = cursor.getString(cursor.getColumnIndex(FLD_STEP_COUNT));
                    String ldistance = cursor.getString(cursor.getColumnIndex(FLD_DISTANCE));
                    String lkCal = cursor.getString(cursor.getColumnIndex(FLD_K_CAL));

                    PedometerModel tmp = new PedometerModel(lid,
                            Integer.parseInt(lstepCount),
                            Float.parseFloat(ldistance),
                            Float.parseFloat(lkCal),
                            ldateTime);

                    records.add(tmp);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        return records;
    }

    /**
     * Walks every row with that date_time and keeps the last one read. Returns null when none
     * match.
     */
    public PedometerModel getRecordByDate(String dateTime) throws SQLException {
        Cursor cursor =
                db.query(TBL_HISTORY, new String[]{FLD_ID, FLD_DATE_TIME, FLD_STEP_COUNT, FLD_DISTANCE, FLD_K_CAL, FLD_WEEK},
                        FLD_DATE_TIME + "=?", new String[]{dateTime}, null, null, null, null);
        PedometerModel record = null;

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    int lid = cursor.getInt(cursor.getColumnIndex(FLD_ID));
                    String lstepCount = cursor.getString(cursor.getColumnIndex(FLD_STEP_COUNT));
                    String ldistance = cursor.getString(cursor.getColumnIndex(FLD_DISTANCE));
                    String lkCal = cursor.getString(cursor.getColumnIndex(FLD_K_CAL));
                    String ldateTime = cursor.getString(cursor.getColumnIndex(FLD_DATE_TIME));

                    record = new PedometerModel(lid,
                            Integer.parseInt(lstepCount),
                            Float.parseFloat(ldistance),
                            Float.parseFloat(lkCal),
                            ldateTime);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        return record;
    }

    /**
     * Deletes, by its _id, the row that the query without an ORDER BY returns first. Does nothing
     * on an empty table.
     */
    public void deleteFirstRow() {
        Cursor cursor = db.query(TBL_HISTORY, null, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndex(FLD_ID));

                db.delete(TBL_HISTORY, FLD_ID + "=?", new String[]{id});
            }
            cursor.close();
        }
    }
}
