/*
 * Each call inflates R.layout.content_live_top_fan into the given FanTopLayout, attaching it at
 * once, and returns its binding.
 */
package co.elvovik.view

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.ContentLiveTopBinding
import co.elvovik.R

internal class FanTopBindingProvider(
  private val fanTopLayout: FanTopLayout
) : () -> ContentLiveTopBinding {

  override fun invoke(): ContentLiveTopBinding {
    return DataBindingUtil.inflate(
      LayoutInflater.from(fanTopLayout.context),
      R.layout.content_live_top_fan,
      fanTopLayout,
      true
    )
  }
}
