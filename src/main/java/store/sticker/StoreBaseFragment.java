/*
 * Gives item-store fragments a context and a layout inflater wrapped around the fragment's
 * component, plus a view model factory drawn from that component. The component manager is built
 * lazily on first use and shared by generatedComponent and componentManager. The context wrapper
 * is built once, on the first attach or on a getContext call made while a host is present. Nothing
 * is injected on attach.
 */
package store.sticker;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Fragment base for the item-store screens: it has no fields to inject, but its view models come
 * from the fragment component's factory, and its context resolves against that component.
 */
public abstract class StoreBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
   /**
    * Null until first built, then kept for the life of the instance, so a later attach reuses the
    * first wrapper.
    */
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   /**
    * False until the wrapper is built, so before the first attach getContext returns null for a
    * fragment with no host.
    */
   private boolean disableGetContextFix;
   private final Object componentManagerLock = new Object();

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
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so view models marked for Hilt are built from this fragment's
      // component, while all others go to the default factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
   }

   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final FragmentComponentManager componentManagerInternal() {
      if (this.componentManager == null) {
         // Checked again under the lock so that two threads racing here build a single manager;
         // volatile makes the stored manager visible to both threads.
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager;
   }
}
