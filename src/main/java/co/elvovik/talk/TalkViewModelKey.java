/*
 * Provider of the TalkViewModel key string; viewModelKey passes the class name through a non-null
 * check before returning it.
 */
package co.elvovik.talk;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TalkViewModelKey implements Provider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(TalkViewModelClassName.viewModelClassName());
  }

   @Override
   public String get() {
      return viewModelKey();
   }
}
