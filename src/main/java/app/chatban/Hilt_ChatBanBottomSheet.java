/*
 * Gives ChatBanBottomSheet its dependency injection. On attach it wraps the host context in a
 * wrapper tied to this fragment's component, then injects the subclass once through that
 * component. getContext and onGetLayoutInflater both hand out component-bound wrappers, so
 * anything built from them can reach the same component. The component manager is created lazily
 * and shared by the attach path, generatedComponent and the view-model factory.
 */
package app.chatban;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.dialog2.ListBottomSheet;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of ChatBanBottomSheet, written the way the other Hilt fragment bases are: it wraps the context in
 * the fragment's component and injects ChatBanBottomSheet on attach, once.
 */
public abstract class Hilt_ChatBanBottomSheet extends ListBottomSheet implements GeneratedComponentManagerHolder {
   /**
    * Built on the first attach and kept afterwards; getContext returns it instead of the plain
    * host context.
    */
   private ContextWrapper contextWrapper;
   private boolean contextFixDisabled;
   /**
    * Volatile so the double-checked creation in componentManager hands other threads a fully built
    * manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object lock = new Object();
   /**
    * Set before injecting, so a second call to inject during the same attach does nothing.
    */
   private boolean injected = false;

   private void initializeComponentContext() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   /**
    * Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    * check inside the lock stops two racing threads from each making a manager.
    */
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized (this.lock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // While detached the host context is null; unless the fix is disabled, this returns null
      // rather than the wrapper kept from an earlier attach.
      if (super.getContext() == null && !this.contextFixDisabled) {
         return null;
      }
      this.initializeComponentContext();
      return this.contextWrapper;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((ChatBanBottomSheet_GeneratedInjector) this.generatedComponent()).injectChatBanBottomSheet((ChatBanBottomSheet) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Context context) {
      // When the host is an activity, androidx's onAttach(Context) calls onAttach(Activity) below,
      // which already injects; the injected flag turns the next inject into a no-op.
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned into a component-bound wrapper, so views inflated for this fragment
      // get a context tied to the same component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // Re-attaching to a different activity than the stored wrapper names fails here with
      // IllegalStateException, because the wrapper and the injected objects belong to the first
      // activity.
      Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
