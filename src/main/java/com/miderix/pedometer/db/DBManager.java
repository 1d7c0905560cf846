/*
 * Keeps per-day step and run records in a local SQLite database behind a single instance built on
 * the application context. Each query returns all rows whose data column equals the given day, in
 * insert order. Insert methods write the row and put the generated id back into the bean, and
 * update methods match on that id. A bean must therefore come from an insert or a query before it
 * can be updated. Each public method is synchronized on the one instance, and nothing in the
 * schema stops two rows for the same day.
 */
package com.miderix.pedometer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.miderix.pedometer.db.been.RunStepBeen;
import com.miderix.pedometer.db.been.StepBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库：每天一条计步记录(step)和一条跑步记录(run_step)，按日期(data)查询。
 * 方法都加了同步，跑步计时线程和主线程都会调用。查询结果不会为 null。
 */
public class DBManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "pedometer.db";
    /**
     * onUpgrade is empty, so raising this version calls it and the existing tables stay as they
     * were created.
     */
    private static final int DB_VERSION = 1;

    private static final String TABLE_STEP = "step";
    private static final String TABLE_RUN = "run_step";

    /**
     * Lazily created singleton shared by every caller. getInstance is synchronized, so two threads
     * cannot create two helpers.
     */
    private static DBManager instance;

    private DBManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DBManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton never holds an Activity alive.
            instance = new DBManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // data holds the day string used as the lookup key. It has no index and no unique
        // constraint, so lookups scan the table and repeated days are accepted.
        db.execSQL("CREATE TABLE " + TABLE_STEP + " (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, "
                + "step INTEGER, today_first_step INTEGER)");
        // Run distances and times are TEXT columns, while the second counts and the step count are
        // INTEGER columns.
        db.execSQL("CREATE TABLE " + TABLE_RUN + " (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, "
                + "today_run_distance TEXT, today_run_time TEXT, today_run_target_distance TEXT, "
                + "today_target_run_time TEXT, today_run_second INTEGER, today_run_step INTEGER, "
                + "today_target_run_second INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @param day 日期，DataUtils.getSystemDay()
     * @return 当天的计步记录，没有时为空列表
     */
    public synchronized List<StepBeen> queryTodayStep(String day) {
        List<StepBeen> list = new ArrayList<>();
        // The day goes in as a bound argument rather than into the SQL text. Ordering by id
        // returns the oldest row first.
        Cursor cursor = getReadableDatabase().query(TABLE_STEP, null, "data = ?", new String[]{day},
                null, null, "id");
        try {
            // The cursor starts before the first row, so an empty result skips the loop and an
            // empty list is returned.
            while (cursor.moveToNext()) {
                StepBeen been = new StepBeen();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // instead of reading at index -1.
                been.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                been.setData(cursor.getString(cursor.getColumnIndexOrThrow("data")));
                been.setStep(cursor.getLong(cursor.getColumnIndexOrThrow("step")));
                been.setTodayFirstStep(cursor.getLong(cursor.getColumnIndexOrThrow("today_first_step")));
                list.add(been);
            }
        } finally {
            // Closing in finally releases the cursor even if a column lookup throws.
            cursor.close();
        }
        return list;
    }

    /**
     * 新增当天计步记录，插入后 been 带上行 id
     */
    public synchronized void addStepOfToday(StepBeen been) {
        // insert returns -1 on failure, and that value becomes the bean's id, so a later update by
        // id matches no row.
        long id = getWritableDatabase().insert(TABLE_STEP, null, stepValues(been));
        been.setId(id);
    }

    /**
     * 更新计步记录(按 id)
     */
    public synchronized void updataStep(StepBeen been) {
        // Matches on id alone and writes every column from the bean, so a field left unset on the
        // bean overwrites the stored value.
        getWritableDatabase().update(TABLE_STEP, stepValues(been), "id = ?",
                new String[]{String.valueOf(been.getId())});
    }

    /**
     * @param day 日期，DataUtils.getSystemDay()
     * @return 当天的跑步记录，没有时为空列表
     */
    public synchronized List<RunStepBeen> queryRunTodayStep(String day) {
        List<RunStepBeen> list = new ArrayList<>();
        // Same lookup as queryTodayStep, against the run table.
        Cursor cursor = getReadableDatabase().query(TABLE_RUN, null, "data = ?", new String[]{day},
                null, null, "id");
        try {
            while (cursor.moveToNext()) {
                RunStepBeen been = new RunStepBeen();
                been.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                been.setData(cursor.getString(cursor.getColumnIndexOrThrow("data")));
                been.setTodayRunDistance(cursor.getString(cursor.getColumnIndexOrThrow("today_run_distance")));
                been.setTodayRunTime(cursor.getString(cursor.getColumnIndexOrThrow("today_run_time")));
                been.setTodayRunTargetDistance(cursor.getString(cursor.getColumnIndexOrThrow("today_run_target_distance")));
                been.setTodayTargetRunTime(cursor.getString(cursor.getColumnIndexOrThrow("today_target_run_time")));
                been.setTodayRunSecond(cursor.getInt(cursor.getColumnIndexOrThrow("today_run_second")));
                been.setTodayRunStep(cursor.getInt(cursor.getColumnIndexOrThrow("today_run_step")));
                been.setTodayTargetRunSecond(cursor.getInt(cursor.getColumnIndexOrThrow("today_target_run_second")));
                list.add(been);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 新增当天跑步记录，插入后 been 带上行 id
     */
    public synchronized void addRunOfToday(RunStepBeen been) {
        // Same id write-back as addStepOfToday; updataRunStep depends on it.
        long id = getWritableDatabase().insert(TABLE_RUN, null, runValues(been));
        been.setId(id);
    }

    /**
     * 更新跑步记录(按 id)
     */
    public synchronized void updataRunStep(RunStepBeen been) {
        // Matches on id and rewrites all run columns from the bean.
        getWritableDatabase().update(TABLE_RUN, runValues(been), "id = ?",
                new String[]{String.valueOf(been.getId())});
    }

    /**
     * Shared by insert and update, so both write the same three columns. id is left out, so SQLite
     * assigns it on insert and an update never changes it.
     */
    private ContentValues stepValues(StepBeen been) {
        ContentValues values = new ContentValues();
        values.put("data", been.getData());
        values.put("step", been.getStep());
        values.put("today_first_step", been.getTodayFirstStep());
        return values;
    }

    /**
     * Column names must match onCreate and the reads in queryRunTodayStep; a misspelled name only
     * fails at runtime.
     */
    private ContentValues runValues(RunStepBeen been) {
        ContentValues values = new ContentValues();
        values.put("data", been.getData());
        values.put("today_run_distance", been.getTodayRunDistance());
        values.put("today_run_time", been.getTodayRunTime());
        values.put("today_run_target_distance", been.getTodayRunTargetDistance());
        values.put("today_target_run_time", been.getTodayTargetRunTime());
        values.put("today_run_second", been.getTodayRunSecond());
        values.put("today_run_step", been.getTodayRunStep());
        values.put("today_target_run_second", been.getTodayTargetRunSecond());
        return values;
    }
}
