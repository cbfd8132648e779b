package app.live.view

import cell.CellViewHolder
import app.cast.bus.CastBus
import app.databinding.LiveAdvertiseBinding
import app.livehome.event.LiveHomeEventBus
import app.local.CountryManager
import io.reactivex.disposables.CompositeDisposable

class LiveWidget(
    binding: LiveAdvertiseBinding
) : CellViewHolder<LiveAdvertiseBinding>(binding), LiveView {
    /**
     * These three fields are set by inject in bind, so they must be assigned before the presenter
     * is first used.
     */
    lateinit var liveBus: LiveHomeEventBus
    lateinit var castBus: CastBus
    lateinit var disposable: CompositeDisposable
    /**
     * Lazy, so the presenter is built only after bind has injected the buses and the composite.
     */
    private val presenter: LivePresenter by lazy { LiveBusPresenter(this, liveBus, castBus, disposable) }

    /**
     * 뷰가 화면에 표시될 때 호출됩니다.
     */
    override fun onResume() {
        binding.adBannerView.resume()
    }

    /**
     * 뷰가 화면에서 일시 정지될 때 호출됩니다.
     */
    override fun onPause() {
        binding.adBannerView.pause()
    }

    /**
     * 뷰가 제거될 때 호출됩니다.
     */
    override fun onViewDestroyed() {
        binding.adBannerView.destroy()
    }

    /**
     * 데이터를 바인딩하고 광고 배너 및 프레젠터를 초기화합니다.
     *
     * @param item 바인딩할 데이터 항목.
     */
    override fun bind(item: Any?) {
        // Injected once: the presenter keeps the first composite, which each bind clears.
        if (!::disposable.isInitialized) tree().inject(this)
        // If the item is not a Pair, the banner is not initialised, but the presenter is still
        // created.
        val pair = item as? Pair<Int, String>
        pair?.let { (apiVersion,keyword) ->
            binding.adBannerView.initialize(apiVersion, keyword, CountryManager.instance.isKorea)
        }
        disposable.clear()
        presenter.create()
    }

    /**
     * 바인딩 해제 시 호출됩니다.
     *
     * @param item 해제할 데이터 항목.
     */
    override fun unbind(item: Any?) {

    }
}
