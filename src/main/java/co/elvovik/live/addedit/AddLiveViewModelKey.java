/*
 * Supplies the add-live view model's class name as a provided string, checked to be non-null.
 */
package co.elvovik.live.addedit;

public final class AddLiveViewModelKey implements javax.inject.Provider {
  public static String key() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AddLiveViewModelName.className());
  }

  @Override
  public String get() {
    return key();
  }
}
