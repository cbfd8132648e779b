package app.util

import app.local.Region

class AppFlags {

    companion object helpers {
        @JvmField
        val defaultCountry: Region? = null

        /**
         * Always returns true.
         */
        fun isEnabled(): Boolean = true

        /**
         * This app is built as a release: the debug and development switches below are off.
         */
        fun isReleaseBuild(): Boolean = true

        val isProduction: Boolean
            get() = isReleaseBuild()

        val isDevBuild: Boolean
            get() = !isReleaseBuild()

        val debugMode: Boolean
            get() = !isReleaseBuild()
    }
}
