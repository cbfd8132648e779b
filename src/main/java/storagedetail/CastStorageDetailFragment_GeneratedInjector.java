package storagedetail;

/**
 * Injection entry point for CastStorageDetailFragment, which FragmentInjectorBase exposes.
 */
public interface CastStorageDetailFragment_GeneratedInjector {
    void injectCastStorageDetailFragment(CastStorageDetailFragment fragment);
}
