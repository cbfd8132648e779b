/*
 * Holds a fixed, lazily built list of two sign-up test group names.
 */
package account.manager

@Retention(AnnotationRetention.SOURCE)
annotation class SignUpTests {
    companion object {
        private val groups: Lazy<List<String>> = lazy { arrayListOf("New SignUp Conversion\u00a020200323", "Sign up Skip") }
        fun getGroups() = groups.value

    }
}
