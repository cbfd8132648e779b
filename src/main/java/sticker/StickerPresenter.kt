/*
 * Turns loaded sticker categories into the list a sticker picker shows, and routes purchase checks
 * and inventory counts to the view. loadStickers fetches categories off the main thread, and
 * handleStickerResult builds the list. It puts first the categories holding the given DJ's
 * signature stickers, then the categories made only of default stickers, each trimmed to valid
 * stickers and sorted by price. create subscribes to the event bus, hideProgress fetches an item
 * count, and onStickerUpdated checks affordability before posting or previewing a combo. Every
 * subscription goes into the shared CompositeDisposable, which unsubscribe and destroy clear.
 */
package sticker

import account.manager.UserRelationRepository
import android.util.Log
import co.elvovik.core.model.http.RespInventoryItemCount
import co.elvovik.core.model.server.ServerType
import co.elvovik.db.entity.CategoryWithStickers
import co.elvovik.db.entity.StickerEntity
import co.elvovik.store.StoreManager
import co.elvovik.store.model.StickerCombo
import app.events.Event
import app.events.EventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.util.AppLogTracker
import app.local.Region
import rx.RxSchedulers
import app.sticker2.CategoryLoader

/**
 * [StickerPresenter] 类实现了 [StickerView] 接口，用于管理和显示贴纸相关的功能。
 * 负责处理贴纸列表的加载、更新以及交互逻辑。
 */
