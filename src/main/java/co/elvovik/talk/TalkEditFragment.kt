/*
 * Full-screen editor that slides up over the activity content, prefilled with a talk text, and
 * hands back its result by posting event 48 on the EventBus before popping itself off the back
 * stack. A TextWatcher caps the text at fifteen visual lines, keeps a character counter current
 * and enables the done button on any change; back handling uses that flag to choose between
 * leaving at once and asking for confirmation. The text passed in is kept in the companion's
 * talkText, shared by every instance, and that value is posted when the user leaves without
 * saving. A KeyboardHeightProvider, created in onViewCreated and closed in onDestroyView, moves
 * the bottom margins above the keyboard.
 */
package co.elvovik.talk

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import co.elvovik.R
import co.elvovik.view.KeyboardHeightListener
import co.elvovik.view.KeyboardHeightProvider
import app.databinding.EditTalkTextBinding
import app.dialog.CloseableFragment
import app.dialog.ConfirmDialog
import app.events.Event
import app.events.EventBus
import toast.showToast
import app.util.SupportUtils
import java.util.Locale

class TalkEditFragment : CloseableFragment(), KeyboardHeightListener {

    private var _binding: EditTalkTextBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
     * the null assertion.
     */
    private val binding: EditTalkTextBinding get() = _binding!!
    /**
     * Assigned in onViewCreated, and onDestroyView relies on that having run.
     */
    private lateinit var keyboardHeightProvider: KeyboardHeightProvider

    private fun initView() {
        // swallow clicks on the layout
        binding.layout.setOnClickListener {
        }

        binding.etText.apply {
            addTextChangedListener(textWatcher)
            // Reset first so a fragment opened without text does not keep the value left in the
            // shared companion field by an earlier instance.
            talkText = ""
            arguments?.getString(DATA_TALK_TEXT)?.let {
                talkText = it
                // The watcher is already attached, so this setText runs it: the counter shows the
                // prefilled length and the done button becomes enabled, which the isEnabled =
                // false further down undoes.
                setText(it)
                setSelection(length())
            }
        }

        binding.vSliceBottom.visibility = if (arguments?.getBoolean(DATA_IS_SLIDE) == true) View.VISIBLE else View.GONE
        binding.btnBack.setOnClickListener {
            onClickBackPressBtn()
        }
        binding.btnEditDone.apply {
            // Must come after the prefill above; otherwise the watcher's call would leave done
            // enabled before the user has typed anything.
            isEnabled = false
            setOnClickListener {
                // event 48 carries the edited talk text
                EventBus.post(Event(48, binding.etText.text.toString()))
                parentFragmentManager.popBackStack()
            }
        }

        // Sends the edit text's own back handling down the same path as the back button.
        binding.etText.onBackPressed = ::onClickBackPressBtn
    }

