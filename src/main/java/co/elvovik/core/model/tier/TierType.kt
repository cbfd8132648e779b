/*
 * Groups tier names as string constants under an annotation kept only in source, so only the
 * constant values remain after compilation.
 */
package co.elvovik.core.model.tier

@Retention(AnnotationRetention.SOURCE)
annotation class TierType {
    companion object {
        const val ROOKIE = "Rookie"
        const val CHOICE = "Choice"
        const val CHOICE_ORANGE = "Orange_Choice"
        const val CHOICE_RED = "Red_Choice"
        const val CHOICE_YELLOW = "Yellow_Choice"
        const val PICK = "Pick"
        const val PARTNER = "Partner"
        const val ORIGINAL = "Original"
        const val MKT = "MKT"
    }
}
