/*
 * Declares the typed binding for the audio-merge layout. Public final fields give direct access to
 * the title bar, tab strip, divider and view pager, and the protected mVm holds the bound
 * AudioMergeVM. Subclasses supply setVm. The static inflate and bind methods go through the data
 * binding library with the activity_audio_merge layout id, so callers receive a concrete binding
 * behind this abstract type.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.R;

public abstract class ActivityAudioMergeBinding extends  ViewDataBinding {
    //non-data bind layout fields
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTitle;
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout stLayout;
    @NonNull
    public final android.view.View viewLine;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    // bind variable setter fields
    @Bindable
    protected com.selsaria.lyzwz.audio_merge.AudioMergeVM mVm;

    /**
     * Keeps the views the subclass located. localFieldCount tells the base class how many
     * observable fields to track.
     */
    protected ActivityAudioMergeBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clTitle
        , com.flyco.tablayout.SlidingTabLayout stLayout
        , android.view.View viewLine
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clTitle = clTitle;
        this.stLayout = stLayout;
        this.viewLine = viewLine;
        this.viewPager = viewPager;
    }
    //getters and abstract setters
    public abstract void setVm(@Nullable com.selsaria.lyzwz.audio_merge.AudioMergeVM vm);
    @Nullable
    public com.selsaria.lyzwz.audio_merge.AudioMergeVM getVm() {
        // Returns the model last given to setVm, or null if none has been set.
        return mVm;
    }
    // static binding inflate methods
    @NonNull
    public static ActivityAudioMergeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot true, the inflated views are
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAudioMergeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                @Nullable Object component) {
        return ViewDataBinding.<ActivityAudioMergeBinding>inflateInternal(inflater, R.layout.activity_audio_merge, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAudioMergeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root view gets no layout params
        // from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAudioMergeBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable Object component) {
        return ViewDataBinding.<ActivityAudioMergeBinding>inflateInternal(inflater, R.layout.activity_audio_merge, null, false, component);
    }

    @NonNull
    public static ActivityAudioMergeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAudioMergeBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree that was already inflated from activity_audio_merge and casts the
        // result to this type.
        return (ActivityAudioMergeBinding)bind(component, view, R.layout.activity_audio_merge);
    }
}
