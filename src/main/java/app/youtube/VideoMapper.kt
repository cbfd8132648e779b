/*
 * Turns a YouTube Data API Video into the app's Youtube model, taking the medium thumbnail and
 * converting the view count to BigDecimal.
 */
package app.youtube

import co.elvovik.core.model.youtube.Youtube
import com.google.api.services.youtube.model.Video
import java.math.BigDecimal

fun Video.toYoutube(): Youtube = Youtube(
    this.id,
    this.snippet.title,
    this.snippet.channelTitle,
    this.snippet.thumbnails.medium.url,
    this.contentDetails.duration,
    BigDecimal(this.statistics.viewCount)
)
