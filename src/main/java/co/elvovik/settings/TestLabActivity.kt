/*
 * Provides a test screen that edits stored connection values, an RTMP flag and an A/B group
 * choice. The address and port fields send each edit to TestLabPrefs through text watchers. These
 * watchers strip leading and trailing characters at or below 0x20 before saving, and the port is
 * saved only when the trimmed text parses as an integer. The A/B button label shows the group from
 * AbTestManager; choosing a label in the dialog stores it and refreshes the button.
 */
package co.elvovik.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import co.elvovik.R
import app.databinding.TestLabBinding
import javax.inject.Inject
import account.manager.AbTestManager
import account.manager.ChoiceGroups

class TestLabActivity : TestLabActivityBase() {

    private lateinit var binding: TestLabBinding

    @Inject
    lateinit var abTestManager: AbTestManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TestLabBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        initToolbar(binding.toolbar)
        setTitle(R.string.test_lab)

        // Init Widget
        initView()
    }

    /**
     * 화면 초기화
     */
    private fun initView() {
        // Fields are filled from the stored defaults before the watchers are attached, so setting
        // the initial text does not write it back.
        val prefs = TestLabPrefs.getInstance()

        // 주소
        binding.tvAddress.text = TestLabPrefs.getInstance().getDefaultAddress()
        binding.tvAddress.addTextChangedListener(TrimTextWatcher(prefs))

        // 포트
        binding.tvPort.text = TestLabPrefs.getInstance().getDefaultPort().toString()
        binding.tvPort.addTextChangedListener(IntegerTextWatcher(prefs))

        showAbTestLabel(abTestManager.getAbTestGroup())
        binding.btnAbTest.setOnClickListener {
            showAbTestDialog()
        }

        // The switch shows the stored default and saves each toggle immediately.
        binding.switchRtmp.isChecked = TestLabPrefs.getInstance().getDefaultRtmp()
        binding.switchRtmp.setOnCheckedChangeListener { _, isChecked ->
            TestLabPrefs.getInstance().setRtmpEnabled(isChecked)
        }

    }

    private class TrimTextWatcher(private val prefs: TestLabPrefs) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            //do nothing.
        }

        /**
         * Advances start past characters at or below 0x20, then moves end back the same way. For
         * example, "  host \n" (length 8) gives start 2 and end 5, so "host" is saved. Empty or
         * all-blank text leaves start past end and saves an empty string.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val str = s.toString()
            var start = 0
            var end = str.length - 1
            var leadingTrimFinished = false

            while (start <= end) {
                val ch = str[if (!leadingTrimFinished) start else end]

                if (leadingTrimFinished) {
                    if (ch.toInt() <= 0x20) {
                        end--
                    } else {
                        break
                    }
                } else {
                    if (ch.toInt() <= 0x20) {
                        start++
                    } else {
                        leadingTrimFinished = true
                    }
                }
            }
            prefs.setSoriAddress(str.substring(start, end + 1))
        }

        override fun afterTextChanged(s: Editable) {
            //do nothing.
        }
    }

    private class IntegerTextWatcher(private val prefs: TestLabPrefs) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            //do nothing.
        }

        /**
         * Trims the text the same way as the address watcher, then parses it, so " 8080 " saves
         * 8080.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val str = s.toString()
            var start = 0
            var end = str.length - 1

            var leadingTrimFinished = false
            while (start <= end) {
                val ch = str[if (!leadingTrimFinished) start else end]

                if (leadingTrimFinished) {
                    if (ch.toInt() <= 0x20) {
                        end--
                    } else {
                        break
                    }
                } else {
                    if (ch.toInt() <= 0x20) {
                        start++
                    } else {
                        leadingTrimFinished = true
                    }
                }
            }
            // Empty, blank, non-numeric or out-of-range text throws NumberFormatException, which
            // leaves the stored port unchanged.
            try {
                prefs.setSoriPort(Integer.valueOf(str.substring(start, end + 1)))
            } catch (e: NumberFormatException) {
                // Nothing to do.
            }
        }

        override fun afterTextChanged(s: Editable) {
            //do nothing.
        }
    }

    /**
     * A/B 테스트
     */
    private fun showAbTestDialog() {
        // Labels from ChoiceGroups fill a single-choice list with nothing preselected (-1). The
        // tapped index maps back into the same list; the group is stored, the button label is
        // updated and the dialog closes.
        val abTestArray = ChoiceGroups.getLabels()
        val items = abTestArray.toTypedArray<String>()
        val builder = AlertDialog.Builder(this)

        builder.setSingleChoiceItems(items, -1) { dialog, which ->
            val ab = abTestArray[which]
            abTestManager.setAbTestGroup(ab)
            showAbTestLabel(ab)

            dialog.dismiss()
        }

        builder.create().show()
    }

    /**
     * Called for the stored group at startup and again after each selection.
     */
    private fun showAbTestLabel(ab: String) {
        binding.btnAbTest.text = "A/B 테스트 선택 ($ab)"
    }
}
