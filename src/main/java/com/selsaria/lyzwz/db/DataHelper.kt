/*
 * Stores and reads script records in the scriptData table of the database opened by
 * DataSqliteHelper, and audio records in the audioData table of the database opened by
 * DataSqliteHelper2. Every method creates its own helper and database handle, runs one query, maps
 * or writes rows, and closes the cursor and database before returning, so no connection is kept
 * between calls. Writes are upserts, keyed by id plus path for scripts and by name for audio.
 * Reads sort by time descending and copy each row column by column into a ScriptBean or AudioBean.
 * updateName and del end by rereading the full list through getScriptData(context).
 */
package com.selsaria.lyzwz.db

import android.content.ContentValues
import android.content.Context
import com.selsaria.lyzwz.data.AudioBean
import com.selsaria.lyzwz.data.ScriptBean
import com.selsaria.lyzwz.utils.Utils
import java.io.File

/**
 * Holds no instance state; all database access goes through the companion object's functions.
 */
class DataHelper {



    companion object{
        /**
         * Upsert: a probe query on id and path decides between update and insert, so saving the
         * same id with a different path adds a second row instead of replacing the first.
         */
        fun putScriptData(context: Context, bean: ScriptBean) {
            val helper = DataSqliteHelper(context)
            val db = helper.writableDatabase
            val values = ContentValues()
            values.put("id", bean.id)
            values.put("account", bean.account)
            values.put("title", bean.title)
            values.put("textCount", bean.textCount)
            values.put("time", bean.time)
            values.put("duration", bean.duration)
            values.put("path", bean.path)
            values.put("back_up_path", bean.back_up_path)
            values.put("content", bean.content)
            values.put("fromType", bean.fromType)

            // Selection arguments are strings and the id column is TEXT, so the id is compared as
            // its toString() text.
            val cursor = db.query("scriptData", null, "id=?  and path=?",
                arrayOf(bean.id.toString(), bean.path), null, null, null

            )
            // Any match triggers the update, and the update rewrites every row matching id and
            // path with the same ten values, duplicates included.
            if (cursor.count > 0) {
                db.update("scriptData", values, "id=?  and path=?",
                    arrayOf(bean.id.toString(), bean.path))
            } else {
                // The empty nullColumnHack only matters for an empty ContentValues, and values
                // here always carries ten entries.
                db.insert("scriptData", "", values)
            }
            cursor!!.close()
            db.close()
        }


        /**
         * Returns every script whose fromType is not "-99", newest first; a null context gives an
         * empty list without opening the database.
         */
        fun getScriptData(context: Context?): List<ScriptBean> {
            val list: MutableList<ScriptBean> = ArrayList()
            if (context == null) return list
            val helper = DataSqliteHelper(context)
            val db = helper.writableDatabase
            // time is a TEXT column, so " time desc" orders by string comparison: "9" is placed
            // ahead of "10", and values only sort chronologically if they share one fixed-width
            // format.
            val cursor = db.query("scriptData", null, "fromType!=?", arrayOf("-99"), null, null,
                " time desc"

            )
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column names must match the schema in DataSqliteHelper.onCreate; id is read
                    // back with getLong from a TEXT column, which relies on SQLite converting the
                    // stored text to a number.
                    val id = cursor.getLong(cursor.getColumnIndex("id"))
                    val account = cursor.getString(cursor.getColumnIndex("account"))
                    val title = cursor.getString(cursor.getColumnIndex("title"))
                    val textCount = cursor.getString(cursor.getColumnIndex("textCount"))
                    val time = cursor.getString(cursor.getColumnIndex("time"))
                    val duration = cursor.getString(cursor.getColumnIndex("duration"))
                    val path = cursor.getString(cursor.getColumnIndex("path"))
                    val back_up_path = cursor.getString(cursor.getColumnIndex("back_up_path"))
                    val content = cursor.getString(cursor.getColumnIndex("content"))
                    val fromType = cursor.getString(cursor.getColumnIndex("fromType"))
                    // ScriptBean takes its fields by position, so this argument order must match
                    // its constructor.
                    list.add(ScriptBean(id,account, title, textCount, time, duration, path,back_up_path, content,fromType))
                }
                cursor.close()
            }
            db.close()
            return list
        }

        /**
         * Looks up by id alone; if several rows share the id, only the one that sorts first by
         * time descending is returned.
         */
        fun getScriptData(context: Context, id: Long): ScriptBean? {
            val helper = DataSqliteHelper(context)
            val db = helper.writableDatabase
            val cursor = db.query("scriptData", null, "id=?", arrayOf(id.toString()), null, null,
                " time desc"
            )
            if (cursor != null && cursor.moveToFirst()) {
                val id = cursor.getLong(cursor.getColumnIndex("id"))
                val account = cursor.getString(cursor.getColumnIndex("account"))
                val title = cursor.getString(cursor.getColumnIndex("title"))
                val textCount = cursor.getString(cursor.getColumnIndex("textCount"))
                val time = cursor.getString(cursor.getColumnIndex("time"))
                val duration = cursor.getString(cursor.getColumnIndex("duration"))
                val path = cursor.getString(cursor.getColumnIndex("path"))
                val back_up_path = cursor.getString(cursor.getColumnIndex("back_up_path"))
                val content = cursor.getString(cursor.getColumnIndex("content"))
                val fromType = cursor.getString(cursor.getColumnIndex("fromType"))
                val bean = ScriptBean(id,account, title, textCount, time, duration, path,back_up_path, content,fromType)
                cursor.close()
                db.close()
                return bean
            }
            // No row matched: the cursor and database are closed here so the null return does not
            // leave them open.
            if (cursor != null) {
                cursor.close()
                db.close()
            }
            return null
        }

        /**
         * Fixes the fromType filter to "9" and delegates to the three-argument lookup.
         */
        fun getScriptData(context: Context, path: String): ScriptBean? {
            return getScriptData(context, path, "9")
        }

        /**
         * Here type is matched against fromType. The result is the newest matching row, or null.
         */
        fun getScriptData(context: Context, path: String, type: String): ScriptBean? {
            val helper = DataSqliteHelper(context)
            val db = helper.writableDatabase
            // The path argument is matched against the path column, not back_up_path;
            // getVideoScriptData does the back_up_path match.
            val cursor = db.query("scriptData", null, "path=? and fromType=?", arrayOf(path, type), null, null,
                " time desc"
            )
            if (cursor != null && cursor.moveToFirst()) {
                val id = cursor.getLong(cursor.getColumnIndex("id"))
                val account = cursor.getString(cursor.getColumnIndex("account"))
                val title = cursor.getString(cursor.getColumnIndex("title"))
                val textCount = cursor.getString(cursor.getColumnIndex("textCount"))
                val time = cursor.getString(cursor.getColumnIndex("time"))
                val duration = cursor.getString(cursor.getColumnIndex("duration"))
                // Named path1 so that it does not shadow the path parameter.
                val path1 = cursor.getString(cursor.getColumnIndex("path"))
                val back_up_path = cursor.getString(cursor.getColumnIndex("back_up_path"))
                val content = cursor.getString(cursor.getColumnIndex("content"))
                val fromType = cursor.getString(cursor.getColumnIndex("fromType"))
                val bean =
                    ScriptBean(id,account, title, textCount, time, duration, path1,back_up_path, content,fromType)
                cursor.close()
                db.close()
                return bean
            }
            if (cursor != null) {
                cursor.close()
                db.close()
            }
            return null
        }

        /**
         * Same lookup as getScriptData(context, path), except that the given path is matched
         * against back_up_path, with fromType fixed to "9" and the newest row by time returned.
         */
        fun getVideoScriptData(context: Context, path: String): ScriptBean? {
            val helper = DataSqliteHelper(context)
            val db = helper.writableDatabase
            val cursor = db.query("scriptData", null, "back_up_path=? and fromType=?", arrayOf(path, "9"), null, null,
                " time desc"
            )
            if (cursor != null && cursor.moveToFirst()) {
                val id = cursor.getLong(cursor.getColumnIndex("id"))
                val account = cursor.getString(cursor.getColumnIndex("account"))
                val title = cursor.getString(cursor.getColumnIndex("title"))
                val textCount = cursor.getString(cursor.getColumnIndex("textCount"))
                val time = cursor.getString(cursor.getColumnIndex("time"))
                val duration = cursor.getString(cursor.getColumnIndex("duration"))
                val path1 = cursor.getString(cursor.getColumnIndex("path"))
                val back_up_path = cursor.getString(cursor.getColumnIndex("back_up_path"))
                val content = cursor.getString(cursor.getColumnIndex("content"))
                val fromType = cursor.getString(cursor.getColumnIndex("fromType"))
                val bean =
                    ScriptBean(id,account, title, textCount, time, duration, path1,back_up_path, content,fromType)
                cursor.close()
                db.close()
                return bean
            }
            if (cursor != null) {
                cursor.close()
                db.close()
            }
            return null
        }

        /**
         * Renames every row with this id and returns the refreshed list from
         * getScriptData(context), which leaves out fromType "-99" rows; an unknown id changes
         * nothing but still returns the list.
         */
        fun updateName(context: Context, name: String, id: Long): List<ScriptBean> {
            val helper = DataSqliteHelper(context)
            val db = helper.writableDatabase
            val values = ContentValues()
            values.put("title", name)
            val cursor = db.query("scriptData", null, "id=?", arrayOf(id.toString()), null, null, null)
            // The probe only decides whether the update runs; the update itself then changes every
            // row with this id.
            if (cursor.count > 0 && cursor.moveToFirst()) {
                db.update("scriptData", values, "id=?", arrayOf(id.toString()))
            }
            cursor.close()
            db.close()
            return getScriptData(context)
        }

        /**
         * Works like updateName but overwrites the content column and returns nothing.
         */
        fun updateContent(context: Context, content: String, id: Long) {
            val helper = DataSqliteHelper(context)
            val db = helper.writableDatabase
            val values = ContentValues()
            values.put("content", content)
            val cursor = db.query("scriptData", null, "id=?", arrayOf(id.toString()), null, null, null)
            if (cursor.count > 0 && cursor.moveToFirst()) {
                db.update("scriptData", values, "id=?", arrayOf(id.toString()))
            }
            cursor.close()
            db.close()
        }

        // Files inside the app's own directory are removed together with the record
        fun del(context: Context, id: Long): List<ScriptBean> {
            val helper = DataSqliteHelper(context)
            val db = helper.writableDatabase
            val cursor = db.query("scriptData", null, "id=?", arrayOf(id.toString()), null, null, null)
            // Only the first row with this id is checked: if its path contains the fixed
            // substring, that path is passed to Utils.delFile before any row is removed.
            if (cursor.moveToFirst()) {
                val path = cursor.getString(cursor.getColumnIndex("path"))
                if (path.contains("com.cdfeixiu.vconverter")) {
                    Utils.delFile(path)
                }
            }
            // Removes every row with this id, whether or not a file was deleted above, then the
            // list is reread from the database.
            db.delete("scriptData", "id=?", arrayOf(id.toString()))
            cursor.close()
            db.close()
            return getScriptData(context)
        }


        //        audio
        fun insertAudio(context: Context, data: AudioBean) {
            // Upserts into DataSqliteHelper2's database keyed by name: an existing row with this
            // name gets its time, duration and path overwritten, otherwise a new row is inserted.
            val helper = DataSqliteHelper2(context)
            val db = helper.writableDatabase
            val values = ContentValues()
            values.put("name", data.name)
            values.put("time", data.time)
            values.put("duration", data.duration)
            values.put("path", data.path)
            val cursor = db.query("audioData", null, "name=?", arrayOf(data.name), null, null, null)
            if (cursor.count > 0) {
                db.update("audioData", values, "name=?", arrayOf(data.name))
            } else {
                db.insert("audioData", "", values)
            }
            cursor!!.close()
            db.close()
        }

        /**
         * Lists audio records newest first by string order of time, skipping rows whose file is
         * missing, so the result can be shorter than the table; skipped rows stay in the database.
         */
        fun getAudio(context: Context): List<AudioBean> {
            val list: MutableList<AudioBean> = ArrayList()
            val helper = DataSqliteHelper2(context)
            val db = helper.writableDatabase
            val cursor = db.query("audioData", null, null, null, null, null,
                " time desc"
            )
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException for a missing column
                    // instead of returning -1.
                    val path = cursor.getString(cursor.getColumnIndexOrThrow("path"))
                    // The path is read first so that rows with a missing file are skipped before
                    // their other columns are read.
                    if (!File(path).exists()) {
                        continue
                    }
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    val time = cursor.getString(cursor.getColumnIndexOrThrow("time"))
                    val duration = cursor.getString(cursor.getColumnIndexOrThrow("duration"))
                    list.add(AudioBean(name, time, duration, path))
                }
            }
            cursor?.close()
            db.close()
            return list
        }
    }











}
