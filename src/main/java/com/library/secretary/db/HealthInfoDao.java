/*
 * Reads and writes per-member health readings in the SQLite database that HealthInfoHelper owns.
 * Raw readings (member, day timestamp, hour, high and low text values) go into one of several
 * same-shaped tables chosen by name. Averaged values go into a separate table keyed by member,
 * type and date and tagged with week, month and year. The list methods build nested models: a top
 * query picks distinct days, years, weeks or months in descending order, and a helper query fills
 * each one with its rows. Every method gets its database from HealthInfoHelper.getDbInstance.
 */
package com.library.secretary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.library.secretary.entity.health.BaseHealthDbModel;
import com.library.secretary.entity.health.BaseMonthHealthDbModel;
import com.library.secretary.entity.health.BaseWeekHealthDbModel;
import com.library.secretary.entity.health.BaseYearHealthDbModel;
import com.library.secretary.entity.health.HealthInfoDbModel;
import com.library.secretary.entity.health.HealthInfoMonthDbModel;
import com.library.secretary.entity.health.HealthInfoWeekDbModel;
import com.library.secretary.entity.health.HealthInfoYearDbModel;
import com.library.secretary.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康信息数据表
 *
 */
public class HealthInfoDao {
    private static final String TAG = "HealthInfoDao";

    /**
     * Context passed to HealthInfoHelper.getDbInstance on every call; if no helper exists yet, the
     * helper is built from it.
     */
    private Context mContext;
    public HealthInfoDao(Context context) {
        this.mContext = context;
    }

