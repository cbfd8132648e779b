package cell;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ComponentInjector;
import co.elvovik.SpoonApplication;

/**
 * Holder of one home section (a cell) over its binding. A cell type binds it with {@link #bind} or
 * {@link #onBind}; each default hands the data on to the next hook, so a section overrides
 * whichever one it uses: onBind, bind, bindData, onAttach, start, bindView, initView, attachView,
 * bindViews. Written in Java so that sections reach the binding, context, activity and component
 * both as properties and through their getters.
 */
public abstract class CellViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
  private final B binding;

  public CellViewHolder(B binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public B getBinding() {
    return binding;
  }

  public Context getContext() {
    return itemView.getContext();
  }

  /** The activity the list shows in. */
  public Activity getActivity() {
    Context context = getContext();
    while (!(context instanceof Activity) && context instanceof ContextWrapper) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    return (Activity) context;
  }

  /** The app's hand-made component, which sets the cell's injected fields. */
  public ComponentInjector getComponent() {
    return SpoonApplication.Companion.getApplicationComponent();
  }

  /** The component, under the name some sections use. */
  public ComponentInjector tree() {
    return getComponent();
  }

  public void onBind(Object data) {
    bind(data);
  }

  public void bind(Object item) {
    bindData(item);
  }

  public void bindData(Object data) {
    onAttach(data);
  }

  public void onAttach(Object data) {
    start(data);
  }

  public void start(Object item) {
    bindView(item);
  }

  public void bindView(Object item) {
    initView(item);
  }

  public void initView(Object data) {
    attachView(data);
  }

  public void attachView(Object payload) {
    bindViews(payload);
  }

  public void bindViews(Object item) {
  }

  /** Lets go of the data of item. */
  public void unbind(Object item) {
  }

  /** Releases what the section holds (subscriptions, adapters) when it leaves the list. */
  public void clear() {
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onViewDestroyed() {
  }
}
