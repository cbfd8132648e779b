package co.elvovik.core.model.sticker

import androidx.annotation.Keep
import mm.c_2
import pp.u_2

@Keep
data class Category(
    val id: Int = 0,
    val name: String = "",
    val title: String = "",
    @c_2("is_used")
    val isUsed: Boolean = false,
    val stickers: List<StickerResource> = u_2.m()
)
