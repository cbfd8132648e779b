/*
 * Shows a scrolling list of FAQ entries fetched from the server. onCreate inflates the layout,
 * sets up the toolbar and attaches a FaqAdapter to the RecyclerView, then calls loadFaqs. loadFaqs
 * runs the request on the I/O scheduler and hands the results to the adapter on the main
 * scheduler. The progress bar is faded in only while the adapter holds no items, and it is hidden
 * when the request ends either way. The injected CompositeDisposable holds the request and is
 * disposed in onDestroy.
 */
package co.elvovik.settings.faq

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ServerConfig2
import app.databinding.ActivityAskQuestionsBinding
import app.local.CountryManager
import app.util.AnimationUtils2 as AnimationUtils
import app.util.unwrapList
import co.elvovik.R
import co.elvovik.core.model.http.RespFaq
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import rx.RxSchedulers

class AskQuestionsActivity : AskQuestionsActivityBase() {

    @Inject
    lateinit var spoonServerRepo: ServerConfig2

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    private lateinit var binding: ActivityAskQuestionsBinding

    private var loaded = false

    /**
     * Built on first access; the country flag fixes whether every row is laid out right-to-left or
     * left-to-right.
     */
    private val faqAdapter: FaqAdapter by lazy {
        FaqAdapter(CountryManager.instance.isSaudi)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit uses this slide-out animation pair instead of the
        // default transition.
        overridePendingTransition(R.animator.slide_push_hold, R.animator.slide_push_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAskQuestionsBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        binding.toolbar.also {
            setSupportActionBar(it)
            initToolbar(it)
            setTitle(R.string.qna_title)
        }

        binding.rvAskQuestions.also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = faqAdapter
        }

        loadFaqs()
    }

    override fun onDestroy() {
        // Disposing cancels an in-flight FAQ request, so no callback reaches the views after the
        // activity is gone.
        disposable.dispose()
        super.onDestroy()
    }

    //
    // network
    //
    private fun loadFaqs() {
        if (loaded) return

        if (faqAdapter.isEmpty()) {
            AnimationUtils.fadeInImmediate(binding.progressBar)
        }

        spoonServerRepo.media.getFaq()
            .unwrapList()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .doFinally {
                // doFinally runs after success, after error and on disposal, so the progress bar
                // is cleared in each of those cases.
                hideLoading()
            }
            .subscribe(
                { showFaqs(it) },
                { logLoadError(it) }
            )
            .addTo(disposable)
    }

    private fun hideLoading() {
        loaded = false
        AnimationUtils.fadeOutThenHide(binding.progressBar, View.INVISIBLE)
    }

    private fun showFaqs(list: List<RespFaq>) {
        faqAdapter.setItems(list)
    }

    private fun logLoadError(e: Throwable) {
        // Errors are logged.
        Log.e("AskQuestionsActivity", "Failed to load FAQs", e)
    }
}
