/*
 * Each call reads the profile_icon_size_small dimension through the FanTopLayout's context.
 */
package co.elvovik.view

import app.util.getDimensionSize
import co.elvovik.R

internal class FanTopIconSizeProvider(
  private val fanTopLayout: FanTopLayout
) : () -> Int {

  override fun invoke(): Int {
    return getDimensionSize(fanTopLayout.context, R.dimen.profile_icon_size_small)
  }
}