class StickerPresenter(
    private val view: StickerListView,
    private val getAllStickerInfo: CategoryLoader,
    private val userUseCase: UserRelationRepository,
    private val spoonStore: StoreManager,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val logTracker: AppLogTracker,
    private val rxEventBus: EventBus
) : StickerView {

    /**
     * Stateless helpers that take the presenter as a parameter; they are invoked as subscription
     * callbacks on the main scheduler.
     */
    companion object {

        /**
         * 处理贴纸分类结果并更新视图。
         *
         * @param djId 主播 ID
         * @param presenter 当前 Presenter 实例
         * @param isLiveStreaming 是否直播中
         * @param stickerList 贴纸列表
         */
        private fun handleStickerResult(
            djId: Int?,
            presenter: StickerPresenter,
            isLiveStreaming: Boolean,
            stickerList: List<CategoryWithStickers>
        ) {
            // 处理贴纸列表并更新视图
            val resultList = mutableListOf<CategoryWithStickers>()
            val signatureList = mutableListOf<CategoryWithStickers>()
            // The DJ section is built only when a DJ ID is given; with null, the list holds
            // default-sticker categories alone.
            djId?.let { id ->
                // 找到包含该主播贴纸的分类，
                // 每个分类只保留当前直播状态下可见的、属于该主播的有效签名贴纸。
                presenter.filterCategoriesByDjId(
                    presenter.filterUsedCategories(stickerList), id
                ).map {
                    // apply reassigns stickers on the loaded category objects themselves, so the
                    // list passed in is changed in place rather than copied.
                    it.apply {
                        // Validity is checked first, then visibility, the signature flag and the
                        // owner; survivors are sorted by ascending price. Visibility works like
                        // this: display 0 shows in both states, 1 only while live, 2 only when not
                        // live, and any other value never shows.
                        stickers = it.stickers.let { validStickers ->
                            presenter.filterValidStickers(validStickers)
                        }.let { presenter.filterSignatureStickers(it, isLiveStreaming, id) }.sortedBy { it.price }.toMutableList()

                    }
                }.also {
                    signatureList.addAll(it)
                }.takeIf {
                    // All or nothing: if even one matched category loses every sticker to the
                    // filters, none of them is added. Example: categories A and B both contain DJ
                    // 7's stickers; if A keeps two signature stickers but B keeps none, the DJ
                    // section stays empty.
                    it.isEmpty() || it.all { it.stickers.isNotEmpty() }
                }?.let {
                    // 只有当每个分类都还剩下贴纸时才添加这些分类
                    resultList.addAll(it)
                }
            }

            // 找到只包含默认贴纸的分类，
            // 每个分类只保留有效贴纸，并按分类顺序排列。
            presenter.filterUsedCategories(stickerList).filter { cat ->
                cat.stickers.all { with(presenter) { it.isDefaultSticker() } }
            }.map { cat ->
                cat.apply {
                    // Categories reach this point only when every sticker has djId 0, so a
                    // category that mixes in DJ stickers is left out; their stickers are then cut
                    // to valid ones and sorted by price.
                    stickers = cat.stickers.let { validStickers ->
                        presenter.filterValidStickers(validStickers)
                    }.sortedBy { it.price }.toMutableList()
                }
            }.let { presenter.filterUsedCategories(it).sortedBy { it.category.order } }.let {
                // The second filterUsedCategories pass drops categories the validity filter
                // emptied, and the rest are ordered by category order; this section always follows
                // the DJ section.
                if (it.isNotEmpty()) {
                    resultList.addAll(it)
                }
            }

            // 更新视图分类
            presenter.view.showCategories(resultList)
            // 只有一个分类时通知视图
            if (resultList.size == 1)
                // Runs only when exactly one category ends up in the list, whether it came from
                // the DJ section or the default section.
                presenter.view.onLoadStarted()
        }

        /**
         * 记录获取贴纸信息时发生的错误。
         */
        private fun logStickerError(throwable: Throwable) {
            // Failures are only logged; the view is not told, so it keeps whatever it showed
            // before.
            Log.e("[SPOON_STICKER]", "[sticker] getAllStickerInfo - failed: ${throwable.message}", throwable)
        }

        /**
         * 处理用户的道具总数信息。
         */
        private fun handleItemCount(presenter: StickerPresenter, response: RespInventoryItemCount) {
            // A missing count is passed on as 0.
            presenter.view.selectCategory(response.count ?: 0)
        }

        /**
         * 忽略错误的处理方法。
         */
        private fun ignoreError(throwable: Throwable) {}

        /**
         * 处理事件总线接收到的事件。
         */
        private fun handleEvent(presenter: StickerPresenter, event: Event) {
            // Only these two event types hide the loading state; every other event is ignored.
            if (event.eventType == 18 || event.eventType == 82) {
                presenter.view.hideLoading()
            }
        }

    }

    /**
     * 过滤出适用于当前直播状态的签名贴纸列表。
     *
     * @param stickers 贴纸列表
     * @param isLiveStreaming 是否直播中
     * @param djId 主播 ID
     * @return 过滤后的签名贴纸列表
     */
    private fun filterSignatureStickers(
        stickers: List<StickerEntity>,
        isLiveStreaming: Boolean,
        djId: Int
    ): List<StickerEntity> =
        stickers.filter { sticker ->
            // 检查贴纸是否适用于当前直播状态，并且是签名贴纸，并且属于该主播
            sticker.isVisibleFor(isLiveStreaming) && sticker.isSignature && sticker.hasDjId(djId)
        }

    /**
     * 判断一个贴纸是否为默认贴纸。
     *
     * @return 是否为默认贴纸
     */
    private fun StickerEntity.isDefaultSticker() = this.djId == 0

    /**
     * 判断一个贴纸是否属于指定的主播 ID。
     *
     * @param djId 主播 ID
     * @return 是否属于该主播 ID
     */
    private fun StickerEntity.hasDjId(djId: Int) = this.djId == djId

    /**
     * 判断一个贴纸是否在当前直播状态下可见。
     *
     * @param isLiveStreaming 是否直播中
     * @return 是否可见
     */
    private fun StickerEntity.isVisibleFor(isLiveStreaming: Boolean) =
        if (isLiveStreaming) display == 1 || display == 0 else display == 2 || display == 0

    /**
     * 过滤出已启用且含有贴纸的分类。
     *
     * @param items 贴纸分类列表
     * @return 过滤后的分类列表
     */
    private fun filterUsedCategories(items: List<CategoryWithStickers>) =
        items.filter { it.category.isUsed && it.stickers.isNotEmpty() }

    /**
     * 按主播 ID 过滤出有效的分类。
     *
     * @param djId 主播 ID
     * @param items 分类列表
     * @return 过滤后的分类列表
     */
    private fun filterCategoriesByDjId(items: List<CategoryWithStickers>, djId: Int) =
        items.filter { cat -> cat.stickers.any { it.hasDjId(djId) } }

    /**
     * 过滤出有效的贴纸。
     *
     * @param stickers 贴纸列表
     * @return 过滤后的贴纸列表
     */
    private fun filterValidStickers(stickers: List<StickerEntity>) =
        stickers.filter { it.isValid() }

    /**
     * 返回 [StoreManager] 提供的文本。
     */
    override val stickerKey: String get() = StoreManager.getSpoonCountText()

    /**
     * 加载用户的道具总数并更新视图。
     */
    override fun hideProgress() {
        // Fetches the count on the IO scheduler and passes it to selectCategory on the main
        // scheduler; errors are swallowed, leaving the view unchanged.
        userUseCase.getItemCount().subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ response -> handleItemCount(this, response) }, { throwable ->
                ignoreError(throwable)
            }).addTo(disposable)
    }

    /**
     * 加载贴纸信息并更新视图。
     *
     * @param country 地区信息
     * @param serverType 服务器类型
     * @param isLive 是否直播中
     * @param userId 主播 ID
     */
    override fun loadStickers(
        country: Region,
        serverType: ServerType,
        isLive: Boolean,
        userId: Int?
    ) {
        // Errors go to logStickerError. Each call adds another subscription, so overlapping calls
        // can both reach showCategories, in the order they complete.
        getAllStickerInfo.getCategories(country, serverType, isLive)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ stickers -> handleStickerResult(userId, this, isLive, stickers) },
                { throwable -> logStickerError(throwable) }).addTo(disposable)
    }

    /**
     * 创建时订阅事件总线，以便在接收到事件时更新视图。
     */
    override fun create() {
        // Runs until the disposable is cleared; calling create twice subscribes twice, and each
        // event is then handled twice.
        rxEventBus.toObservable
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe { event -> handleEvent(this, event) }.addTo(disposable)
    }

    /**
     * 校验后发布贴纸或在视图中展示贴纸。
     *
     * @param canPost 是否通过事件总线发布
     * @param sticker 贴纸
     * @param total 与贴纸价格一起校验的数值
     */
    override fun onStickerUpdated(canPost: Boolean, sticker: StickerEntity, total: Int) {
        // Both branches build the combo from the same sticker and total; if StoreManager refuses,
        // only onRefresh is called.
        if (spoonStore.canAfford(sticker.price, total)) {
            if (canPost) {
                // Posts through the shared EventBus instance rather than the injected rxEventBus,
                // with event type 20 and the combo as payload.
                EventBus.instance.post(
                    Event(
                        20, ( StickerCombo.createWithCombo(sticker, total))
                    )
                )
            } else {
                view.showStickerPreview(StickerCombo.createWithCombo(sticker, total))
            }
            view.showError()
        } else {
            view.onRefresh()
        }
    }

    /**
     * 取消订阅所有的事件和资源。
     */
    override fun unsubscribe() {
        // clear disposes the current subscriptions but keeps the CompositeDisposable usable, so
        // create and loadStickers can subscribe again afterwards.
        disposable.clear()
    }

    /**
     * destroy has no teardown of its own beyond clearing subscriptions.
     */
    override fun destroy() = unsubscribe()
}
