package app.preferences

import android.content.SharedPreferences

/**
 * The app's saved settings (token, feature flags, player choices): the private preferences file
 * that AppComponent opens once. Readers and writers go through [sharedPreferences].
 */
class PreferenceStore(@JvmField val sharedPreferences: SharedPreferences)
