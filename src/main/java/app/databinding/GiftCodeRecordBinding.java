/*
 * Binds a row layout of three text views to a single RespGiftCodeRecord. The concrete subclass
 * receives the record through setGiftCodeRecord and uses it to fill the row; the text view fields
 * are fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.elvovik.core.model.RespGiftCodeRecord;

public abstract class GiftCodeRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * The record last passed to setGiftCodeRecord; null until then, and null may also be passed
   * explicitly.
   */
  @Bindable
  protected RespGiftCodeRecord mGiftCodeRecord;

  protected GiftCodeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFirst, TextView tvSecond, TextView tvThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  public abstract void setGiftCodeRecord(@Nullable RespGiftCodeRecord giftCodeRecord);
}
