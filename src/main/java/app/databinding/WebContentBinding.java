/*
 * Declares the views of a web content screen: an app bar with toolbar and title, four image views,
 * a content layout, a progress bar and a web view. They are exposed as public final fields.
 * Subclasses construct it with views already found in the inflated layout, and it adds no binding
 * logic of its own.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class WebContentBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final LinearLayout contentLayout;

  public final ProgressBar progressBar;

  public final TextView titleText;

  public final Toolbar toolbar;

  public final WebView webView;

  /**
   * Views are taken in this signature's order and stored one to one in the same-named fields. A
   * subclass that swaps two image views of the same type would compile and then show content in
   * the wrong place.
   */
  protected WebContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView imageView1, ImageView imageView2, ImageView imageView3,
      ImageView imageView4, LinearLayout contentLayout, ProgressBar progressBar,
      TextView titleText, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.webView = webView;
  }
}
