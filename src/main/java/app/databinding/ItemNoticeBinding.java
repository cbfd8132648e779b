/*
 * Binds a notice list item whose root is itself a LinearLayout. bind uses the root as noticeRoot,
 * then looks up the title and contents containers and their text views by ID. Only the
 * three-argument inflate exists, so callers always name a parent and say whether to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.elvovik.R;
import androidx.viewbinding.ViewBindings;

public final class ItemNoticeBinding {
  private final LinearLayout rootView;

  /**
   * Same object as the private rootView, because bind passes the root view for both.
   */
  public final LinearLayout noticeRoot;

  public final LinearLayout llNoticeContents;

  public final LinearLayout llNoticeTitle;

  public final TextView tvNoticeContents;

  public final TextView tvNoticeTitle;

  private ItemNoticeBinding(LinearLayout rootView, LinearLayout noticeRoot,
      LinearLayout llNoticeContents, LinearLayout llNoticeTitle,
      TextView tvNoticeContents, TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.noticeRoot = noticeRoot;
    this.llNoticeContents = llNoticeContents;
    this.llNoticeTitle = llNoticeTitle;
    this.tvNoticeContents = tvNoticeContents;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemNoticeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated item is returned rather than the parent. The parent,
    // if given, only shapes the item's layout parameters, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNoticeBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view error below.
      LinearLayout noticeRoot = (LinearLayout) rootView;

      id = R.id.ll_notice_contents;
      LinearLayout llNoticeContents = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeContents == null) {
        break missingId;
      }

      id = R.id.ll_notice_title;
      LinearLayout llNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_notice_contents;
      TextView tvNoticeContents = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContents == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      return new ItemNoticeBinding((LinearLayout) rootView, noticeRoot, llNoticeContents,
          llNoticeTitle, tvNoticeContents, tvNoticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
