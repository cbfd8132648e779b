/*
 * Gives the talk feed fragments a context and a layout inflater wrapped around the fragment's
 * component, a view model factory from that component, and a lazily built component manager. On
 * attach it first builds the context wrapper and then runs inject. For a TalkFeedFragment, inject
 * copies the application companion's auth manager into its authManager field; for any other
 * subclass it only sets the injected flag.
 */
package talk.feed;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ActiveMenuFragment;
import co.elvovik.SpoonApplication;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Fragment base of the talk feed and its talker pages (TalkerFragment's BaseFragment): it wraps its context so
 * lookups go through this fragment's component, hands out the component's view model factory, and injects
 * TalkFeedFragment on attach.
 */
public abstract class BaseTalkFragment extends ActiveMenuFragment implements GeneratedComponentManagerHolder {
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private boolean disableGetContextFix;
   private final Object componentManagerLock = new Object();
   /**
    * Set before the assignment and never cleared, so the auth manager is copied at most once per
    * instance, even across re-attaches.
    */
   private boolean injected = false;

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public GeneratedComponentManager componentManager() {
      return componentManagerInternal();
   }

   public final Object generatedComponent() {
      return this.componentManagerInternal().generatedComponent();
   }

   public Context getContext() {
      // Returns null only when there is no host context and the fix flag is false. For example, a
      // fragment that is detached while the flag is true still gets its cached wrapper.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.initializeComponentContext();
      return this.componentContext;
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         // The instanceof check lets other subclasses share this base, and those get nothing set
         // here. The getter is read only at this moment, on the first attach.
         if (this instanceof TalkFeedFragment) ((TalkFeedFragment) this).authManager = SpoonApplication.Companion.getAuthManager();
      }
   }

   public void onAttach(Context context) {
      // super.onAttach runs first so that super.getContext() is already the host context when the
      // wrapper is built from it.
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   /**
    * The manager comes from the same double-checked creation as in the other bases, but it is
    * constructed directly rather than through an overridable method.
    */
   public final FragmentComponentManager componentManagerInternal() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager;
   }
}
