/*
 * Source-retained annotation; its companion object holds the allowed push type strings for
 * sender-side settings.
 */
package co.elvovik.core.model.push

@Retention(AnnotationRetention.SOURCE)
annotation class PushFromSenderSideType {
    companion object {
        const val LIVECALL_GUEST = "participate_guest_push" //출연신청
    }
}
