/*
 * Declares a sink that takes a non-null list of hashtags and can be cleared.
 */
package app.live.view2

import co.elvovik.core.model.tag.Hashtag

interface HashtagsSink {
    fun setHashtags(hashtags: List<Hashtag>)
    fun clear()
}
