package extensions

import android.content.SharedPreferences
import androidx.core.content.edit

/** Stores [value] under [key], e.g. whether a gated feature is on for the signed-in user. */
fun SharedPreferences.saveBooleanPref(key: String, value: Boolean) {
    edit { putBoolean(key, value) }
}
