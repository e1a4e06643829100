/*
 * Opens the lyqlibrary.db SQLite file at schema version 1. When the file is first created, it
 * builds the send_dynamic_list table with an auto-incrementing _id, text columns and an integer
 * status.
 */
package com.evvirio.lyqlibrary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {

    private static int VERSION = 1;
    public static String db_name = "lyqlibrary.db" ;
    public DataBaseHelper(Context context) {
        super(context, db_name, null, VERSION);

    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql_place;
        // Square brackets are SQLite's quoted-identifier syntax. onCreate runs only when the
        // database file does not exist yet.
        sql_place = "CREATE TABLE [send_dynamic_list]  ([_id] INTEGER NOT NULL  PRIMARY KEY AUTOINCREMENT, [account] VARCHAR, [title] VARCHAR, [circlelist] VARCHAR, [content] VARCHAR, [imageurls] VARCHAR, [status] INTEGER, [createtime] VARCHAR);";
        db.execSQL(sql_place);
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }


}
