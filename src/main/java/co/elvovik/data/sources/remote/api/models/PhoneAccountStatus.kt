/*
 * Source-retained annotation grouping two integer status codes, zero and minus one, as constants.
 */
package co.elvovik.data.sources.remote.api.models

@Retention(AnnotationRetention.SOURCE)
annotation class PhoneAccountStatus {
    companion object {
        const val EXIST = 0
        const val NOT_EXIST = -1
    }
}
