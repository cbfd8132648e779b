/*
 * A bottom sheet that lists the sponsors of a cast or live, reading its content type, ids and
 * spoon count from the arguments newInstance sets. It acts as the SponsorsView: the presenter
 * calls back into it to set the title, header, progress, empty message and list, and the list goes
 * to SponsorAdapter. The scroll listener asks the presenter for more pages. onDestroyView detaches
 * that listener and clears pending requests. Every dismissal posts a fragment result under the key
 * "SponsorsBottomSheet".
 */
package vc

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import account.manager.AuthManager
import co.elvovik.R
import co.elvovik.model.Sponsor
import co.elvovik.user.TrackLocation
import co.elvovik.user.UserMgr
import com.bumptech.glide.Glide
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.util.AnimationUtils2
import adapters.EndlessScrollListener
import rx.RxSchedulers
import app.userlist.sponsor.SponsorListLoader
import java.util.Locale
import app.binding.shared.CUMembersBinding

// The names this sheet uses for the list sheet's views.
private val CUMembersBinding.tvTitle get() = title
private val CUMembersBinding.progressBar get() = progLoading
private val CUMembersBinding.tvEmptyMsg get() = emptyMessage

class SponsorsBottomSheet : BaseSponsorsFragment(), SponsorsView {

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var getSponsorsWithSubInfo: SponsorListLoader

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Bundle.getInt returns 0 for a missing key, so the -1 and 0 fallbacks apply only when no
     * arguments bundle is set at all.
     */
    private val contentsType: String by lazy { arguments?.getString("contents_type") ?: "casts" }
    private val contentsId: Int by lazy { arguments?.getInt("contents_id") ?: 0 }
    private val djId: Int by lazy { arguments?.getInt("dj_id") ?: -1 }
    private val spoonCount: Int by lazy { arguments?.getInt("spoon_count") ?: 0 }

    /**
     * Created on first access in onViewCreated and kept for the fragment's life, so the injected
     * fields must be set before then. It owns its own fresh sponsors list.
     */
    private val sponsorPresenter: SponsorPresenter by lazy {
        SponsorPresenterImpl(this, mutableListOf(), getSponsorsWithSubInfo, rxSchedulers, disposable)
    }

    /**
     * The signed-in user's id lets the adapter ignore clicks on the viewer's own row.
     */
    private val sponsorAdapter: SponsorAdapter by lazy {
        SponsorAdapter(glide = Glide.with(this), myId = authManager.getUserId(), onClickSponsor = ::onSponsorClicked)
    }

    // Loads the next page of sponsors while scrolling
    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        // The same lazy instance is added in onViewCreated and removed in onDestroyView, so the
        // removal matches the listener that was added.
        EndlessScrollListener(4) {
            sponsorPresenter.loadMoreSponsors(contentsType, djId)
        }
    }

    private fun onSponsorClicked(user: co.elvovik.domain.models.Author) {
        // For a live, the sheet closes before the mini profile opens. For other types, the full
        // profile opens while the sheet stays open.
        if (contentsType == "lives") {
            dismiss()
            UserMgr.startMiniProfile(activity, user, TrackLocation.LIVE_GIFT_LIST)
        } else {
            UserMgr.startProfile(activity, user)
        }
    }

    companion object {
        fun newInstance(contentsId: Int, djId: Int, contentsType: String, spoonCount: Int = 0): SponsorsBottomSheet {
            return SponsorsBottomSheet().apply {
                // These keys must match the ones the lazy argument properties read.
                arguments = bundleOf(
                        "contents_id" to contentsId,
                        "dj_id" to djId,
                        "contents_type" to contentsType,
                        "spoon_count" to spoonCount
                )
            }
        }
    }

    override fun showSponsors(sponsors: List<Sponsor>) {
        sponsorAdapter.submitList(sponsors)
    }

    override fun setTitle(title: Int) {
        binding.tvTitle.setText(title)
    }

    override fun showProgressBar(show: Boolean) {
        // Hiding uses INVISIBLE, so the bar keeps its layout space.
        if (show) AnimationUtils2.fadeInImmediate(binding.progressBar) else AnimationUtils2.fadeOutThenHide(binding.progressBar, View.INVISIBLE)
    }

    override fun showEmptyMsg(show: Boolean) {
        binding.tvEmptyMsg.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun hideRefresh() {
        binding.ivRefresh.visibility = View.GONE
    }

    override fun showTotalHeader() {
        binding.tvTotalCount.visibility = View.VISIBLE
        binding.dividerSubHeader.visibility = View.VISIBLE
    }

    override fun showTotalSpoonCount(count: Int) {
        // Locale.ENGLISH fixes how the count is formatted, whatever the device locale.
        binding.tvTotalCount.text = String.format(Locale.ENGLISH, resources.getString(R.string.common_total_spoon_count), count)
    }

    override fun onDestroyView() {
        binding.recyclerView.removeOnScrollListener(scrollListener)
        // Clearing the presenter's requests keeps late results from calling into views of the
        // destroyed layout.
        sponsorPresenter.unsubscribe()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Sent on every dismissal, including the one onSponsorClicked makes for lives.
        setFragmentResult("SponsorsBottomSheet", bundleOf("key_resume_cast" to true))
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            tvEmptyMsg.setText(R.string.live_empty_gift_guide)
            recyclerView.addOnScrollListener(scrollListener)
            recyclerView.adapter = sponsorAdapter
        }

        // The header is set up before the first page is requested.
        sponsorPresenter.showReceiveView(contentsType, contentsId, djId, spoonCount)
        sponsorPresenter.loadSponsors(contentsType, contentsId, djId)
    }
}
