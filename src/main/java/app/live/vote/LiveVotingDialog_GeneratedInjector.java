package app.live.vote;

/**
 * Injection entry point for LiveVotingDialog, which FragmentInjectorBase exposes.
 */
public interface LiveVotingDialog_GeneratedInjector {
    void injectLiveVotingDialog(LiveVotingDialog fragment);
}
