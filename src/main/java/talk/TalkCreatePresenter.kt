/*
 * Gathers a new talk's title, text, hashtags and background bitmap into one TalkSendItem, then
 * submits it to the server. Setters called by the view, and bus events of type 48, fill that item.
 * showSelected then starts a chain: it fetches the upload target, uploads the bitmap through
 * S3Uploader and creates the talk, and each stage runs only after the previous one succeeds. Every
 * subscription goes into the shared CompositeDisposable, which onDestroy disposes.
 */
package talk

import android.graphics.Bitmap
import app.api.ServerConfig2 as SpoonServerRepo
import app.error.mapping.code
import app.events.Event
import app.events.EventBus
import rx.RxSchedulers
import app.talk2.TalkTab
import app.text.TextLimiter
import app.util.CropFileUtils
import app.util.ToastUtil
import app.util.collapseWhitespace
import app.util.unwrapResponse
import analytics.AnalyticsManager
import co.elvovik.R
import co.elvovik.core.model.common.UrlItem
import co.elvovik.core.model.http.ReqTalk
import co.elvovik.core.model.http.RespTwitterKeyword
import co.elvovik.core.model.http.RespUrlItems
import co.elvovik.domain.models.TalkItem
import co.elvovik.live.LiveStarter
import co.elvovik.server.S3Uploader
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import talk.ui.TalkView
import talk.ui.TwitterKeywordView

