/*
 * Exposes a fixed, lazily built list of six single-letter group labels.
 */
package account.manager

@Retention(AnnotationRetention.SOURCE)
annotation class ChoiceGroups {
    companion object {
        private val labels: Lazy<List<String>> = lazy { arrayListOf("A", "B","C","D", "E", "F") }
        fun getLabels() = labels.value

    }
}
