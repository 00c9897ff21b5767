/*
 * Builds an ActivityMyWalletBinding from an inflated activity_my_wallet tree. mapBindings walks
 * the tree and puts each view whose id appears in sViewsWithIds at that id's index in a 13-slot
 * array, with the root at slot 0. The private constructor then casts slots 1 to 12, in order, into
 * the base fields. Because the layout binds no variables, the dirty flag only tells
 * hasPendingBindings whether executeBindings has run since the last invalidateAll.
 */
package com.milelia.murdermystery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milelia.murdermystery.R;

public class ActivityMyWalletBindingImpl extends ActivityMyWalletBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // These indices must line up with the casts below. For example, ll_my_wallet_root lands in
    // slot 1 and becomes llMyWalletRoot, while the root view keeps slot 0.
    sViewsWithIds.put(R.id.ll_my_wallet_root, 1);
    sViewsWithIds.put(R.id.title_bar, 2);
    sViewsWithIds.put(R.id.tv_m_bi_num, 3);
    sViewsWithIds.put(R.id.tv_diamond_num, 4);
    sViewsWithIds.put(R.id.flDiamondContent, 5);
    sViewsWithIds.put(R.id.ivDiamondMark, 6);
    sViewsWithIds.put(R.id.ivBuyMonthVip, 7);
    sViewsWithIds.put(R.id.ivMonthVipRules, 8);
    sViewsWithIds.put(R.id.tvMonthVipDeadline, 9);
    sViewsWithIds.put(R.id.tv_jp_pay_rule, 10);
    sViewsWithIds.put(R.id.tab_layout, 11);
    sViewsWithIds.put(R.id.view_pager, 12);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityMyWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 13 is one past the highest index, 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityMyWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.milelia.murdermystery.view.TitleBar) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (com.flyco.tablayout.SegmentTabLayout) bindings[11]
        , (com.syritec.general.widgets.CustomSlideViewPager) bindings[12]
        );
    // Slot 0 is the layout root, kept privately because no public field names it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Under the lock, the flag is reset to a single bit. Any non-zero value makes
      // hasPendingBindings true until executeBindings runs.
      mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * With nothing to evaluate, clearing the flag under the lock is the whole rebind.
   * hasPendingBindings then returns false until the next invalidateAll.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
