/*
 * Source-retained annotation listing the allowed chat interval numbers and mapping a number to its
 * position in a string list of them.
 */
package co.elvovik.core.model.live

@Retention(AnnotationRetention.SOURCE)
annotation class ChatInterval {
    companion object {
        const val INTERVAL_0 = 0
        const val INTERVAL_10 = 10
        const val INTERVAL_30 = 30
        const val INTERVAL_60 = 60
        const val INTERVAL_120 = 120

        /**
         * Built once on first access, in the same order as the constants, so index 0 is INTERVAL_0
         * and index 4 is INTERVAL_120.
         */
        val values: List<String> by lazy {
            listOf(
                INTERVAL_0.toString(),
                INTERVAL_10.toString(),
                INTERVAL_30.toString(),
                INTERVAL_60.toString(),
                INTERVAL_120.toString()
            )
        }

        // Position of the interval in [values], or -1 if it is not one of them.
        fun indexOf(value: Int): Int {
            // The number is turned into its string form before lookup, so indexOf(30) finds "30"
            // at index 2.
            return values.indexOf(value.toString())
        }
    }
}
