package co.elvovik.giftcode.view;

/**
 * 기프트 코드 액티비티에 의존성을 주입하는 인터페이스
 *
 */
public interface GiftCodeActivityComponent {
    /**
     * Fills GiftCodeActivity's members; GiftCodeBaseActivity.inject() calls it once per instance.
     */
    void injectGiftCodeActivity(GiftCodeActivity activity);
}
