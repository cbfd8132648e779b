/*
 * Supplies the action guide view model's class name. key() and get() both return the same string,
 * checked to be non-null.
 */
package co.elvovik.live.guide;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActionGuideViewModelKey implements Provider {
  public static String key() {
    return Preconditions.checkNotNullFromProvides(ActionGuideViewModelName.className());
  }

   @Override
   public String get() {
      return key();
   }
}
