/*
 * Runs the first-launch flow: a guide fragment is shown first, its login result swaps in the taste
 * picker, and the taste result starts user discovery with the chosen categories and gender before
 * this activity finishes. Both steps report back through fragment result listeners registered in
 * onCreate, and back presses on either step share a press-twice-to-exit guard held in
 * finishRequested.
 */
package co.elvovik.walkthrough

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.content.Intent
import android.os.Bundle
import co.elvovik.R
import co.elvovik.core.model.taste.TasteData
import co.elvovik.discovery.user.UserDiscoveryActivity
import app.databinding.WalkthroughBinding
import toast.toast
import walkthrough.WalkthroughGuideFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.taste.TasteFragment
import app.util.SupportUtils
import app.util.scheduleAction

internal class WalkthroughActivity : WalkthroughActivityBase() {

    companion object

    private var _binding: WalkthroughBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * True between a first back press and its scheduled reset; disposable must be assigned before
     * that first press because the reset is added to it.
     */
    private var finishRequested = false
    lateinit var disposable: CompositeDisposable

    private fun handleBackPress() {
        if (finishRequested) {
            // A second press before the reset finishes this activity and the ones below it with
            // the same affinity.
            finishAffinity()
        } else {
            finishRequested = true
            toast(R.string.result_finish_wating_message)
            scheduleAction(3000) {
                finishRequested = false
            }.addTo(disposable)
        }
    }

    private fun onLoginResult(key: String, bundle: Bundle) {
        // A missing value becomes empty; only success or skip advance to the taste picker, and any
        // other result leaves the guide showing.
        when(bundle.getString("value_login_result") ?: "") {
            "success", "skip" -> showInterestFragment()
            else -> {
            }
        }
    }

    private fun onTasteResult(key: String, data: Bundle) {
        // Categories must be present as a List, and they are cast again to ArrayList for the
        // extras; gender may be absent.
        val gender: TasteData? = data["gender"] as TasteData?
        val categories = data["categories"] as List<TasteData>

        // An empty selection logs only an error event, and a non-empty one logs completion with
        // its count, e.g. 3 categories give interest_count 3; interest_complete is logged in both
        // cases.
        if (categories.isEmpty()) {
            AnalyticsManager.trackEvent("walkthough_error_complete", null, AnalyticsProvider.AMPLITUDE)
        } else {
            AnalyticsManager.trackEvent("walkthrough_done", mapOf("process" to true), AnalyticsProvider.BRAZE)
            AnalyticsManager.trackEvent("walkthrough_complete", mapOf("interest_count" to categories.size), AnalyticsProvider.AMPLITUDE)
        }
        AnalyticsManager.trackEvent("interest_complete", null, AnalyticsProvider.AMPLITUDE)
        val intent = Intent(this, UserDiscoveryActivity::class.java)
            .putParcelableArrayListExtra("EXTRA_CATEGORIES", categories as ArrayList<TasteData>)
            .putExtra("EXTRA_GENDER", gender?.genderInValue)
        startActivity(intent)
        finish()
    }

    private fun showInterestFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_walkthrough, TasteFragment())
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After the default dispatch, results are also handed to the guide fragment found by its
        // tag, if it is attached.
        super.onActivityResult(requestCode, resultCode, data)
        (supportFragmentManager.findFragmentByTag("[WalkthroughGuideFragment]") as? WalkthroughGuideFragment)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Only the two walkthrough steps use the double-press guard; any other content, including
        // none, finishes at once.
        when (supportFragmentManager.findFragmentById(R.id.fl_walkthrough)) {
            is WalkthroughGuideFragment -> handleBackPress()
            is TasteFragment -> {
                AnalyticsManager.trackEvent("interest_back", null, AnalyticsProvider.AMPLITUDE)
                handleBackPress()
            }
            else -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = WalkthroughBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SupportUtils.setStatusBarColor2(this)

        WalkthroughGuideFragment.show2(this, R.id.fl_walkthrough)
        supportFragmentManager.setFragmentResultListener("key_login_result", this) { key, result -> onLoginResult(key, result) }
        supportFragmentManager.setFragmentResultListener("key_taste_result", this) { key, result -> onTasteResult(key, result) }
    }

}
