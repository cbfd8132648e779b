/*
 * Creates a new CountryManager as the lazy initializer for the shared instance.
 */
package app.local

internal object CountryManagerInitializer : () -> CountryManager {
    override fun invoke() = CountryManager()
}
