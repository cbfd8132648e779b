/*
 * Shows the current user's subscription summary: a short preview list of subscribed users and a
 * list of expired subscriptions, each with a header that opens a full detail screen.
 * MySubscriptionPresenter is built lazily from the injected dependencies and drives the screen
 * through the SubscriptionDetailView callbacks (showLoading, hideLoading, showSubscription,
 * removeSubscription). The view lifecycle sets the order of calls. The binding is inflated in
 * onCreateView, and onViewCreated creates the presenter, wires the lists and then asks for data.
 * onDestroyView drops the binding and destroys the presenter, and binding access outside that
 * window throws.
 */
package co.elvovik.subscribe.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.elvovik.R
import co.elvovik.core.model.http.RespSubscriptionUser
import co.elvovik.core.model.subscription.MySubscription
import app.subscription.list.SubscriptionDetailView
import app.subscription.list.SubscriptionTabView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentSubscribedToBinding
import app.events.EventBus
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import subscription.presenter.MySubscriptionPresenter
import app.api.ServerConfig2
import rx.RxSchedulers
import account.manager.UserRelationRepository
import app.util.AnimationUtils2
import app.util.createIntent

@AndroidEntryPoint
class MySubscriptionFragment : SubscribeBaseFragment(), SubscriptionDetailView {

    @Inject
    lateinit var spoonServerRepo: ServerConfig2

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var userUsecase: UserRelationRepository

    /**
     * Built on first use, which comes after Hilt has filled the injected fields; both the expired
     * adapter's callback and the lifecycle methods reach the presenter through this property.
     */
    private val presenter: SubscriptionTabView by lazy {
        MySubscriptionPresenter(
            view = this,
            spoonServerRepo = spoonServerRepo,
            rxSchedulers = rxSchedulers,
            disposable = disposable,
            rxEventBus = rxEventBus,
            userUsecase = userUsecase
        )
    }

    /**
     * Non-null only from onCreateView until onDestroyView; the binding getter below throws outside
     * that range.
     */
    private var _binding: FragmentSubscribedToBinding? = null

    /**
     * Both adapters call requireActivity, so they are created lazily on first use in initView,
     * when the fragment is attached.
     */
    private val subscribedAdapter: SubscribersAdapter by lazy { SubscribersAdapter(requireActivity()) }
    private val expiredAdapter: ExpiredSubsAdapter by lazy {
        // Tapping an expired entry hands that user to the presenter's selectTab.
        ExpiredSubsAdapter(requireActivity()) { user ->
            presenter.selectTab(user)
        }
    }

    private val binding: FragmentSubscribedToBinding get() = _binding!!

    companion object {

        fun newInstance() = MySubscriptionFragment()
    }

    private fun initView() {
        binding.run {
            subscribedList.adapter = subscribedAdapter
            channelList.adapter = expiredAdapter
            // Each header opens the detail screen with the adapter's full list, not just the rows
            // shown in the preview.
            descriptionText.setOnClickListener {
                openDetail(R.string.common_subscribed, subscribedAdapter.getUsers())
            }
            nameText.setOnClickListener {
                openDetail(R.string.common_subscription_expiration, expiredAdapter.items)
            }
        }
    }

    override fun hideLoading() {
        AnimationUtils2.fadeOut(binding.loadingProgress)
    }

    override fun showSubscription(mySubscription: MySubscription) {
        // Only the first component of each pair is used as the list of users.
        val subscribed = mySubscription.subscribed.first
        val expired = mySubscription.expired.first

        binding.run {
            titleText.text = getString(
                R.string.profile_subscribers_followings_count,
                mySubscription.count
            )
            // True only when both lists are empty; for example, 0 subscribed and 3 expired gives
            // false.
            setSubscribed(subscribed.isEmpty() && expired.isEmpty())
            // The fragment label makes these names resolve to the fragment's adapters rather than
            // to the binding receiver of run.
            this@MySubscriptionFragment.subscribedAdapter.addItems(subscribed)
            this@MySubscriptionFragment.expiredAdapter.addItems(expired)
            // Each group is shown only when its own list has entries; for example, 2 subscribed
            // and 0 expired shows contentGroup and hides emptyGroup.
            contentGroup.visibility = if (subscribed.isEmpty()) View.GONE else View.VISIBLE
            // GONE collapses the group and frees its layout space.
            emptyGroup.visibility = if (expired.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun openDetail(type: Int, items: List<RespSubscriptionUser>) {
        // Extras for the detail screen: the string resource id serves as the status, and the
        // presenter turns the same id into the subs_next label.
        val params = arrayOf(
            "subs_status" to type,
            "subs_items" to items,
            "subs_next" to presenter.statusLabel(type),
        )
        startActivity(createIntent(requireActivity(), SubsDetailActivity::class.java, params))
    }

    override fun removeSubscription(userId: Int) {
        // Only the expired list shrinks here, so contentGroup keeps its current visibility.
        expiredAdapter.removeByUserId(userId)
        updateExpirationVisibility()
    }

    private fun updateExpirationVisibility() {
        with(binding) {
            // Recomputed from the adapters' current contents, so removing the last expired user
            // hides emptyGroup and, if the subscribed adapter is also empty, passes true to
            // setSubscribed.
            emptyGroup.visibility = if (expiredAdapter.isEmpty()) View.GONE else View.VISIBLE
            setSubscribed(subscribedAdapter.isEmpty() && expiredAdapter.isEmpty())
        }
    }

    override fun showLoading() {
        AnimationUtils2.fadeInThenShow(binding.loadingProgress, View.INVISIBLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSubscribedToBinding.inflate(inflater, container, false)
        return binding.getRoot() // the binding's root field is a child view
    }

    override fun onDestroyView() {
        // Releases the binding so the fragment no longer holds the destroyed view hierarchy.
        _binding = null
        presenter.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created before initView, and onSubscribed requests data after it, so
        // the lists already have their adapters and the headers their listeners when
        // showSubscription fills them.
        presenter.create()
        initView()
        presenter.onSubscribed()
    }

}
