/*
 * Declares the typed handle for the activity_audio_cut layout. It exposes four of the layout's
 * views as final fields and holds an AudioCutVM in mVm for subclasses to set through setVm. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and the bind
 * overloads wrap a view that is already inflated. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.selsaria.lyzwz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.R;

public abstract class ActivityAudioCutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTitle;
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout stLayout;
    @NonNull
    public final android.view.View viewLine;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @Bindable
    protected com.selsaria.lyzwz.audio_cut.AudioCutVM mVm;

    /**
     * _localFieldCount is handed to ViewDataBinding as the number of observer slots the subclass
     * uses. The constructor only stores the views it receives.
     */
    protected ActivityAudioCutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clTitle
        , com.flyco.tablayout.SlidingTabLayout stLayout
        , android.view.View viewLine
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.stLayout = stLayout;
        this.viewLine = viewLine;
        this.viewPager = viewPager;
    }
    public abstract void setVm(@Nullable com.selsaria.lyzwz.audio_cut.AudioCutVM vm);
    @Nullable
    public com.selsaria.lyzwz.audio_cut.AudioCutVM getVm() {
        return mVm;
    }
    @NonNull
    public static ActivityAudioCutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAudioCutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityAudioCutBinding>inflateInternal(inflater, R.layout.activity_audio_cut, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAudioCutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAudioCutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so nothing is attached and no layout parameters come from a
        // container.
        return androidx.databinding.ViewDataBinding.<ActivityAudioCutBinding>inflateInternal(inflater, R.layout.activity_audio_cut, null, false, component);
    }
    public static ActivityAudioCutBinding bind(@NonNull android.view.View view) {
        // Returns the binding for a view already inflated from activity_audio_cut.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAudioCutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityAudioCutBinding)bind(component, view, R.layout.activity_audio_cut);
    }
}
