package app.livecall.members;

/**
 * Injection entry point for CUMembersBottomSheet, which FragmentInjectorBase exposes.
 */
public interface CUMembersBottomSheet_GeneratedInjector {
    void injectCUMembersBottomSheet(CUMembersBottomSheet fragment);
}
