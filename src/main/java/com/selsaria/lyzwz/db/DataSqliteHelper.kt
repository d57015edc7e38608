/*
 * Creates and opens the version-1 database file fxlyzwz.db with a scriptData table and an
 * audioData table; every column except the autoincrement _id is TEXT, so ids, counts and times are
 * stored as strings.
 */
package com.selsaria.lyzwz.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DataSqliteHelper(context: Context): SQLiteOpenHelper(context,"fxlyzwz.db" ,null,1) {
    /**
     * Runs only when the database file does not exist yet.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        val createSql =
            ("CREATE TABLE IF NOT EXISTS scriptData ( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id TEXT, account TEXT ,title TEXT,textCount TEXT,time TEXT," +
                    "duration TEXT ,path TEXT,back_up_path TEXT,content TEXT,fromType TEXT)")
        db!!.execSQL(createSql)
        val createSql2 = "CREATE TABLE IF NOT EXISTS audioData " +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name TEXT,time TEXT,duration TEXT,path TEXT)"
        db.execSQL(createSql2)
    }

    /**
     * Does nothing, so raising the version leaves existing tables and columns as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }
}
