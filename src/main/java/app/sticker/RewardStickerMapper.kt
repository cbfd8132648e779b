package app.sticker

import app.util.fileNameFromUrl
import app.util.fileNamesFromUrl
import co.elvovik.core.model.http.RespRewardSticker
import co.elvovik.db.entity.RewardSticker

/**
 *  API
 *  List<RespRewardSticker> -> List<RewardSticker>
 */
fun List<RespRewardSticker>.toRewardStickers(): List<RewardSticker> = map { sticker ->
    sticker.toRewardSticker()
}.toList()

/**
 * API
 * RespRewardSticker -> RewardSticker
 */
fun RespRewardSticker.toRewardSticker(): RewardSticker =
    RewardSticker(
        id.toString(),
        title,
        description,
        category,
        imageType,
        imageThumbnailUrl,
        imageUrls,
        lottieUrls ?: "",
        lottieComboUrl ?: "",
        imageThumbnailUrl.fileNameFromUrl(),
        imageUrls.fileNamesFromUrl(),
        lottieUrls.fileNameFromUrl(),
        lottieComboUrl.fileNameFromUrl()
    )
