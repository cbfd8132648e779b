package co.elvovik.home.live.detail;

public final class LiveDetailViewModelNameProvider implements javax.inject.Provider {
  public static String resolveViewModelName(){
    // Returns whatever dagger.internal.Preconditions.checkNotNullFromProvides yields for the fixed name from LiveDetailViewModelName.
    return dagger.internal.Preconditions.checkNotNullFromProvides(LiveDetailViewModelName.getViewModelName());
  }

  @Override
  public String get() {
    return resolveViewModelName();
  }
}
