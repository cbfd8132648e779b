/*
 * Holds the current live-list filter in one shared object and builds chip titles from it in
 * adapter order: sort, order and gender. The country title is added as a fourth entry only when
 * the country is Saudi.
 */
package co.elvovik.live

import android.content.Context
import co.elvovik.domain.models.LiveListFilter
import app.local.CountryManager
import app.local.Region

object LiveListFilterHolder {
    var filter = LiveListFilter()

    fun getFilterTitles(context: Context): List<String> {
        return filter.run {
            mutableListOf(
                LiveSortType.getTitle(sortPosition, context),
                LiveOrderType.getTitle(orderPosition, context),
                LiveGenderType.getTitle(genderPosition, context)
            ).apply {
                // Without this entry the list has three titles, so the country chip at position 3
                // exists only in this case.
                if (CountryManager.instance.isSaudi) {
                    add(Region.CountryOption.getTitle(countryPosition, context))
                }
            }
        }
    }
}
