// Stand-in for the Alibaba NUI SDK's CommonUtils: the engine's workspace folder. The recogniser's
// model comes with Debian's pocketsphinx, so there are no model files to copy into it.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {

    /** Makes the workspace folder that initialize() is given; true when it is there. */
    public static boolean copyAssetsData(Context context) {
        File workspace = new File(getModelPath(context));
        return workspace.isDirectory() || workspace.mkdirs();
    }

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "nui_workspace").getAbsolutePath();
    }
}
