package fanboard;

/**
 * Injection entry point for FanBoardFragment, which FragmentInjectorBase exposes.
 */
public interface FanBoardFragment_GeneratedInjector {
    void injectFanBoardFragment(FanBoardFragment fragment);
}