    /**
     * An enabled done button means the text changed since opening, so leaving asks for
     * confirmation; untouched text posts the original talkText back and closes.
     */
    private fun onClickBackPressBtn() {
        if (binding.btnEditDone.isEnabled) {
            showCancelDialog(requireActivity())
        } else {
            EventBus.post(Event(48, talkText))
            parentFragmentManager.popBackStack()
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        // setText(previousText) below re-enters this watcher synchronously, so the reverted text
        // passes through beforeTextChanged, onTextChanged and this method again before the toast
        // is shown.
        override fun afterTextChanged(s: Editable) {
            // 현재 줄 수가 MAX_LINES(15)보다 크면 이전 텍스트로 되돌림
            if (binding.etText.lineCount > MAX_LINES) {
                // 이전 텍스트로 되돌림
                binding.etText.setText(previousText)
                // 커서를 텍스트의 끝으로 이동
                binding.etText.setSelection(binding.etText.length())
                showToast(R.string.profile_no_more_enter)
            }
            // Runs on every change, including a reverted one, so done stays enabled once any edit
            // has happened.
            binding.btnEditDone.isEnabled = true
        }

        private var previousText = "" // 이전 텍스트를 저장하는 변수
        // Runs before each change, so previousText holds the text as it was just before the
        // current edit, which is the value a sixteenth line is rolled back to.
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            // 이전 텍스트 저장
            previousText = s.toString()
        }

        // The counter receives the full string as typed, so leading and trailing spaces count
        // toward the shown length.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            s.toString().let {
                it.trim()
                updateCounter(it)
            }
        }
    }

    /**
     * Shows the current length against 200; for example, "hello" gives (5/200), while blank text
     * made only of spaces or newlines shows (0/200) whatever its length. The limit is only
     * displayed here, not enforced.
     */
    private fun updateCounter(s: String) {
        val TALK_TEXT_MAX_SIZE = 200
        binding.tvLengthGuide
            .let {
                if (s.isBlank()) {
                    it.text =
                        String.format(
                            Locale.ENGLISH,
                            "(0/%d)",
                            TALK_TEXT_MAX_SIZE
                        )
                } else {
                    it.text = String.format(
                        Locale.ENGLISH,
                        "(%d/%d)",
                        s.length,
                        TALK_TEXT_MAX_SIZE
                    )
                }
            }
    }

    /**
     * Copies the current constraints, sets the bottom margins of the length guide and the edit
     * text to the reported keyboard height, and reapplies them; a height of 0 when the keyboard
     * closes puts both margins back to zero.
     */
    override fun onKeyboardHeightChanged(keyboardHeight: Int, orientation: Int) {
        val cs = ConstraintSet()
        cs.clone(binding.layout)
        val marginTopForBtnLayout = keyboardHeight
        cs.setMargin(R.id.tv_lenghth_guide, ConstraintSet.BOTTOM, marginTopForBtnLayout)
        cs.setMargin(R.id.et_text, ConstraintSet.BOTTOM, marginTopForBtnLayout)
        cs.applyTo(binding.layout)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = EditTalkTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The listener is cleared and the provider closed while the binding still exists, so no late
     * keyboard callback reaches onKeyboardHeightChanged after _binding is nulled.
     */
    override fun onDestroyView() {
        keyboardHeightProvider.setKeyboardHeightListener(null)
        keyboardHeightProvider.close()
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the fragment pauses, so it does not stay open over
        // whatever comes to the front.
        SupportUtils.helpers.hideKeyboard(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // Needs the hosting activity, so it is built once the view exists rather than at
        // construction.
        keyboardHeightProvider = KeyboardHeightProvider(requireActivity())
        keyboardHeightProvider.setKeyboardHeightListener(this)
        keyboardHeightProvider.showForInput(binding.etText)
    }

    companion object {
        /**
         * Companion state, so it is shared by all instances and outlives each fragment; initView
         * overwrites it on every open.
         */
        private var talkText: String = ""
        private const val DATA_TALK_TEXT = "talk_text"
        private const val DATA_IS_SLIDE = "is_slide"
        private const val MAX_LINES = 15

        fun getTalkText(): String {
            return talkText
        }

        /**
         * Confirming posts the original text from getTalkText, which drops the edits, then
         * dismisses and pops the activity's back stack; nothing is shown while the activity is
         * finishing.
         */
        fun showCancelDialog(activity: FragmentActivity) {
            if (SupportUtils.helpers.isActivityFinishing(activity)) {
                return
            }
            val title = activity.getString(R.string.common_cancel_input)
            val content = activity.getString(R.string.popup_cancel_add_q)
            val confirmDialog = ConfirmDialog(activity, title, content)
            confirmDialog.setOnConfirmListener {
                EventBus.post(Event(48, getTalkText()))
                confirmDialog.dismiss()

                activity.supportFragmentManager.popBackStack()
            }
            confirmDialog.show()
        }

        private fun findFragment(fragmentManager: FragmentManager): TalkEditFragment? {
            // The tag must match the one used when show adds the fragment.
            return fragmentManager.findFragmentByTag("edit_talk_Text") as TalkEditFragment?
        }

        /**
         * Both values go into the arguments bundle so they survive recreation; a null talkText
         * leaves the editor empty and talkText blank.
         */
        fun newInstance(talkText: String?, isSlide: Boolean): TalkEditFragment {
            return TalkEditFragment().apply {
                arguments = Bundle().apply {
                    putString(DATA_TALK_TEXT, talkText)
                    putBoolean(DATA_IS_SLIDE, isSlide)
                }
            }
        }

        /**
         * Returns the fragment already added under the tag if there is one, without applying the
         * new text or isSlide. Otherwise it adds a new one over android.R.id.content, with
         * slide-up and slide-down animations for enter, exit and back-stack pops. Returns null
         * while the activity is finishing.
         */
        fun show(activity: FragmentActivity, talkText: String?, isSlide: Boolean): TalkEditFragment? {
            if (SupportUtils.helpers.isActivityFinishing(activity)) {
                return null
            }

            val fragmentManager = activity.supportFragmentManager

            return findFragment(fragmentManager) ?: newInstance(talkText, isSlide).also {
                activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.animator.object_slide_up,
                        R.animator.object_slide_down,
                        R.animator.object_slide_up,
                        R.animator.object_slide_down
                    )
                    .add(android.R.id.content, it, "edit_talk_Text")
                    .addToBackStack(null)
                    .commit()
            }
        }
    }
}
