/*
 * Shows one category of stickers in a four-column grid. The sticker list and live flag come from
 * the arguments built by newInstance. Type 2 stickers and those that filterDisplay rejects for the
 * current mode are dropped, and the rest are sorted by order. The adapter is attached only when
 * the parent fragment is a StickerGiftDialog, which receives the sticker events, and pausing
 * clears any selection.
 */
package category

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.StickersFragmentBinding
import co.elvovik.db.entity.StickerEntity
import com.bumptech.glide.Glide
import sticker.StickerGiftDialog
import java.util.Comparator

class StickersFragment : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: StickersFragmentBinding? = null

    private val binding
        get() = _binding!!

    companion object {
        fun newInstance(stickers: List<StickerEntity>, isLive: Boolean): StickersFragment =
            StickersFragment().apply {
                val args = android.os.Bundle()
                "[sticker][ui] newInstance - stickers: $stickers"
                args.putParcelableArray("ARG_STICKERS", stickers.toTypedArray())
                args.putBoolean("is_live", isLive)
                arguments = args
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = StickersFragmentBinding.inflate(inflater, container, false).let {
        _binding = it
        it.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Clearing on pause drops the combo state and tells the listener the sticker was dismissed.
     */
    override fun onPause() {
        super.onPause()
        (binding.rvStickers.adapter as? StickersAdapter)?.clearSelection()
    }

    private class OrderComparator : Comparator<StickerEntity> {
        /**
         * Sorts in ascending order of the order field.
         */
        override fun compare(p0: StickerEntity, p1: StickerEntity): Int = compareValues(p0.order, p1.order)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast relies on the array holding the StickerEntity objects stored by newInstance;
        // missing arguments give an empty list.
        @Suppress("UNCHECKED_CAST")
        val categoryId = arguments?.let {
            (it.getParcelableArray("ARG_STICKERS") as Array<Parcelable>).toMutableList() as List<StickerEntity>
        } ?: emptyList()
        val listener = parentFragment as? StickerGiftDialog
        val isLive = arguments?.getBoolean("is_live", false) ?: false

        val filteredCategoryId = categoryId.filterNot { it.type == 2 || !it.filterDisplay(isLive) }
            .sortedWith(OrderComparator())

        listener?.let {
            binding.rvStickers.apply {
                adapter = StickersAdapter(Glide.with(this@StickersFragment), filteredCategoryId, isLive, it).apply {
                    // Stable ids come from the adapter's hash of each sticker id.
                    setHasStableIds(true)
                }
                layoutManager = GridLayoutManager(this@StickersFragment.context, 4)
            }
        }
    }
}
