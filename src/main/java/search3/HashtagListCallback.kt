/*
 * Receives hashtag search results, either replacing the list or appending more.
 */
package search3

import co.elvovik.core.model.http.RespSearchedHashtag

interface HashtagListCallback {
    fun setHashtags(items: List<RespSearchedHashtag>)
    fun appendHashtags(items: List<RespSearchedHashtag>)
}
