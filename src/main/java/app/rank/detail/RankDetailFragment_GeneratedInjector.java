package app.rank.detail;

/**
 * Injection entry point for RankDetailFragment, which FragmentInjectorBase exposes.
 */
public interface RankDetailFragment_GeneratedInjector {
    void injectRankDetailFragment(RankDetailFragment fragment);
}
