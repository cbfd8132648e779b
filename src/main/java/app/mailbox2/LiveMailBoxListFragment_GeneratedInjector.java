package app.mailbox2;

/**
 * Injection entry point for LiveMailBoxListFragment, which FragmentInjectorBase exposes.
 */
public interface LiveMailBoxListFragment_GeneratedInjector {
    void injectLiveMailBoxListFragment(LiveMailBoxListFragment fragment);
}
