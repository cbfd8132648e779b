/*
 * Reads, converts and saves a user's SNS links, limited to the first four type codes in the app
 * settings. Each code maps to a SnsLinkType, or NULL when none matches, and to the user's entry
 * with that code. getSns and saveSns return items holding the id as stored, while
 * buildSnsTypeItems returns full https links.
 */
package app.userlist.sponsor

import app.api.PostApi
import co.elvovik.core.model.http.RespSnsItem
import co.elvovik.core.model.http.RespSnsItemList
import co.elvovik.core.model.sns.SnsLinkType
import co.elvovik.core.model.sns.SnsTypeItem
import co.elvovik.settings.AppSettings as CommonSettings

class SnsLinksUseCase(
    private val profileRepo: PostApi,
    private val commonSettings: CommonSettings,
) {

    // Builds items holding the raw sns id as stored
    private fun List<RespSnsItem>.buildSnsTypes() = commonSettings.snsTypes
        .take(4)
        .map { snsTypeCode ->
            val type = SnsLinkType.values().find { it.typeCode == snsTypeCode } ?: SnsLinkType.NULL
            val id = find { it.snsInfoType == snsTypeCode }?.snsId.orEmpty()
            // An id that is blank once the type's url prefix is removed, such as a missing id or
            // one equal to the prefix alone, gives an item with an empty id.
            when (id.removePrefix(type.url).isBlank()) {
                true -> SnsTypeItem("", type)
                false -> SnsTypeItem(id, type)
            }
        }

    /**
     * Turns items back into the request list, one entry per item, keyed by the type's code.
     */
    private fun List<SnsTypeItem>.buildRespSnsList() = RespSnsItemList(map {
        RespSnsItem(
            snsInfoType = it.type.typeCode,
            snsId = it.snsId,
        )
    })

    /**
     * True when settings hold no sns types, null included.
     */
    fun isSnsListEmpty() = commonSettings.snsTypes.isNullOrEmpty()

    fun getSns(userId: Int) = profileRepo.getSnsItems(userId).map { items -> items.buildSnsTypes() }

    // Builds items holding the full https link for each sns id
    fun buildSnsTypeItems(userSnsList: List<RespSnsItem>) = commonSettings.snsTypes
        .take(4)
        .map { snsTypeCode ->
            val type = SnsLinkType.values().find { it.typeCode == snsTypeCode } ?: SnsLinkType.NULL
            // A missing entry or null id becomes an empty string, and the url prefix is removed so
            // it is not repeated in the link.
            val id = userSnsList.find { it.snsInfoType == snsTypeCode }?.snsId?.removePrefix(type.url) ?: ""
            if (!id.isBlank()) SnsTypeItem("https://${type.url}$id", type) else SnsTypeItem("", type)
        }

    /**
     * Sends the converted list through getSnsItemsFor and rebuilds the returned items the same way
     * getSns does.
     */
    fun saveSns(snsList: List<SnsTypeItem>) = profileRepo.getSnsItemsFor(snsList.buildRespSnsList())
        .map { items -> items.buildSnsTypes() }

}
