package cast.storage;

/**
 * Injection entry point for CastStorageFragment, which FragmentInjectorBase exposes.
 */
public interface CastStorageFragment_GeneratedInjector {
    void injectCastStorageFragment(CastStorageFragment fragment);
}
