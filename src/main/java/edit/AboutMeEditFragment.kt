/*
 * Holds one text field whose content is reported to the host after every change. The binding is
 * created in onCreateView and released in onDestroyView.
 */
package edit

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.databinding.FragmentAboutMeEditBinding

/**
 * Edits the "about me" text. Every change goes to the host as fragment result "key_result" with
 * the text under "key_desc"; the count shows the length against the 500-character cap.
 */
class AboutMeEditFragment : Fragment() {
    private var binding: FragmentAboutMeEditBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAboutMeEditBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The length filter also applies to setText, so an initial description longer than 500
        // characters is cut to its first 500.
        binding.etDesc.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
        binding.etDesc.doAfterTextChanged { text ->
            binding.tvRemainCount.text = "(${text?.length ?: 0}/$MAX_LENGTH)"
            parentFragmentManager.setFragmentResult("key_result", bundleOf("key_desc" to text?.toString()))
        }
        // The listener is attached before this call, so setting the initial text already updates
        // the count and posts a first result. With "hello", the count reads (5/500). A missing
        // argument gives an empty field and (0/500).
        binding.etDesc.setText(arguments?.getString(ARG_DESC).orEmpty())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val ARG_DESC = "arg_desc"
        private const val MAX_LENGTH = 500

        fun newInstance(desc: String? = null) = AboutMeEditFragment().apply {
            arguments = bundleOf(ARG_DESC to desc)
        }
    }
}
