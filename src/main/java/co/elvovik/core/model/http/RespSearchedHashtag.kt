package co.elvovik.core.model.http

import mm.c_2

/**
 * The hashtag may be null. All three counts default to zero.
 */
data class RespSearchedHashtag(
    @c_2("tag")
    val hashTag: String? = null,
    @c_2("live")
    val liveCount: Int = 0,
    @c_2("cast")
    val castCount: Int = 0,
    @c_2("talk")
    val talkCount: Int = 0,
)
