package cast;

/**
 * The component must implement this, or the cast in CastBaseFragment.inject fails.
 */
public interface CastFragmentInjector {
  void injectCastFragment(CastFragment fragment);
}
