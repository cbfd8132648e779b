/*
 * Shows announcement notices in a list, split into a view and a presenter. The activity implements
 * NoticeView and builds a NoticePresenterImpl from the injected use case, schedulers and
 * CompositeDisposable. onCreate inflates the layout, wires up the toolbar and the RecyclerView,
 * then asks the presenter to load. The presenter calls back through showProgressBar and
 * showNotices. A scroll listener shows a divider line only after the list has scrolled away from
 * its top.
 */
package co.elvovik.settings.notice

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityNoticeBinding
import app.util.AnimationUtils2 as AnimationUtils
import co.elvovik.R
import co.elvovik.core.model.notice.NoticeItem
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import account.manager.NoticeUsecase
import rx.RxSchedulers

class NoticeActivity : NoticeActivityBase(), NoticeView {

    companion object

    @Inject
    lateinit var getNotice: NoticeUsecase

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    private lateinit var binding: ActivityNoticeBinding

    /**
     * Lazy, so the injected fields are read only when onCreate first uses the presenter.
     */
    private val presenter: NoticePresenter by lazy {
        NoticePresenterImpl(
            this,
            getNotice,
            rxSchedulers,
            disposable
        )
    }

    private val adapter: NoticeAdapter by lazy {
        NoticeAdapter()
    }

    override fun showProgressBar(show: Boolean) {
        when (show) {
            true -> AnimationUtils.fadeInImmediate(binding.progressBar)
            false -> AnimationUtils.fadeOutThenHide(binding.progressBar, View.INVISIBLE)
        }
    }

    override fun showNotices(itemList: List<NoticeItem>) {
        adapter.submitList(itemList)
    }

    private fun initView() {
        binding.toolbar.also {
            setSupportActionBar(it)
            initTitleToolbar(it)
            setCloseBtnIcon(R.drawable.ic_back_nor_black)
        }

        binding.rvNotice.also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
            it.addOnScrollListener(scrollListener)
        }
    }

    /**
     * canScrollVertically(-1) is true when content lies above the viewport, so the line appears
     * once the list leaves its top position and disappears when it returns there.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            binding.vScrollLine.visibility =
                if (recyclerView.canScrollVertically(-1))
                    View.VISIBLE
                else
                    View.GONE
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.animator.slide_push_hold, R.animator.slide_push_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoticeBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        initView()
        presenter.loadNotices()
    }

    override fun onDestroy() {
        // The presenter's request is disposed first, which stops callbacks into the views during
        // teardown; the scroll listener is then removed explicitly.
        presenter.destroy()
        binding.rvNotice.removeOnScrollListener(scrollListener)

        super.onDestroy()
    }
}
