/*
 * Shows the FAQ list. onCreate binds an adapter over qaItems, and loadFaqs fetches FAQs on the io
 * scheduler, then appends them on the ui scheduler. Because the adapter reads qaItems directly,
 * appending and calling notifyDataSetChanged is how results reach the screen. Subscriptions are
 * collected in the injected CompositeDisposable, which onDestroy disposes.
 */
package co.elvovik.settings

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.text.HtmlCompat

import co.elvovik.R
import co.elvovik.BaseActivity
import app.api.ServerConfig2 as SpoonServerRepository
import co.elvovik.settings.AppSettings
import co.elvovik.server.model.FAQ
import app.util.AnimationUtils2 as SAniUtils
import app.util.unwrapList as spoonItems
import rx.RxSchedulers
import app.databinding.ActivityAskQuestionsBinding

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

class AskQuestionsActivity : BaseActivity() {

    @Inject lateinit var spoonServerRepo: SpoonServerRepository
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable

    private lateinit var binding : ActivityAskQuestionsBinding

    lateinit var adapter : AskQuestionsAdapter

    // 내부 상태
    private var isLoading = false
    private val qaItems = ArrayList<FAQ>()

    override fun finish() {
        super.finish()

        // ------------------------------------------------------------------------- //
        // 창 열고 닫는 애니메이션
        overridePendingTransition(R.anim.slide_push_hold, R.anim.slide_push_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so the lateinit repository, schedulers and disposable are set
        // before anything in onCreate uses them.
        getApplicationComponent().inject(this)

        super.onCreate(savedInstanceState)

        binding = ActivityAskQuestionsBinding.inflate(layoutInflater)        
        setContentView(binding.root)

        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)

        initToolbar(toolbar)

        setTitle(R.string.qna_title)

        adapter = AskQuestionsAdapter(this, R.layout.list_ask_questions_item, qaItems)
        binding.list.adapter = adapter

        loadFaqs()
    }

    override fun onDestroy() {
        // Disposing cancels a pending FAQ request so its callbacks no longer reach the views after
        // destruction.
        disposable.dispose()

        super.onDestroy()
    }

    /**
     * 질문 목록을 불러와 qaItems에 추가한다.
     */
    private fun loadFaqs() {
        if (isLoading) return

        // The spinner fades in only on the first load, while the list is still empty.
        if (qaItems.isEmpty()) SAniUtils.fadeIn(binding.progLoading)
        // doAfterTerminate runs after either the success or the error callback, so the flag is
        // cleared and the spinner hidden in both cases.
        spoonServerRepo.api.getFAQ()
                .spoonItems()
                .subscribeOn(rxSchedulers.io)
                .observeOn(rxSchedulers.ui)
                .doAfterTerminate { onLoadStarted() }
                .subscribe({ onFaqsLoaded(it) }, { onLoadError(it) })
                .addTo(disposable)
    }

    private fun onLoadStarted() {
        // Runs once the request has finished. INVISIBLE keeps the spinner's space in the layout
        // instead of removing it.
        isLoading = false
        SAniUtils.fadeOut(binding.progLoading, View.INVISIBLE)
    }

    private fun onFaqsLoaded(it: List<FAQ>) {
        // Results are appended, not replaced, so another load would add to the existing entries.
        qaItems.addAll(it)
        adapter.notifyDataSetChanged()
    }

    private fun onLoadError(e: Throwable) {
        // 오류는 무시한다
    }

    /**
     * 원래 화면을 구성하던 리스트 아이템. 매번 이렇게 생성하는것은 아니고 ListView 스펙에 맞춰서 새로 만들어진다.
     */
    inner class ViewHolder(view: View) {
        val container  : View        = view.findViewById(R.id.ll_container)
        val titleLayout: ViewGroup   = view.findViewById(R.id.ll_ask_title)
        val titleText  : TextView    = view.findViewById(R.id.tv_ask_title)
        val contentsText: TextView   = view.findViewById(R.id.tv_ask_contents)
        val contentsLayout: ViewGroup   = view.findViewById(R.id.ll_ask_contents)
    }

    inner class AskQuestionsAdapter(context: Context, private val layoutResId: Int, askQustions: List<FAQ>) : ArrayAdapter<FAQ>(context, layoutResId, askQustions) {
        private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Flips the answer body between VISIBLE and GONE, so each title click opens or closes it.
         */
        private fun toggleContents(holder: ViewHolder, v: View) {
            if (holder.contentsLayout.visibility == View.VISIBLE) {
                holder.contentsLayout.visibility = View.GONE
            } else {
                holder.contentsLayout.visibility = View.VISIBLE
            }

        }

        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            val item = getItem(position)
            // A recycled row reuses the ViewHolder kept in its tag. A new row is inflated without
            // attaching to parent and gets a fresh holder.
            val v = view ?: inflater.inflate(layoutResId, parent, false).apply { tag = ViewHolder(this) }
            val holder = v.tag as ViewHolder

            // 좌우 전환 체크
            if (AppSettings.get().isRtl) {
                // Both branches set the direction because a recycled row may keep the direction
                // from its previous binding.
                holder.container.layoutDirection = View.LAYOUT_DIRECTION_RTL
            } else {
                holder.container.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }

            holder.titleLayout.setOnClickListener { toggleContents(holder, it) }
            // Each bind starts collapsed, so an opened row closes again once it scrolls away and
            // is reused.
            holder.contentsLayout.visibility = View.GONE

            holder.titleText.text = item?.title

            // Newlines become <br/> because HTML parsing collapses plain line breaks, so "a\nb"
            // shows on two lines. A null item or null contents gives empty text.
            val contentText = item?.contents?.replace("\n", "<br/>") ?: ""
            holder.contentsText.text = HtmlCompat.fromHtml(contentText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            holder.contentsText.movementMethod = LinkMovementMethod.getInstance()

            return v
        }
    }

}
