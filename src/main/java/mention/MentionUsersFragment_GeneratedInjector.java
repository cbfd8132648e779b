package mention;

/**
 * Injection entry point for MentionUsersFragment, which FragmentInjectorBase exposes.
 */
public interface MentionUsersFragment_GeneratedInjector {
    void injectMentionUsersFragment(MentionUsersFragment fragment);
}