class TalkCreatePresenter(
    private val view: TalkView,
    private val rxEventBus: EventBus,
    private val spoonServerRepo: SpoonServerRepo,
    private val s3Uploader: S3Uploader,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : TwitterKeywordView {

    /**
     * Mutable draft of the talk. Every setter writes here, and createTalkFromUpload reads it only
     * once the upload finishes, so the values present at that moment are what gets sent.
     */
    private var sendItem = TalkSendItem()
    /**
     * Keywords from the last showKeywords call, each cut to 15 characters and passed through
     * ToastUtil.uniqueTags. onSaveSuccess compares the sent tags against this list.
     */
    private val tagList: MutableList<String> = mutableListOf()
    /**
     * A getter, so each access asks spoonServerRepo for its api again.
     */
    private val serverApi get() = spoonServerRepo.getSpoonApi()

    override fun create() {
        view.init()
        view.initView()

        // The bus subscription is the only route by which type 48 events reach setHashtag. It is
        // added to disposable so that onDestroy ends it.
        disposable.add(rxEventBus.subject.subscribe {
            onEvent(it)
        })

        LiveStarter.stopPlayback()
    }

    private fun onEvent(event: Event) {
        when (event.eventType) {
            48 -> {
                setHashtag(event.eventObj as String?)
            }
        }
    }

    override fun getTitle(): String {
        return sendItem.title
    }

    override fun getHashtagText(): String {
        // Prefixes each tag with # and joins them with spaces, so tags [a, b] give "#a #b".
        return if (sendItem.tags.isEmpty()) "" else sendItem.tags.joinToString(" ") { "#" + it }
    }

    override fun setKeyword(keyword: String?) {
        // A null or blank keyword stores an empty title, which later makes createTalkFromUpload
        // derive the title from the text.
        if (keyword.isNullOrBlank()) {
            view.setTitleBtnText()
            sendItem.title = ""
        } else {
            view.setTitleBtnText(keyword)
            sendItem.title = keyword
        }
    }

    fun setHashtag(text: String?) {
        view.onBack()
        // view.onBack runs first in both cases. A blank text is stored as empty, and any other
        // text is passed to view.showToast and stored unchanged.
        if (text.isNullOrBlank()) {
            view.hideLoading()
            sendItem.text = ""
        } else {
            view.showToast(text)
            sendItem.text = text
        }
    }

    override fun setMessage(tag: String) {
        // At most five tags are allowed. With five present, the message is shown and the input is
        // not parsed.
        if (sendItem.tags.size >= 5) {
            view.showMessage(R.string.profile_no_more_enter)
            return
        }

        val itemList = sendItem.tags

        // Only the first parsed tag is kept, cut to 15 characters. With no parsed tag, nothing is
        // added.
        val newTag = ToastUtil.splitTags(tag).firstOrNull()
            ?.let { TextLimiter.limit(it, 15) } ?: return

        // Duplicates are judged after the 15-character cut, so two inputs sharing their first 15
        // characters count as the same tag.
        if (!itemList.contains(newTag)) {
            sendItem.tags = itemList + newTag

            view.showList(sendItem.tags)
        } else {
            view.showMessage(R.string.msg_hashtag_already_added)
        }
    }

    override fun showKeyword(tags: String) {
        // Replaces all tags with the parsed ones, without the five-tag limit or the 15-character
        // cut that setMessage applies.
        sendItem.tags = ToastUtil.splitTags(tags)

        view.showList(sendItem.tags)
    }

    override fun showKeywords(keywords: List<RespTwitterKeyword>) {
        val tagList = ToastUtil.uniqueTags(keywords.map { item -> TextLimiter.limit(item.name, 15) })

        this.tagList.clear()
        this.tagList.addAll(tagList)
    }

    override fun showIcon(bm: Bitmap) {
        sendItem.bgImage = bm
    }

    /**
     * Fetches the upload target for talk; name is not used. Handlers run on the main scheduler, so
     * they may touch the view.
     */
    override fun showSelected(talk: String, name: String?) {
        val d = serverApi.getContentsUrl(talk).unwrapResponse()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({ response -> handleUrlItems(response) }, { throwable -> onContentsError(throwable) })

        d.addTo(disposable)
    }

    private fun handleUrlItems(response: RespUrlItems?) {
        val imageItem: UrlItem? = response?.image
        val bgImage = sendItem.bgImage

        // Both an image target from the server and a chosen bitmap are required. Otherwise the
        // view gets a null error code and no talk is created.
        if (imageItem != null && bgImage != null) {
            val d = s3Uploader.upload(imageItem, bgImage)
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.main())
                    .subscribe({ createTalkFromUpload(imageItem) }, { throwable -> onUploadError(throwable) })

            d.addTo(disposable)
        } else {
            view.showErrorCode(null)
        }
    }

    private fun createTalkFromUpload(imageItem: UrlItem) {
        // A blank title falls back to the text with its whitespace collapsed. A 25-character text
        // becomes its first 19 characters, while one of 20 or fewer is kept whole.
        val title = if (sendItem.title.isBlank()) {
            var content = collapseWhitespace(sendItem.text)
            if (content.length > 20) {
                content = content.substring(0, 19)
            }
            content
        } else {
            sendItem.title
        }

        val imagePath = if (sendItem.bgImage == null) null else imageItem.key
        // An empty tag list is sent as null.
        val keywords = if (sendItem.tags.isNotEmpty()) sendItem.tags else null

        saveTalk(title, sendItem.text, imagePath, keywords)
    }

    private fun onUploadError(t: Throwable) {
        view.showErrorCode(null)
    }

    /**
     * Only a failure to fetch the upload target passes on a mapped code; upload failures show
     * null.
     */
    private fun onContentsError(t: Throwable) {
        view.showErrorCode(t.code)
    }

    private fun saveTalk(title: String, text: String, imagePath: String?, tags: List<String>?) {
        AnalyticsManager.trackEvent("Create", "Create Talk", "")
        Amplitude.getInstance().identify(Identify().set("TALK Creator", "True"))

        val talk = ReqTalk(title, imagePath, text, tags, view.isValid(), true)

        val d = serverApi.createTalk(talk).unwrapResponse()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({ t -> onSaveSuccess(tags, t) }, { t -> onSaveError(t) })

        d.addTo(disposable)
    }

    private fun onSaveSuccess(tags: List<String>?, response: TalkItem) {
        // True when at least one sent tag is also in tagList. For example, tags [a, b] with
        // tagList [b, c] give true, and null tags give false.
        val hasTags = tags?.intersect(tagList)?.isNotEmpty() ?: false
        view.showTalkItem(response, TalkTab.LATEST, hasTags)
    }

    private fun onSaveError(t: Throwable) {
        view.showStep(t.code)
    }

    override fun onDestroy() {
        // A disposed CompositeDisposable disposes anything added to it later, so requests started
        // after this point deliver no callbacks.
        disposable.dispose()
        CropFileUtils.clearCropDir()
    }
}
