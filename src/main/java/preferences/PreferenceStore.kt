/*
 * Opens one private SharedPreferences file by name and writes and reads string values in it.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

/** A named store of settings on the app's SharedPreferences. */
class PreferenceStore(context: Context, name: String) {
    val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun set(key: String, value: String) {
        // apply writes to disk in the background, but later reads see the new value at once from
        // memory.
        preferences.edit().putString(key, value).apply()
    }

    /**
     * The elvis turns a platform null into default, so callers always get a non-null String.
     */
    fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default
}
