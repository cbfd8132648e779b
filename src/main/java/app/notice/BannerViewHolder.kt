/*
 * Cell that shows the region banner. On bind it injects CountryManager, and the lazily built
 * BannerPresenter picks the image, which comes back through showBannerImage. Tapping the banner
 * opens CastStorageListFragment.
 */
package app.notice

import android.view.View
import androidx.annotation.DrawableRes
import app.databinding.PlaylistMainBannerBinding
import app.local.CountryManager
import castlist.CastStorageListFragment
import cell.CellViewHolder
import javax.inject.Inject

class BannerViewHolder(binding: PlaylistMainBannerBinding) :
    CellViewHolder<PlaylistMainBannerBinding>(binding), BannerView {

    @Inject
    lateinit var local: CountryManager

    /**
     * Lazy, so the presenter is built only after bind has injected `local`; building it earlier
     * would read an unset lateinit and throw.
     */
    private val presenter: BannerPresenter by lazy { BannerPresenter(this, local) }

    override fun bind(item: Any?) {
        // Injection has to run before the presenter is first used; it runs again on every bind.
        component.injectBannerViewHolder(this)

        presenter.updateBanner()
    }

    override fun unbind(item: Any?) {
    }

    override fun showBannerImage(@DrawableRes res: Int) {
        binding().ivBanner.setImageResource(res)

        binding().ivBanner.setOnClickListener { onBannerClicked(it) }
    }

    private fun onBannerClicked(view: View) {
        CastStorageListFragment.show(fragment = CastStorageListFragment.newInstance(), context = context)
    }


}
