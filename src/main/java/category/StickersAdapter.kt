/*
 * Shows a grid of stickers, each with a thumbnail loaded from app storage, a price and an optional
 * tag badge, and tracks one selected sticker plus a combo counter capped at 30. A tap on a plain
 * sticker selects it and reports a combo of 1. In live mode, further taps or a held press on the
 * selected sticker raise the counter, play floating "X n" animations and report each new count to
 * the listener. A custom sticker skips selection and is reported at once. The touch listener stops
 * the hold-driven repeat when the finger lifts, and clearSelection resets the shared selection and
 * counter from outside.
 */
package category

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GridStickerItemBinding
import app.sticker.listener.StickerEventListener
import app.util.ToastUtil
import app.util.getAppColor
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.db.entity.StickerEntity
import co.elvovik.store.model.CustomSticker
import com.bumptech.glide.RequestManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import clicks.ViewClicks

/**
 * isLive turns on the combo behaviour; when it is false, every tap on a non-custom sticker just
 * reselects it with a count of 1.
 */
class StickersAdapter(
    private val glide: RequestManager,
    private val stickers: List<StickerEntity>,
    private val isLive: Boolean,
    private val stickerSelectListener: StickerEventListener<StickerEntity>
) : RecyclerView.Adapter<StickersAdapter.ViewHolder>() {
    /**
     * Holds the interval subscription that drives the long-press repeat; clearing it stops the
     * repeat but keeps the container usable, so later presses can add to it again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Adapter position of the selected sticker, or -1 (RecyclerView.NO_POSITION) when nothing is
     * selected; onBindViewHolder compares each row against it.
     */
    private var selectedPosition: Int = -1
    /**
     * Animator from the latest long-press tick; it is ended when the finger lifts and cancelled
     * when a new selection starts.
     */
    private var comboAnimator: AnimatorSet? = null
    /**
     * Animator from the latest tap-driven combo step, or from the limit pulse once the count has
     * reached 30.
     */
    private var comboResetAnimator: AnimatorSet? = null
    /**
     * One combo count shared by the whole adapter, not stored per row; it starts at 1 and both the
     * tap and hold paths keep it at most 30.
     */
    private var comboCount: Int = 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder =
        ViewHolder(
            GridStickerItemBinding.inflate(LayoutInflater.from(parent.context))
        )

    override fun getItemCount(): Int = stickers.size

    /**
     * Hashing the sticker id gives each row an id that survives rebinds, which the fragment relies
     * on when it enables stable ids.
     */
    override fun getItemId(position: Int): Long {
        return stickers[position].id.hashCode().toLong()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sticker = stickers[position]
        val binding = holder.binding

        // The stored thumbnail path is resolved relative to the app's private files directory.
        val stickerThumbnail = File(holder.itemView.context.filesDir, sticker.imageThumbnailPath)
        glide.load(stickerThumbnail)
            .into(binding.ivIcon)
        binding.tvPay.text = getPriceText(sticker)

        bindBadge(binding, sticker)

        binding.container.setBackgroundResource(getSelectedBorder(sticker))
        binding.container.isSelected = (position == selectedPosition)
        // The dark cover and count label show only on the selected row, and only once the count is
        // above 1, e.g. a count of 3 after two extra taps; recycled rows for other positions hide
        // them again.
        if (binding.container.isSelected) {
            if (comboCount > 1) {
                binding.comboBlackCover.visibility = View.VISIBLE
                binding.tvComboCount.visibility = View.VISIBLE
            } else {
                binding.comboBlackCover.visibility = View.GONE
                binding.tvComboCount.visibility = View.GONE
            }
        } else {
            binding.comboBlackCover.visibility = View.GONE
            binding.tvComboCount.visibility = View.GONE
        }

        // Lifting or cancelling the touch ends the current tick animation and clears the interval
        // started by a long press, which stops the hold repeat. Returning false leaves the view's
        // own click and long-click detection running.
        binding.container.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    comboAnimator?.end()
                    disposables.clear()
                }
            }
            false
        }

        binding.container.setOnClickListener {
            onStickerClicked(binding, position)
        }

        // Returning false does not consume the long press, so the view can still perform a click
        // when the finger lifts.
        binding.container.setOnLongClickListener {
            onStickerLongPress(binding, it, position)
            false
        }
    }

    /**
     * Does nothing when no sticker is selected; otherwise it redraws only the previously selected
     * row, resets the count to 1 and tells the listener the sticker was dismissed.
     */
    fun clearSelection() {
        if (!isValidPosition(selectedPosition)) return
        val previous = selectedPosition
        selectedPosition = RecyclerView.NO_POSITION
        comboCount = 1
        notifyItemChanged(previous)
        stickerSelectListener.onStickerDismiss()
    }

    /**
     * Chooses one of three paths. A custom sticker is only reported as selected. In live mode, a
     * tap on the row that is already selected adds one to the combo. Any other tap makes this row
     * the new selection with a count of 1.
     */
    private fun onStickerClicked(binding: GridStickerItemBinding, position: Int) {
        val sticker = stickers[position]

        if (isCustom(sticker)) {
            stickerSelectListener.onStickerSelected(sticker)
            return
        }

        if (isLive) {
            if (isComboActive(binding, position)) {
                // At the cap the count stays at 30. The limit toast shows at most once per 1500
                // ms, the count label pulses and 30 is reported again.
                if (comboCount >= 30) {
                    if (!ViewClicks.isThrottled(R.string.store_sticker_combo_limit_guide, 1500L)) {
                        ToastUtil.show(
                            String.format(
                                SpoonApplication.appContext.getString(R.string.store_sticker_combo_limit_guide),
                                30
                            )
                        )
                    }
                    comboResetAnimator = createScaleAnimation(binding.tvComboCount).apply { start() }
                    stickerSelectListener.onStickerCombo(sticker, 30)
                    return
                }
                // For example, a count of 4 becomes 5, an "X 5" pop-up plays and the listener
                // receives 5.
                comboCount++
                comboResetAnimator = createComboAnimation(binding, comboCount, position).apply { start() }
                stickerSelectListener.onStickerCombo(sticker, comboCount)
            } else {
                resetSelection(binding, position)
            }
        } else {
            resetSelection(binding, position)
        }
    }

    /**
     * Only live, non-custom stickers react. A row that is not yet selected first becomes the
     * selection, with the count reset to 1 and the old row redrawn. Ticks are delivered on the
     * main thread, so they can touch views and the shared count.
     */
    private fun onStickerLongPress(binding: GridStickerItemBinding, stickerView: View, position: Int): Boolean {
        val sticker = stickers[position]

        if (isLive && !isCustom(sticker)) {
            if (!stickerView.isSelected || selectedPosition != position) {
                comboCount = 1
                notifyItemChanged(selectedPosition)
                selectedPosition = position
                stickerView.isSelected = true
            }

            // Repeats the combo every 200 ms while the sticker is held down
            Observable
                .interval(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Holding for one second gives about five ticks, taking a count of 1 to 6;
                    // reaching 30 from 1 takes 29 ticks, roughly 5.8 seconds.
                    if (comboCount < 30) {
                        comboCount++
                        comboAnimator = createComboAnimation(binding, comboCount, position)
                        comboAnimator?.start()
                        stickerSelectListener.onStickerCombo(sticker, comboCount)
                    } else {
                        if (!ViewClicks.isThrottled(R.string.store_sticker_combo_limit_guide, 1500L)) {
                            ToastUtil.show(
                                String.format(
                                    SpoonApplication.appContext.getString(R.string.store_sticker_combo_limit_guide),
                                    30
                                )
                            )
                        }
                        // At 30 the repeat stops itself by clearing the subscription, even if the
                        // finger is still down.
                        disposables.clear()
                        stickerSelectListener.onStickerCombo(sticker, 30)
                    }
                }
                .addTo(disposables)
        }

        // The long-click listener ignores this result and returns false itself.
        return false
    }

    private fun isValidPosition(position: Int): Boolean = position != RecyclerView.NO_POSITION

    /**
     * Custom stickers are recognised only by an id equal to the CUSTOM tag.
     */
    private fun isCustom(sticker: StickerEntity): Boolean = sticker.id == CustomSticker.CUSTOM.tag

    /**
     * The row's selected flag and the stored position must both agree, so a recycled row that is
     * still flagged selected does not count as active.
     */
    private fun isComboActive(binding: GridStickerItemBinding, position: Int): Boolean =
        binding.container.isSelected && selectedPosition == position

    /**
     * Cancels both animators first, so pending end callbacks from the old combo cannot show its
     * label again. notifyDataSetChanged rebinds every row, which clears the old highlight and
     * hides the combo covers now that the count is back to 1.
     */
    private fun resetSelection(binding: GridStickerItemBinding, position: Int) {
        cancelAnimator(comboAnimator)
        cancelAnimator(comboResetAnimator)
        comboCount = 1
        selectedPosition = position
        binding.container.isSelected = true
        notifyDataSetChanged()
        stickerSelectListener.onStickerCombo(stickers[position], comboCount)
    }

    /**
     * HOT and NEW get a coloured text badge, PLAY and BOOST get an icon badge, and any other tag
     * hides both.
     */
    private fun bindBadge(binding: GridStickerItemBinding, sticker: StickerEntity) {
        when (sticker.tag) {
            "HOT", "NEW" -> {
                binding.badgeText.text = sticker.tag
                binding.badgeText.setBackgroundResource(getBadgeBackground(sticker))
                binding.badgeIcon.visibility = View.GONE
                binding.badgeText.visibility = View.VISIBLE
            }
            "PLAY", "BOOST" -> {
                glide.load(getBadgeIcon(sticker)).into(binding.badgeIcon)
                binding.badgeIcon.visibility = View.VISIBLE
                binding.badgeText.visibility = View.GONE
            }
            else -> {
                binding.badgeIcon.visibility = View.GONE
                binding.badgeText.visibility = View.GONE
            }
        }
    }

    private fun getSelectedBorder(sticker: StickerEntity): Int {
        return when (sticker.tag) {
            "HOT" -> R.drawable.common_live_sticker_bg_selector_red
            "NEW" -> R.drawable.common_live_sticker_bg_selector_green
            else -> R.drawable.common_live_sticker_bg_selector
        }
    }

    /**
     * Called only for HOT and NEW, so any tag other than HOT gets the green background.
     */
    private fun getBadgeBackground(sticker: StickerEntity): Int {
        return if (sticker.tag == "HOT") R.drawable.common_red_corner2_bg
        else R.drawable.common_green_corner2_bg
    }

    /**
     * Called only for PLAY and BOOST, so any tag other than BOOST gets the play icon.
     */
    private fun getBadgeIcon(sticker: StickerEntity): Int {
        return if (sticker.tag == "BOOST") R.drawable.sticker_badge_boost_ic
        else R.drawable.sticker_badge_play_ic
    }

    /**
     * A price of 0 shows fixed text instead of the number.
     */
    private fun getPriceText(sticker: StickerEntity): String {
        return if (sticker.price == 0) {
            "???"
        } else {
            sticker.price.toString()
        }
    }

    private fun createComboAnimation(binding: GridStickerItemBinding, comboCount: Int, position: Int): AnimatorSet {
        binding.comboBlackCover.visibility = View.VISIBLE
        binding.tvComboCount.text = "\u200eX $comboCount"
        val context = binding.container.context
        val popUpAnimator = createPopUpAnimation(context, comboCount, binding)
        val fadeOutAnimator = createFadeOutAnimation(context, comboCount, binding, position)
        return AnimatorSet().apply { playTogether(popUpAnimator, fadeOutAnimator) }
    }

    /**
     * The overlay rises by the sticker_combo_up_height dimension over 700 ms, then its alpha jumps
     * to 0 in a zero-length step. The end listener removes it from the container so overlays do
     * not pile up.
     */
    private fun createPopUpAnimation(context: Context, comboCount: Int, binding: GridStickerItemBinding): AnimatorSet {
        val comboView = createComboView(context, comboCount)
        binding.container.attachViewToLayout(comboView)

        return AnimatorSet().apply {
            playSequentially(
                ObjectAnimator.ofFloat(
                    comboView,
                    View.TRANSLATION_Y,
                    -context.resources.getDimension(R.dimen.sticker_combo_up_height)
                ).apply {
                    duration = 700
                },
                ObjectAnimator.ofFloat(comboView, View.ALPHA, 0F).apply {
                    duration = 0
                }
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    binding.container.removeView(comboView)
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    /**
     * Hides the static count label while this overlay scales. On end it removes the overlay and
     * shows the label again only if this position is still selected, so a row deselected
     * mid-animation stays clear.
     */
    private fun createFadeOutAnimation(
        context: Context,
        comboCount: Int,
        binding: GridStickerItemBinding,
        position: Int
    ): AnimatorSet {
        val comboView = createComboView(context, comboCount)
        binding.container.attachViewToLayout(comboView)
        binding.tvComboCount.visibility = View.GONE
        return createScaleAnimation(comboView).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    binding.container.removeView(comboView)
                    binding.tvComboCount.visibility =
                        if (selectedPosition == position) View.VISIBLE else View.GONE
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    /**
     * Grows to 1.8 times its size over 350 ms with deceleration, then shrinks back over 350 ms
     * with acceleration: 700 ms in all, the same length as the pop-up's rise.
     */
    private fun createScaleAnimation(targetView: View): AnimatorSet {
        val scaleUp = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1.8F).apply {
                    duration = 350
                    interpolator = DecelerateInterpolator()
                },
                ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1.8F).apply {
                    duration = 350
                    interpolator = DecelerateInterpolator()
                }
            )
        }
        val scaleDown = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1F).apply {
                    duration = 350
                    interpolator = AccelerateInterpolator()
                },
                ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1F).apply {
                    duration = 350
                    interpolator = AccelerateInterpolator()
                }
            )
        }
        return AnimatorSet().apply { playSequentially(scaleUp, scaleDown) }
    }

    /**
     * The view is given an id from the current time because ConstraintSet can only attach
     * constraints to a view that has an id.
     */
    private fun createComboView(context: Context, comboCount: Int): TextView =
        TextView(context).apply {
            id = System.currentTimeMillis().toInt()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
            setTextColor(getAppColor(R.color.eternal_gray10))
            text = "\u200eX $comboCount"
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
        }

    /**
     * Adds the view, copies the layout's constraints, pins all four sides of the view to the
     * parent so it sits centred, then applies the constraints back.
     */
    private fun ConstraintLayout.attachViewToLayout(
        view: TextView,
        constraintLayoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    ) {
        this.addView(view, constraintLayoutParams)
        ConstraintSet().also { constraintSet ->
            constraintSet.clone(this)
            constraintSet.connect(view.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
            constraintSet.connect(view.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
            constraintSet.connect(view.id, ConstraintSet.START, id, ConstraintSet.START)
            constraintSet.connect(view.id, ConstraintSet.END, id, ConstraintSet.END)
            constraintSet.applyTo(this)
        }
    }

    /**
     * Listeners are removed before cancelling because cancel also fires onAnimationEnd, which
     * would remove overlay views and change the count label's visibility.
     */
    private fun cancelAnimator(animator: AnimatorSet?) {
        animator?.removeAllListeners()
        animator?.cancel()
    }

    class ViewHolder(val binding: GridStickerItemBinding) : RecyclerView.ViewHolder(binding.root)
}
