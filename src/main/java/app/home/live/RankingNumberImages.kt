/*
 * Maps a zero-based ranking position to one of ten numbered badge drawables.
 */
package app.home.live

import co.elvovik.R

// Positions without a ranking badge fall back to a transparent drawable.
fun getRankingNumberImage(position: Int): Int {
    // Index 0 gives img_ranking_number_1 and 9 gives the tenth badge. Values such as 10 or -1 fail
    // the bounds check and get the transparent color.
    return if (position >= 0 && position < rankingNumberImages.size) rankingNumberImages[position]
    else android.R.color.transparent
}

private val rankingNumberImages = listOf(
    R.drawable.img_ranking_number_1,
    R.drawable.img_ranking_number_2,
    R.drawable.img_ranking_number_3,
    R.drawable.img_ranking_number_4,
    R.drawable.img_ranking_number_5,
    R.drawable.img_ranking_number_6,
    R.drawable.img_ranking_number_7,
    R.drawable.img_ranking_number_8,
    R.drawable.img_ranking_number_9,
    R.drawable.img_ranking_number_10
)
