/*
 * Builds badge views from BadgeType entries. A single badge goes through createTextBadge, which
 * picks the plain or profile colour set and paints a mutated copy of the type's background. A
 * two-badge group instead becomes one gradient view from createPairBadge. Types with a lottieRes
 * are then wrapped in a ConstraintLayout that loops an animation behind the text.
 */
package com.elvovik.ui.widget.badge

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView

import co.elvovik.R.color as ColorRes
import co.elvovik.R.drawable as DrawableRes
import app.util.DimenUtils

// Wraps the badge in a layout that plays the Lottie animation behind it while attached.
private fun TextView.wrapWithLottie(lottieRes: String, margin: Int = 0): ConstraintLayout {
    // Drops the painted badge background so the animation behind the text is what shows.
    background = ContextCompat.getDrawable(context, android.R.color.transparent)
    val lottie = LottieAnimationView(context).apply {
        id = View.generateViewId()
        // Zero width and height let the constraints below stretch the animation to the badge's
        // bounds.
        layoutParams = LinearLayout.LayoutParams(0, 0)
        scaleType = ImageView.ScaleType.FIT_XY
        setAnimation(lottieRes)
        repeatCount = ValueAnimator.INFINITE
        // The infinite loop plays only while attached and is cancelled on detach, so it does not
        // keep running for a badge that is off-window.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                this@apply.playAnimation()
            }

            override fun onViewDetachedFromWindow(v: View) {
                this@apply.cancelAnimation()
                this@apply.clearAnimation()
            }
        })
    }
    return lottie.run {
        ConstraintLayout(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd = DimenUtils.dpToPx(margin)
            }
            // The animation is added first so it draws beneath the text view added after it.
            addView(this@run)
            addView(this@wrapWithLottie)

            // Cloning must follow both addView calls so the set knows both children before
            // connections are applied.
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.connect(this@wrapWithLottie.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP)
            constraintSet.connect(this@wrapWithLottie.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM)
            constraintSet.connect(this@wrapWithLottie.id, ConstraintSet.START, this.id, ConstraintSet.START)
            constraintSet.connect(this@wrapWithLottie.id, ConstraintSet.END, this.id, ConstraintSet.END)
            // The animation's four edges follow the text view, so it covers exactly the badge's
            // area.
            constraintSet.connect(this@run.id, ConstraintSet.TOP, this@wrapWithLottie.id, ConstraintSet.TOP)
            constraintSet.connect(this@run.id, ConstraintSet.BOTTOM, this@wrapWithLottie.id, ConstraintSet.BOTTOM)
            constraintSet.connect(this@run.id, ConstraintSet.START, this@wrapWithLottie.id, ConstraintSet.START)
            constraintSet.connect(this@run.id, ConstraintSet.END, this@wrapWithLottie.id, ConstraintSet.END)
            constraintSet.applyTo(this)
        }
    }
}

/**
 * Margin is in dp and defaults to 4; isProfileBadge selects the profile colours and the 48dp
 * minimum width. Returns the text view itself, or its Lottie wrapper when the type has a
 * lottieRes.
 */
fun createBadgeView(
    context: Context,
    badge: BadgeType,
    margin: Int = 4,
    isProfileBadge: Boolean = false
): View {
    val textView = createTextBadge(context, badge, margin, isProfileBadge)
    return badge.lottieRes?.let { lottieRes ->
        textView.wrapWithLottie(lottieRes, margin)
    } ?: textView
}

/**
 * Returns a profile-styled view for a one- or two-badge array, and null for any other size,
 * including empty.
 */
fun createBadgeGroup(
    context: Context,
    badges: Array<BadgeType>,
    margin: Int = 0
): View? {
    return when (badges.size) {
        1 -> {
            // A single badge always uses profile colours, and here the Lottie wrapper gets no end
            // margin.
            val text = createTextBadge(context, badges[0], margin, true)
            val lottieRes = badges[0].lottieRes
            if (lottieRes != null) {
                text.wrapWithLottie(lottieRes)
            } else text
        }

        // For example, [PICK, VIP] yields one view labelled with both names, filled left to right
        // from badge_pick_profile to badge_vip_profile.
        2 -> createPairBadge(context, badges[0], badges[1])
        else -> null
    }
}

