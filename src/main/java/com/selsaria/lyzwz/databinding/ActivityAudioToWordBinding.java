/*
 * Declares the typed binding for the audio-to-text layout. Its public fields expose the title bar,
 * an editable text area inside a scroll view, copy and share actions, a count label, playback
 * controls and a nested binding for an included layout. The protected mVm holds the bound
 * AudioToWordVM, and subclasses implement setVm. The static inflate and bind methods resolve
 * against activity_audio_to_word, so callers work only with this abstract type.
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

public abstract class ActivityAudioToWordBinding extends  ViewDataBinding {
    //non-data bind layout fields
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTitle;
    @NonNull
    public final com.selsaria.lyzwz.widget.EditTextWithScrollView etInfo;
    @NonNull
    public final android.widget.ImageView ivPlay;
    /**
     * This field is a child binding, not a View. Its own root view and bindings belong to the
     * included layout.
     */
    @NonNull
    public final com.selsaria.lyzwz.databinding.LayoutRemindVipBinding remindVip;
    @NonNull
    public final android.widget.SeekBar sbPosition;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView tvCopy;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.widget.TextView tvEndTime;
    @NonNull
    public final android.widget.TextView tvShare;
    @NonNull
    public final android.widget.TextView tvStartTime;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View viewLine;
    // bind variable setter fields
    @Bindable
    protected com.selsaria.lyzwz.audio_to_word.AudioToWordVM mVm;

    /**
     * The parameters arrive in the same order the subclass passes its array casts; reordering
     * either side would assign views to the wrong fields.
     */
    protected ActivityAudioToWordBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clTitle
        , com.selsaria.lyzwz.widget.EditTextWithScrollView etInfo
        , android.widget.ImageView ivPlay
        , com.selsaria.lyzwz.databinding.LayoutRemindVipBinding remindVip
        , android.widget.SeekBar sbPosition
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.TextView tvCopy
        , android.widget.TextView tvCount
        , android.widget.TextView tvEndTime
        , android.widget.TextView tvShare
        , android.widget.TextView tvStartTime
        , android.widget.TextView tvTitle
        , android.view.View viewLine
    ) {
        // localFieldCount sets how many observable fields the base class watches; the subclass
        // passes 1.
        super(bindingComponent, root, localFieldCount);
        this.clTitle = clTitle;
        this.etInfo = etInfo;
        this.ivPlay = ivPlay;
        this.remindVip = remindVip;
        this.sbPosition = sbPosition;
        this.scrollView = scrollView;
        this.tvCopy = tvCopy;
        this.tvCount = tvCount;
        this.tvEndTime = tvEndTime;
        this.tvShare = tvShare;
        this.tvStartTime = tvStartTime;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }
    //getters and abstract setters
    public abstract void setVm(@Nullable com.selsaria.lyzwz.audio_to_word.AudioToWordVM vm);
    @Nullable
    public com.selsaria.lyzwz.audio_to_word.AudioToWordVM getVm() {
        // Null until setVm is called with a model.
        return mVm;
    }
    // static binding inflate methods
    @NonNull
    public static ActivityAudioToWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent. root and attachToRoot decide whether
        // the views are added to a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAudioToWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                @Nullable Object component) {
        return ViewDataBinding.<ActivityAudioToWordBinding>inflateInternal(inflater, R.layout.activity_audio_to_word, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAudioToWordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so parent layout params are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAudioToWordBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable Object component) {
        // The same layout id is used in every inflate and bind path of this class.
        return ViewDataBinding.<ActivityAudioToWordBinding>inflateInternal(inflater, R.layout.activity_audio_to_word, null, false, component);
    }

    @NonNull
    public static ActivityAudioToWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAudioToWordBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view tree inflated from activity_audio_to_word and casts the result to
        // this type.
        return (ActivityAudioToWordBinding)bind(component, view, R.layout.activity_audio_to_word);
    }
}
