/*
 * Source-retained annotation holding the four integer live type codes, zero through three.
 */
package co.elvovik.domain.models

@Retention(AnnotationRetention.SOURCE)
annotation class LiveType {
    companion object {
        const val GENERAL = 0
        const val FAN = 1
        const val ADULT = 2
        const val SUBSCRIPTION = 3
    }
}
