/*
 * View model for the files screen that adds nothing to BaseVM and only passes the Application up.
 */
package com.selsaria.lyzwz.files;

import android.app.Application;

import com.selsaria.lyzwz.base.BaseVM;

public class FilesVM extends BaseVM {

    public FilesVM(Application application) {
        super(application);

    }

}
