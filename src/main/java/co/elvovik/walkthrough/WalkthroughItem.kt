/*
 * Holds one walkthrough page: drawable image, title and optional content.
 */
package co.elvovik.walkthrough

import androidx.annotation.DrawableRes

data class WalkthroughItem(
    @DrawableRes val image: Int,
    val title: String,
    val content: String? = null
)
