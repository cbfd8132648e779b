package co.elvovik.live;

/**
 * Provides the key built from the live view model's class name.
 */
public final class LiveViewModelKeyProvider implements javax.inject.Provider {
  public static String keyName() {
    // The key depends only on LiveViewModelName.className().
    return dagger.internal.Preconditions.checkNotNullFromProvides(LiveViewModelName.className());
  }

  @Override
  public String get() {
    return keyName();
  }
}
