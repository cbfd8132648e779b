/*
 * Contract the activity drives: start a notice load, and release it on teardown.
 */
package co.elvovik.settings.notice

interface NoticePresenter {
    fun loadNotices()

    fun destroy()
}
