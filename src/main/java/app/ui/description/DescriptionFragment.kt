/*
 * Shows text passed in through fragment arguments in a single text view, with the view binding
 * held only between onCreateView and onDestroyView.
 */
package app.ui.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import co.elvovik.ActiveMenuFragment
import app.databinding.FragmentAboutMeDetailBinding

/**
 * 인자로 전달받은 소개글을 보여주는 화면
 */
class DescriptionFragment : ActiveMenuFragment() {

    private var binding: FragmentAboutMeDetailBinding? = null
    /**
     * Throws if used outside the view's lifetime, because binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binder get() = binding!!

    /**
     * Read from the arguments on each access; it is null when there are no arguments or the key is
     * missing.
     */
    private val description: String? get() = arguments?.getString(ARG_DESC)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAboutMeDetailBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding on to the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Asks the host activity to rebuild its options menu for this screen.
        activity?.invalidateOptionsMenu()
        binder.tvDesc.text = description
    }

    companion object {

        private const val ARG_DESC = "arg_desc"

        /**
         * Stores desc in the arguments bundle, so it is restored when the fragment is recreated; a
         * null desc leaves the text view empty.
         */
        fun newInstance(desc: String?) = DescriptionFragment().apply {
            arguments = bundleOf(
                ARG_DESC to desc,
            )
        }
    }
}
