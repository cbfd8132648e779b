package co.elvovik.giftcode.view;

/**
 * 기프트 코드 입력 프래그먼트에 의존성을 주입하는 인터페이스
 *
 */
public interface GiftCodeFragmentComponent {
    /**
     * Fills GiftCodeInputFragment's members; GiftCodeBaseFragment.inject() calls it once per
     * instance.
     */
    void injectGiftCodeFragment(GiftCodeInputFragment fragment);
}
