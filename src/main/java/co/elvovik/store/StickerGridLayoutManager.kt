/*
 * A GridLayoutManager with vertical scrolling switched off, so its RecyclerView never scrolls up
 * or down.
 */
package co.elvovik.store

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class StickerGridLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
