/*
 * Shows a pre-listen screen for one live item: thumbnail, profile image, a looping on-air
 * animation, a follow button, a hashtag list and a progress bar. The item is read from the
 * fragment arguments. User actions go to a lazily built ThumbnailPresenter, and the fragment
 * implements PreListenView so the presenter can push follow state, progress, toasts and navigation
 * back to it. onViewCreated binds the views and loads the author. onResume attaches the presenter,
 * onPause finishes the pre-listen as paused, and onDestroy destroys the presenter before dropping
 * the binding.
 */
package app.discovery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import app.databinding.FragmentDiscoveryThumbnailBinding
import app.events.EventBus
import app.util.loadImage
import app.util.loadProfileImage
import app.util.createIntent
import account.manager.AuthManager
import account.manager.FollowUsecase
import account.manager.PreListenChecker
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import co.elvovik.R
import co.elvovik.adapter.DiscoveryTagAdapter
import co.elvovik.discovery.contents.DiscoveryActivity
import co.elvovik.domain.models.LiveItem
import co.elvovik.hashtag.view.HashtagActivity
import co.elvovik.login.LoginActivity
import co.elvovik.view.FollowButton
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import app.util.ToastUtil as ToastUtils
import co.elvovik.ActiveMenuFragment as BaseFragment

class PreListenFragment : Hilt_PreListenFragment(), PreListenView {

    companion object {
        /**
         * Stores the item under "live_item", the key the liveItem getter reads. A null item is
         * stored too; the getter then returns null and the callbacks skip every presenter call
         * that needs the item.
         */
        fun newInstance(item: LiveItem?): Fragment {
            return PreListenFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("live_item", item)
                arguments = bundle
            }
        }
    }

    @Inject lateinit var rxEventBus: EventBus

    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var preListenConditionChecker: PreListenChecker
    @Inject lateinit var followUsecase: FollowUsecase
    @Inject lateinit var authManager: AuthManager

    @Inject lateinit var disposable: CompositeDisposable
    @Inject lateinit var playDisposable: CompositeDisposable

    private var _binding: FragmentDiscoveryThumbnailBinding? = null
    /**
     * Read from the arguments on each access, not cached.
     */
    private val liveItem: LiveItem? get() = arguments?.getParcelable("live_item")

    /**
     * Throws if used before onCreateView or after onDestroy clears _binding.
     */
    private val binding get() = this._binding!!
    /**
     * Created on first use, after injection has filled every field it receives; disposable and
     * playDisposable are passed as two separate containers.
     */
    private val presenter: PreListenPresenter by lazy {
        ThumbnailPresenter(
            this,
            rxEventBus,
            rxSchedulers,
            preListenConditionChecker,
            followUsecase,
            authManager,
            disposable,
            playDisposable
        )
    }

    /**
     * Registered in a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onLoginResult(result)
    }

    private fun bindHashtags(live: LiveItem) {
        val recyclerView = binding.recyclerView
        // Each tag click logs an Amplitude "hashtag" event, then opens HashtagActivity with that
        // tag and a slide transition. When the fragment has no activity, only the event is logged.
        val listAdapter = DiscoveryTagAdapter { tag ->
            AnalyticsManager.trackEvent("hashtag", mapOf(
                    "Location" to "",
                    "location_detail" to "pre_listen_discover"
            ), AnalyticsProvider.AMPLITUDE)
            activity?.let {
                it.startActivity(it.createIntent(HashtagActivity::class.java, "hashtag" to tag))
                it.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
            }
        }

        listAdapter.submit(live.hashtags)
        recyclerView.adapter = listAdapter
    }

    private fun initView() {
        binding.apply {
            item = liveItem
            ivThumbnail.loadImage(liveItem?.imageUrl)
            ivProfile.loadProfileImage(liveItem?.profileImageUrl)

            val lottie = lottieView
            if (lottie.isAnimating) lottie.clearAnimation()
            lottie.setAnimation("onair_3.json")
            // A repeat count of -1 makes Lottie loop the animation without end.
            lottie.setRepeatCount(-1)
            lottie.playAnimation()

            // Passes the requested state with the author's id and current followStatus. Does
            // nothing when the item or its author is null.
            followButton.setOnClickListener(object : FollowButton.FollowStatusListener {
                override fun onStatusChanged(follow: Boolean) {
                    liveItem?.author?.let {
                        presenter.onFollowChanged(follow, it.id, it.followStatus)
                    }
                }
            })

            // Sets the bar's total to 60000 and its start to 0. updateProgress uses the same
            // total, so 30000 fills half the bar.
            playView.setProgress(60000, 0)
        }
    }

    private fun onLoginResult(activityResult: ActivityResult) {
        // Only RESULT_OK reloads the author; a cancelled login leaves the screen unchanged.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            liveItem?.let { presenter.loadUser(it.userId) }
        }
    }

    override fun setFollowStatus(follow: Boolean) {
        binding.followButton.setFollowStatus(follow)
    }

    override fun updateProgress(progress: Long) {
        // The Long is narrowed with toInt against the same 60000 total that initView sets.
        binding.playView.setProgress(60000, progress.toInt())
    }

    /**
     * Casts the host activity; a host other than DiscoveryActivity throws ClassCastException.
     */
    override fun openDiscovery() {
        (activity as DiscoveryActivity).goToNextPage()
    }

    override fun openLogin() {
        activity?.let {
            loginLauncher.launch(Intent(it, LoginActivity::class.java))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDiscoveryThumbnailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // The presenter is destroyed before the binding is cleared, so view callbacks it makes
        // during teardown still find the binding.
        presenter.destroy()
        _binding = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The true flag marks the finish as a pause. The next onResume attaches the presenter
        // again, so each resume and pause pair runs one attach and finish.
        presenter.finishPreListen(true)
    }

    override fun onResume() {
        super.onResume()
        liveItem?.let {
            // requireActivity throws if the fragment is detached; attach runs on every resume.
            presenter.attach(it, requireActivity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        // initView still runs when there is no item; the author load and the hashtags need one.
        liveItem?.let { live ->
            presenter.loadUser(live.userId)
            bindHashtags(live)
        }
    }

    override fun showProgress(show: Boolean) {
        val progress = binding.pbLoading
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showToast(resId: Int) {
        ToastUtils.showToast(this, resId)
    }
}
