package crown

import co.elvovik.R

/** The crown drawn beside a ranked user: [rank] 1, 2 and 3 (1-based) get the first, second and third crown. */
fun crownIcon(rank: Int): Int = when (rank) {
    1 -> R.drawable.img_crown_small_1st_24
    2 -> R.drawable.img_crown_small_2nd_24
    else -> R.drawable.img_crown_small_3rd_24
}

/** The crown over a top-three profile on the ranking podium: the large crown for rank 1, the small ones below. */
fun crownImageRes(rank: Int): Int = if (rank == 1) R.drawable.img_crown_small_1st_48 else crownIcon(rank)
