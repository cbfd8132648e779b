package app.cast.like;

/**
 * Injection entry point for CastLikeUserBottomSheet, which FragmentInjectorBase exposes.
 */
public interface CastLikeUserBottomSheet_GeneratedInjector {
    void injectCastLikeUserBottomSheet(CastLikeUserBottomSheet fragment);
}
