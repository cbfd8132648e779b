package app.cast.view

import co.elvovik.core.model.tag.Hashtag

/**
 * Sink contract that receives a non-null list of hashtags in a single call.
 */
interface HashtagSink {
	fun setHashtags(hashtags: List<Hashtag>)
}
