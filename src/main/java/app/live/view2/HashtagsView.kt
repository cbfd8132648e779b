/*
 * A Lifecycle-bound interface that takes a nullable list of hashtags, unlike the hashtags sink's
 * non-null list.
 */
package app.live.view2

import co.elvovik.core.model.tag.Hashtag
import core.coroutine.Lifecycle

interface HashtagsView : Lifecycle {
    fun setHashtags(hashtags: List<Hashtag>?)
}
