package app.live.listeners;

/**
 * Injection entry point for ListenerListFragment, which FragmentInjectorBase exposes.
 */
public interface ListenerListFragment_GeneratedInjector {
    void injectListenerListFragment(ListenerListFragment fragment);
}
