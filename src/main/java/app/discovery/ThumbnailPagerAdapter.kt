/*
 * Backs a view pager with a mutable list of live items and builds one pre-listen fragment per
 * position. Every mutator notifies the pager, which then rebuilds its pages.
 */
package app.discovery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import co.elvovik.domain.models.LiveItem

// behavior 1: only the current fragment is resumed
class ThumbnailPagerAdapter(private val fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {

    private val items: MutableList<LiveItem?> = ArrayList()

    override fun getItem(position: Int): Fragment {
        return PreListenFragment.newInstance(items[position])
    }

    /**
     * Only replaces an existing slot. A position outside 0 until getCount() throws from the list
     * instead of appending.
     */
    fun updateItem(position: Int, item: LiveItem) {
        items[position] = item
        notifyDataSetChanged()
    }

    fun addItemsToFront(items: List<LiveItem?>) {
        // Prepending shifts every existing index by items.size. Because getItemPosition reports
        // every page as gone, the pager rebuilds them instead of keeping fragments at their old
        // positions.
        this.items.addAll(0, items)
        notifyDataSetChanged()
    }

    fun addItems(items: List<LiveItem?>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items.size
    }

    // POSITION_NONE: pages are recreated on every data change
    override fun getItemPosition(`object`: Any): Int {
        return -2
    }
}
