/*
 * Concrete binding for activity_choose_host. It captures the six views of the layout, keeps a
 * ChooseHostVM, and forwards clicks on the ImageView without an id to the view model's ivBack.
 * Pending work lives in mDirtyFlags as two bits. setVm sets 0x1 and invalidateAll sets 0x2, and
 * each then requests a rebind. executeBindings takes and clears the bits under the object's lock,
 * then attaches or removes the click listener.
 */
package com.selsaria.lyzwz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.R;

public class ActivityChooseHostBindingImpl extends ActivityChooseHostBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Assigns slots for the id-bearing views. Slots 0 and 1, the root and the ImageView, have no
    // ids and are absent here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clTitle, 2);
    sViewsWithIds.put(R.id.viewLine, 3);
    sViewsWithIds.put(R.id.stLayout, 4);
    sViewsWithIds.put(R.id.viewPager, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @Nullable
  private OnClickListenerImpl mVmIvBackAndroidViewViewOnClickListener;

  public ActivityChooseHostBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A size of 6 covers indexes 0 through 5, matching the highest slot above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityChooseHostBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent constructor's parameter order: clTitle, stLayout, viewLine,
    // viewPager. That order comes from slots 2, 4, 3 and 5.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (com.flyco.tablayout.SlidingTabLayout) bindings[4]
      , (android.view.View) bindings[3]
      , (androidx.viewpager.widget.ViewPager) bindings[5]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    // Records this binding on the root view, so a later bind on that view can find it.
    setRootTag(root);
    // Forces an initial pass via bit 0x2. Until setVm runs, that pass leaves the ImageView with no
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A plain assignment is enough, since the mask 0x3 in executeBindings accepts this bit
        // alone.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any remaining bit means a pass has not yet consumed the latest change.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.vm is recognised; other ids return false. A value of the wrong type fails the cast
    // with ClassCastException.
    if (BR.vm == variableId) {
      setVm((com.selsaria.lyzwz.choose_host.ChooseHostVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.selsaria.lyzwz.choose_host.ChooseHostVM Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // OR keeps any pending refresh bit alongside the new 0x1.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    // Schedules executeBindings instead of updating the view immediately.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The snapshot and the reset together under one lock mean a concurrent setVm is caught by
        // a later pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    android.view.View.OnClickListener vmIvBackAndroidViewViewOnClickListener = null;
    com.selsaria.lyzwz.choose_host.ChooseHostVM vm = mVm;

    // Example: after setVm(null), 0x1 & 0x3 is 1, vm is null, the listener stays null, and the old
    // listener is removed below.
    if ((dirtyFlags & 0x3L) != 0) {



            if (vm != null) {
                // read vm.ivBack(View)
                vmIvBackAndroidViewViewOnClickListener = (((mVmIvBackAndroidViewViewOnClickListener == null) ? (mVmIvBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmIvBackAndroidViewViewOnClickListener).setValue(vm));
            }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // Passing null clears any listener set on an earlier pass.
        this.mboundView1.setOnClickListener(vmIvBackAndroidViewViewOnClickListener);
    }
}
    /**
     * Forwards clicks to the stored view model. setValue returns null for a null view model, so no
     * listener is attached in that case.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selsaria.lyzwz.choose_host.ChooseHostVM value;
        public OnClickListenerImpl setValue(com.selsaria.lyzwz.choose_host.ChooseHostVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Attached only after setValue received a non-null view model, so value is set
            // whenever this runs.
            this.value.ivBack(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
