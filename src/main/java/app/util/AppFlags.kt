package app.util

import app.local.Region

class AppFlags {

    companion object {
        @JvmField
        val defaultCountry: Region? = null

        /**
         * Always returns true.
         */
        fun isEnabled(): Boolean = true
    }
}
