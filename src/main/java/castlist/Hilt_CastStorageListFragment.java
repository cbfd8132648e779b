/*
 * Gives CastStorageListFragment a context and a layout inflater wrapped for its fragment
 * component, plus the component manager behind them. The wrapped context is made once, on attach
 * or on the first getContext while attached, and reused after that. The component manager is made
 * lazily on first request and reached through generatedComponent. Attaching to an Activity also
 * checks that the fragment is not being attached again to a different activity.
 */
package castlist;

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

/**
 * Fragment base of CastStorageListFragment, in the form of the other Hilt_ bases: it wraps the
 * context for this fragment's component and hands out Hilt's view model factory, which makes its
 * CastStorageListViewModel. The fragment has no injected fields, so there is nothing to inject.
 */
public abstract class Hilt_CastStorageListFragment extends ActiveMenuFragment implements GeneratedComponentManagerHolder {
   /**
    * Null until the first attach; once set it is kept, so later attaches and getContext calls
    * reuse it.
    */
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private boolean disableGetContextFix;
   private final Object componentManagerLock = new Object();

   Hilt_CastStorageListFragment() {
   }

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Read once together with the wrapper; when true, getContext keeps returning the wrapper
         // after detach instead of null.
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
      // With no base context, because the fragment is not attached yet or has detached, this
      // returns null unless the fix is disabled.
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

   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper context = this.componentContext;
      // A repeat attach to the same activity passes; a different activity fails here, since the
      // kept wrapper still points at the first one.
      Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
   }

   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through this inflater see a component-wrapped context, the same kind that
      // getContext returns.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final FragmentComponentManager componentManagerInternal() {
      // The volatile field lets this first check skip the lock once the manager exists; the second
      // check under the lock stops two threads from each creating one.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }
}
