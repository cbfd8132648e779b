/*
 * Pages sticker categories in a ViewPager2, one StickersFragment per category, built from that
 * category's stickers and the live flag.
 */
package sticker

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.elvovik.db.entity.CategoryWithStickers
import category.StickersFragment

class StickerPagerAdapter(
    fragment: Fragment,
    private val categoryWithStickers: MutableList<CategoryWithStickers> = mutableListOf(),
    private val isLive: Boolean = false
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = categoryWithStickers.size

    /**
     * Ids come from each category's hashCode, and containsItem uses the same rule so the two agree
     * on which pages still exist.
     */
    override fun getItemId(position: Int): Long = categoryWithStickers[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        categoryWithStickers.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        return StickersFragment.newInstance(
            categoryWithStickers[position].stickers,
            isLive
        )
    }

    /**
     * Mutates the held list in place, including a list passed to the constructor, then redraws
     * every page.
     */
    fun setCategories(stickers: List<CategoryWithStickers>) {
        categoryWithStickers.clear()
        categoryWithStickers.addAll(stickers)
        notifyDataSetChanged()
    }
}
