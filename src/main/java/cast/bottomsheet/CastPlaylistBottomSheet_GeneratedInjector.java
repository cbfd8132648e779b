package cast.bottomsheet;

/**
 * Injection entry point for CastPlaylistBottomSheet, which FragmentInjectorBase exposes.
 */
public interface CastPlaylistBottomSheet_GeneratedInjector {
    void injectCastPlaylistBottomSheet(CastPlaylistBottomSheet fragment);
}
