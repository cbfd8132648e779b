/*
 * Shows a pager of notices in a popup, with page dots that follow the selected page. Each page is
 * either a full image, which opens its external link or in-app destination when tapped, or HTML
 * text. The "not again" button stores the current notice's id through the DAO on an IO thread. It
 * then removes the notice from the list the adapter shares, rebuilds the pages and dots, and
 * dismisses once none are left.
 */
package app.dialog

import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.dao.NoticeDao
import app.databinding.DialogMainNoticeBinding
import app.databinding.ViewNoticeItemBinding
import clicks.setOnSingleClickListener
import app.live.model.Notice
import app.util.ImageLoader
import app.util.SupportUtils
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import account.manager.AuthManager
import co.elvovik.core.model.notice.NoticeItem
import co.elvovik.home.noti.NoticeDestination
import com.bumptech.glide.RequestManager
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class NoticePopupDialog(
    private val activity: AppCompatActivity,
    private val noticeDao: NoticeDao,
    private val authManager: AuthManager,
    notices: MutableList<NoticeItem>,
    requestManager: RequestManager
) : BaseDialog(activity) {
    private val ioScheduler: Scheduler = Schedulers.io()
    /**
     * Holds the DAO insert subscriptions made by the "not again" button.
     */
    private val disposables = CompositeDisposable()

    private val binding = DialogMainNoticeBinding.inflate(layoutInflater, contentContainer, true)

    init {
        // The window wraps its content, which the pager doesn't measure: the popup takes the width.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.btnOk.setOnClickListener { dismiss() }
        binding.btnNotice.setOnClickListener { onNotAgainClicked(notices) }
        // The adapter gets the same list object that the button handlers change, so removals
        // appear after notifyDataSetChanged.
        binding.viewPager.adapter = NoticePagerAdapter(notices, requestManager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                binding.indicator.selectIndicator(position)
            }
        })

        // Starts with one dot per notice and the first one selected, matching the pager's initial
        // page 0.
        binding.indicator.setIndicators(notices.size, 0)
    }

    inner class NoticePagerAdapter(
        private val notices: MutableList<NoticeItem>,
        private val rm: RequestManager
    ) : PagerAdapter() {

        private val inflater = LayoutInflater.from(activity)

        override fun getCount() = notices.size

        /**
         * Pages are keyed by their root view, which is what instantiateItem returns.
         */
        override fun isViewFromObject(view: View, o: Any) = view === o

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = ViewNoticeItemBinding.inflate(inflater, container, false)

            bindPage(position, binding)

            container.addView(binding.root)
            return binding.root
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so
         * after a removal each page is bound to its new list index.
         */
        override fun getItemPosition(obj: Any) = POSITION_NONE

        private fun bindPage(position: Int, binding: ViewNoticeItemBinding) {
            val item = notices[position]

            if (item.isFullImage) {
                showFullImage(item, binding.viewComment, binding.ivBackground)

                // Only full-image pages react to taps; text pages rely on links inside the text.
                binding.ivBackground.setOnSingleClickListener { onNoticeClick(item) }
            } else {
                showTextComment(item, binding.viewComment, binding.tvComment, binding.ivBackground)
            }
        }

        private fun showFullImage(item: NoticeItem, commentView: View, backgroundImage: ImageView) {
            backgroundImage.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the comment area's space in the page layout.
            commentView.visibility = View.INVISIBLE

            ImageLoader.loadImage(rm, backgroundImage, item.contentsPopupUrl)
        }

        private fun showTextComment(item: NoticeItem, commentView: View, textView: TextView, imageView: ImageView) {
            imageView.visibility = View.INVISIBLE
            commentView.visibility = View.VISIBLE

            val comment = item.contentsPopup
            if (!comment.isNullOrEmpty()) {
                // The first replace targets the two-character sequence of a backslash and n in the
                // stored text. The second targets real newlines, so both kinds become HTML breaks.
                // Null or empty content leaves the text view untouched.
                val commentPrepared = comment.replace("\\n", "<br/>")
                if (commentPrepared.isNotEmpty()) {
                    textView.movementMethod = ScrollingMovementMethod()
                    textView.text = HtmlCompat.fromHtml(commentPrepared.replace("\n", "<br/>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    textView.linksClickable = true
                    // This last movement method is the one that stays, and it makes links in the
                    // HTML tappable.
                    textView.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    fun onNoticeClick(item: NoticeItem) {
        // The event is sent on every tap of a full-image page, before any navigation.
        AnalyticsManager.trackEvent("popup", null, AnalyticsProvider.AMPLITUDE)

        // A non-blank external link wins over isMoveContents and opens in a web view with the
        // device key as token. If neither applies, or fromNotice finds no destination, the popup
        // just closes.
        if (item.externalLink.isNotBlank()) {
            SupportUtils.openWebView(
                activity, item.externalLink,
                mapOf("token" to authManager.deviceKey), false
            )
        } else if (item.isMoveContents) {
            NoticeDestination.fromNotice(item)?.navigate(activity)
        }

        dismiss()
    }

    /**
     * With three notices and page 1 showing, the notice at index 1 is removed, two remain and the
     * popup stays open. With one notice the list empties and the popup closes. An empty list or an
     * out-of-range position closes it without removing anything.
     */
    private fun removeAndDismissIfEmpty(notices: MutableList<NoticeItem>, position: Int) {
        if (notices.isNullOrEmpty() || position >= notices.size) {
            dismiss()
            return
        }

        removeNoticeAt(notices, position)

        if (notices.isEmpty()) {
            dismiss()
        }
    }

    /**
     * Only records the notice's id. Taking it out of the list happens separately, in
     * removeAndDismissIfEmpty.
     */
    private fun deleteNotAgain(notices: MutableList<NoticeItem>, position: Int) {
        if (notices.isNullOrEmpty() || position >= notices.size) return

        val notice = notices[position]
        disposables.add(
            noticeDao.insert(Notice(noticeId = notice.id))
                .subscribeOn(ioScheduler)
                .subscribe({ onSuccess() }, { e -> logDbError(e) })
        )
    }

    private fun onNotAgainClicked(notices: MutableList<NoticeItem>) {
        // deleteNotAgain must run first, because it reads notices[position] before
        // removeAndDismissIfEmpty takes that entry out. The insert itself completes later on the
        // IO thread.
        val position = binding.viewPager.getCurrentItem()

        deleteNotAgain(notices, position)
        removeAndDismissIfEmpty(notices, position)
    }

    private fun removeNoticeAt(notices: MutableList<NoticeItem>, position: Int) {
        // Removes by value, so the first entry equal to the one at position is the one taken out.
        notices.remove(notices[position])
        binding.viewPager.adapter?.notifyDataSetChanged()
        // Redraws the dots for the shorter list.
        binding.indicator.showIndicators(notices.size)
    }

    companion object {
        // Nothing to do once the notice has been stored
        private fun onSuccess() {
        }

        private fun logDbError(e: Throwable) {
            // A failed insert is only logged. The list removal does not wait for the insert and is
            // not undone.
            Log.e("[SPOON_DB]", "[db] notAgain - failed: ${e.message}")
        }
    }
}
