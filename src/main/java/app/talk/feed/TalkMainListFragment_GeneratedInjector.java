package app.talk.feed;

/**
 * Injection entry point for TalkMainListFragment, which FragmentInjectorBase exposes.
 */
public interface TalkMainListFragment_GeneratedInjector {
    void injectTalkMainListFragment(TalkMainListFragment fragment);
}
