package cast

import account.manager.AbTestManager
import account.manager.AuthManager
import account.manager.CastHomeLoader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cast.bus.CastBus
import app.cast.home.MainCastPresenter
import app.cast.view.MainCastContract
import app.cast.view.RowListView
import app.databinding.FragmentMainCastBinding2
import app.local.CountryManager
import app.ui.cells.CastGroup
import app.ui.cells.CellAdapter
import app.util.AnimationUtils2
import app.util.scrollToTop
import co.elvovik.settings.AppSettings
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import ui.base.EventBus

/**
 * The CAST tab: the cast home's sections (CastGroup rows), loaded by MainCastPresenter.
 */
class CastFragment : CastBaseFragment(), RowListView {

    companion object {
        fun newInstance(): CastFragment = CastFragment()
    }

    @Inject
    lateinit var castsUsecase: CastHomeLoader

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var spoonBus: EventBus

    @Inject
    lateinit var castBus: CastBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var serverCommonSettings: AppSettings

    @Inject
    lateinit var local: CountryManager

    @Inject
    lateinit var abTestManager: AbTestManager

    private var _binding: FragmentMainCastBinding2? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!

    private val adapter by lazy { CellAdapter() }

    private val presenter: MainCastContract by lazy {
        MainCastPresenter(
            this,
            castsUsecase,
            authManager,
            spoonBus,
            castBus,
            rxSchedulers,
            disposable,
            serverCommonSettings,
            local,
            abTestManager,
        )
    }

    override fun clear() {
        adapter.clearCells()
    }

    override fun setLoading(more: Boolean) {
        // Showing is immediate; hiding fades over 300 ms to INVISIBLE, which keeps the layout.
        if (more) binding.coverImage.visibility = View.VISIBLE
        else AnimationUtils2.animateVisibility(binding.coverImage, View.INVISIBLE, 300L)
    }

    override fun setRows(rows: List<CastGroup?>?) {
        binding.emptyView.visibility = View.GONE
        adapter.replaceCells(rows.orEmpty().filterNotNull())
    }

    /**
     * The cached rows and then the loaded ones both arrive here, so each call replaces the rows.
     */
    override fun appendRows(rows: List<CastGroup?>) {
        binding.emptyView.visibility = View.GONE
        adapter.submitCells(rows.filterNotNull())
    }

    override fun moveTop() {
        binding.castList.scrollToTop()
    }

    override fun showEmpty() {
        binding.emptyView.visibility = View.VISIBLE
    }

    /**
     * The presenter calls this for a "remove_category" event: the section leaves the list.
     */
    override fun addRow(first: CastGroup) {
        adapter.removeCell(first)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMainCastBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.create()

        binding.castList.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            presenter.refresh()
            // The pull indicator is dismissed at once rather than when the refresh finishes.
            binding.refreshLayout.isRefreshing = false
        }

        presenter.skipNext()
    }

    override fun onResume() {
        super.onResume()
        presenter.dismiss()
    }

    override fun onPause() {
        presenter.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        presenter.destroy()
        super.onDestroyView()
        _binding = null
    }
}
