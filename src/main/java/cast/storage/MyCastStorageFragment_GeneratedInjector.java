package cast.storage;

/**
 * Injection entry point for MyCastStorageFragment, which FragmentInjectorBase exposes.
 */
public interface MyCastStorageFragment_GeneratedInjector {
    void injectMyCastStorageFragment(MyCastStorageFragment fragment);
}
