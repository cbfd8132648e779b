package co.elvovik.cast.addedit;

/**
 * 캐스트 추가 프래그먼트에 의존성을 주입하는 인터페이스
 *
 */
public interface EditCastFragmentComponent {
    /**
     * Fills AddCastFragment's members; EditCastBaseFragment.inject() calls it once per instance.
     */
    void injectEditCastFragment(AddCastFragment fragment);
}
