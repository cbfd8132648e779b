/*
 * Banner card with a thumbnail, title and viewer count. bind loads the image through Glide and
 * fills both text views.
 */
package com.elvovik.ui.widget.live

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.binding.shared.OnAirBannerViewBinding
import extensions.toDp

class OnAirBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Scoped to this view through Glide.with(this) and created on first bind.
     */
    private val glide by lazy { Glide.with(this) }

    /**
     * Lazy, but forced in init by addView, so it exists before any bind.
     */
    private val binding by lazy {
        OnAirBannerViewBinding.inflate(LayoutInflater.from(context), this, false)
    }

    init {
        addView(binding.root)
    }

    fun bind(imageUrl: String?, title: String, viewerCount: Int) {
        // Center crop runs before the rounded-corner transform, so the corners are cut from the
        // cropped image; the radius is 6 passed through toDp.
        glide
            .load(imageUrl)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCorners(6.toDp))
            .into(binding.ivThumbnail)
        binding.tvTitle.text = title
        // viewerCount is formatted into the on_air_count string resource.
        binding.tvViewerCount.text = context.getString(co.elvovik.R.string.on_air_count, viewerCount)
    }
}
