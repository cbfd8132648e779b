/*
 * Shows a row of count cells built from the view_fan layout, which it inflates into itself on
 * construction. Callers set the numbers, choose whether the visitor and subscriber cells appear,
 * and attach one click callback per cell. The four cell views are looked up once, right after
 * inflation, and are reused by every later call.
 */
package com.elvovik.ui.widget.profile.fan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.format.formatCount
import co.elvovik.R

/**
 * The profile's count row: followers, followings, visitors (today and yesterday) and, on one's
 * own profile, subscribers. Each cell is tappable.
 */
class FanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this inflation
     * must stay above the findViewById fields below; otherwise they would get null and fail on
     * their non-null type.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_fan, this, true)
    }

    private val follower: View = findViewById(R.id.ll_follower)
    private val following: View = findViewById(R.id.ll_following)
    private val visitor: View = findViewById(R.id.ll_visitor)
    private val subscriber: View = findViewById(R.id.ll_subscriber)

    /**
     * GONE removes the cell from layout, so the remaining cells take up its space.
     */
    fun setVisitorVisibility(isVisible: Boolean) {
        visitor.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSubscriberVisibility(isVisible: Boolean) {
        subscriber.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setCounts(followerCount: Int, followingCount: Int) {
        findViewById<TextView>(R.id.tv_follower_count).text = formatCount(followerCount)
        findViewById<TextView>(R.id.tv_following_count).text = formatCount(followingCount)
    }

    /**
     * Takes the text as given, unlike the other counts, which go through formatCount.
     */
    fun setSubscribersCount(count: String) {
        findViewById<TextView>(R.id.tv_subscriber_count).text = count
    }

    /**
     * Both numbers share one text view as "today / yesterday", each formatted on its own; for 12
     * and 3 the text is formatCount(12), a slash, then formatCount(3).
     */
    fun updateVisitors(today: Int, yesterday: Int) {
        findViewById<TextView>(R.id.tv_visitor_count).text = "${formatCount(today)} / ${formatCount(yesterday)}"
    }

    /**
     * Each call replaces the cell's previous listener, since a view holds only one.
     */
    fun setFollowerClickListener(listener: () -> Unit) = follower.setOnClickListener { listener() }

    fun setFollowingClickListener(listener: () -> Unit) = following.setOnClickListener { listener() }

    fun setVisitorClickListener(listener: () -> Unit) = visitor.setOnClickListener { listener() }

    fun setSubscriberClickListener(listener: () -> Unit) = subscriber.setOnClickListener { listener() }
}
