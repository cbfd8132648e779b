/*
 * Source-retained annotation holding the single roulette type string constant.
 */
package co.elvovik.core.model.http.queryparams

@Retention(AnnotationRetention.SOURCE)
annotation class RouletteType {
    companion object {
        const val ADMOB = "ADMOB"
    }
}
