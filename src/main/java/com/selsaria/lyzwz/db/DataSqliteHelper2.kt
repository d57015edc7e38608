/*
 * Opens a separate version-1 database file, lyzwz2.db, holding only the audioData table that
 * DataHelper's audio methods read and write; onCreate runs only when that file is first created.
 */
package com.selsaria.lyzwz.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DataSqliteHelper2(context: Context) :
    SQLiteOpenHelper(context, "lyzwz2.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase?) {
        val createSql2 = "CREATE TABLE IF NOT EXISTS audioData " +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name TEXT,time TEXT,duration TEXT,path TEXT)"
        db!!.execSQL(createSql2)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }
}
