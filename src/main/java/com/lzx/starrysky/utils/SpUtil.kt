/*
 * Wraps the app's default SharedPreferences in a process-wide singleton with typed put, get,
 * remove and clear calls. The preferences object lives in the companion, so init(context) must run
 * before any instance method. Every accessor dereferences it with !!, so calling one before init
 * throws NullPointerException. Each write opens its own editor and commits synchronously,
 * returning whether the commit succeeded.
 */
package com.lzx.starrysky.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class SpUtil private constructor() {

    companion object {

        /**
         * Volatile, so the double-checked lock in getInstance publishes a fully built instance to
         * other threads.
         */
        @Volatile
        private var mInstance: SpUtil? = null
        private var mPref: SharedPreferences? = null
        private var mContext: Context? = null

        @JvmStatic
        fun getInstance(): SpUtil {
            if (mInstance == null) {
                synchronized(SpUtil::class.java) {
                    if (mInstance == null) {
                        mInstance = SpUtil()
                    }
                }
            }
            return mInstance!!
        }

        /**
         * Keeps the first context and preferences it stores, so later calls with a different
         * context change nothing.
         */
        @JvmStatic
        fun init(context: Context?) {
            if (mContext == null) {
                mContext = context
            }

            if (mPref == null) {
                mPref = PreferenceManager.getDefaultSharedPreferences(mContext)
            }
        }

    }

    /**
     * commit runs on the calling thread and returns false if the write failed.
     */
    fun putString(key: String?, value: String?): Boolean {
        val edit = mPref!!.edit()
        edit.putString(key, value)
        return edit.commit()
    }

    fun putLong(key: String?, value: Long): Boolean {
        val edit = mPref!!.edit()
        edit.putLong(key, value)
        return edit.commit()
    }

    fun putInt(key: String?, value: Int): Boolean {
        val edit = mPref!!.edit()
        edit.putInt(key, value)
        return edit.commit()
    }

    fun putBoolean(key: String?, value: Boolean): Boolean {
        val edit = mPref!!.edit()
        edit.putBoolean(key, value)
        return edit.commit()
    }

    fun getBoolean(key: String?): Boolean {
        return mPref!!.getBoolean(key, false)
    }

    fun getBoolean(key: String?, def: Boolean): Boolean {
        return mPref!!.getBoolean(key, def)
    }

    /**
     * A missing key yields the empty string; the overload below lets the caller choose the
     * default.
     */
    fun getString(key: String?): String? {
        return mPref!!.getString(key, "")
    }

    fun getString(key: String?, def: String?): String? {
        return mPref!!.getString(key, def)
    }

    fun getLong(key: String?): Long {
        return mPref!!.getLong(key, 0L)
    }

    /**
     * The Int default is widened to Long, so getLong(key, 5) returns 5L when the key is absent.
     */
    fun getLong(key: String?, defInt: Int): Long {
        return mPref!!.getLong(key, defInt.toLong())
    }

    fun getInt(key: String?): Int {
        return mPref!!.getInt(key, 0)
    }

    fun getInt(key: String?, defInt: Int): Long {
        return mPref!!.getInt(key, defInt).toLong()
    }

    fun contains(key: String?): Boolean {
        return mPref!!.contains(key)
    }

    fun remove(key: String?): Boolean {
        val edit = mPref!!.edit()
        edit.remove(key)
        return edit.commit()
    }

    fun clear(): Boolean {
        val edit = mPref!!.edit()
        edit.clear()
        return edit.commit()
    }

}
