/*
 * Shows three reply-alert switches and keeps each in step with a locally stored flag and a server
 * push setting. On create, each switch is seeded from its stored flag, which defaults to on. Each
 * click flips the stored flag and then sends the new value to the server on the io scheduler.
 * Server calls are added to the injected disposable, which is disposed in onDestroy so that
 * pending requests are dropped along with the screen.
 */
package co.elvovik.settings.alarm.reply

import android.os.Bundle
import android.util.Log
import android.view.View
import co.elvovik.R
import co.elvovik.settings.SettingsPrefs
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityReplyAlarmSettingsBinding
import app.error.mapping.toLogMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import app.api.ServerConfig2
import rx.RxSchedulers

@AndroidEntryPoint
class ReplyAlarmSettingsActivity : ReplyAlarmBaseActivity() {

    private lateinit var binding: ActivityReplyAlarmSettingsBinding

    @Inject lateinit var spoonServerRepo: ServerConfig2
    @Inject lateinit var spoonSettings: SettingsPrefs
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReplyAlarmSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        initToolbar(binding.toolbar)
        setTitle(R.string.settings_push_mention_title)
        initView()
    }

    override fun onDestroy() {
        // Disposing before super cancels any update still in flight, and anything added to the
        // container afterwards is disposed at once.
        disposable.dispose()
        super.onDestroy()
    }

    private fun initView() {
        binding.apply {
            // Reads use the same keys and default as the toggles, so a switch shows on until its
            // flag has been written once.
            castAlarmSwitch.isChecked =
                    spoonSettings.getBoolean2("key_push_cast_noti", true)
            fanBoardAlarmSwitch.isChecked =
                    spoonSettings.getBoolean2("key_push_fan_noti", true)
            talkAlarmSwitch.isChecked =
                    spoonSettings.getBoolean2("key_push_talk_noti", true)
            castAlarmSwitch.setOnClickListener { onCastClick(it) }
            talkAlarmSwitch.setOnClickListener { onTalkClick(it) }
            fanBoardAlarmSwitch.setOnClickListener { onFanClick(it) }
        }
    }

    private fun onCastClick(view: View) {
        toggleCastNoti()
    }

    private fun onTalkClick(view: View) {
        toggleTalkNoti()
    }

    private fun onFanClick(view: View) {
        toggleFanNoti()
    }

    private fun toggleCastNoti() {
        // The new value comes from the stored flag, not the switch, so switch and flag agree only
        // while every change goes through this method; with nothing stored, the default true makes
        // the first click store false and send off.
        val status =
                !spoonSettings.getBoolean2(
                        "key_push_cast_noti",
                        true
                )
        spoonSettings.setBoolean(
                "key_push_cast_noti",
                status
        )
        updateSetting("comment_or_mention_cast", status)
    }

    private fun toggleFanNoti() {
        val status =
                !spoonSettings.getBoolean2(
                        "key_push_fan_noti",
                        true
                )
        spoonSettings.setBoolean(
                "key_push_fan_noti",
                status
        )
        updateSetting("comment_or_mention_board", status)
    }

    private fun toggleTalkNoti() {
        val status =
                !spoonSettings.getBoolean2(
                        "key_push_talk_noti",
                        true
                )
        spoonSettings.setBoolean(
                "key_push_talk_noti",
                status
        )
        updateSetting("comment_or_mention_talk", status)
    }

    /**
     * Maps the flag to the server's on or off string under the given type; a failure is only
     * logged, and the stored flag keeps its new value.
     */
    private fun updateSetting(type: String, enable: Boolean) {
        spoonServerRepo.media
                .updatePushSwitch(
                        type,
                        if (enable) "on" else "off"
                )
                .subscribeOn(rxSchedulers.io())
                .subscribe({ onUpdateSuccess() }, { e -> logUpdateError(e) })
                .addTo(disposable)
    }

    private fun onUpdateSuccess() {
    }

    private fun logUpdateError(e: Throwable) {
        Log.e(
                "[SPOON_LIVE_BROADCAST]",
                "[spoon] updateSetting - failed: " + e.toLogMessage()
        )
    }
}
