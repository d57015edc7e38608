package com.selsaria.lyzwz.utils;

import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.activity.result.ActivityResultLauncher;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

/**
 * Access to a folder under Android/data (WeChat's downloads) through the storage access framework:
 * the user grants the folder once, the grant is kept, and the folder is then read as DocumentFiles.
 */
public class FileUriUtils {

    /**
     * Paths passed to encode must start with this prefix, which is stripped to get the path on the
     * primary volume.
     */
    private static final String STORAGE_ROOT = "/storage/emulated/0/";
    private static final String WX_DOWNLOAD = STORAGE_ROOT + "Android/data/com.tencent.mm/MicroMsg/Download";
    private static final String EXTERNAL_STORAGE = "content://com.android.externalstorage.documents/";

    /** Whether the user has granted (and the app kept) access to WeChat's download folder. */
    public static boolean isGrant(Context context) {
        String tree = changeToUri3(WX_DOWNLOAD);
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            // Matched by exact string, so only a grant of this very folder counts, not of a parent
            // folder.
            if (permission.isReadPermission() && permission.getUri().toString().equals(tree)) {
                return true;
            }
        }
        return false;
    }

    /** Asks the user to grant the folder at path; the picker opens at that folder. */
    public static void startFor(String path, Fragment fragment, int requestCode, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // The persistable flag lets the grant be kept across restarts once taken; isGrant sees
        // only kept grants.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        // EXTRA_INITIAL_URI is only where the picker starts. The user may pick another folder.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(EXTERNAL_STORAGE + "document/primary%3A" + encode(path)));
        if (launcher != null) {
            launcher.launch(intent);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /** The tree uri of a folder on the primary storage, as the picker grants it. */
    public static String changeToUri3(String path) {
        return EXTERNAL_STORAGE + "tree/primary%3A" + encode(path);
    }

    /** The folder behind a granted tree uri. */
    public static DocumentFile getDocumentFilePath(Context context, String treeUri) {
        return DocumentFile.fromTreeUri(context, Uri.parse(treeUri));
    }

    private static String encode(String path) {
        // Only slashes are escaped. Other characters, such as spaces, are left as they are.
        return path.replace(STORAGE_ROOT, "").replace("/", "%2F");
    }
}
