/*
 * Connects MailBoxStoryFragment to its Hilt fragment component. A FragmentComponentManager,
 * created lazily, supplies the component. The first attach wraps the host context and runs
 * injection once. getContext and onGetLayoutInflater hand out wrappers, so views and lookups
 * resolve against that same component. The cached wrapper, the manager and the injected flag are
 * the state these methods share, and injected fields stay unset until onAttach has run.
 */
package app.mailbox3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import co.elvovik.ActiveMenuFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of MailBoxStoryFragment, written the way the other Hilt_ fragment bases are: it wraps
 * the context in the fragment's component and injects the fragment on attach, once.
 */
public abstract class BaseMailBoxFragment extends ActiveMenuFragment implements GeneratedComponentManagerHolder {
   /**
    * Null until initializeComponentContext first runs, then kept for the life of the instance,
    * even across later attaches.
    */
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   /**
    * Read at the same moment the wrapper is built and never updated afterwards.
    */
   private boolean disableGetContextFix;
   private final Object componentManagerLock = new Object();
   /**
    * Shared by both onAttach overloads, so whichever runs second, or a re-attach, skips injection.
    */
   private boolean injected = false;

   BaseMailBoxFragment() {
   }

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public GeneratedComponentManager componentManager() {
      return componentManagerInternal();
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public final Object generatedComponent() {
      return this.componentManagerInternal().generatedComponent();
   }

   public Context getContext() {
      // When the fix is enabled, a detached fragment returns null instead of the stale wrapper.
      // When it is disabled, the cached wrapper is still returned after detach.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      if (!this.injected) {
         // Set before the call, so a re-entrant attach during injection does not inject again.
         this.injected = true;
         ((MailBoxStoryFragment_GeneratedInjector) this.generatedComponent()).injectMailBoxStoryFragment((MailBoxStoryFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   public void onAttach(Activity activity) {
      boolean sameActivity = true;
      super.onAttach(activity);
      ContextWrapper context = this.componentContext;
      // Only a wrapper left from an earlier attach is checked, and it must resolve to the same
      // activity now passed in.
      if (context != null && FragmentComponentManager.findActivity(context) != activity) {
         sameActivity = false;
      }
      // A retained fragment attached to a new activity would keep a wrapper and fields tied to the
      // old one, so this throws instead.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through this clone get a fragment-scoped context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final FragmentComponentManager componentManagerInternal() {
      // Double-checked locking on the volatile field ensures that only one manager is created when
      // threads race.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }
}
