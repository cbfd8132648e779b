/*
 * Declares a data-binding holder for a card item: three fixed views from the layout, plus ten
 * variables, each with an abstract setter and a concrete getter. A subclass supplies the setters
 * and decides how each value reaches the views. The getters only read the protected fields, which
 * nothing in this class writes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundedImageView roundedImageView;

  /**
   * This class never assigns these fields, so each getter returns the Java default (0, 0f, false
   * or null) until subclass code stores a value.
   */
  protected float ratio;

  protected boolean enabled;

  protected int count;

  protected int index;

  protected int level;

  protected String title;

  protected int columnCount;

  protected float alpha;

  protected float cornerRadius;

  protected float elevation;

  /**
   * The three views are passed in by a subclass. The binding component, root and local field count
   * go unchanged to ViewDataBinding.
   */
  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView imageView, RoundedImageView roundedImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.roundedImageView = roundedImageView;
  }

  /**
   * Abstract: whether setting the ratio also updates a view, or schedules a rebind, depends
   * entirely on the subclass.
   */
  public abstract void setRatio(float ratio);

  public float getRatio() {
    return ratio;
  }

  public abstract void setEnabled(boolean enabled);

  public boolean isEnabled() {
    return enabled;
  }

  public abstract void setCount(int count);

  public int getCount() {
    return count;
  }

  public abstract void setIndex(int index);

  public int getIndex() {
    return index;
  }

  public abstract void setLevel(int level);

  public int getLevel() {
    return level;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return title;
  }

  public abstract void setColumnCount(int columnCount);

  public int getColumnCount() {
    return columnCount;
  }

  public abstract void setAlpha(float alpha);

  public float getAlpha() {
    return alpha;
  }

  public abstract void setCornerRadius(float cornerRadius);

  public float getCornerRadius() {
    return cornerRadius;
  }

  public abstract void setElevation(float elevation);

  public float getElevation() {
    return elevation;
  }
}
