/*
 * Maps network sticker models to RewardSticker database entities, keeping each URL and adding the
 * file names derived from them through the app.util helpers.
 */
@file:JvmName("RewardStickerInfoKt")

package co.elvovik.model

import co.elvovik.db.entity.RewardSticker
import app.util.fileNameFromUrl as toFileName
import app.util.fileNamesFromUrl as toFileNames

/**
 * Keeps input order with one entity per sticker; an empty list gives an empty result.
 */
fun List<RewardStickerInfo>.convertStickerMutableEntity(): List<RewardSticker> =
    map { sticker ->
        sticker.toStickerEntity()
    }.toMutableList()

/**
 * Null lottie URLs are stored as empty strings, while the raw nullable values are passed to
 * toFileName.
 */
private fun RewardStickerInfo.toStickerEntity(): RewardSticker =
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
        imageThumbnailUrl.toFileName(),
        imageUrls.toFileNames(),
        lottieUrls.toFileName(),
        lottieComboUrl.toFileName()
    )
