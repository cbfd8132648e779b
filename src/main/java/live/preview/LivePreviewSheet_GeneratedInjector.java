package live.preview;

/**
 * Injection entry point for LivePreviewSheet, which FragmentInjectorBase exposes.
 */
public interface LivePreviewSheet_GeneratedInjector {
    void injectLivePreviewSheet(LivePreviewSheet fragment);
}
