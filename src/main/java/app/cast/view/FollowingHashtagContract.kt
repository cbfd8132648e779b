package app.cast.view

import co.elvovik.core.model.tag.Hashtag
import core.coroutine.Lifecycle

/**
 * Lifecycle-bound contract that receives a nullable list of hashtags in one call.
 */
interface FollowingHashtagContract : Lifecycle {
    fun setHashtags(hashtags: List<Hashtag>?)
}