    /**
     * 插入一条血压信息
     * @param pkMember
     * @param date
     * @param hour
     * @param highValue
     * @param lowValue
     * @return
     */
    public boolean insertDataToBpTable(int pkMember, long date, int hour, String highValue, String lowValue) {
        // Gets the shared writable database and closes it before returning; the next call to
        // getDbInstance reopens it through the helper.
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        ContentValues values = new ContentValues();
        values.put(HealthInfoHelper.HEALTH_PKMEMBER, pkMember);
        values.put(HealthInfoHelper.HEALTH_DATE, date);
        values.put(HealthInfoHelper.HEALTH_HOUR, hour);
        values.put(HealthInfoHelper.HEALTH_HIGH_VALUE, highValue);
        values.put(HealthInfoHelper.HEALTH_LOW_VALUE, lowValue);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and -1 is the
        // only case mapped to false below.
        long id = db.insert(HealthInfoHelper.TABLE_BP_NAME, null, values);
        db.close();
        if (-1 != id) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 插入一条数据
     * @param tableName
     * @param pkMember
     * @param date
     * @param hour
     * @param highValue
     * @param lowValue
     * @return
     */
    public boolean insertDataToTable(String tableName, int pkMember, long date, int hour, String highValue, String lowValue) {
        // Writes the same columns as insertDataToBpTable, but into the caller's table, so it works
        // for any table created with the shared reading schema.
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        ContentValues values = new ContentValues();
        values.put(HealthInfoHelper.HEALTH_PKMEMBER, pkMember);
        values.put(HealthInfoHelper.HEALTH_DATE, date);
        values.put(HealthInfoHelper.HEALTH_HOUR, hour);
        values.put(HealthInfoHelper.HEALTH_HIGH_VALUE, highValue);
        values.put(HealthInfoHelper.HEALTH_LOW_VALUE, lowValue);
        // Duplicates are not rejected here, so a second call with the same member, date and hour
        // adds a second row; isExistInInfoTable can check for an existing row first.
        long id = db.insert(tableName, null, values);
        db.close();
        if (-1 != id) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only high and low change; member, date and hour together form the match key, so an update
     * never moves a reading to another slot.
     */
    public boolean updateDataTable(String tableName, int pkMember, long date, int hour, String highValue, String lowValue) {
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        ContentValues values = new ContentValues();
        values.put(HealthInfoHelper.HEALTH_HIGH_VALUE, highValue);
        values.put(HealthInfoHelper.HEALTH_LOW_VALUE, lowValue);

        // Every matching row is updated, and update returns how many there were, so a missing
        // reading gives a count of zero and the method returns false.
        int count = db.update(tableName, values, HealthInfoHelper.HEALTH_PKMEMBER + "=? and " + HealthInfoHelper.HEALTH_DATE + "=? and " + HealthInfoHelper.HEALTH_HOUR + "=?",
                new String[] {String.valueOf(pkMember), String.valueOf(date), String.valueOf(hour)});
        db.close();
        if (count > 0) {
            return true;
        }
        return false;
    }


    /**
     * Returns every reading for one member whose stored date equals the given value exactly, so
     * the caller must pass the same day value that was used on insert. The list is empty when
     * nothing matches.
     */
    public List<BaseHealthDbModel> queryDayData(String tableName, int pkMember, long date) {
        List<BaseHealthDbModel> list = new ArrayList<>();
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        // Ordered by hour descending, so readings stored at hours 8, 20 and 14 come back as 20,
        // 14, 8.
        Cursor cursor = db.query(tableName, new String[] {HealthInfoHelper.HEALTH_HOUR, HealthInfoHelper.HEALTH_HIGH_VALUE,
                                 HealthInfoHelper.HEALTH_LOW_VALUE}, HealthInfoHelper.HEALTH_PKMEMBER + "=? and " + HealthInfoHelper.HEALTH_DATE + "=?",
                                 new String[] {String.valueOf(pkMember), String.valueOf(date)}, null, null, HealthInfoHelper.HEALTH_HOUR + " desc");
        while (cursor.moveToNext()) {
            BaseHealthDbModel baseHealth = new BaseHealthDbModel();
            baseHealth.hour = cursor.getInt(cursor.getColumnIndex(HealthInfoHelper.HEALTH_HOUR));
            baseHealth.high = cursor.getString(cursor.getColumnIndex(HealthInfoHelper.HEALTH_HIGH_VALUE));

            baseHealth.low = cursor.getString(cursor.getColumnIndex(HealthInfoHelper.HEALTH_LOW_VALUE));
            Log.d(TAG, "hour=" + cursor.getInt(cursor.getColumnIndex(HealthInfoHelper.HEALTH_HOUR)) + "high=" + cursor.getInt(cursor.getColumnIndex(HealthInfoHelper.HEALTH_HIGH_VALUE)) + "low=" + cursor.getInt(cursor.getColumnIndex(HealthInfoHelper.HEALTH_LOW_VALUE)));
            list.add(baseHealth);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Works like queryDayData but also matches the hour, so it returns one row per stored copy of
     * that slot, in no set order. The list is empty when the slot has no reading.
     */
    public List<BaseHealthDbModel> getAdata(String tableName, int pkMember, long date, int hour) {
        List<BaseHealthDbModel> list = new ArrayList<>();
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        Cursor cursor = db.query(tableName, new String[] {HealthInfoHelper.HEALTH_HOUR, HealthInfoHelper.HEALTH_HIGH_VALUE,
                        HealthInfoHelper.HEALTH_LOW_VALUE}, HealthInfoHelper.HEALTH_PKMEMBER + "=? and " + HealthInfoHelper.HEALTH_DATE + "=? and " + HealthInfoHelper.HEALTH_HOUR + "=?",
                new String[] {String.valueOf(pkMember), String.valueOf(date), String.valueOf(hour)}, null, null, null);
        while (cursor.moveToNext()) {
            BaseHealthDbModel baseHealth = new BaseHealthDbModel();
            baseHealth.hour = cursor.getInt(cursor.getColumnIndex(HealthInfoHelper.HEALTH_HOUR));
            baseHealth.high = cursor.getString(cursor.getColumnIndex(HealthInfoHelper.HEALTH_HIGH_VALUE));
            baseHealth.low = cursor.getString(cursor.getColumnIndex(HealthInfoHelper.HEALTH_LOW_VALUE));
            Log.d(TAG, "hour=" + cursor.getInt(cursor.getColumnIndex(HealthInfoHelper.HEALTH_HOUR)) + "high=" + cursor.getInt(cursor.getColumnIndex(HealthInfoHelper.HEALTH_HIGH_VALUE)) + "low=" + cursor.getInt(cursor.getColumnIndex(HealthInfoHelper.HEALTH_LOW_VALUE)));
            list.add(baseHealth);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 获取数据库中最新数据的日期
     * @param tableName
     * @param pkMember
     * @return
     */
    public long queryLatestDataDate(String tableName, int pkMember) {
        // Value returned when the member has no rows in the table, built by DateUtil from a fixed
        // day string.
        long defaultTime = DateUtil.getMillsByTimeStr("2016-05-01", "yyyy-MM-dd");
        Log.d(TAG, "defaultTime==" + defaultTime);
        List<Long> list = new ArrayList<>();
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        // The query sorts by date descending and has a limit of "1", so the cursor holds at most
        // the newest date; the list only carries that value out.
        Cursor cursor = db.query(tableName, new String[] {HealthInfoHelper.HEALTH_DATE}, HealthInfoHelper.HEALTH_PKMEMBER + "=?",
                new String[] {String.valueOf(pkMember)}, null, null, HealthInfoHelper.HEALTH_DATE + " desc", "1");
        while (cursor.moveToNext()) {
            list.add(cursor.getLong(cursor.getColumnIndex(HealthInfoHelper.HEALTH_DATE)));
        }
        cursor.close();
        db.close();
        // Example: stored dates 100, 300 and 200 give 300, and a member with no rows gets
        // defaultTime.
        return list.size() > 0 ? list.get(0) : defaultTime;
    }

    /**
     * 插入一条血糖信息
     * @param pkMember
     * @param date
     * @param hour
     * @param highValue
     * @param lowValue
     * @return
     */
    public boolean insertDataToBsTable(int pkMember, long date, int hour, String highValue, String lowValue) {
        // Same column set and result mapping as insertDataToBpTable; only the target table
        // differs.
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        ContentValues values = new ContentValues();
        values.put(HealthInfoHelper.HEALTH_PKMEMBER, pkMember);
        values.put(HealthInfoHelper.HEALTH_DATE, date);
        values.put(HealthInfoHelper.HEALTH_HOUR, hour);
        values.put(HealthInfoHelper.HEALTH_HIGH_VALUE, highValue);
        values.put(HealthInfoHelper.HEALTH_LOW_VALUE, lowValue);
        long id = db.insert(HealthInfoHelper.TABLE_BS_NAME, null, values);
        db.close();
        if (-1 != id) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 插入一条体重信息
     * @param pkMember
     * @param date
     * @param hour
     * @param highValue
     * @param lowValue
     * @return
     */
    public boolean insertDataToWeightTable(int pkMember, long date, int hour, String highValue, String lowValue) {
        // Same column set and result mapping as insertDataToBpTable; only the target table
        // differs.
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        ContentValues values = new ContentValues();
        values.put(HealthInfoHelper.HEALTH_PKMEMBER, pkMember);
        values.put(HealthInfoHelper.HEALTH_DATE, date);
        values.put(HealthInfoHelper.HEALTH_HOUR, hour);
        values.put(HealthInfoHelper.HEALTH_HIGH_VALUE, highValue);
        values.put(HealthInfoHelper.HEALTH_LOW_VALUE, lowValue);
        long id = db.insert(HealthInfoHelper.TABLE_WEIGHT_NAME, null, values);
        db.close();
        if (-1 != id) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 往平均数表中插入一条数据
     * @param pkMember
     * @param type
     * @param date
     * @param avgHigh
     * @param avgLow
     * @param week
     * @param month
     * @param year
     * @return
     */
    public boolean insertDataToAvgTable(int pkMember, int type, long date, String avgHigh, String avgLow, int week, int month, int year) {
        // Week, month and year are stored next to the date, so the week, month and year queries
        // below can group and filter on plain integer columns without any date arithmetic. The
        // averages stay text, as in the reading tables.
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        ContentValues values = new ContentValues();
        values.put(HealthInfoHelper.HEALTH_PKMEMBER, pkMember);
        values.put(HealthInfoHelper.HEALTH_INFO_TYPE, type);
        values.put(HealthInfoHelper.HEALTH_DATE, date);
        values.put(HealthInfoHelper.HEALTH_AVG_HIGH_VALUE, avgHigh);
        values.put(HealthInfoHelper.HEALTH_AVG_LOW_VALUE, avgLow);
        values.put(HealthInfoHelper.HEALTH_AVG_WEEK, week);
        values.put(HealthInfoHelper.HEALTH_AVG_MONTH, month);
        values.put(HealthInfoHelper.HEALTH_AVG_YEAR, year);

        long id = db.insert(HealthInfoHelper.TABLE_AVG_NAME, null, values);
        db.close();
        if (-1 != id) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除表中所有数据
     * @param tableName
     * @return
     */
    public boolean deleteAllData(String tableName, int pkMember) {
        // pkMember is not used: the null where clause removes every row in the table, for all
        // members.
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        long result = db.delete(tableName, null, null);
        db.close();
        // delete returns the number of rows removed, so calling this on an already empty table
        // gives false.
        if (result > 0) {
            return true;
        }
        return false;
    }

    /**
     * 更新平均数表中的数据
     * @param pkMember
     * @param type
     * @param date
     * @param highValue
     * @param lowValue
     * @return
     */
    public boolean updateDataInAvgTable(int pkMember, int type, long date, String highValue, String lowValue) {
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        ContentValues values = new ContentValues();
        values.put(HealthInfoHelper.HEALTH_AVG_HIGH_VALUE, highValue);
        values.put(HealthInfoHelper.HEALTH_AVG_LOW_VALUE, lowValue);

        // Matches on member, type and exact date. The type column separates series that share the
        // average table, so one date can hold one row per type.
        int count = db.update(HealthInfoHelper.TABLE_AVG_NAME, values, HealthInfoHelper.HEALTH_PKMEMBER + "=? and " + HealthInfoHelper.HEALTH_INFO_TYPE + "=? and " + HealthInfoHelper.HEALTH_DATE + "=?",
                new String[] {String.valueOf(pkMember), String.valueOf(type), String.valueOf(date)});
        db.close();
        if (count > 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断表中是否有这一条信息
     * @param tableName
     * @param pkMember
     * @param date
     * @param hour
     * @return
     */
    public boolean isExistInInfoTable(String tableName, int pkMember, long date, int hour) {
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        // Selects every column but only the row count is used; the result is true when at least
        // one row has the same member, date and hour.
        Cursor cursor = db.query(tableName, null, HealthInfoHelper.HEALTH_PKMEMBER + "=? and " + HealthInfoHelper.HEALTH_DATE + "=? and " + HealthInfoHelper.HEALTH_HOUR + "=?",
                new String[] {String.valueOf(pkMember), String.valueOf(date), String.valueOf(hour)}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    /**
     * 判断表中是否含有记录
     * @param pkMember
     * @param type
     * @param date
     * @return
     */
    public boolean isExistInAvgTable(int pkMember, int type, long date) {
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        // Same check as isExistInInfoTable, but against the average table with type in place of
        // hour.
        Cursor cursor = db.query(HealthInfoHelper.TABLE_AVG_NAME, null, HealthInfoHelper.HEALTH_PKMEMBER + "=? and "
                + HealthInfoHelper.HEALTH_INFO_TYPE + "=? and " + HealthInfoHelper.HEALTH_DATE + "=?",
                new String[] {String.valueOf(pkMember), String.valueOf(type), String.valueOf(date)}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    /**
     * 删除平均数表中的数据
     * @param pkMember
     * @param type
     * @return
     */
    public boolean deleteDataInAvgTable(int pkMember, int type) {
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        // Removes every average row of this type for the member, across all dates and periods, and
        // returns false when none existed.
        long result = db.delete(HealthInfoHelper.TABLE_AVG_NAME, HealthInfoHelper.HEALTH_PKMEMBER + " =? and " +
                HealthInfoHelper.HEALTH_INFO_TYPE + " =?", new String[] {String.valueOf(pkMember), String.valueOf(type)});
        if (result > 0) {
            return true;
        }
        return false;
    }

    /**
     * Averages the high and low text columns of one member's readings on one date, relying on
     * SQLite's AVG to convert the text to numbers. Example: highs "120" and "130" give 125.0. The
     * column names in the SQL are written literally and must match HEALTH_HIGH_VALUE and
     * HEALTH_LOW_VALUE.
     */
    public double[] getAvgValuesInTable(String tableName, int pkMember, long date) {
        double[] result = new double[2];
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        Cursor cursor = db.query(tableName, new String[] {"AVG(high) as avgHigh", "AVG(low) as avgLow"}, HealthInfoHelper.HEALTH_PKMEMBER + " =? and " + HealthInfoHelper.HEALTH_DATE + " =?",
                new String[] {String.valueOf(pkMember), String.valueOf(date)}, HealthInfoHelper.HEALTH_DATE, null, null);
        if (cursor.moveToNext()) {
            // getFloat narrows the average to float precision before it is stored in the double
            // array.
            result[0] = cursor.getFloat(cursor.getColumnIndex("avgHigh"));
            result[1] = cursor.getFloat(cursor.getColumnIndex("avgLow"));
        }
        cursor.close();
        return result;
    }

    /**
     * 按日期倒序获取最近几天的健康数据
     * @param tableName
     * @param pkMember
     * @return
     */
    public List<HealthInfoDbModel> getDayHealthInfoInTable(String tableName, int pkMember) {
        List<HealthInfoDbModel> list = new ArrayList<>();
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        // Grouping by date makes the cursor yield each distinct day once, newest first; each day's
        // readings are then loaded with queryDayData.
        Cursor cursor = db.query(tableName, new String[]{HealthInfoHelper.HEALTH_DATE}, HealthInfoHelper.HEALTH_PKMEMBER + "=?", new String[]{String.valueOf(pkMember)}, HealthInfoHelper.HEALTH_DATE, null, HealthInfoHelper.HEALTH_DATE + " desc");
        while (cursor.moveToNext()) {
            HealthInfoDbModel healthInfo = new HealthInfoDbModel();
            long date = cursor.getLong(cursor.getColumnIndex(HealthInfoHelper.HEALTH_DATE));
            healthInfo.pkMember = pkMember;
            healthInfo.date = date;
            Log.d(TAG, "date:" + date);

            healthInfo.mHealthList = queryDayData(tableName, pkMember, date);
            list.add(healthInfo);
            // The check runs after the add, so the loop keeps DAY_DATA_COUNT + 1 days: with 10
            // stored days and a count of 7, the list ends up with the 8 newest.
            if (list.size() > HealthInfoHelper.DAY_DATA_COUNT) {
                break;
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 获取数据表中所有的星期数据
     * @param tableName
     * @param pkMember
     * @param type
     * @return
     */
    public List<HealthInfoWeekDbModel> getWeekHealthInfoInTable(String tableName, int pkMember, int type) {
        List<HealthInfoWeekDbModel> list = new ArrayList<>();
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        // First pass: the distinct years that have average rows of this type for the member,
        // newest year first.
        Cursor cursor = db.query(tableName, new String[]{HealthInfoHelper.HEALTH_AVG_YEAR}, HealthInfoHelper.HEALTH_PKMEMBER + " =? and " +
                HealthInfoHelper.HEALTH_INFO_TYPE + " =?", new String[] {String.valueOf(pkMember), String.valueOf(type)},
  HealthInfoHelper.HEALTH_AVG_YEAR, null, HealthInfoHelper.HEALTH_AVG_YEAR + " desc");
        while (cursor.moveToNext()) {
            int year = cursor.getInt(cursor.getColumnIndex(HealthInfoHelper.HEALTH_AVG_YEAR));
            // Second pass, once per year: one row per distinct week, newest week first. Month is
            // not part of the grouping, so SQLite takes it from one of the week's rows, and a week
            // that spans two months reports only one of them.
            Cursor cursorWeek = db.query(tableName, new String[]{HealthInfoHelper.HEALTH_AVG_WEEK, HealthInfoHelper.HEALTH_AVG_MONTH},
                    HealthInfoHelper.HEALTH_PKMEMBER + " =? and " + HealthInfoHelper.HEALTH_INFO_TYPE + " =? and " + HealthInfoHelper.HEALTH_AVG_YEAR + " =?",
                    new String[] {String.valueOf(pkMember), String.valueOf(type), String.valueOf(year)},
                    HealthInfoHelper.HEALTH_AVG_WEEK, null, HealthInfoHelper.HEALTH_AVG_WEEK + " desc");
            while (cursorWeek.moveToNext()) {
                HealthInfoWeekDbModel healthInfoWeek = new HealthInfoWeekDbModel();
                healthInfoWeek.pkMember = pkMember;
                healthInfoWeek.type = type;

                int week = cursorWeek.getInt(cursorWeek.getColumnIndex(HealthInfoHelper.HEALTH_AVG_WEEK));
                int month = cursorWeek.getInt(cursorWeek.getColumnIndex(HealthInfoHelper.HEALTH_AVG_MONTH));
                healthInfoWeek.month = month;
                healthInfoWeek.year = year;
                healthInfoWeek.week = week;
                Log.d(TAG, "week:" + week + "year:" + year);

                // getBaseWeekhealthInfo does not close the database that this method's cursors are
                // still reading.
                healthInfoWeek.weekList = getBaseWeekhealthInfo(tableName, pkMember, type, week, year);
                list.add(healthInfoWeek);
                // The count covers weeks from all years, and the year loop stops once the cap is
                // reached.
                if (list.size() > 3) {
                    break;
                }
            }
            cursorWeek.close();
            // Because the check is size > 3, at most four weeks are returned. Example: a newest
            // year with 3 weeks and an older one with 5 give the 3 weeks of the newer year plus
            // the newest week of the older one.
            if (list.size() > 3) {
                break;
            }
        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * Returns each stored average row of the given type for one member, week and year, in no set
     * order, or an empty list when none match. It leaves the database open, because
     * getWeekHealthInfoInTable calls it inside its own cursor loops.
     */
    public List<BaseWeekHealthDbModel> getBaseWeekhealthInfo(String tableName, int pkMember, int type, int week, int year) {
        List<BaseWeekHealthDbModel> list = new ArrayList<>();
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        Cursor cursor = db.query(tableName, new String[]{HealthInfoHelper.HEALTH_DATE, HealthInfoHelper.HEALTH_AVG_HIGH_VALUE, HealthInfoHelper.HEALTH_AVG_LOW_VALUE}, HealthInfoHelper.HEALTH_PKMEMBER + " =? and " + HealthInfoHelper.HEALTH_INFO_TYPE + " =? and " + HealthInfoHelper.HEALTH_AVG_WEEK + " =? and " + HealthInfoHelper.HEALTH_AVG_YEAR + " =?",
                new String[] {String.valueOf(pkMember), String.valueOf(type), String.valueOf(week), String.valueOf(year)},null, null, null);
        while (cursor.moveToNext()) {
            BaseWeekHealthDbModel base = new BaseWeekHealthDbModel();
            base.date = cursor.getLong(cursor.getColumnIndex(HealthInfoHelper.HEALTH_DATE));
            base.high = cursor.getString(cursor.getColumnIndex(HealthInfoHelper.HEALTH_AVG_HIGH_VALUE));
            base.low = cursor.getString(cursor.getColumnIndex(HealthInfoHelper.HEALTH_AVG_LOW_VALUE));
            list.add(base);
        }
        cursor.close();
        return list;
    }

    /**
     * 获取table表中所有月数据
     * @param tableName
     * @param pkMember
     * @param type
     * @return
     */
    public List<HealthInfoMonthDbModel> getMonthHealthInfoInTable(String tableName, int pkMember, int type) {
        List<HealthInfoMonthDbModel> list = new ArrayList<>();
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        // First pass: the distinct years with average rows of this type for the member, newest
        // first.
        Cursor cursor = db.query(tableName, new String[] {HealthInfoHelper.HEALTH_AVG_YEAR}, HealthInfoHelper.HEALTH_PKMEMBER + " =? and " +
                HealthInfoHelper.HEALTH_INFO_TYPE + " =?",
                new String[] {String.valueOf(pkMember), String.valueOf(type)}, HealthInfoHelper.HEALTH_AVG_YEAR, null, HealthInfoHelper.HEALTH_AVG_YEAR + " desc");
        while (cursor.moveToNext()) {
            int year = cursor.getInt(cursor.getColumnIndex(HealthInfoHelper.HEALTH_AVG_YEAR));

            // One row per distinct month of the year, highest month number first. Unlike the week
            // listing there is no cap, so every month of every year is returned.
            Cursor cursorM = db.query(tableName, new String[]{HealthInfoHelper.HEALTH_AVG_MONTH, HealthInfoHelper.HEALTH_AVG_YEAR},
                    HealthInfoHelper.HEALTH_PKMEMBER + " =? and " + HealthInfoHelper.HEALTH_INFO_TYPE + " =? and " + HealthInfoHelper.HEALTH_AVG_YEAR + " =?",
                    new String[] {String.valueOf(pkMember), String.valueOf(type), String.valueOf(year)},
                    HealthInfoHelper.HEALTH_AVG_MONTH, null, HealthInfoHelper.HEALTH_AVG_MONTH + " desc");
            while (cursorM.moveToNext()) {
                HealthInfoMonthDbModel healthInfoWeek = new HealthInfoMonthDbModel();
                healthInfoWeek.pkMember = pkMember;
                healthInfoWeek.type = type;

                int month = cursorM.getInt(cursorM.getColumnIndex(HealthInfoHelper.HEALTH_AVG_MONTH));
                healthInfoWeek.month = month;
                healthInfoWeek.year = year;
                Log.d(TAG, "month==" + month + "year==" + year);

                // Fills the month with its stored average rows; getBaseMonthHealthInfo leaves the
                // database open for the cursors above.
                healthInfoWeek.monthList = getBaseMonthHealthInfo(tableName, pkMember, type, month, year);

                list.add(healthInfoWeek);
            }
            cursorM.close();
        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * Returns each stored average row of the given type for one member, month and year, in no set
     * order. Like getBaseWeekhealthInfo, it does not close the database, because
     * getMonthHealthInfoInTable calls it mid-iteration.
     */
    public List<BaseMonthHealthDbModel> getBaseMonthHealthInfo(String tableName, int pkMember, int type, int month, int year) {
        List<BaseMonthHealthDbModel> list = new ArrayList<>();
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        Cursor cursor = db.query(tableName, new String[]{HealthInfoHelper.HEALTH_DATE, HealthInfoHelper.HEALTH_AVG_HIGH_VALUE,
                HealthInfoHelper.HEALTH_AVG_LOW_VALUE}, HealthInfoHelper.HEALTH_PKMEMBER + " =? and " + HealthInfoHelper.HEALTH_INFO_TYPE + " =? and "
                + HealthInfoHelper.HEALTH_AVG_MONTH + " =? and "+ HealthInfoHelper.HEALTH_AVG_YEAR + " =?",
                new String[] {String.valueOf(pkMember), String.valueOf(type), String.valueOf(month), String.valueOf(year)},null, null, null);
        while (cursor.moveToNext()) {
            BaseMonthHealthDbModel base = new BaseMonthHealthDbModel();
            base.date = cursor.getLong(cursor.getColumnIndex(HealthInfoHelper.HEALTH_DATE));
            base.high = cursor.getString(cursor.getColumnIndex(HealthInfoHelper.HEALTH_AVG_HIGH_VALUE));
            base.low = cursor.getString(cursor.getColumnIndex(HealthInfoHelper.HEALTH_AVG_LOW_VALUE));
            list.add(base);
        }
        cursor.close();
        return list;
    }

    public List<HealthInfoYearDbModel> getYearHealthInfoInTable(String tableName, int pkMember, int type) {
        List<HealthInfoYearDbModel> list = new ArrayList<>();
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        // Grouped by year so each year appears once, newest first. Member and type are read back
        // from the row but can only equal the filter values, and the selected month column is not
        // used.
        Cursor cursor = db.query(tableName, new String[] {HealthInfoHelper.HEALTH_PKMEMBER, HealthInfoHelper.HEALTH_INFO_TYPE,
                HealthInfoHelper.HEALTH_AVG_MONTH, HealthInfoHelper.HEALTH_AVG_YEAR}, HealthInfoHelper.HEALTH_PKMEMBER + " =? and " +
                HealthInfoHelper.HEALTH_INFO_TYPE + " =?",
                new String[] {String.valueOf(pkMember), String.valueOf(type)}, HealthInfoHelper.HEALTH_AVG_YEAR, null, HealthInfoHelper.HEALTH_AVG_YEAR + " desc");
        while (cursor.moveToNext()) {
            HealthInfoYearDbModel healthInfo = new HealthInfoYearDbModel();
            healthInfo.pkMember = cursor.getInt(cursor.getColumnIndex(HealthInfoHelper.HEALTH_PKMEMBER));
            healthInfo.type = cursor.getInt(cursor.getColumnIndex(HealthInfoHelper.HEALTH_INFO_TYPE));

            int year = cursor.getInt(cursor.getColumnIndex(HealthInfoHelper.HEALTH_AVG_YEAR));
            healthInfo.year = year;
            Log.d(TAG, "year:" + year);

            // Each year gets one entry per month, and each entry holds the mean of that month's
            // stored averages.
            healthInfo.yearList = getAvgYearValueInTable(tableName, pkMember, type, year);

            list.add(healthInfo);
        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * 获取所有月的平均值
     * @param tableName
     * @param pkMember
     * @param type
     * @param year
     * @return
     */
    public List<BaseYearHealthDbModel> getAvgYearValueInTable(String tableName, int pkMember, int type, int year) {
        List<BaseYearHealthDbModel> list = new ArrayList<>();
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        // Distinct months of the year that have averages of this type, highest month number first.
        Cursor cursor = db.query(tableName, new String[]{HealthInfoHelper.HEALTH_AVG_MONTH}, HealthInfoHelper.HEALTH_PKMEMBER + " =? and " +
                HealthInfoHelper.HEALTH_INFO_TYPE + " =? and " + HealthInfoHelper.HEALTH_AVG_YEAR + "=?", new String[] {String.valueOf(pkMember), String.valueOf(type), String.valueOf(year)},
                HealthInfoHelper.HEALTH_AVG_MONTH, null, HealthInfoHelper.HEALTH_AVG_MONTH + " desc");
        while (cursor.moveToNext()) {
            BaseYearHealthDbModel baseYear = new BaseYearHealthDbModel();
            int month = cursor.getInt(cursor.getColumnIndex(HealthInfoHelper.HEALTH_AVG_MONTH));
            baseYear.month = month;
            Log.d(TAG, "month:" + month);

            // Runs a separate aggregate query per month on the same open database.
            double[] result = getAvgValueInAvgTable(tableName, pkMember, type, month, year);
            // String concatenation gives Java's decimal text for the double, so 125.5 becomes
            // "125.5".
            baseYear.high = "" + result[0];
            baseYear.low = "" + result[1];
            list.add(baseYear);
        }
        cursor.close();
        return list;
    }

    /**
     * 计算为一个月的平均值
     * @param tableName
     * @param pkMember
     * @param type
     * @param month
     * @param year
     * @return
     */
    public double[] getAvgValueInAvgTable(String tableName, int pkMember, int type, int month, int year) {
        double[] result = new double[2];
        SQLiteDatabase db = HealthInfoHelper.getDbInstance(mContext);
        // Takes the plain mean of the stored avgHigh and avgLow text values in the month, not
        // weighted by how many readings each came from. Example: rows with avgHigh "120" and "131"
        // give 125.5. The HEALTH_MONTH_AVG aliases name the result columns read below.
        Cursor cursor = db.query(tableName, new String[] {"AVG("+HealthInfoHelper.HEALTH_AVG_HIGH_VALUE+") as " + HealthInfoHelper.HEALTH_MONTH_AVG_HIGH_VALUE, "AVG(" + HealthInfoHelper.HEALTH_AVG_LOW_VALUE + ") as " + HealthInfoHelper.HEALTH_MONTH_AVG_LOW_VALUE},
                HealthInfoHelper.HEALTH_PKMEMBER + " =? and " + HealthInfoHelper.HEALTH_INFO_TYPE + " =? and " + HealthInfoHelper.HEALTH_AVG_MONTH + " =? and " + HealthInfoHelper.HEALTH_AVG_YEAR + " =?",
                new String[] {String.valueOf(pkMember), String.valueOf(type), String.valueOf(month), String.valueOf(year)},null, null, null);
        // An aggregate without GROUP BY returns one row even when no rows match, with AVG then
        // NULL, so this branch runs whenever the query succeeds.
        if (cursor.moveToNext()) {
            result[0] = cursor.getDouble(cursor.getColumnIndex(HealthInfoHelper.HEALTH_MONTH_AVG_HIGH_VALUE));
            result[1] = cursor.getDouble(cursor.getColumnIndex(HealthInfoHelper.HEALTH_MONTH_AVG_LOW_VALUE));
        }
        cursor.close();

        return result;
    }

}
