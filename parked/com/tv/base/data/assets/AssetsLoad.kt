/*
 * Loads a named asset file and parses its JSON with Gson into the caller's type, or returns null.
 */
package com.tv.base.data.assets

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlatia.appstore.MainApplication
import globals.AppGlobals
import logging.LogText
import java.io.BufferedReader
import java.io.InputStreamReader

object AssetsLoad {

    const val TAG = "AssetsLoad"

    inline fun <reified T> loadJsonString(ctx: Context, fileName: String): T? {
        if (fileName.isEmpty()) {
            return null
        }
        return try {
            val assets = ctx.assets
            val bf = BufferedReader(InputStreamReader(assets.open(fileName)))
            // use closes the reader even when reading fails.
            val line = bf.use { it.readText() }
            val gson = Gson()
            // Reified T lets the TypeToken keep generic arguments such as List<ApkInfo>.
            val data: T = gson.fromJson(line, object : TypeToken<T>() {}.type)
            return data
        } catch (e: Throwable) {
            val application: MainApplication = AppGlobals.application
            Log.e(TAG, LogText.message.toString(), e)
            null
        }
    }
}
