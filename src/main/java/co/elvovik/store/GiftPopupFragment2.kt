/*
 * Shows one page of up to eight stickers in a four-column grid and animates combo counts when a
 * sticker is tapped or held. Taps and long-press repeats post event 39 on the shared EventBus, and
 * this fragment's own subscription handles types 39 and 40 by playing a combo animation, showing a
 * limit toast, or rebinding the grid. stickerViews links each bound sticker to its row layout, so
 * animations and resets can reach that view outside binding. The long-press timer is cleared when
 * the view is destroyed, while the bus subscription lives until onDestroy.
 */
package co.elvovik.store

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import analytics.AnalyticsManager
import app.events.Event
import app.events.EventBus
import app.format.NumberFormatter
import app.util.SupportUtils
import app.util.getAppColor
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.R
import co.elvovik.store.model.CustomSticker
import co.elvovik.store.model.StickerCombo
import app.databinding.ComboStickerItemBinding
import app.databinding.StickerHorizItemBinding
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.math.min
import clicks.ViewClicks
import rx.DefaultRxSchedulers
import rx.RxSchedulers
import toast.showToast

class GiftPopupFragment2 : Fragment() {
    private val rxSchedulers: RxSchedulers by lazy { DefaultRxSchedulers() }
    private val disposable: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Holds only the long-press repeat timer, so it can be cleared without dropping the bus
     * subscription kept in disposable.
     */
    private val intervalDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    private var binding: StickerHorizItemBinding? = null
    private val stickerAdapter: StickerAdapter by lazy { StickerAdapter() }
    /**
     * Current page slice, set in initView and read by the adapter for item count and binding.
     */
    private var stickers = emptyList<StickerCombo>()
    /**
     * Number of rewind animations in flight; the static combo label stays hidden while this is
     * above zero.
     */
    private var comboAnimCount = 0
    /**
     * Pixel distance the floating combo label rises.
     */
    private val comboUpHeight: Float by lazy { resources.getDimensionPixelSize(R.dimen.sticker_combo_up_height).toFloat() }

    /**
     * Entries are added or overwritten on every bind and are not removed here.
     */
    private val stickerViews = mutableMapOf<StickerCombo, ViewGroup>()

    companion object GiftPopupFactory {
        const val PAGE_SIZE = 8

        // Values are read back through the position, isLive and giftMode getters.
        fun create(position: Int, isLive: Boolean, giftMode: String): GiftPopupFragment2 =
            GiftPopupFragment2().apply {
                arguments = Bundle().apply {
                    putString("gift_mode", giftMode)
                    putInt("position", position)
                    putBoolean("is_live", isLive)
                }
            }
    }

    /**
     * Returns items from position*8 up to the list size; for example, 19 stickers at position 2
     * gives indices 16 to 18. An empty list is returned as is; otherwise position*8 must not
     * exceed the size, or subList throws.
     */
    private fun getStickerPage(position: Int, stickers: List<StickerCombo>) =
        when (stickers.isEmpty()) {
            true -> stickers
            else -> stickers.subList(
                position * PAGE_SIZE,
                min(stickers.size, position * PAGE_SIZE + PAGE_SIZE)
            )
        }

    // The leading left-to-right mark keeps "X n" in order in RTL layouts
    private fun StickerCombo.comboCountText() = "\u200EX " + getComboCount()

    /**
     * -1 is MATCH_PARENT for both sides, so the centered label overlays the whole sticker cell.
     */
    private fun addComboView(root: ViewGroup, comboCountTV: TextView) {
        root.addView(comboCountTV, ConstraintLayout.LayoutParams(-1, -1))
    }

