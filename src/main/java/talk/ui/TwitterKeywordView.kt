/*
 * Declares a Twitter keyword screen's view: it reads title and hashtag text, shows keywords, an
 * icon bitmap and a selection, and has create and destroy hooks.
 */
package talk.ui

import android.graphics.Bitmap
import co.elvovik.core.model.http.RespTwitterKeyword

interface TwitterKeywordView {
    fun setMessage(tag: String)

    fun setKeyword(keyword: String?)

    fun getTitle(): String

    fun getHashtagText(): String

    fun showKeyword(tags: String)

    fun showKeywords(keywords: List<RespTwitterKeyword>)

    fun showIcon(bm: Bitmap)

    fun showSelected(talk: String, name: String?)

    fun create()

    fun onDestroy()
}
