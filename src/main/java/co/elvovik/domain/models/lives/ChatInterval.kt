/*
 * Source-retained annotation whose companion lists the allowed chat intervals, both as Int
 * constants and as a lazily built list of strings.
 */
package co.elvovik.domain.models.lives

@Retention(AnnotationRetention.SOURCE)
annotation class ChatInterval {
    companion object {
        const val INTERVAL_0 = 0
        const val INTERVAL_10 = 10
        const val INTERVAL_30 = 30
        const val INTERVAL_60 = 60
        const val INTERVAL_120 = 120

        val values: List<String> by lazy {
            listOf("0", "10", "30", "60", "120")
        }

        /**
         * Matches by string form, so indexOf(30) returns 2, and any unlisted value such as 15
         * returns -1.
         */
        fun indexOf(value: Int): Int {
            return values.indexOfFirst { it == value.toString() }
        }
    }
}
