/*
 * Callbacks the presenter uses to render the taste screen: loading indicator, which sections show,
 * each option list, current selections, confirm button state, empty state, and the final result
 * carrying categories and gender.
 */
package app.taste

import co.elvovik.core.model.taste.Taste
import co.elvovik.core.model.taste.TasteData

/**
 * 취향설정(성별/연령/관심사) View 인터페이스
 */
interface TasteView {

    fun showProgressBar(show: Boolean)
    fun setSectionsVisible(category: Boolean, age: Boolean, gender: Boolean)

    fun showCategoryOptions(category: Taste)
    fun showAgeOptions(age: Taste)
    fun showGenderOptions(gender: Taste)

    fun showEmptyState()
    fun showCategories(categories: List<TasteData>)
    fun updateSelectedAge(age: TasteData?)
    fun updateSelectedGender(gender: TasteData?)
    fun setConfirmEnabled(enabled: Boolean)

    fun showResult(categories: List<TasteData>?, gender: TasteData?)

}
