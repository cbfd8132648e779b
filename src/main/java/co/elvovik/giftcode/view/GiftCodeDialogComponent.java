package co.elvovik.giftcode.view;

/**
 * 기프트 코드 내역 프래그먼트에 의존성을 주입하는 인터페이스
 *
 */
public interface GiftCodeDialogComponent {
    /**
     * Takes a GiftCodeHistoryFragment; GiftCodeBaseDialogFragment.inject() calls it once per
     * instance.
     */
    void injectGiftCodeDialog(GiftCodeHistoryFragment fragment);
}
