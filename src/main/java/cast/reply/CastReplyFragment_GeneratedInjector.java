package cast.reply;

/**
 * Injection entry point for CastReplyFragment, which FragmentInjectorBase exposes.
 */
public interface CastReplyFragment_GeneratedInjector {
    void injectCastReplyFragment(CastReplyFragment fragment);
}
