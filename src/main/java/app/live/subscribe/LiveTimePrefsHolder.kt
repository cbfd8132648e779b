package app.live.subscribe

import android.content.SharedPreferences
import co.elvovik.SpoonApplication

object LiveTimePrefsHolder : (() -> SharedPreferences) {
    /**
     * Mode 0 is Context.MODE_PRIVATE. The preferences are looked up by name on every call.
     */
    override fun invoke(): SharedPreferences =
        SpoonApplication.appContext.getSharedPreferences("pref_public_livetime", 0)
}
