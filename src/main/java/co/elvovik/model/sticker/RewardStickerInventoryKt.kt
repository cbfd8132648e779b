/*
 * Converts a database RewardSticker into a RewardStickerInventory.
 */
@file:JvmName("RewardStickerInventoryKt")

package co.elvovik.model.sticker

import co.elvovik.db.entity.RewardSticker

/**
 * templateId comes from parsing id, so a non-numeric id throws. A null amount gives quantity 0.
 */
fun RewardSticker.toRewardStickerInventory(amount: Int? = 0) = RewardStickerInventory(
    id = id,
    templateId = id.toInt(),
    name = name,
    description = description,
    acquireType = itemType.toString(),
    quantity = amount ?: 0,
    imageThumbnailPath = imageThumbnailPath,
    imagePaths = imagePaths,
    lottiePath = lottiePath,
    lottieComboPath = lottieComboPath
)
