/*
 * Comment row with an avatar, badges, a nickname, linkable content and a timestamp. bind fills
 * every field on each call. The click and long-click setters route gestures to specific child
 * views rather than to this layout.
 */
package com.elvovik.ui.widget.profile

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.binding.shared.PostCommentViewBinding
import app.util.DimenUtils
import extensions.toDp

class PostCommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private val glide by lazy { Glide.with(this) }

    /**
     * Lazy, but forced in init by addView, so it exists before bind or any setter.
     */
    private val binding by lazy {
        PostCommentViewBinding.inflate(LayoutInflater.from(context), this, false)
    }

    init {
        addView(binding.root)
    }

    /**
     * Exposed so callers can attach their own handling to the reply label.
     */
    val tvWriteReply: TextView by lazy { binding.tvWriteReply }

    fun bind(isSubscriber: Boolean, isVerified: Boolean, imageUrl: String?, nickname: String, contents: SpannableStringBuilder, createdTime: String) {
        binding.ivSubscriberBadge.visibility = if (isSubscriber) View.VISIBLE else View.GONE
        binding.ivVerifiedBadge.visibility = if (isVerified) View.VISIBLE else View.GONE
        // The avatar is requested at 28 passed through toDp via DimenUtils.loadProfile.
        DimenUtils.loadProfile(glide, imageUrl, 28.toDp).into(binding.ivProfile)
        binding.tvNickname.text = nickname
        // LinkMovementMethod makes clickable spans in the contents respond to taps.
        binding.tvContents.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContents.text = contents
        binding.tvCreatedTime.text = createdTime
    }

    /**
     * Avatar and nickname share one handler.
     */
    fun setOnClickProfileListener(clickListener: () -> Unit) {
        binding.ivProfile.setOnClickListener { clickListener() }
        binding.tvNickname.setOnClickListener { clickListener() }
    }

    /**
     * super is not called, so the listener goes to the inflated root and the content text rather
     * than to this view itself.
     */
    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        binding.root.setOnLongClickListener(listener)
        binding.tvContents.setOnLongClickListener(listener)
    }
}
