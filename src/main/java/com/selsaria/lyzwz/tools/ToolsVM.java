package com.selsaria.lyzwz.tools;

import android.app.Application;

import com.selsaria.lyzwz.base.BaseVM;

/**
 * View model for the tools screen; it adds nothing to BaseVM.
 */
public class ToolsVM extends BaseVM {

    /**
     * A constructor taking only the Application, which is the form an application ViewModel
     * factory needs.
     */
    public ToolsVM(Application application) {
        super(application);
    }
}
