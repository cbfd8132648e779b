package app.mailbox3;

/**
 * Injection entry point for MailBoxStoryFragment, which FragmentInjectorBase exposes.
 */
public interface MailBoxStoryFragment_GeneratedInjector {
    void injectMailBoxStoryFragment(MailBoxStoryFragment fragment);
}
