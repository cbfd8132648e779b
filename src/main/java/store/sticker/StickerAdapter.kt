/*
 * Shows inventory stickers in a grid and lets the user send a chosen sticker as a combo. Tapping
 * an unselected item selects it and reports a count of 1. Tapping it again raises the count. A
 * long press starts a 200 ms ticker that keeps raising the count until a cap is hit or the finger
 * lifts. Every change goes out through selectListener.onStickerCombo. The count is capped by both
 * maxComboCount and remainingUseCount. The handlers share selectedPosition, comboCount,
 * comboStarted and fastComboEnabled. Each combo step adds a temporary floating "X n" label to the
 * item's root layout and removes it when that animation ends.
 */
package store.sticker

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP

import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.core.model.http.RespInventoryItem

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import app.databinding.BaseDataBinding
import app.sticker.listener.StickerEventListener
import app.util.ToastUtil
import clicks.ViewClicks
import app.util.getAppColor

import ui.base.BindingAdapter
import ui.base.BindingViewHolder

import java.util.concurrent.TimeUnit

/**
 * 스티커 선택을 위한 Adapter
 *    - 연속으로 누르면 콤보 가능하게.
 *    - 최대 콤보제한
 *    - 보유수 제한
 */
class StickerAdapter(
    private val glide: RequestManager,
    private val selectListener: StickerEventListener<RespInventoryItem>
) : BindingAdapter<RespInventoryItem, BaseDataBinding>(R.layout.item_store_bottom) {

    /**
     * Holds only the long-press interval subscription, so clear() is how the ticker is stopped: on
     * touch release, or when a cap is reached.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set on every long-press tick. Only the most recent one is ended on release, and
     * selectSticker cancels it.
     */
    private var longPressAnimator: AnimatorSet? = null
    /**
     * Animation from the latest tap step, canceled when a different sticker is selected.
     */
    private var comboAnimator: AnimatorSet? = null

    /**
     * -1 means no selection, which isValidPosition and clearSelection test.
     */
    private var selectedPosition = -1
    /**
     * Starts at 1 because selecting an item already reports one sticker.
     */
    private var comboCount = 1
    /**
     * Set once a long-press tick has advanced the count. The next tap first takes one back before
     * adding one. Since the long-click handler returns false, the release can also arrive as a
     * click, and then it reports the same count as the last tick rather than a higher one.
     */
    private var comboStarted = false

    /**
     * Turned on by a tick once comboCount reaches fastComboStep. From then on each tick adds 10
     * instead of 1.
     */
    private var fastComboEnabled = false
    private val fastComboStep = 10

    private fun createRiseAnimation(
        context: Context,
        comboCount: Int,
        binding: BaseDataBinding
    ): AnimatorSet {
        val textView = createComboTextView(context, comboCount)
        addComboView(binding.rootLayout, textView)

        return AnimatorSet().apply {
            // The negative offset moves the label upward by the sticker_combo_up_height dimension.
            val riseAnimator = ObjectAnimator.ofFloat(
                textView,
                View.TRANSLATION_Y,
                -context.resources.getDimension(R.dimen.sticker_combo_up_height)
            ).apply {
                duration = 700L
            }

            // 이동 애니메이션이 끝난 후 알파를 0으로 설정
            val alphaAnimator = ObjectAnimator.ofFloat(textView, View.ALPHA, 0f).apply {
                // Zero duration makes the label vanish at once. playSequentially runs it only
                // after the 700 ms rise.
                duration = 0L
            }

            playSequentially(riseAnimator, alphaAnimator)

            // 애니메이션 완료 시 뷰 제거
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // 애니메이션 완료 후 추가したテキスト뷰 제거
                    binding.rootLayout.removeView(textView)
                }
            })
        }
    }

    /**
     * 콤보 카운트 텍스트로 애니메이션 생성
     */
    private fun createFadeAnimation(
        context: Context,
        comboCount: Int,
        binding: BaseDataBinding,
        position: Int,
    ): AnimatorSet { // 콤보 증가 함께 사용
        val textView = createComboTextView(context, comboCount)
        addComboView(binding.rootLayout, textView)

        // Hides the persistent counter while the pulsing copy is on screen, so only one number
        // shows.
        binding.secondaryText.visibility = View.GONE

        return createPulseAnimator(textView).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // テキストビュー削除
                    binding.rootLayout.removeView(textView)
                    // 선택된 아이템인 경우 콤보 카운트 다시 표시
                    if (selectedPosition == position) {
                        binding.secondaryText.visibility = View.VISIBLE
                    } else {
                        binding.secondaryText.visibility = View.GONE
                    }
                }
            })
        }
    }


    /**
     * 뷰 맥박 애니메이션 생성 (확대 후 축소)
     */
    private fun createPulseAnimator(targetView: View): AnimatorSet {
        // 확대 애니메이션
        val scaleUp = AnimatorSet().apply {
            // Grows to 1.8x in 350 ms, then shrinks back to 1x in 350 ms. The 700 ms total matches
            // the rise animation, so both labels leave together.
            playTogether(
                ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1.8f).apply {
                    duration = 350
                    interpolator = DecelerateInterpolator()
                },
                ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1.8f).apply {
                    duration = 350
                    interpolator = DecelerateInterpolator()
                }
            )
        }
        // 축소 애니메이션
        val scaleDown = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1f).apply {
                    duration = 350
                    interpolator = AccelerateInterpolator()
                },
                ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1f).apply {
                    duration = 350
                    interpolator = AccelerateInterpolator()
                }
            )
        }
        return AnimatorSet().apply { playSequentially(scaleUp, scaleDown) }
    }

    /**
     * 콤보 카운트 텍스트 뷰 생성
     */
    private fun createComboTextView(context: Context, comboCount: Int): TextView {
        return TextView(context).apply {
            // The view needs an id so the ConstraintSet below can refer to it. The current time is
            // truncated to an Int for this.
            id = System.currentTimeMillis().toInt()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            setTextColor(getAppColor(R.color.eternal_gray10))
            // The leading left-to-right mark keeps "X n" in that order inside right-to-left
            // layouts.
            text = "\u200eX $comboCount"
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
        }
    }

    /**
     * テキストビュー를 コンテナ뷰に追加
     */
    private fun addComboView(container: ConstraintLayout, textView: TextView) {
        container.addView(
            textView,
            ConstraintLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT
            )
        )
        // The layout is cloned after addView so the set already contains the new label. Linking
        // all four sides to the container centers it.
        ConstraintSet().apply {
            clone(container)
            // コンテナ所內 中央固定
            connect(textView.id, TOP, container.id, TOP)
            connect(textView.id, BOTTOM, container.id, BOTTOM)
            connect(textView.id, START, container.id, START)
            connect(textView.id, END, container.id, END)
        }.applyTo(container)
    }

    /**
     * 아이템의 안정적인 ID 반환
     */
    override fun getItemId(position: Int): Long {
        // Equal item ids give equal stable ids. Different ids can still share a hash.
        return items[position].id.hashCode().toLong()
    }

    /**
     * With maxComboCount 5 and remainingUseCount 3, a tap at count 3 hits the cap. finalCount
     * becomes 3 because 3 < 5, so 3 is reported again and the counter only pulses. Below both
     * caps, the count goes up by one and is animated.
     */
    private fun handleStickerClick(binding: BaseDataBinding, position: Int) {
        val item = items[position]

        if (isSelectedAt(binding, position)) {
            // 계속 보내기 위한 처리
            if (comboStarted) {
                comboCount--
                comboStarted = false
            }
            if (comboCount >= item.maxComboCount || comboCount >= item.remainingUseCount) {
                // 콤보 한도 도달
                if (!ViewClicks.tryAcquire(R.string.result_max_combo_item, debounceTime = 1500L)) {
                    if (comboCount >= item.maxComboCount) {
                        ToastUtil.showToast(
                            String.format(
                                SpoonApplication.appContext.getString(R.string.store_sticker_combo_limit_guide),
                                item.maxComboCount
                            )
                        )
                    } else {
                        ToastUtil.showToast(R.string.result_max_combo_item)
                    }
                }
                comboAnimator = createPulseAnimator(binding.secondaryText).apply { start() }
                // The max cap wins when both are reached. Otherwise the remaining quantity is the
                // final count, and comboCount is set to it.
                val finalCount = if (comboCount >= item.maxComboCount) item.maxComboCount else item.remainingUseCount
                if (comboCount < item.maxComboCount) {
                    comboCount = finalCount
                }
                selectListener.onStickerCombo(item, finalCount)
            } else {
                // 콤보 횟수 증가
                comboAnimator = createComboAnimation(binding, ++comboCount, position).apply { start() }
                selectListener.onStickerCombo(item, comboCount)
            }

        } else {
            // 새로운 아이템 선택
            selectSticker(binding, position)
        }

    }

    /**
     * A long press on an item that is not already the selection resets the combo. It redraws the
     * old position and selects this one before ticking starts. It returns false, so the press is
     * not consumed.
     */
    private fun startLongPressCombo(binding: BaseDataBinding, stickerView: View, position: Int): Boolean {
        val item = items[position]

        if (!stickerView.isSelected || selectedPosition != position) {
            comboCount = 1
            fastComboEnabled = false
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            stickerView.isSelected = true
        }

        // Ticks every 200 ms, and each tick runs on the main thread because it touches views.
        return Observable.interval(200, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (comboCount >= item.maxComboCount || comboCount >= item.remainingUseCount) {
                    if (!ViewClicks.tryAcquire(R.string.result_max_combo_item, debounceTime = 1500L)) {
                        if (comboCount >= item.maxComboCount) {
                            ToastUtil.showToast(
                                String.format(
                                    SpoonApplication.appContext.getString(R.string.store_sticker_combo_limit_guide),
                                    item.maxComboCount
                                )
                            )
                        } else {
                            ToastUtil.showToast(R.string.result_max_combo_item)
                        }
                    }
                    // Stops further ticks as soon as a cap is reached. The finger may still be
                    // down.
                    disposables.clear()

                    // The reported count never exceeds maxComboCount. If comboCount already equals
                    // it, that value is reported.
                    val finalCount = if (comboCount > item.maxComboCount) item.maxComboCount else comboCount
                    selectListener.onStickerCombo(item, finalCount)
                } else {
                    // For example, at count 10 with max 30 and 50 remaining, the next tick goes to
                    // 20, then to 30.
                    fastComboEnabled = comboCount >= fastComboStep
                    val nextCount = nextComboCount(item.remainingUseCount, item.maxComboCount)

                    // Replaced on every tick. Earlier animations keep running on their own until
                    // they finish.
                    longPressAnimator = createComboAnimation(binding, nextCount, position)
                        .apply { start() }
                    selectListener.onStickerCombo(item, comboCount)

                    if (!comboStarted) {
                        comboStarted = true
                    }
                }
            }.addTo(disposables)
            .let { false }
    }

    private fun isValidPosition(position: Int): Boolean {
        return position != -1
    }

    /**
     * The selected flag and the stored position must both match, because a recycled view can keep
     * a stale selected flag.
     */
    private fun isSelectedAt(binding: BaseDataBinding, position: Int): Boolean {
        return binding.rootLayout.isSelected && selectedPosition == position
    }

    /**
     * Returns false so the platform still delivers click and long-click. On release, end() jumps
     * the last tick's animation to its final state, and the ticker is cleared.
     */
    private fun handleTouchEnd(event: MotionEvent): Boolean {
        event.action.takeIf { it == MotionEvent.ACTION_UP || it == MotionEvent.ACTION_CANCEL }
            ?.let {
                longPressAnimator?.end()
                disposables.clear()
            }
        return false
    }

    /**
     * Both animators are canceled before the reset. notifyDataSetChanged rebinds every row, so the
     * previously selected item loses its highlight and counter.
     */
    private fun selectSticker(binding: BaseDataBinding, position: Int) {
        longPressAnimator.cancel()
        comboAnimator.cancel()
        fastComboEnabled = false
        comboCount = 1
        selectedPosition = position
        binding.rootLayout.isSelected = true
        notifyDataSetChanged()
        selectListener.onStickerCombo(items[position], comboCount)
    }

    /**
     * Does nothing on null. It drops the listeners registered on this set before canceling it.
     */
    private fun AnimatorSet?.cancel() {
        this?.run {
            removeAllListeners()
            cancel()
        }
    }

    /**
     * Updates the persistent counter to the new value at once, then plays the rising label and the
     * pulsing label in parallel.
     */
    private fun createComboAnimation(
        binding: BaseDataBinding,
        nextCount: Int,
        position: Int
    ): AnimatorSet {
        binding.primaryView.visibility = View.VISIBLE
        binding.secondaryText.text = "\u200eX $nextCount"

        val context = binding.rootLayout.context
        val comboNumberAnimator = createRiseAnimation(context, nextCount, binding)
        val countAnimator = createFadeAnimation(context, nextCount, binding, position)

        return AnimatorSet().apply { playTogether(comboNumberAnimator, countAnimator) }
    }

    /**
     * Changes comboCount itself and returns it. With fast mode on, count 10 and max 15, the result
     * is 15. If remainingUseCount were 12, the quantity check lowers it to 12.
     */
    private fun nextComboCount(itemQuantity: Int, itemMaxComboCount: Int): Int {
        if (fastComboEnabled) {
            val fastTotal = comboCount + fastComboStep
            comboCount = if (fastTotal <= itemMaxComboCount) fastTotal else itemMaxComboCount
        } else {
            comboCount++
        }
        if (comboCount > itemQuantity) {
            comboCount = itemQuantity
        }
        return comboCount
    }

    /**
     * 아이템 뷰 바인딩 및 이벤트 리스너 설정
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: BindingViewHolder<BaseDataBinding>, position: Int) {
        // Shows the logo placeholder until Glide delivers the thumbnail, then hides it. A failed
        // load leaves the logo visible.
        val item = items[position]
        val binding = holder.binding

        // 로고 표시
        binding.secondaryImage.setImageResource(R.drawable.ic_logo_spoon_combi)
        binding.secondaryImage.visibility = View.VISIBLE
        // 아이템 이미지 로드
        glide.load(item.thumbnail.url)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    first: Boolean
                ): Boolean {
                    // 로고는 숨기고, 이미지를 보여줌
                    binding.secondaryImage.visibility = View.INVISIBLE
                    // Returning false lets Glide go on to place the drawable into primaryImage.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    first: Boolean
                ): Boolean {
                    return false
                }
            })
            .into(binding.primaryImage)

        binding.primaryText.visibility = View.GONE
        binding.quaternaryText.text =
            String.format(holder.itemView.context.getString(R.string.common_string_ea), item.remainingUseCount)
        binding.rootLayout.setBackgroundResource(R.drawable.common_live_sticker_bg_selector)

        // Selection is recomputed on every bind, so notifyItemChanged and notifyDataSetChanged are
        // what move the highlight.
        binding.rootLayout.isSelected = selectedPosition == position

        //選択された位置であれば、คอมโบ카운팅표시
        if (binding.rootLayout.isSelected) {
            // The counter appears only on the selected item and only once the count is above 1.
            if (comboCount > 1) {
                if (comboCount > 1) {
                    binding.primaryView.visibility = View.VISIBLE
                    binding.secondaryText.visibility = View.VISIBLE
                } else {
                    binding.primaryView.visibility = View.GONE
                    binding.secondaryText.visibility = View.GONE
                }
            } else {
                binding.primaryView.visibility = View.GONE
                binding.secondaryText.visibility = View.GONE
            }
        } else {
            binding.primaryView.visibility = View.GONE
            binding.secondaryText.visibility = View.GONE
        }

        // 터치 리스너 설정
        binding.rootLayout.setOnTouchListener { _, event -> handleTouchEnd(event) }

        // 클릭 리스너 설정
        binding.rootLayout.setOnClickListener { handleStickerClick(binding, position) }

        // 롱클릭 리스너 설정
        binding.rootLayout.setOnLongClickListener { stickerView ->
            startLongPressCombo(binding, stickerView, position)
        }
    }

    /**
     * Does nothing when no item is selected. Otherwise it resets the combo state, redraws the old
     * item and tells the listener the selection was dismissed.
     */
    fun clearSelection() {
        if (isValidPosition(selectedPosition)) {
            val prev = selectedPosition
            selectedPosition = -1
            comboCount = 1
            fastComboEnabled = false
            notifyItemChanged(prev)
            selectListener.onStickerDismiss()
        }
    }
}
