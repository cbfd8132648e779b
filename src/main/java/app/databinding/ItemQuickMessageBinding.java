/*
 * Two-way binding between an ItemQuickMessage and four text views. executeBindings copies the
 * item's content, title and two count strings into the views, and text watchers push edits back
 * into the same item properties. All state sits in one dirty-flag word guarded by the binding's
 * monitor: bit 0x1 means the item was replaced and bit 0x2 means everything is invalid. setItem or
 * invalidateAll sets a bit and requests a rebind. The next executeBindings pass reads and clears
 * the flags, and reinstalls the watchers only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.elvovik.R;
import co.elvovik.core.model.live.ItemQuickMessage;

public class ItemQuickMessageBinding extends QuickMessageItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // mapBindings places these two id-only views at slots 5 and 6 of its 7-slot array. Slots 0 to
    // 4 are filled from the layout's binding tags.
    sViewsWithIds.put(R.id.cl_title_container, 5);
    sViewsWithIds.put(R.id.cl_body, 6);
  }

  // Inverse Binding Event Handlers
  private InverseBindingListener contentAttrChanged = new InverseBindingListener() {
    // Reads the input's current text and stores it as the item's content. The item is read when
    // the callback fires, so edits go to the most recently set item. With no item set, the edit is
    // dropped. The other three listeners follow the same pattern.
    @Override
    public void onChange() {
      // Inverse of item.content
      //         is item.setContent((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inputFirst);
      ItemQuickMessage item = ItemQuickMessageBinding.this.item;


      boolean itemJavaLangObjectNull = false;



      itemJavaLangObjectNull = (item) != (null);
      if (itemJavaLangObjectNull) {




        item.setContent(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  private InverseBindingListener titleAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of item.title
      //         is item.setTitle((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inputSecond);
      ItemQuickMessage item = ItemQuickMessageBinding.this.item;


      boolean itemJavaLangObjectNull = false;



      itemJavaLangObjectNull = (item) != (null);
      if (itemJavaLangObjectNull) {




        item.setTitle(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  /**
   * The count strings are written back too, because watchers are installed on textFirst and
   * textSecond as well as on the two inputs.
   */
  private InverseBindingListener contentCountAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of item.contentCount
      //         is item.setContentCount((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textFirst);
      ItemQuickMessage item = ItemQuickMessageBinding.this.item;


      boolean itemJavaLangObjectNull = false;



      itemJavaLangObjectNull = (item) != (null);
      if (itemJavaLangObjectNull) {




        item.setContentCount(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  private InverseBindingListener titleCountAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of item.titleCount
      //         is item.setTitleCount((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textSecond);
      ItemQuickMessage item = ItemQuickMessageBinding.this.item;


      boolean itemJavaLangObjectNull = false;



      itemJavaLangObjectNull = (item) != (null);
      if (itemJavaLangObjectNull) {




        item.setTitleCount(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  // dirty flag
  private long mDirtyFlags = -1L;

  public ItemQuickMessageBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root once and fills a 7-slot array. The private constructor then hands
    // the slots to the parent in its parameter order, so the mapping from index to field lives
    // only in that call.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemQuickMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[5]
        , (EditText) bindings[3]
        , (EditText) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    // Clears the tags mapBindings used to find each bound view. setRootTag then stores this
    // binding on the root view.
    this.layoutFirst.setTag(null);
    this.inputFirst.setTag(null);
    this.inputSecond.setTag(null);
    this.textFirst.setTag(null);
    this.textSecond.setTag(null);
    setRootTag(root);
    // Sets the full-invalidate bit, so the first executeBindings pass both fills the texts and
    // installs the watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites instead of ORing. 0x2 alone already passes both the text mask 0x3 and the
        // watcher mask 0x2, so a pending 0x1 bit is covered.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 41, the same id setItem announces, belongs to this binding. Any other id
    // returns false and leaves the binding untouched.
    if (41 == variableId) {
      setItem((ItemQuickMessage) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(ItemQuickMessage Item) {
    this.item = Item;
    synchronized(this) {
      // Sets only the item bit. The next pass rewrites the four texts but leaves the watchers
      // already installed in place.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes 0 local fields to the parent, so no observable fields are registered
    // and there is never a change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock. A setItem that arrives during this pass
      // sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemContentCount = null;
    java.lang.String itemTitle = null;
    java.lang.String itemTitleCount = null;
    ItemQuickMessage item = this.item;
    java.lang.String itemContent = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, all four strings stay null and the views are set to empty
                // text.
                if (item != null) {
                    // read item.contentCount
                    itemContentCount = item.getContentCount();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.titleCount
                    itemTitleCount = item.getTitleCount();
                    // read item.content
                    itemContent = item.getContent();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.inputFirst, itemContent);
        TextViewBindingAdapter.setText(this.inputSecond, itemTitle);
        TextViewBindingAdapter.setText(this.textFirst, itemContentCount);
        TextViewBindingAdapter.setText(this.textSecond, itemTitleCount);
    }
    // Watchers are installed only on a full invalidation. A flag word of 0x1 alone, a new item,
    // skips this block.
    if ((dirtyFlags & 0x2L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.inputFirst, null, null, null, contentAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.inputSecond, null, null, null, titleAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.textFirst, null, null, null, contentCountAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.textSecond, null, null, null, titleCountAttrChanged);
    }
  }
}
