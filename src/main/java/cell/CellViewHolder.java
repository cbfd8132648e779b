package cell;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ComponentInjector;
import co.elvovik.SpoonApplication;

/**
 * Holder of one home section (a cell) over its binding. A cell type binds it with {@link #bind}
 * (or {@link #bindData}) when it makes the cell and with {@link #onBind} each time the list binds
 * it. Each hook's default hands the data on to the next of its group (setUp; showHeader, showTitle,
 * onTitle; bindData, onAttach, start; bindView, initView, attachView, bindViews), so a section
 * overrides whichever ones it uses. Written in Java so that sections reach the binding, context,
 * activity and component both as properties and through their getters.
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

  /** The binding, in the call form some sections use. */
  public B binding() {
    return binding;
  }

  public Context getContext() {
    return itemView.getContext();
  }

  /** The activity the list shows in. */
  public androidx.fragment.app.FragmentActivity getActivity() {
    Context context = getContext();
    while (!(context instanceof Activity) && context instanceof ContextWrapper) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    return (androidx.fragment.app.FragmentActivity) context;
  }

  /** The activity, as the screens that navigate from a cell take it. */
  public androidx.fragment.app.FragmentActivity getAppContext() {
    return getActivity();
  }

  /** The app's hand-made component, which sets the cell's injected fields. */
  public ComponentInjector getComponent() {
    return SpoonApplication.Companion.getApplicationComponent();
  }

  /** The component, under the name some sections use. */
  public ComponentInjector tree() {
    return getComponent();
  }

  /**
   * The list's bind (each time the adapter binds the cell): the header hooks, then {@link #bind}
   * with its data hooks, then the view hooks from {@link #bindView}.
   */
  public void onBind(Object data) {
    showHeader(data);
    bind(data);
    bindView(data);
  }

  /** The title hooks of the home sections: showHeader, showTitle, onTitle. */
  public void showHeader(Object data) {
    showTitle(data);
  }

  public void showTitle(Object data) {
    onTitle(data);
  }

  public void onTitle(Object data) {
  }

  /**
   * For holders that load their own data rather than reading the home data: binds with no item.
   */
  public void loadData() {
    bind(null);
  }

  /** The bind a cell gets when it is made: setUp, the header hooks, then the data hooks from bindData. */
  public void bind(Object item) {
    setUp(item);
    showHeader(item);
    bindData(item);
  }

  /** Sets a section up (injects it, attaches its adapter, starts its presenter) before its data. */
  public void setUp(Object data) {
  }

  public void bindData(Object data) {
    onAttach(data);
  }

  public void onAttach(Object data) {
    start(data);
  }

  public void start(Object item) {
  }

  /** The view hooks: bindView, initView, attachView, bindViews. */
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
