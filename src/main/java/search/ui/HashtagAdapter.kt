/*
 * Binds searched-hashtag results into hashtag rows. Each bind hides the row's action button and,
 * when autoMirror is set, applies a Y rotation read from the auto_mirror integer resource. A tap
 * logs an Amplitude hashtag event and then passes the tapped result to the caller's callback.
 */
package search.ui

import android.view.View
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.databinding.HashtagItemBinding
import co.elvovik.R
import co.elvovik.core.model.http.RespSearchedHashtag
import co.elvovik.core.model.tag.Hashtag
import ui.base.BindingAdapter
import ui.base.BindingViewHolder

class HashtagAdapter(
  private val autoMirror: Boolean = false,
  private val onItemClicked: (RespSearchedHashtag) -> Unit
) : BindingAdapter<RespSearchedHashtag, HashtagItemBinding>(
  R.layout.item_hashtag_info
) {

  override fun getItemCount(): Int = getItems().size

  override fun onBindViewHolder(holder: BindingViewHolder<HashtagItemBinding>, position: Int) {
    val binding = holder.binding
    val hashtag = getItems()[position]
    // Converts the response into a Hashtag for the layout; a null tag name becomes an empty
    // string.
    binding.hashtag = Hashtag(
      name = hashtag.hashTag.orEmpty(),
      liveCount = hashtag.liveCount,
      castCount = hashtag.castCount,
      talkCount = hashtag.talkCount
    )
    // Set on every bind, so a recycled row never shows the action button in this list.
    binding.btnAction.visibility = View.GONE

    val view = binding.root
    if (autoMirror) {
      val resources = view.context.resources
      view.rotationY = resources.getInteger(R.integer.auto_mirror).toFloat()
    }

    // The listener captures this position's item, and rebinding replaces it with a listener for
    // the new item.
    view.setOnClickListener {
      AnalyticsManager.trackEvent(
        "hashtag",
        mapOf("Location" to "search", "location_detail" to "search_result"),
        AnalyticsProvider.AMPLITUDE
      )
      onItemClicked(hashtag)
    }

  }

}
