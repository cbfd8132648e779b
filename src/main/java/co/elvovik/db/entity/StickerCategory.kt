/*
 * Describes a sticker category scoped by country and server type, defaulting to the USA region
 * code and production server name.
 */
package co.elvovik.db.entity

import app.local.Region

import androidx.annotation.Keep

import co.elvovik.core.model.server.ServerType

@Keep
data class StickerCategory(
    val id: Int = 0,
    val countryCode: String = Region.USA.code,
    val serverType: String = ServerType.PROD.name,
    val order: Int = 0,
    val title: String = "",
    val isUsed: Boolean = false
)
