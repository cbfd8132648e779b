package brivolin;

/**
 * Injection entry point for BrivoLinFragment, which FragmentInjectorBase exposes.
 */
public interface BrivoLinFragment_GeneratedInjector {
    void injectBrivoLinFragment(BrivoLinFragment fragment);
}
