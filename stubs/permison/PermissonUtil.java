// Stand-in for PermissionUtil's PermissonUtil: answers at once when every permission is granted,
// otherwise asks the user through the activity's permission request and reports the answer.
package permison;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import permison.listener.PermissionListener;

public class PermissonUtil {

    private static final AtomicInteger requests = new AtomicInteger();

    public static void checkPermission(Activity activity, PermissionListener listener, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.havePermission();
            return;
        }
        // A one-off registration: the activity's registry delivers the answer even when the
        // request is made after onStart.
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register(
                "permison#" + requests.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher.get().unregister();
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        listener.havePermission();
                    } else {
                        listener.requestPermissionFail();
                    }
                }));
        launcher.get().launch(permissions);
    }
}
