/*
 * Turns a map from CastGroup index to item lists into CastGroup rows, visiting entries in the
 * map's iteration order. getItems returns a category's items, or an empty list when the index is
 * absent.
 */
package co.elvovik.domain.models

import app.ui.cells.CastGroup

class CastHome(private val categories: Map<Int, List<Any>>) {

    fun getItems(category: Int): List<Any> =
        categories[category] ?: emptyList()

    fun getBundleList(): List<CastGroup> {
        val bundleList: MutableList<CastGroup> = mutableListOf()
        categories.forEach {
            when (it.key) {
                // ADVERTISE gets a row even when its list is empty.
                CastGroup.ADVERTISE.index -> {
                    bundleList.add(CastGroup.ADVERTISE)
                }

                CastGroup.CATEGORY_KEYWORD.index -> {
                    if (it.value.isNotEmpty()) {
                        bundleList.add(CastGroup.CATEGORY_KEYWORD)
                        // One header row is followed by a CATEGORY_LIST row per item, so three
                        // items give four rows.
                        it.value.forEach {
                            bundleList.add(CastGroup.CATEGORY_LIST)
                        }
                    }
                }

                // Only the first element is checked, and it must be a non-empty list for HASHTAG
                // to be added.
                CastGroup.HASHTAG.index -> {
                    (it.value.firstOrNull() as? List<*>).also { items ->
                        if (items?.isNotEmpty() == true) {
                            bundleList.add(CastGroup.HASHTAG)
                        }
                    }
                }

                else -> {
                    if (it.value.isNotEmpty()) {
                        bundleList.add(CastGroup.findByIndex(it.key))
                    }
                }
            }
        }
        return bundleList
    }
}
