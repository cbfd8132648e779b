/*
 * Picks the heart icon: red only for a non-null, liked voice profile.
 */
package app.feed2

import co.elvovik.R
import co.elvovik.core.model.http.RespVoiceProfile

fun RespVoiceProfile?.likeIconRes() =
    if (this != null && isLike) R.drawable.ic_heart_red_100_24 else R.drawable.ic_heart_gray_30_24
