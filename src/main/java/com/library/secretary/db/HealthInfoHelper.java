/*
 * Owns the one SQLite file for health data, creating six reading tables of identical shape and one
 * table of averaged values on first open. HealthInfoDao builds all of its queries from the table
 * and column names exposed here as constants, so renaming a constant changes both the schema and
 * every query. Callers get the database through getDbInstance, which builds a single helper lazily
 * and returns its writable database.
 */
package com.library.secretary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class HealthInfoHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "healthInfo.db";
    /**
     * Version handed to SQLiteOpenHelper; onCreate runs only when the database file is first
     * created.
     */
    private static final int DB_VERSION = 1;
    /** 表ID */
    public static final String HEALTH_ID = "_id";
    /** 用户ID */
    public static final String HEALTH_PKMEMBER = "pkMember";
    /** 血压表名 */
    public static final String TABLE_BP_NAME = "HealthBloodPressure";
    /**
     * The blood sugar and weight tables share the raw reading schema; the average table holds
     * per-type averages plus week, month and year columns.
     */
    public static final String TABLE_BS_NAME = "HealthBloodSugar";
    public static final String TABLE_WEIGHT_NAME = "HealthWeight";
    public static final String TABLE_AVG_NAME = "HealthInfAverage";
    /** bodyFat：体测-脂肪率 */
    public static final String TABLE_BF_NAME = "HealthBodyFat";
    /** oxygen：体测血氧 */
    public static final String TABLE_O_NAME = "HealthOxygen";
    /** heart rate：体测心率 */
    public static final String TABLE_HR_NAME = "HealthHeartRate";
    /** 日期，时间戳格式 */
    public static final String HEALTH_DATE = "date";
    /** 小时 */
    public static final String HEALTH_HOUR = "hour";
    /** 健康信息值, 高值 */
    public static final String HEALTH_HIGH_VALUE = "high";
    /** 健康信息值, 低值 */
    public static final String HEALTH_LOW_VALUE = "low";
    /** 健康信息平均值表的类型 */
    public static final String HEALTH_INFO_TYPE = "type";
    /** 健康信息值平均值, 高值 */
    public static final String HEALTH_AVG_HIGH_VALUE = "avgHigh";
    /** 健康信息值平均值, 低值 */
    public static final String HEALTH_AVG_LOW_VALUE = "avgLow";
    /** 健康信息平均值按照星期统计的周数 */
    public static final String HEALTH_AVG_WEEK = "week";
    /** 健康信息平均值统计的月数 */
    public static final String HEALTH_AVG_MONTH = "month";
    /** 健康信息平均值统计的年数 */
    public static final String HEALTH_AVG_YEAR = "year";

    /** 统计度量时，每次统计的天数 */
    public static final int DAY_DATA_COUNT = 7;

    /** 统计度量时，健康值月数据统计的高值 */
    public static final String HEALTH_MONTH_AVG_HIGH_VALUE = "monthAvgHigh";
    /** 统计度量时，健康值月数据统计的低值 */
    public static final String HEALTH_MONTH_AVG_LOW_VALUE = "monthAvgLow";

    /**
     * Returned directly by getDbInstance when non-null; otherwise the helper's own database is
     * returned.
     */
    private static SQLiteDatabase mDb;
    private static final String TAG = "HealthInfoHelper";
    /**
     * Single helper instance, created lazily in getDbInstance, so the whole process uses one
     * cached database connection.
     */
    private static HealthInfoHelper mHealthInfoHelper;

    /**
     * Private, so instances come only from getDbInstance.
     */
    private HealthInfoHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized so concurrent first calls cannot build two helpers. getWritableDatabase returns
     * the helper's cached open database, or reopens it after a caller has closed it, and runs
     * onCreate if the file is new.
     */
    public synchronized static SQLiteDatabase getDbInstance(Context context) {
        if (null != mDb) {
            return mDb;
        }

        if (null == mHealthInfoHelper) {
            mHealthInfoHelper = new HealthInfoHelper(context);
        }
        return mHealthInfoHelper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.d(TAG, "onCreate=====");
        // All raw reading tables share this column layout, which lets HealthInfoDao address any of
        // them by name. high and low are text, so numeric work depends on SQLite converting them
        // inside AVG. Under SQLite's affinity rules the declared type long gets NUMERIC affinity,
        // which still stores millisecond timestamps as integers.
        String sqlBP = "create table " + TABLE_BP_NAME + " (" + HEALTH_ID + " integer primary key autoincrement ,"
                + HEALTH_PKMEMBER + " integer , " + HEALTH_DATE + " long , " + HEALTH_HOUR + " integer , " + HEALTH_HIGH_VALUE + " text , " + HEALTH_LOW_VALUE + " text)";
        sqLiteDatabase.execSQL(sqlBP);
        String sqlBS = "create table " + TABLE_BS_NAME + " (" + HEALTH_ID + " integer primary key autoincrement ,"
                + HEALTH_PKMEMBER + " integer , " + HEALTH_DATE + " long , " + HEALTH_HOUR + " integer , " + HEALTH_HIGH_VALUE + " text , " + HEALTH_LOW_VALUE + " text)";
        sqLiteDatabase.execSQL(sqlBS);
        String sqlWeight = "create table " + TABLE_WEIGHT_NAME + " (" + HEALTH_ID + " integer primary key autoincrement ,"
                + HEALTH_PKMEMBER + " integer , " + HEALTH_DATE + " long , " + HEALTH_HOUR + " integer , " + HEALTH_HIGH_VALUE + " text , " + HEALTH_LOW_VALUE + " text)";
        sqLiteDatabase.execSQL(sqlWeight);
        String sqlBodyfat = "create table " + TABLE_BF_NAME + " (" + HEALTH_ID + " integer primary key autoincrement ,"
                + HEALTH_PKMEMBER + " integer , " + HEALTH_DATE + " long , " + HEALTH_HOUR + " integer , " + HEALTH_HIGH_VALUE + " text , " + HEALTH_LOW_VALUE + " text)";
        sqLiteDatabase.execSQL(sqlBodyfat);
        String sqlO = "create table " + TABLE_O_NAME + " (" + HEALTH_ID + " integer primary key autoincrement ,"
                + HEALTH_PKMEMBER + " integer , " + HEALTH_DATE + " long , " + HEALTH_HOUR + " integer , " + HEALTH_HIGH_VALUE + " text , " + HEALTH_LOW_VALUE + " text)";
        sqLiteDatabase.execSQL(sqlO);
        String sqlHR = "create table " + TABLE_HR_NAME + " (" + HEALTH_ID + " integer primary key autoincrement ,"
                + HEALTH_PKMEMBER + " integer , " + HEALTH_DATE + " long , " + HEALTH_HOUR + " integer , " + HEALTH_HIGH_VALUE + " text , " + HEALTH_LOW_VALUE + " text)";
        sqLiteDatabase.execSQL(sqlHR);

        // The average table adds a type column to separate series and stores week, month and year
        // beside the date, so grouping by period needs no date functions.
        String sqlAvg = "create table " + TABLE_AVG_NAME +  " (" + HEALTH_ID + " integer primary key autoincrement ," +
                HEALTH_PKMEMBER + " integer , " + HEALTH_INFO_TYPE + " integer ," +HEALTH_DATE + " long , " + HEALTH_AVG_HIGH_VALUE +
                " text , " + HEALTH_AVG_LOW_VALUE + " text" + " ," + HEALTH_AVG_WEEK + " integer" + " ," + HEALTH_AVG_MONTH + " integer" +
                " ," + HEALTH_AVG_YEAR + " integer" + ")";
        sqLiteDatabase.execSQL(sqlAvg);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