    @Suppress("NestedBlockDepth")
    private inner class StickerAdapter : RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {
        private inner class StickerViewHolder(val binding: ComboStickerItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = stickers.size

        /**
         * Clears the selected state, combo text and dark cover on the layout mapped to the
         * sticker; it does nothing if the activity is gone or the sticker was never bound.
         */
        private fun resetComboView(sticker: StickerCombo) {
            if (SupportUtils.isActivityDestroyed(activity)) {
                return
            }
            stickerViews[sticker]?.let { rootView ->
                rootView.isSelected = false
                with(rootView.findViewById<TextView>(R.id.tv_combo_count)) {
                    text = ""
                    visibility = View.INVISIBLE
                }
                rootView.findViewById<View>(R.id.combo_black_cover).visibility = View.INVISIBLE
            }
        }

        /**
         * Type 39 is handled in onCreate, so every tap comes back through handleStickerTap.
         */
        private fun postSelectEvent(sticker: StickerCombo) {
            EventBus.post(Event(39, sticker))
        }

        override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
            val sticker = stickers[position]
            // Records the layout so animations started from bus events can find it.
            stickerViews += sticker to holder.binding.contentLayout

            with(holder.binding) {
                ivIcon.setImageDrawable(sticker.getThumbnailDrawable())
                contentLayout.setOnClickListener { postSelectEvent(sticker) }
                // Selection is read from the helper's sticker fragment, not from local state.
                contentLayout.isSelected = sticker == getSelectedSticker()

                // Only in live mode and only for non-custom stickers does this clear a different
                // selected sticker's combo display and start a 200 ms repeat timer.
                contentLayout.setOnLongClickListener {
                    if (isLive && !sticker.isCustom()) {
                        getSelectedSticker()?.let {
                            if (it != sticker) {
                                resetComboView(it)
                            }
                        }

                        // Keeps selecting the sticker while it stays pressed
                        Observable.interval(200, TimeUnit.MILLISECONDS)
                            .subscribeOn(rxSchedulers.io())
                            .observeOn(rxSchedulers.ui())
                            .subscribe {
                                // Each tick while the row is held posts another select, until the
                                // combo count exceeds 30; on release it stops the timer and
                                // rebinds all rows so the combo display refreshes.
                                if (contentLayout.isPressed) {
                                    if (sticker.getComboCount() <= 30) {
                                        postSelectEvent(sticker)
                                    } else {
                                        disposeInterval()
                                    }
                                } else {
                                    disposeInterval()
                                    stickerAdapter.notifyDataSetChanged()
                                }
                            }.addTo(intervalDisposable)
                    }

                    // Returning false leaves the long press unconsumed, so releasing it also runs
                    // the click listener.
                    false
                }

                when {
                    // Custom stickers hide the spoon icon and show no price, free stickers show
                    // the localized free text, and the rest show the spoon count with separators.
                    sticker.isCustom() -> bindPriceLabel(holder.binding, "", View.INVISIBLE)
                    sticker.isFree() -> bindPriceLabel(
                        holder.binding,
                        getString(R.string.common_free),
                        View.VISIBLE
                    )

                    else -> bindPriceLabel(
                        holder.binding,
                        NumberFormatter.formatWithSeparators(sticker.getSpoonCount()),
                        View.VISIBLE
                    )
                }

                if (sticker.hasCombo()) {
                    tvComboCount.text = sticker.comboCountText()
                    if (sticker.isMaxCombo()) {
                        // At the maximum combo the label pulses from 20 to 30 and back to 20 over
                        // 500 ms on every bind.
                        ObjectAnimator.ofFloat(tvComboCount, "textSize", 20f, 30f, 20f)
                            .apply { duration = 500 }
                            .start()
                    }
                    tvComboCount.visibility = View.VISIBLE
                } else {
                    tvComboCount.text = ""
                    tvComboCount.visibility = View.INVISIBLE
                }

                // The dark cover follows the same hasCombo test as the count label.
                comboBlackCover.visibility =
                    if (sticker.hasCombo()) View.VISIBLE else View.INVISIBLE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder =
            StickerViewHolder(
                ComboStickerItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        /**
         * iconVisible applies only to the spoon icon; the text is always set.
         */
        private fun bindPriceLabel(binding: ComboStickerItemBinding, cost: String, iconVisible: Int) {
            binding.tvPay.text = cost
            binding.ivSpoon.visibility = iconVisible
        }
    }

    /**
     * Falls back to page 0 when arguments are missing.
     */
    private val position: Int
        get() = arguments?.getInt("position", 0) ?: 0

    private val isLive: Boolean
        get() = arguments?.getBoolean("is_live", false) ?: false

    /**
     * Defaults to "live" when no mode was passed.
     */
    private val giftMode: String
        get() = arguments?.getString("gift_mode") ?: "live"

    /**
     * Valid only between onCreateView and onDestroyView; it throws outside that window.
     */
    private val binder get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every page instance subscribes, so each one sees all events, and handleStickerTap
        // filters them by page membership.
        EventBus.subject
            .subscribe { event ->
                when (event.eventType) {
                    // The cast assumes that events of type 39 and 40 carry a StickerCombo.
                    39, 40 -> handleStickerTap(event.eventObj as StickerCombo)
                }
            }
            .addTo(disposable)
    }

    /**
     * Ignores stickers that are not on this page. At the maximum combo it shows the guide toast at
     * most once per 1500 ms and rebinds. Below the maximum it animates, and with no combo it
     * rebinds to update the selection.
     */
    private fun handleStickerTap(sticker: StickerCombo) {
        if (stickers.contains(sticker) && !SupportUtils.isActivityDestroyed(activity)) {
            if (sticker.hasCombo()) {
                if (sticker.isMaxCombo()) {
                    if (!ViewClicks.isThrottled(R.string.store_sticker_combo_limit_guide, 1500L)) {
                        val guide = getString(R.string.store_sticker_combo_limit_guide)
                        // The guide is formatted with 30, the same limit the long-press loop
                        // checks.
                        showToast(String.format(guide, 30))
                    }
                    stickerAdapter.notifyDataSetChanged()
                } else {
                    startComboAnimation(sticker)
                }
            } else {
                stickerAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Overlays two temporary labels on the mapped layout. One rises by comboUpHeight while fading
     * to 0.7 alpha over 700 ms, then is removed. The other grows to 1.8x in 350 ms and shrinks
     * back in another 350 ms.
     */
    private fun startComboAnimation(sticker: StickerCombo) {
        val root = stickerViews[sticker] ?: return
        if (SupportUtils.isActivityDestroyed(activity)) {
            return
        }

        fun styledComboCount() =
            TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                setTextColor(getAppColor(R.color.eternal_white))
                text = sticker.comboCountText()
                typeface = Typeface.DEFAULT_BOLD
                gravity = Gravity.CENTER
            }

        val addCombo = styledComboCount()
        val rewindCombo = styledComboCount()
        addComboView(root, addCombo)
        addComboView(root, rewindCombo)

        val comboCountTV = root.findViewById<TextView>(R.id.tv_combo_count)
        // Keeps the cover and static text current, since the static label reappears when the
        // animations end.
        root.findViewById<View>(R.id.combo_black_cover).visibility = View.VISIBLE
        comboCountTV.text = sticker.comboCountText()

        addCombo.animate().translationY(-comboUpHeight).alpha(0.7f)
            .setDuration(700L)
            .withEndAction {
                addCombo.visibility = View.INVISIBLE
                root.removeView(addCombo)
            }
            .start()

        rewindCombo.animate().scaleX(1.8f).scaleY(1.8f).setDuration(350L)
            .setInterpolator(DecelerateInterpolator())
            .withStartAction {
                // The first overlapping animation hides the static label. With two quick taps the
                // counter goes 1, 2, then 1, 0, and only at 0 does the label show again.
                if (comboAnimCount == 0) comboCountTV.visibility = View.INVISIBLE
                ++comboAnimCount
            }
            .withEndAction {
                rewindCombo.animate().scaleX(1f).scaleY(1f).setDuration(350L)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        rewindCombo.visibility = View.INVISIBLE
                        root.removeView(rewindCombo)
                        // Decrements first, so only the last finishing rewind shows the static
                        // label again.
                        if (--comboAnimCount == 0) comboCountTV.visibility = View.VISIBLE
                    }
                    .start()
            }
    }

    /**
     * Stops only the hold timer; the bus subscription is untouched.
     */
    private fun disposeInterval() {
        intervalDisposable.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = StickerHorizItemBinding.inflate(inflater, container, false)
        AnalyticsManager.trackScreen("Gift Popup")
        initView()
        return binder.root
    }

    /**
     * Loads the stickers for the gift mode, takes this page's slice, lays them out in a
     * four-column grid, and scrolls to the selected sticker if it is on this page.
     */
    private fun initView() {
        stickers = getStickerPage(position, CustomSticker.getStickers(giftMode))

        binder.recyclerSticker.apply {
            layoutManager = StickerGridLayoutManager(activity, 4)
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = stickerAdapter
            isVerticalScrollBarEnabled = false
            setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.black_a80))
        }

        scrollToSticker(getSelectedSticker())
    }

    private fun getSelectedSticker(): StickerCombo? =
        GiftPopupHelper.getStickerFragment(activity)?.selectedSticker

    private fun scrollToSticker(sticker: StickerCombo?) {
        if (sticker == null) {
            return
        }

        val position = stickers.indexOf(sticker)
        // -1 means the selected sticker belongs to another page.
        if (position == -1) {
            return
        }

        binder.recyclerSticker.smoothScrollToPosition(position)
    }

    /**
     * The bus subscription is dropped here, not with the view, so it survives view recreation.
     */
    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Stops the hold timer so it no longer posts events or rebinds once the view is gone.
        disposeInterval()
        super.onDestroyView()
        binding = null
    }
}