/**
 * Only badge1 affects layout and the gradient's left colour; badge2 contributes just its label,
 * while the right colour, border and text colour are fixed.
 */
private fun createPairBadge(
    context: Context,
    badge1: BadgeType,
    badge2: BadgeType,
    margin: Int = 0,
    isProfileBadge: Boolean = true
): BadgeTextView {
    return BadgeTextView(context).apply {
        layoutParams = createBadgeLayoutParams(badge1, margin)
        // mutate gives this view its own drawable state, so restyling does not change other badges
        // drawn from bg_badge; a drawable that is not a GradientDrawable leaves the view with no
        // background.
        background = (ContextCompat.getDrawable(context, DrawableRes.bg_badge)?.mutate() as? GradientDrawable)?.apply {
            setStroke(DimenUtils.dpToPx(1), ContextCompat.getColor(context, ColorRes.badge_profile_border))
            colors = intArrayOf(
                ContextCompat.getColor(context, badge1.profileColorRes ?: badge1.colorRes),
                ContextCompat.getColor(context, ColorRes.badge_vip_profile)
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
        text = "${context.getString(badge1.textRes)} \u30fb ${context.getString(badge2.textRes)}"
        setTextColor(ContextCompat.getColor(context, ColorRes.badge_default))
    }
}

private fun createTextBadge(
    context: Context,
    badge: BadgeType,
    margin: Int,
    isProfileBadge: Boolean
): BadgeTextView {
    val borderColorRes: Int
    val textColorRes: Int
    val colorRes: Int
    // When profileColorRes is null, the fill falls back to colorRes: FAN gets badge_fan either
    // way, while PICK switches from badge_pick to badge_pick_profile and from a transparent to a
    // badge_profile_border stroke.
    if (isProfileBadge) {
        borderColorRes = badge.profileBorderColorRes
        textColorRes = badge.profileTextColorRes
        colorRes = badge.profileColorRes ?: badge.colorRes
    } else {
        borderColorRes = badge.borderColorRes
        textColorRes = badge.textColorRes
        colorRes = badge.colorRes
    }
    return BadgeTextView(context).apply {
        layoutParams = createBadgeLayoutParams(badge, margin)
        minimumWidth = badgeMinWidth(badge, isProfileBadge)
        // As in the pair badge, the 1dp stroke and solid fill go onto a private copy of bgRes.
        background = (ContextCompat.getDrawable(context, badge.bgRes)?.mutate() as? GradientDrawable)?.apply {
            setStroke(DimenUtils.dpToPx(1), ContextCompat.getColor(context, borderColorRes))
            setColor(ContextCompat.getColor(context, colorRes))
        }
        setText(badge.textRes)
        setTextColor(ContextCompat.getColor(context, textColorRes))
    }
}

/**
 * BLIND gets a fixed 16dp square; every other type wraps its content. The end margin is given in
 * dp.
 */
private fun createBadgeLayoutParams(badge: BadgeType, endMargin: Int): LinearLayout.LayoutParams {
    val size = when (badge) {
        BadgeType.BLIND -> DimenUtils.dpToPx(16)
        else -> ViewGroup.LayoutParams.WRAP_CONTENT
    }
    return LinearLayout.LayoutParams(size, size).apply {
        marginEnd = DimenUtils.dpToPx(endMargin)
    }
}

/**
 * isProfileBadge is tested first, so a profile BLIND badge gets 48dp rather than 16dp, and other
 * ordinary badges get 28dp.
 */
private fun badgeMinWidth(badge: BadgeType, isProfileBadge: Boolean): Int {
    return when {
        isProfileBadge -> DimenUtils.dpToPx(48)
        badge == BadgeType.BLIND -> DimenUtils.dpToPx(16)
        else -> DimenUtils.dpToPx(28)
    }
}
