/*
 * Callbacks for live, cast and talk item lists: each kind has an added-items call and an update
 * call whose list defaults to null, plus a loading toggle.
 */
package app.feed.view

import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.TalkItem

interface ItemUpdateListener {
    fun onLiveUpdates(sections: List<LiveItem>? = null)
    fun onLiveItemsAdded(sections: List<LiveItem>)
    fun onCastItemsAdded(sections: List<CastItem>)
    fun onTalkItemsAdded(sections: List<TalkItem>)
    fun setLoading(isLoading: Boolean)
    fun onTalkUpdates(sections: List<TalkItem>? = null)
    fun onCastUpdates(sections: List<CastItem>? = null)
}
