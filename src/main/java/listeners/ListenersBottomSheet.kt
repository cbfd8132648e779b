package listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.live.listeners.ListenerListFragment
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The listener list of a live in a bottom sheet: the sheet holds ListenerListFragment for the
 * live it was made for, as the DJ (isDj) or as a listener.
 */
class ListenersBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.fragment_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val live = arguments?.getParcelable<LiveItem>("key_live") ?: return
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(view.id, ListenerListFragment.newInstance(live, arguments?.getBoolean("key_is_dj") ?: true))
                .commit()
        }
    }

    companion object {
        fun newInstance(live: LiveItem, isDj: Boolean = true): ListenersBottomSheet = ListenersBottomSheet().apply {
            arguments = bundleOf("key_live" to live, "key_is_dj" to isDj)
        }
    }
}
