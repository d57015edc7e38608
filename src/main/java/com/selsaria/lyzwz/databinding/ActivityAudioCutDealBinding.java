/*
 * Gives typed access to the views of the activity_audio_cut_deal layout, plus an AudioCutDealVM
 * held in mVm. The views are buttons, seek bars, a MusicSpectrumBar, time and name labels and
 * plain marker views. A subclass finds them in the inflated tree and passes them to the
 * constructor, which only stores them; the subclass also supplies setVm. inflate creates the tree
 * through ViewDataBinding.inflateInternal with the layout id, while bind wraps a view that is
 * already inflated. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.selsaria.lyzwz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.R;

public abstract class ActivityAudioCutDealBinding extends ViewDataBinding {
    /**
     * The fields are final, so they always point at the views of the tree this binding was made
     * for. A reinflated layout needs a new binding.
     */
    @NonNull
    public final android.widget.Button btnCancel;
    @NonNull
    public final android.widget.Button btnCut;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCut;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPlay;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTitle;
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final com.selsaria.lyzwz.widget.musicspectrumbar.MusicSpectrumBar musicBar;
    @NonNull
    public final android.widget.SeekBar sbPosition;
    @NonNull
    public final android.widget.SeekBar sbPosition1;
    @NonNull
    public final android.widget.Button tvEnd;
    @NonNull
    public final android.widget.TextView tvEndCut;
    @NonNull
    public final android.widget.TextView tvEndTime;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvSetting;
    @NonNull
    public final android.widget.Button tvStart;
    @NonNull
    public final android.widget.TextView tvStartCut;
    @NonNull
    public final android.widget.TextView tvStartTime;
    @NonNull
    public final android.view.View viewBottom;
    @NonNull
    public final android.view.View viewEnd;
    @NonNull
    public final android.view.View viewMiddle;
    @NonNull
    public final android.view.View viewStart;
    @NonNull
    public final android.view.View viewTop;
    @Bindable
    protected com.selsaria.lyzwz.audio_cut_deal.AudioCutDealVM mVm;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observer slots the subclass uses.
     * The views must arrive in the order of this parameter list, because each is stored by
     * position.
     */
    protected ActivityAudioCutDealBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnCancel
        , android.widget.Button btnCut
        , androidx.constraintlayout.widget.ConstraintLayout clCut
        , androidx.constraintlayout.widget.ConstraintLayout clPlay
        , androidx.constraintlayout.widget.ConstraintLayout clRoot
        , androidx.constraintlayout.widget.ConstraintLayout clTitle
        , android.widget.ImageView iv
        , android.widget.ImageView ivPlay
        , com.selsaria.lyzwz.widget.musicspectrumbar.MusicSpectrumBar musicBar
        , android.widget.SeekBar sbPosition
        , android.widget.SeekBar sbPosition1
        , android.widget.Button tvEnd
        , android.widget.TextView tvEndCut
        , android.widget.TextView tvEndTime
        , android.widget.TextView tvName
        , android.widget.TextView tvSetting
        , android.widget.Button tvStart
        , android.widget.TextView tvStartCut
        , android.widget.TextView tvStartTime
        , android.view.View viewBottom
        , android.view.View viewEnd
        , android.view.View viewMiddle
        , android.view.View viewStart
        , android.view.View viewTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnCut = btnCut;
        this.clCut = clCut;
        this.clPlay = clPlay;
        this.clRoot = clRoot;
        this.clTitle = clTitle;
        this.iv = iv;
        this.ivPlay = ivPlay;
        this.musicBar = musicBar;
        this.sbPosition = sbPosition;
        this.sbPosition1 = sbPosition1;
        this.tvEnd = tvEnd;
        this.tvEndCut = tvEndCut;
        this.tvEndTime = tvEndTime;
        this.tvName = tvName;
        this.tvSetting = tvSetting;
        this.tvStart = tvStart;
        this.tvStartCut = tvStartCut;
        this.tvStartTime = tvStartTime;
        this.viewBottom = viewBottom;
        this.viewEnd = viewEnd;
        this.viewMiddle = viewMiddle;
        this.viewStart = viewStart;
        this.viewTop = viewTop;
    }
    /**
     * Implementations store the vm in mVm. getVm returns whatever was stored last, or null before
     * any call.
     */
    public abstract void setVm(@Nullable com.selsaria.lyzwz.audio_cut_deal.AudioCutDealVM vm);
    @Nullable
    public com.selsaria.lyzwz.audio_cut_deal.AudioCutDealVM getVm() {
        return mVm;
    }
    @NonNull
    public static ActivityAudioCutDealBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated views are added to root. With false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAudioCutDealBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityAudioCutDealBinding>inflateInternal(inflater, R.layout.activity_audio_cut_deal, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAudioCutDealBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAudioCutDealBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view is not attached and gets no layout parameters from a
        // container.
        return androidx.databinding.ViewDataBinding.<ActivityAudioCutDealBinding>inflateInternal(inflater, R.layout.activity_audio_cut_deal, null, false, component);
    }
    public static ActivityAudioCutDealBinding bind(@NonNull android.view.View view) {
        // Returns the binding for a view already inflated from activity_audio_cut_deal.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAudioCutDealBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The binding is looked up by the layout id, and the result is cast to this type.
        return (ActivityAudioCutDealBinding)bind(component, view, R.layout.activity_audio_cut_deal);
    }
}
