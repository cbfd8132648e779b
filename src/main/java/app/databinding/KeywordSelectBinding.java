/*
 * Binds the views of a keyword selection screen with a LinearLayout root: a back icon and toolbar
 * title, a title block, a selection title and guide, a keyword list, a more-keywords label, a
 * reset label and a confirm button. inflate builds the layout unattached and hands it to bind,
 * which resolves each of the nine required views by id in a fixed order and throws on the first
 * one missing. The root is reachable only through getRoot; all other views are public final fields
 * set once in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class KeywordSelectBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ConstraintLayout clKeywordTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvKeywords;

  @NonNull
  public final TextView tvMoreKeyword;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSelectionGuide;

  @NonNull
  public final TextView tvSelectionTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  private KeywordSelectBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull ConstraintLayout clKeywordTitle, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvKeywords, @NonNull TextView tvMoreKeyword, @NonNull TextView tvReset,
      @NonNull TextView tvSelectionGuide, @NonNull TextView tvSelectionTitle,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.clKeywordTitle = clKeywordTitle;
    this.ivBack = ivBack;
    this.rvKeywords = rvKeywords;
    this.tvMoreKeyword = tvMoreKeyword;
    this.tvReset = tvReset;
    this.tvSelectionGuide = tvSelectionGuide;
    this.tvSelectionTitle = tvSelectionTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeywordSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is always left detached here and attached afterwards with addView, so bind
    // receives the layout's own root rather than the parent; a null parent must come with
    // attachToParent false.
    View root = inflater.inflate(R.layout.fragment_keyword_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeywordSelectBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before searching, so a break from this labeled block carries the id of
    // the view that was not found into the error path below.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cl_keyword_title;
      ConstraintLayout clKeywordTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clKeywordTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_keywords;
      RecyclerView rvKeywords = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvKeywords == null) {
        break missingId;
      }

      id = R.id.tv_more_keyword;
      TextView tvMoreKeyword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreKeyword == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_selection_guide;
      TextView tvSelectionGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionGuide == null) {
        break missingId;
      }

      id = R.id.tv_selection_title;
      TextView tvSelectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups succeed, so a root of another
      // type surfaces as ClassCastException rather than as the missing-view exception.
      return new KeywordSelectBinding((LinearLayout) rootView, btConfirm, clKeywordTitle, ivBack,
          rvKeywords, tvMoreKeyword, tvReset, tvSelectionGuide, tvSelectionTitle, tvToolbarTitle);
    }
    // The numeric id is turned into its resource name so the NullPointerException message says
    // which view the layout lacks; if only the reset label were absent, its id name would appear
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
