/*
 * Composer entry row showing the user's avatar and a hint, with an optional image-upload control.
 * From hasUploadImage, bind picks the hint text and shows or hides the divider, upload label and
 * upload view together.
 */
package com.elvovik.ui.widget.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.binding.shared.PostInputViewBinding
import app.util.DimenUtils
import extensions.toDp

class PostInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private val glide by lazy { Glide.with(this) }

    private val binding by lazy {
        PostInputViewBinding.inflate(LayoutInflater.from(context), this, false)
    }

    init {
        addView(binding.root)
    }

    /**
     * Exposed so callers can attach handling to the hint and upload area.
     */
    val tvFeedInputHint: TextView by lazy { binding.tvFeedInputHint }
    val viewUploadImg: View by lazy { binding.viewUploadImg }

    /**
     * hasUploadImage defaults to true, so a one-argument call shows the upload controls and the
     * upload hint.
     */
    fun bind(imageUrl: String?, hasUploadImage: Boolean = true) {
        // The avatar is requested at 36 passed through toDp.
        DimenUtils.loadProfile(glide, imageUrl, 36.toDp).into(binding.ivAvatar)

        val hintTextRes =
            when (hasUploadImage) {
                true -> co.elvovik.R.string.feed_input_upload_hint
                false -> co.elvovik.R.string.feed_input_hint
            }
        binding.tvFeedInputHint.text = context.getString(hintTextRes)
        // All three upload views share one visibility, so they appear or disappear as a unit.
        binding.divider.visibility = if (hasUploadImage) View.VISIBLE else View.GONE
        binding.tvUploadImg.visibility = if (hasUploadImage) View.VISIBLE else View.GONE
        binding.viewUploadImg.visibility = if (hasUploadImage) View.VISIBLE else View.GONE
    }
}
