/*
 * Shows a live settings screen with one switch and four text fields. Each control takes its
 * starting value from the LiveConfig singleton and writes edits straight back to it. onCreate
 * inflates the binding, sets it as the content view and installs the toolbar before initView wires
 * the controls.
 */
package co.elvovik.live

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import co.elvovik.R
import co.elvovik.chat.ChatManager
import app.databinding.ActivityLiveSettingsBinding
import javax.inject.Inject

internal class LiveSettingsActivity : LiveSettingsActivityHiltBase() {

    private lateinit var binding: ActivityLiveSettingsBinding

    @Inject
    lateinit var chatMgr: ChatManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar: Toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        initToolbar(toolbar)
        title = getString(R.string.common_live)

        initView()

        binding.tvLivePlay.text = "EXOPlayer HLS Live Play"
    }

    private fun initView() {
        val config = LiveConfig.getInstance()
        binding.switchShowRequestChatTime.apply {
            // The stored state is applied before the listener is attached, so restoring it does
            // not reach chatMgr.
            isChecked = config.isShowChatRequestTime
            setOnCheckedChangeListener { _, b ->
                this.isChecked = b
                // One toggle drives both the stored flag and chatMgr.isModerationEnabled.
                config.isShowChatRequestTime = b

                chatMgr.isModerationEnabled = b
            }
        }
        // setText runs before each watcher is added, so filling a field does not write back. After
        // that, each edit stores trimmed text: etPublicUrl goes to publicUrl, etPublicName to
        // publicName, etPublicPassword to publicPassword and etPlayName to playName.
        binding.etPublicUrl.apply {
            setText(config.publicUrl)
            addTextChangedListener(TitleTrimWatcher(config))
        }
        binding.etPublicName.apply {
            setText(config.publicName)
            addTextChangedListener(NoticeTrimWatcher(config))
        }
        binding.etPublicPassword.apply {
            setText(config.publicPassword)
            addTextChangedListener(TagTrimWatcher(config))
        }
        binding.etPlayName.apply {
            setText(config.playName)
            addTextChangedListener(WelcomeTrimWatcher(config))
        }
    }
}
