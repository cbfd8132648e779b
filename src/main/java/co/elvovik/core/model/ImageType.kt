/*
 * Image kind codes are none -1, PNG 0 and Lottie 1, under a source-only annotation.
 */
package co.elvovik.core.model

@Retention(AnnotationRetention.SOURCE)
annotation class ImageType {
    companion object {
        const val NONE = -1
        const val PNG = 0
        const val LOTTIE = 1
    }
}
