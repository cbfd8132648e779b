package app.dao

/** The local sticker store, under the name the sticker repository takes it by (StickerLocalStore implements it). */
typealias LocalStickerDao = spoon.data.remote.StickerApi
