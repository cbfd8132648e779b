package app.live.subscribe

import android.content.Context
import android.content.SharedPreferences
import co.elvovik.SpoonApplication

object WallpaperPrefsHolder : (() -> SharedPreferences) {
    /**
     * The file is looked up by this name on every call.
     */
    override fun invoke(): SharedPreferences =
        SpoonApplication.appContext.getSharedPreferences("pref_public_change_wallpaper", Context.MODE_PRIVATE)
}
