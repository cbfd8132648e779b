/*
 * Declares the views of the YouTube search sheet, and a bottom sheet base that inflates them. The
 * base routes its context, layout inflater and view model factory through one lazily created
 * FragmentComponentManager. onCreateView builds the binding as soon as the layout is inflated, and
 * subclasses reach the views through binding only after that. Nothing here injects fields.
 */
package youtube

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** The views of youtube_search_sheet. */
class YoutubeSheetBinding(val root: View) {
    /**
     * Each lookup runs in the constructor. If a view is missing from the layout, findViewById
     * returns null, and assigning that to these non-null types throws at once.
     */
    val textViewTitle: TextView = root.findViewById(R.id.text_view_title)
    val etQuery: EditText = root.findViewById(R.id.et_query)
    val ivDeleteQuery: ImageView = root.findViewById(R.id.iv_delete_query)
    val tvCancelSearch: TextView = root.findViewById(R.id.tv_cancel_search)
    val tvResult: TextView = root.findViewById(R.id.tv_result)
    val tvGuide: TextView = root.findViewById(R.id.tv_guide)
    val vDivider: View = root.findViewById(R.id.v_divider)
    val recyclerViewYoutube: RecyclerView = root.findViewById(R.id.recycler_view_youtube)
    val vCover: View = root.findViewById(R.id.v_cover)
    val progLoading: ProgressBar = root.findViewById(R.id.prog_loading)
}

/**
 * Bottom sheet that lists YouTube videos ([binding] from onCreateView on). Its view models come from
 * the app's component, as in the Hilt bases of the other screens.
 */
abstract class YoutubeBaseSheet : BottomSheetDialogFragment(), GeneratedComponentManagerHolder {
    /**
     * Reading binding before onCreateView throws UninitializedPropertyAccessException. The private
     * setter keeps subclasses from replacing it.
     */
    lateinit var binding: YoutubeSheetBinding
        private set

    private var componentContext: ContextWrapper? = null
    /**
     * lazy initialises under a lock by default, so racing threads still get a single manager.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Returns null whenever the fragment is detached. The wrapper is built on the first call that
     * has a context and is reused after that, even across a later attach, because nothing here
     * compares activities the way Hilt_WalkthroughGuideFragment.onAttach does.
     */
    override fun getContext(): Context? {
        val base = super.getContext() ?: return null
        return componentContext ?: FragmentComponentManager.createContextWrapper(base, this).also { componentContext = it }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Every view inflated here gets a context wrapped for this sheet's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog fragment adds the returned view itself. A
        // second onCreateView replaces binding with the new views.
        binding = YoutubeSheetBinding(inflater.inflate(R.layout.youtube_search_sheet, container, false))
        return binding.root
    }
}
