/*
 * Shows the user's inventory items in a four-column grid, lets them pick one and use it, and loads
 * more items as the list nears its end. The fragment-scoped item view model holds the list, the
 * selected item and toast events. The activity-scoped view model supplies an airtime status count
 * and a reload flag, and receives a store code when the go-to-store area is tapped. The sticker
 * listener callbacks set or clear the selection and enable or disable the use button, which then
 * routes the item by category. A successful use dismisses the gift popup and, under a live call
 * parent, also pops this fragment.
 */
package store.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import co.elvovik.R
import app.chat.effect.ChatEffectViewModel
import app.databinding.ItemContainerBindingBase
import app.sticker.listener.StickerEventListener
import co.elvovik.core.model.http.RespInventoryItem
import co.elvovik.domain.exceptions.SpoonException
import co.elvovik.live.LiveCallFragment
import co.elvovik.login.ActionType
import co.elvovik.store.GiftPopupHelper
import co.elvovik.store.ui.item.ItemContainerViewModel
import event.Event
import clicks.clicks
import toast.showToast
import toast.showToastText

class DjItemContainerFragment : StoreBaseFragment(), StickerEventListener<RespInventoryItem> {
    private lateinit var binding: ItemContainerBindingBase

    private val storeViewModel: ChatEffectViewModel by activityViewModels()

    private val itemContainerViewModel: ItemContainerViewModel by viewModels()

    /**
     * The adapter is created on first access with this fragment as its listener. Stable ids are
     * set inside the lazy block, before onViewCreated attaches the adapter, because RecyclerView
     * rejects that change once the adapter has observers.
     */
    private val adapter by lazy { StickerAdapter(Glide.with(this), this).apply { setHasStableIds(true) } }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // For infinite scroll
            val lastVisiblePosition = if (recyclerView.layoutManager is GridLayoutManager) {
                (recyclerView.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
            } else {
                // With any layout manager other than a grid, the last position counts as 0, so a
                // load is requested whenever fewer than PREFETCH_THRESHOLD items exist.
                0
            }
            if (recyclerView.adapter != null) {
                // With 40 items and position 33 as the last fully visible one, 40 - 33 = 7 < 8, so
                // the next page is requested; at position 32 the difference is 8, which does not
                // trigger. The call repeats on every scroll event inside that zone.
                if (recyclerView.adapter!!.itemCount - lastVisiblePosition < PREFETCH_THRESHOLD) {
                    itemContainerViewModel.getItemStorageData()
                }
            }
        }
    }

    private fun showIntMessage(event: Event<Int>) {
        // Nothing is shown when getContentIfNotHandled() yields null.
        event.getContentIfNotHandled()?.let {
            showToast(it)
        }
    }

    private fun showFormattedMessage(event: Event<Pair<Int, String>>) {
        event.getContentIfNotHandled()?.let {
            // The first value is a string resource id, and the second fills its single format
            // argument.
            showToastText(getString(it.first, it.second))
        }
    }

    private fun onReloadRequested(flag: Boolean?) {
        // Only true triggers a reload; false or null leaves the list as it is.
        if (flag == true) {
            itemContainerViewModel.getItemStorageData()
        }
    }

    private fun onBackClicked(v: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onUseItemClicked(v: View) {
        val selectedItem = itemContainerViewModel.getSelectedItem()
        if (selectedItem != null) {
            // 예외 처리해야할까?
            val itemData = selectedItem.first
            // Airtime extensions are gated on the status in storeViewModel.count. Every other
            // category goes to sendOther with the item id and its adapter position. A null count,
            // or any value other than 0, 1 or 2, does nothing.
            if (itemData.itemCategory == "EXTEND_AIRTIME") {
                storeViewModel.count.value?.let {
                    // airtime status: 0 can use, 1 too early, 2 time over
                    when (it) {
                        0 -> {
                            itemContainerViewModel.sendItemToMe(itemData, selectedItem.second) {
                                closeItemStore()
                            }
                        }

                        1 -> {
                            showToastText(getString(R.string.popup_early_use_airtime_item))
                        }

                        2 -> {
                            showToastText(getString(R.string.live_item_use_timeover))
                        }
                    }
                }
            } else {
                itemContainerViewModel.sendOther(itemData.id, selectedItem.second) {
                    closeItemStore()
                }
            }
        }
    }

    private fun onItemsChanged(list: List<RespInventoryItem>) {
        adapter.setItems(list)
    }

    /**
     * Without a LiveCallFragment parent, only the popup is dismissed and this fragment stays on
     * the back stack.
     */
    private fun closeItemStore() {
        GiftPopupHelper.dismiss(activity)
        val root = parentFragment as? LiveCallFragment
        if (root != null) {
            parentFragmentManager.popBackStack()
            root.closeSubOptions()
        }
    }

    override fun onStickerSelected(sticker: RespInventoryItem) {
    }

    override fun onStickerCombo(sticker: RespInventoryItem, position: Int) {
        // The item is stored together with its adapter position, and onUseItemClicked reads both
        // back from the view model.
        itemContainerViewModel.setSelectedItem(Pair(sticker, position))
        binding.btnUseItem.isEnabled = true
    }

    override fun onStickerDismiss() {
        itemContainerViewModel.setSelectedItem(null)
        binding.btnUseItem.isEnabled = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dj_item_container, container, false)
        itemContainerViewModel.getToastIdEvents().observe(viewLifecycleOwner) { showIntMessage(it) }
        itemContainerViewModel.getToastFormatEvents().observe(viewLifecycleOwner) { showFormattedMessage(it) }
        return binding.root
    }

    override fun onPause() {
        (binding.rvItemList.adapter as StickerAdapter).clearSelection()
        super.onPause()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment through the lazy field, so detaching it lets
        // the destroyed view's RecyclerView be released.
        binding.rvItemList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // data binding variable id of the view model
        binding.setVariable(56, itemContainerViewModel)

        with(binding) {
            btnBack.setOnClickListener(::onBackClicked)
            btnUseItem.setOnClickListener(::onUseItemClicked)
            clGoToItemStore.clicks {
                storeViewModel.setCode(ActionType.ITEM_STORE)
            }
            with(rvItemList) {
                // The qualifier is needed because, inside with(rvItemList), a bare adapter refers
                // to the RecyclerView's own property.
                adapter = this@DjItemContainerFragment.adapter
                layoutManager = GridLayoutManager(context, 4)
                addOnScrollListener(scrollListener)
            }
        }

        itemContainerViewModel.getItems().observe(viewLifecycleOwner) { onItemsChanged(it) }
        itemContainerViewModel.errors.observe(viewLifecycleOwner) { onError(it) }

        // The first page is requested after the list observer is attached, so the result reaches
        // the grid.
        itemContainerViewModel.getItemStorageData()

        // If the flag already holds true when observation starts, LiveData delivers it at once,
        // causing a second load right after the initial one.
        storeViewModel.flag.observe(viewLifecycleOwner) { onReloadRequested(it) }
    }

    private fun onError(exception: SpoonException) {
    }

    companion object {
        private const val PREFETCH_THRESHOLD = 8

        /**
         * Default values are stored as they are, so the bundle always carries all three keys.
         */
        fun newInstance(
            associateType: String = "",
            liveId: Int = -1,
            targetUserId: Int = -1
        ): DjItemContainerFragment {
            return DjItemContainerFragment().apply {
                arguments = bundleOf(
                    "associate_type" to associateType,
                    "live_id" to liveId,
                    "target_user_id" to targetUserId
                )
            }
        }
    }
}
