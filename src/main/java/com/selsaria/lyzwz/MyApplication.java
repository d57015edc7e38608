/*
 * Application subclass that sets up process-wide services. onCreate stores the instance in a
 * static field, runs the debuggable-package check, and installs a Cockroach handler for uncaught
 * exceptions. initAboutOther, which onCreate does not call itself, starts Bugly crash reporting,
 * the multi-language service and the WeChat API. Bugly setup reads the current process name from
 * /proc and the version name from PackageManager.
 */
package com.selsaria.lyzwz;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.exception_handle.Cockroach;
import com.selsaria.lyzwz.utils.MultiLanguageService;
import com.selsaria.lyzwz.utils.Utils;
import com.selsaria.lyzwz.utils.safe.DebuggerUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs, then holds this application for static access.
     */
    public static MyApplication INSTANCE;
    /**
     * Stays null until initAboutOther creates and registers it.
     */
    public static IWXAPI mWXAPI;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        // 判断是否以debug方式打包
        DebuggerUtils.checkDebuggableInNotDebugModel(this);
        // The handler passed here ignores both the thread and the throwable and only posts an
        // empty runnable to the main looper.
        initInterceptBug();
    }

    private void initInterceptBug() {
        // 拦截未捕获的异常，不让应用崩溃
        Cockroach.install((t, e) -> new Handler(Looper.getMainLooper()).post(() -> {
        }));
    }

    /**
     * Bugly is started first, then the language service, then the WeChat API, which is created and
     * registered with the same Cons.WXAppid.
     */
    public void initAboutOther() {
        initBugly();
        MultiLanguageService.INSTANCE.init(this);
        mWXAPI = WXAPIFactory.createWXAPI(this, Cons.WXAppid, true);
        mWXAPI.registerApp(Cons.WXAppid);
    }


    private void initUmeng() {
        String appKey = Cons.umKey;
        String channel = Utils.getAppMetaData(this, "UMENG_CHANNEL");
        // 参数一：当前上下文context；
        // 参数二：应用申请的Appkey；
        // 参数三：渠道名称；
        // 参数四：设备类型，必须参数，传参数为UMConfigure.DEVICE_TYPE_PHONE则表示手机；传参数为UMConfigure.DEVICE_TYPE_BOX则表示盒子；默认为手机；
        // 参数五：Push推送业务的secret, 填充Umeng Message Secret对应信息
        UMConfigure.preInit(this, appKey, channel);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
    }

    private void initBugly() {
        // 获取当前包名
        String packageName = getApplicationContext().getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // Only the process whose name equals the package name, or whose name could not be read,
        // uploads reports; a process named packageName + ":push" would not.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // getVersion returns "" when the package lookup fails, so that empty version is what Bugly
        // receives then.
        CrashReport.setAppVersion(this, getVersion());
        CrashReport.initCrashReport(getApplicationContext(), strategy);
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline; trim also removes trailing NUL bytes, since
     * they are below U+0020, so "com.app\0" becomes "com.app". Returns null when the file is empty
     * or any read error occurs.
     */
    private String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the installed versionName, or "" if the package cannot be found.
     */
    public String getVersion() {
        PackageManager manager = getPackageManager();
        String currentVersion = "";
        PackageInfo info;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
            currentVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersion;
    }
}
