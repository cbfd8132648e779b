package live.preview

import app.databinding.LivePreviewBinding
import co.elvovik.domain.models.LiveItem

/** The views of live_preview_bottom_sheet under the names LivePreviewSheet gives them. */
val LivePreviewBinding.playBar get() = pbLoading
val LivePreviewBinding.rvHashtags get() = recyclerView
val LivePreviewBinding.cvGuestList get() = guestsView
val LivePreviewBinding.btnEnter get() = button
val LivePreviewBinding.btnClose get() = ivBadge
val LivePreviewBinding.scrollContainer get() = scrollView
val LivePreviewBinding.tvPlayGuide get() = tvGuide
val LivePreviewBinding.tvTimeGuide get() = tvLike

fun LivePreviewBinding.setLive(live: LiveItem) = setLiveItem(live)

/** Playback of the preview has ended: the play button shows its loading state. */
fun LivePreviewBinding.setIsPlayEnded(ended: Boolean) = setIsLoading(ended)
