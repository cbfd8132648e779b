package co.elvovik.cast.addedit;

/**
 * 캐스트 편집 액티비티에 의존성을 주입하는 인터페이스
 * */
public interface EditCastComponent {
    /**
     * Fills this activity's members; EditCastBaseActivity.inject() calls it once per instance.
     */
    void injectEditCastActivity(EditCastActivity activity);

}
