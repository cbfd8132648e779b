package app.live.subscribe

import android.content.Context
import android.content.SharedPreferences
import co.elvovik.SpoonApplication

object LiveTimePrefsHolder : (() -> SharedPreferences) {
    /**
     * The preferences are looked up by name on every call.
     */
    override fun invoke(): SharedPreferences =
        SpoonApplication.appContext.getSharedPreferences("pref_public_livetime", Context.MODE_PRIVATE)
}
