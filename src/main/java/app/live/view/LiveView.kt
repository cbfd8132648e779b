package app.live.view

/**
 * LiveBusPresenter calls these methods when the two event buses emit view events.
 */
interface LiveView {
    /**
     * 뷰가 포커스를 받을 때 호출됩니다.
     */
    fun onResume()

    /**
     * 뷰가 포커스를 잃을 때 호출됩니다.
     */
    fun onPause()

    /**
     * 뷰가 해제될 때 호출됩니다.
     */
    fun onViewDestroyed()
}
