/*
 * Base type for the main screen's binding. It holds the seven views of the activity_main layout
 * and a MainVM variable, and it offers static inflate and bind factories that return a concrete
 * subclass. The overloads without a component pass DataBindingUtil's default component on to the
 * deprecated overloads, which do the inflating or binding against R.layout.activity_main.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.main.MainVM;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final CommonTabLayout ctlMain;
    public final FrameLayout flMain;
    public final ImageView ivClose;
    public final ImageView ivToVip;
    public final TextView tvDeal;
    public final TextView tvTitle;
    public final View viewLine;
    /**
     * Protected so a subclass's setViewModel can store the value; getViewModel just returns it.
     */
    @Bindable
    protected MainVM mViewModel;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonTabLayout ctlMain, FrameLayout flMain, ImageView ivClose, ImageView ivToVip,
            TextView tvDeal, TextView tvTitle, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctlMain = ctlMain;
        this.flMain = flMain;
        this.ivClose = ivClose;
        this.ivToVip = ivToVip;
        this.tvDeal = tvDeal;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    public abstract void setViewModel(@Nullable MainVM viewModel);

    public MainVM getViewModel() {
        return mViewModel;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // Inflates activity_main under the given parent and returns the binding for that layout,
        // typed as this class.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot,
                component);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false returns a root view that is not attached anywhere.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false,
                component);
    }

    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(View view, Object component) {
        // Binds a view that has already been inflated; the cast assumes the view comes from the
        // activity_main layout.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
