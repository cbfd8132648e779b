package app.api

/** The reward sticker store (RewardStickerDao) under the name the DI component provides it by. */
interface RewardStickerRepository : RewardStickerDao
