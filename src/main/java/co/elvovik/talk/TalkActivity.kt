/*
 * An activity that pages sideways through talk items, one fragment per item, and shows the current
 * item's title, author nickname and profile image in a header above the pager. The first items
 * come from the serialized talk in the intent. Selecting a page near the end asks the server for
 * more, which are appended to the shared items list before the adapter is refreshed. Report, edit
 * and delete each go through a dialog and an API call that runs on the io scheduler and is
 * observed on the ui scheduler. Results are broadcast on the event bus as type 8 events carrying
 * an UpdateTalkEvent, and every Rx subscription is added to one CompositeDisposable that is
 * cleared in onDestroy.
 */
package co.elvovik.talk

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import co.elvovik.TalkPlayManager as AnalyticsTracker
import co.elvovik.ToolbarActivity as BaseActivity
import co.elvovik.R
import account.manager.AuthManager
import co.elvovik.data.sources.remote.api.SpoonApiService
import co.elvovik.databinding.TalkBinding
import app.dialog.ConfirmDialog as ConfirmDialog2
import app.dialog.KeywordInputDialog as InputDialog
import co.elvovik.dialog.ReportDialog
import report.ReportMenu as ReportOption
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.TalkItem
import app.api.ServerConfig2 as SpoonServerRepository
import app.events.Event as RxEvent
import app.events.EventBus as RxEventBus
import co.elvovik.login.LoginManager
import co.elvovik.login.ActionType as LoginSource
import co.elvovik.model.UpdateTalkEvent
import co.elvovik.model.VoiceReplyItem
import co.elvovik.player.PlayServiceBinder
import co.elvovik.server.SpoonServerService
import co.elvovik.core.model.http.ReqReport as Report
import co.elvovik.server.model.Talk
import app.talk2.TalkTab as SpoonTalk
import app.talk2.TalkVoiceCache as VoiceReplyHelper
import co.elvovik.user.UserMgr
import co.elvovik.util.ActivityUtils
import co.elvovik.util.ResourceUtils
import rx.RxSchedulers
import app.util.onErrorThrowCompletable as spoonCompletable
import app.util.unwrapResponse as spoonItem
import toast.toast
import backpress.BackPressHandler as VoicePlayerHolder
import app.talk2.TalkTab as TalkCache
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import java.util.Collections

/**
 * Registers itself as the pager's page change listener, so each page selection drives both the
 * header binding and the look-ahead loading.
 */
class TalkActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    private lateinit var binding: TalkBinding

    lateinit var adapter: TalkPagerAdapter
    lateinit var talk: SpoonTalk
    /**
     * The one list behind the adapter's count and pages, currentItem and the load-more callback.
     * The synchronized wrapper locks each single call; a size check followed by a get, as in
     * currentItem, is two separate calls.
     */
    private val items = Collections.synchronizedList(mutableListOf<TalkItem>())
    /**
     * Set while a loadSpoonTalk request is pending so repeated page selections start only one
     * request. The callback clears it before anything else, including when the activity is
     * finishing.
     */
    private var loadingMore = false
    /**
     * Returns the same list object as items, not a copy, so adding to either one changes what the
     * adapter shows.
     */
    val items2: MutableList<TalkItem>
        get() = items
    /**
     * Blocks a second title update while one is in flight. doAfterTerminate clears it after both
     * success and error.
     */
    private var sending = false
    lateinit var server: SpoonServerService
    lateinit var spoonServerRepo: SpoonServerRepository
    /**
     * Asks the repository for the API service on every access instead of keeping one instance.
     */
    private val spoonApiService: SpoonApiService
        get() = spoonServerRepo.apiService()
    lateinit var authManager: AuthManager
    lateinit var rxSchedulers: RxSchedulers
    lateinit var disposable: CompositeDisposable

    /**
     * Null when the pager position is past the end of the list; for example, an empty list at
     * position 0 gives size 0, so the result is null.
     */
    private val currentItem: TalkItem?
        get() {
            val pos: Int = binding.viewPager.getCurrentItem()
            return if (pos < items2.size) items2[pos] else null
        }

    private fun addItems(talks: List<TalkItem>) {
        items.addAll(talks)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the lateinit dependencies, including the
        // disposable used by subscribeTalkEvents, are set before anything reads them.
        applicationComponent.inject(this)
        super.onCreate(savedInstanceState)

        binding = TalkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ActivityUtils.setup(this)
        resources.getDimensionPixelSize(R.dimen.live_profile_image_size)
        val toolbar: Toolbar = binding.toolbar
        initDisabledHomeToolbar(toolbar)
        toolbar.setOverflowIcon(ResourceUtils.getDrawable(R.drawable.action_menu_overfolow_white))

        // The voice reply cache is cleared only when the intent carries no voice_item extra.
        if (intent.getParcelableExtra<VoiceReplyItem>("voice_item") == null) {
            VoiceReplyHelper.clearAll()
        }

        // The intent must carry a spoon_talk extra of this type; the non-null cast fails
        // otherwise.
        talk = intent.getSerializableExtra("spoon_talk") as SpoonTalk
        intent.putExtra("item_sliding", true)

        // The event subscription is made before the list is seeded and the pager is built, so
        // events sent from then on reach a live disposable.
        subscribeTalkEvents()
        addItems(talk.store.items)

        // The starting page comes from the position extra and falls back to the first page.
        setupPager(intent.getIntExtra("position", 0))

        // Prefetches when the store holds fewer than 4 items and more are available; for example,
        // size 3 with isNext true starts a load.
        if (talk.store.size() < 4 && talk.store.isNext()) {
            loadMoreTalks()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        val menuInflater: MenuInflater = getMenuInflater()
        menuInflater.inflate(R.menu.menu_detail_story, menu)
        return true
    }

    /**
     * Logged in and the current talk is your own: report is removed, edit and delete stay. Logged
     * in as staff on another user's talk: edit is removed. Any other user, or a visitor who is
     * logged out, sees only report. Ownership is taken from whatever page is current when the menu
     * is prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (authManager.isLoggedIn()) {
            if (isOwnTalk) {
                menu.removeItem(R.id.action_report)
            } else {
                val me: Author? = authManager.me()
                if (me != null && me.isStaff) {
                    menu.removeItem(R.id.action_edit)
                } else {
                    menu.removeItem(R.id.action_delete)
                    menu.removeItem(R.id.action_edit)
                }
            }
        } else {
            menu.removeItem(R.id.action_delete)
            menu.removeItem(R.id.action_edit)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            R.id.action_report -> {
                onReportClick()
                true
            }

            R.id.action_edit -> {
                showEditDialog()
                true
            }

            R.id.action_delete -> {
                showDeleteDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Stops all Rx subscriptions first, then releases the tracker and clears the talk cache
     * (TalkCache and SpoonTalk alias the same class).
     */
    override fun onDestroy() {
        disposable.clear()
        AnalyticsTracker.get().release()
        TalkCache.clearAll()
        super.onDestroy()
    }

    /**
     * The listener is added before setCurrentItem, so a non-zero index fires onPageSelected. Index
     * 0 on a new pager changes nothing and fires no event, so onPageSelected is called by hand
     * when the list is not empty.
     */
    private fun setupPager(index: Int) {
        val pager: ViewPager = binding.viewPager
        pager.setPageTransformer(true, TalkPageTransformer())
        pager.addOnPageChangeListener(this)
        adapter = TalkPagerAdapter(getSupportFragmentManager())
        pager.setAdapter(adapter)
        pager.setCurrentItem(index)
        if (items2.size > 0 && index == 0) {
            onPageSelected(index)
        }

        binding.authorArea.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openAuthorProfile()
            }
        })
    }

    /**
     * False when there is no current item, which means the menu then treats the talk as someone
     * else's.
     */
    private val isOwnTalk: Boolean
        /**
         * Check whether current talk is mine or not.
         *
         * @return true if current talk is mine.
         */
        get() {
            val item: TalkItem? = currentItem
            if (item != null) {
                return LoginManager.isMine(item.userId)
            }
            return false
        }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.get().resume()
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.get().pause()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    /**
     * The remaining-count check uses the store size, not items2, and runs before the empty check.
     * For example, store size 10 at position 7 leaves 3, which is below 4, so a load starts.
     */
    override fun onPageSelected(position: Int) {
        if (talk.store.size() - position < 4 && talk.store.isNext()) {
            loadMoreTalks()
        }

        if (items2.isEmpty()) {
            return
        }

        // Assumes the selected position is inside items2.
        val item: TalkItem = items2[position]

        AnalyticsTracker.get().trackTalkView(this, server, item)
        bindTalk(item)

        // Sends a type 24 event with empty data on every page selection.
        RxEventBus.send(RxEvent(24, ""))
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Appends the container's items straight onto items2 and refreshes the adapter. A failed or
     * empty result leaves the list as it is, and the callback does nothing if the activity is
     * finishing.
     */
    private fun loadMoreTalks() {
        if (loadingMore) {
            return
        }
        loadingMore = true

        server.loadSpoonTalk(talk) { success, container ->
            loadingMore = false
            if (ActivityUtils.isFinishing(this@TalkActivity)) {
                return@loadSpoonTalk
            }
            if (success && !container.isEmpty()) {
                items2.addAll(container.items)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Visitors who are not logged in are sent to login instead of the profile. A logged-in user
     * with no current item gets nothing.
     */
    private fun openAuthorProfile() {
        if (authManager.isLoggedIn()) {
            val item: TalkItem? = currentItem
            if (item != null) {
                UserMgr.startProfile(this, item.author, null, null, null, null, "talk")
            }
        } else {
            LoginManager.showLogin(this, LoginSource.USER_PROFILE)
        }
    }

    /**
     * Refreshes the pager adapter on the UI thread.
     */
    private fun notifyDataChanged() {
        // Posts to the main thread, so the adapter refresh happens there whichever thread delivers
        // the event.
        runOnUiThread(object : Runnable {
            override fun run() {
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * No scheduler is set, so the consumer runs on the sending thread. Type 8 carries an
     * UpdateTalkEvent, type 15 only triggers a refresh, and every other type is ignored.
     */
    private fun subscribeTalkEvents() {
        disposable.add(
            RxEventBus.events().subscribe(object : Consumer<RxEvent> {
                @Throws(Exception::class)
                override fun accept(event: RxEvent) {
                    when (event.type) {
                        // talk update, carries an UpdateTalkEvent
                        8 -> {
                            onTalkUpdated(event.data as UpdateTalkEvent)
                        }

                        15 -> notifyDataChanged()
                    }
                }
            })
        )
    }

    /**
     * removeItem and updateTitle both send type 8 events that this handler also matches.
     */
    private fun onTalkUpdated(event: UpdateTalkEvent) {
        if (ActivityUtils.isFinishing(this)) {
            return
        }

        val status: Int = event.status

        // 2: deleted, 5: reported, 1: modified
        if (status == 2) {
            val analyticsTracker: AnalyticsTracker = AnalyticsTracker.get()
            analyticsTracker.trackTalkView(this, server, currentItem)
            adapter.notifyDataSetChanged()
            bindTalk(currentItem)
        } else if (status == 5) {
            val analyticsTracker: AnalyticsTracker = AnalyticsTracker.get()
            analyticsTracker.trackTalkView(this, server, currentItem)
            adapter.notifyDataSetChanged()
            bindTalk(currentItem)
        } else if (status == 0) {
            adapter.notifyDataSetChanged()
        } else if (status == 1) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Also removes the item from the shared talk. When it is the last item, the activity finishes
     * rather than showing an empty pager, and items2 is left unchanged in that case. In both cases
     * a type 8 event is broadcast with the given status.
     */
    private fun removeItem(aItem: TalkItem?, what: Int) {
        if (aItem == null) {
            return
        }

        talk.removeItem(aItem)
        if (items2.size == 1) {
            finish()
        } else {
            items2.remove(aItem)
            adapter.notifyDataSetChanged()
        }
        RxEventBus.send(
            RxEvent(
                8,
                UpdateTalkEvent(what, talk, aItem)
            )
        )
    }

    private fun onReportClick() {
        if (authManager.isLoggedIn()) {
            val item: TalkItem? = currentItem
            if (item != null) {
                // Playback is stopped before the report dialog opens.
                PlayServiceBinder.getService()?.stop()
                showReportDialog(item)
            }
        } else {
            LoginManager.startLogin(this)
        }
    }

    private fun showReportDialog(item: TalkItem) {
        if (ActivityUtils.isFinishing(this)) {
            return
        }

        // ETC opens a separate report screen and makes no API call. Every other option sends its
        // index as the report reason.
        val dialog = ReportDialog(this, "Talk") { option: ReportOption ->
            if (option == ReportOption.ETC) {
                ActivityUtils.showEtcReport(this@TalkActivity)
            } else {
                spoonApiService.reportTalk(item.id, Report(option.index))
                    .spoonCompletable()
                    .subscribeOn(rxSchedulers.io)
                    .observeOn(rxSchedulers.ui)
                    .doAfterTerminate(object : Action {
                        @Throws(Exception::class)
                        override fun run() {
                            // 5: reported
                            removeItem(item, 5)
                        }
                    })
                    .subscribe(
                        object : Action {
                            @Throws(Exception::class)
                            override fun run() {
                                toast(R.string.result_reported)
                            }
                        },
                        object : Consumer<Throwable> {
                            @Throws(Exception::class)
                            override fun accept(throwable: Throwable) {
                            }
                        })
                    .addTo(disposable)
            }
        }

        dialog.show()
    }

    private fun showEditDialog() {
        val item: TalkItem = currentItem ?: return

        // Playback is paused, not stopped, while editing. The dialog starts with the title
        // currently shown in the header.
        PlayServiceBinder.getService()?.pause()

        val title: String = binding.tvTitle.getText()?.toString() ?: ""
        val dialog = InputDialog(this, title)
        dialog.setTitleRes(R.string.common_title)
        dialog.setDescription(R.string.cast_add_input_guide_title)
        dialog.setDialogCancelable(true)
        dialog.setPositiveButton(R.string.common_ok)

        dialog.setOnConfirm { message ->
            updateTitle(item, message)
        }
        dialog.show()
    }

    private fun showDeleteDialog() {
        val item: TalkItem = currentItem ?: return

        PlayServiceBinder.getService()?.stop()

        val dialog = ConfirmDialog2(
            this,
            getString(R.string.common_delete),
            getString(R.string.popup_delete_contents_q)
        )
        dialog.setOnConfirm {
            // Unlike reporting, the item is removed only when the request succeeds.
            // A failure shows an error toast and leaves the item in place.
            spoonApiService.deleteTalk(item.id)
                .spoonCompletable()
                .subscribeOn(rxSchedulers.io)
                .observeOn(rxSchedulers.ui)
                .doOnComplete(object : Action {
                    @Throws(Exception::class)
                    override fun run() {
                        // 2: deleted
                        removeItem(item, 2)
                    }
                })
                .subscribe(
                    object : Action {
                        @Throws(Exception::class)
                        override fun run() {
                            toast(R.string.result_deleted)
                        }
                    },
                    object : Consumer<Throwable> {
                        @Throws(Exception::class)
                        override fun accept(throwable: Throwable) {
                            toast(R.string.result_failed)
                        }
                    })
                .addTo(disposable)
            // The dialog is dismissed right after the request is subscribed, without waiting for
            // the result.
            dialog.dismiss()
        }
        dialog.setOnDismiss {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun updateTitle(item: TalkItem?, title: String) {
        if (sending || item == null) {
            return
        }
        sending = true

        // Sends the new title along with the item's existing text, using an empty string when the
        // text is null.
        spoonApiService.updateTalk(item.id, Talk(title, text = item.text ?: ""))
            .spoonItem()
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .doAfterTerminate(object : Action {
                @Throws(Exception::class)
                override fun run() {
                    sending = false
                }
            })
            .subscribe(
                object : Consumer<TalkItem> {
                    @Throws(Exception::class)
                    override fun accept(talkItem: TalkItem) {
                        // Pushes the item returned by the server into the talk cache before the
                        // header is updated.
                        SpoonTalk.updateAll(talkItem)
                        // A blank title hides the header title and stores a single space. The type
                        // 8 event that follows carries status 1 and a null talk.
                        if (title.isBlank()) {
                            binding.tvTitle.setVisibility(View.GONE)
                            binding.tvTitle.setText(" ")
                        } else {
                            binding.tvTitle.setVisibility(View.VISIBLE)
                            binding.tvTitle.setText(title)
                        }
                        // 1: modified
                        RxEventBus.send(
                            RxEvent(
                                8,
                                UpdateTalkEvent(1, null, talkItem)
                            )
                        )
                    }
                },
                object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(throwable: Throwable) {
                        toast(R.string.result_failed)
                    }
                })
            .addTo(disposable)
    }

    /**
     * Does nothing when there is no item or the activity is not active. A null author passes null
     * for both the nickname and the image URL.
     */
    private fun bindTalk(item: TalkItem?) {
        if (item == null || !isActive()) {
            return
        }

        if (item.title.isNullOrBlank()) {
            binding.tvTitle.setVisibility(View.GONE)
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE)
            binding.tvTitle.setText(item.title)
        }
        binding.tvNickname.setText(item.author?.nickname)
        binding.profileImage.setLoadUrl(item.author?.profileUrl)
    }

    override fun onBackPressed() {
        // While the voice player is active, back does not close the screen; it sends a type 53
        // event with the current item. With no current item, back does nothing.
        if (VoicePlayerHolder.isActive()) {
            val item: TalkItem? = currentItem

            if (item != null) {
                RxEventBus.send(RxEvent(53, item))
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returning POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages, so
     * removals and appends to items2 show up at once.
     */
    inner class TalkPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): TalkFragment {
            // Each page gets its own item and the shared talk.
            val fragment: TalkFragment = TalkFragment.newInstance(items2[position], talk, false, null, 0)
            return fragment
        }

        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun getCount(): Int {
            return items2.size
        }
    }
}
