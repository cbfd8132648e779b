/*
 * Closed set of event types, each a data class carrying the values its handler needs, with
 * ResetEvent as the single case that carries nothing.
 */
package co.elvovik.ui.base

import co.elvovik.core.model.http.Talker
import co.elvovik.domain.models.CastItem

sealed class UiEvent {

    data class Talkers(val talkers: List<Talker>, val curTalkerInx: Int) : UiEvent()
    data class Profile(val id: Int) : UiEvent()
    data class AddEditCast(val cast: CastItem) : UiEvent()
    data class CastDetail(val cast: CastItem) : UiEvent()
    object ResetEvent : UiEvent()
    data class CastStorage(val userId: Int, val storageId: Int) : UiEvent()
    /**
     * The core model type is fully qualified because the nested CastStorage event class shadows
     * that simple name inside this sealed class.
     */
    data class EditCastStorage(val storage: co.elvovik.core.model.cast.CastStorage) : UiEvent()

    data class RankDetail(val subject: String, val type: String, val period: String) : UiEvent()
    data class InfoDialog(val titleRes: Int, val descRes: Int) : UiEvent()
    data class UnFollowDialog(val id: Int, val nickname: String) : UiEvent()
}
