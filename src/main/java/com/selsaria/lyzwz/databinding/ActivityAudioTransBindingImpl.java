/*
 * Concrete binding for activity_audio_trans. It locates every view of the layout once, keeps the
 * AudioTransVM, and wires one click listener that forwards to the view model's ivBack. Changes
 * flow through mDirtyFlags: setVm and invalidateAll set bits and request a rebind. Later,
 * executeBindings takes and clears those bits under the object's lock before it touches any view.
 * Bit 0x1 marks a new view model and bit 0x2 a full refresh. Either bit reattaches or clears the
 * listener on the ImageView that has no id.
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

public class ActivityAudioTransBindingImpl extends ActivityAudioTransBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1 hold the
    // root and the clickable ImageView, and they have no entry here because those views have no
    // id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clTitle, 2);
    sViewsWithIds.put(R.id.tvFromTitle, 3);
    sViewsWithIds.put(R.id.tvToTitle, 4);
    sViewsWithIds.put(R.id.clTestCount, 5);
    sViewsWithIds.put(R.id.tvCount, 6);
    sViewsWithIds.put(R.id.btnGo, 7);
    sViewsWithIds.put(R.id.rvItem, 8);
    sViewsWithIds.put(R.id.soundView, 9);
    sViewsWithIds.put(R.id.clFromAndTo, 10);
    sViewsWithIds.put(R.id.llFrom, 11);
    sViewsWithIds.put(R.id.ivFrom, 12);
    sViewsWithIds.put(R.id.tvFrom, 13);
    sViewsWithIds.put(R.id.llTo, 14);
    sViewsWithIds.put(R.id.ivTo, 15);
    sViewsWithIds.put(R.id.tvTo, 16);
    sViewsWithIds.put(R.id.llFromDone, 17);
    sViewsWithIds.put(R.id.llToDone, 18);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @Nullable
  private OnClickListenerImpl mVmIvBackAndroidViewViewOnClickListener;

  public ActivityAudioTransBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nineteen slots cover indexes 0 to 18, matching the highest index assigned above. The mapped
    // array is then handed to the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityAudioTransBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means no observable object is watched, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.LinearLayout) bindings[11]
      , (android.widget.LinearLayout) bindings[17]
      , (android.widget.LinearLayout) bindings[14]
      , (android.widget.LinearLayout) bindings[18]
      , (androidx.recyclerview.widget.RecyclerView) bindings[8]
      , (com.carlos.voiceline.mylibrary.VoiceLineView) bindings[9]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[4]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    // setRootTag stores this binding on the root view, so a later bind on that view can find it.
    setRootTag(root);
    // Starts with the full-refresh bit, so the first binding pass runs even if setVm is never
    // called. In that case the ImageView gets no listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x2 alone is enough: executeBindings tests both bits
        // with the mask 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including the all-ones start value from before the
        // constructor finishes.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for an unknown id, so the caller can tell that the variable is not part of
    // this layout. A value of the wrong type fails the cast with ClassCastException.
    if (BR.vm == variableId) {
      setVm((com.selsaria.lyzwz.audio_trans.AudioTransVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.selsaria.lyzwz.audio_trans.AudioTransVM Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // ORs in bit 0x1, so a full refresh that is already pending is kept.
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged tells observers of the vm property about the change. requestRebind
    // then schedules executeBindings instead of running it at once.
    notifyPropertyChanged(BR.vm);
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
        // The snapshot and the reset happen together under the lock. A setVm that arrives during a
        // pass sets a fresh bit and schedules another pass, so the change is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    android.view.View.OnClickListener vmIvBackAndroidViewViewOnClickListener = null;
    com.selsaria.lyzwz.audio_trans.AudioTransVM vm = mVm;

    // Example: setVm(vm) leaves 0x1, and 0x1 & 0x3 is 1, so the listener is rebuilt. If vm is
    // null, the local listener stays null.
    if ((dirtyFlags & 0x3L) != 0) {



            // The cached OnClickListenerImpl is reused across passes; setValue only points it at
            // the current view model.
            if (vm != null) {
                // read vm.ivBack(View)
                vmIvBackAndroidViewViewOnClickListener = (((mVmIvBackAndroidViewViewOnClickListener == null) ? (mVmIvBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmIvBackAndroidViewViewOnClickListener).setValue(vm));
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // Passing null removes any listener set earlier, so a null view model leaves the image
        // with no click handler.
        this.mboundView1.setOnClickListener(vmIvBackAndroidViewViewOnClickListener);
    }
}
    /**
     * Forwards clicks to the view model it holds. setValue returns null for a null view model, so
     * no listener is attached in that case.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selsaria.lyzwz.audio_trans.AudioTransVM value;
        public OnClickListenerImpl setValue(com.selsaria.lyzwz.audio_trans.AudioTransVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is not null here, because executeBindings calls setValue only with a non-null
            // view model.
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
