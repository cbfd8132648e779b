/*
 * Holds the views of the listener list layout and a fragment base that inflates that layout and
 * can remove itself. ListenerListBase builds a ListenerListBinding from the inflated root in
 * onCreateView, and subclasses then reach the views through binding. dismiss takes the fragment
 * off the manager that holds it.
 */
package app.live.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.ActiveMenuFragment
import co.elvovik.R
import com.elvovik.ui.widget.ad.AdBannerView

/** The views of listener_list_fragment. */
class ListenerListBinding(val root: View) {
    /**
     * Each view is looked up once, when the binding is built from the root, so the layout must
     * contain every id below.
     */
    val tvParticipant: TextView = root.findViewById(R.id.tv_participant)
    val tvTotalCount: TextView = root.findViewById(R.id.tv_total_count)
    val ivInformation: ImageView = root.findViewById(R.id.iv_information)
    val ivRefresh: ImageView = root.findViewById(R.id.iv_refresh)
    val dividerSubHeader: View = root.findViewById(R.id.divider_sub_header)
    val adBannerView: AdBannerView = root.findViewById(R.id.ad_banner_view)
    val tvEmptyMsg: TextView = root.findViewById(R.id.tv_empty_msg)
    val btnEmptyAction: Button = root.findViewById(R.id.btn_empty_action)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)
}

/**
 * Base of the listener list: inflates its layout into [binding] and takes the list off the screen
 * that holds it on [dismiss].
 */
abstract class ListenerListBase : ActiveMenuFragment() {
    /**
     * Set only in onCreateView, so reading it before then throws; the private setter keeps
     * subclasses from replacing it.
     */
    lateinit var binding: ListenerListBinding
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false for attachToRoot leaves adding the returned view to the container to the
        // fragment manager.
        binding = ListenerListBinding(inflater.inflate(R.layout.listener_list_fragment, container, false))
        return binding.root
    }

    open fun dismiss() {
        // commitAllowingStateLoss lets this run after the host has saved its state, but then the
        // removal can be lost if that state is restored.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
