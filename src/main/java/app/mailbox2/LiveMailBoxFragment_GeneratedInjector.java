package app.mailbox2;

/**
 * Injection entry point for LiveMailBoxFragment, which FragmentInjectorBase exposes.
 */
public interface LiveMailBoxFragment_GeneratedInjector {
    void injectLiveMailBoxFragment(LiveMailBoxFragment fragment);
}
