package app.livecall.members;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog2.ListBottomSheet;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for CUMembersBottomSheet: the list sheet with its Hilt component. inject() casts this to
 * CUMembersBottomSheet, so any other subclass fails there with ClassCastException.
 */
public abstract class BaseBottomSheetFragment extends ListBottomSheet implements GeneratedComponentManagerHolder {
   private ContextWrapper contextWrapper;
   private boolean contextInjected;
   private volatile FragmentComponentManager componentManager;
   private final Object lock = new Object();
   private boolean injected = false;

   /**
    * Wraps the context only once. Later calls keep the first wrapper and the first contextInjected
    * value.
    */
   private void initializeComponentContext() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   /**
    * Double-checked locking on a volatile field, so concurrent callers still create only one
    * manager.
    */
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   /**
    * Returns null while the super context is null, unless a wrapper was already made with
    * contextInjected true. In that case the wrapper is still returned.
    */
   @Override
   public Context getContext() {
      if (super.getContext() == null && !this.contextInjected) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * The flag is set before the call, so the two onAttach overloads inject at most once. If the
    * call throws, inject is not retried.
    */
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((CUMembersBottomSheet_GeneratedInjector)this.generatedComponent()).injectCUMembersBottomSheet((CUMembersBottomSheet)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      // The check passes on first attach, or when the wrapper's activity is this same activity.
      // Reattaching to a different activity fails it.
      super.onAttach(activity);
      Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
