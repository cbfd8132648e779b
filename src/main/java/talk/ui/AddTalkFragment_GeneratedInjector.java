package talk.ui;

/**
 * Injection entry point for AddTalkFragment, which FragmentInjectorBase exposes.
 */
public interface AddTalkFragment_GeneratedInjector {
    void injectAddTalkFragment(AddTalkFragment fragment);
}
