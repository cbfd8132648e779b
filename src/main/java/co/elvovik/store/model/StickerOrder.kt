package co.elvovik.store.model

/** The live screens name a sticker being sent a StickerOrder; it is the same job as StickerCombo. */
typealias StickerOrder = StickerCombo
