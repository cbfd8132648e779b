/*
 * Actions the taste screen forwards to its presenter, on top of create/destroy from Lifecycle.
 */
package app.taste

import co.elvovik.core.model.taste.TasteData
import core.coroutine.Lifecycle

/**
 * 취향설정(성별/연령대/관심사) Presenter 인터페이스.
 */
interface TastePresenter : Lifecycle {

    fun loadTastes(editMode: Boolean, language: String)

    fun selectCategory(data: TasteData)

    fun selectAge(data: TasteData)

    fun selectGender(data: TasteData)

    fun onConfirm()

}
