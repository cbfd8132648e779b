package mapper

import co.elvovik.domain.models.TalkItem

/**
 * The talks with the one at [index] replaced by [liked]; an index outside the list changes nothing.
 */
fun updateLikedTalk(talks: List<TalkItem>, liked: TalkItem, index: Int): List<TalkItem> =
    if (index in talks.indices) talks.toMutableList().apply { set(index, liked) } else talks

fun List<TalkItem>.updateTalk(liked: TalkItem, index: Int): List<TalkItem> = updateLikedTalk(this, liked, index)
