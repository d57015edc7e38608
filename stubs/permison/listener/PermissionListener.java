// Stand-in for PermissionUtil's PermissionListener: the answer to PermissonUtil.checkPermission.
package permison.listener;

public interface PermissionListener {

    /** Every permission asked for is granted. */
    void havePermission();

    /** At least one permission was refused. */
    void requestPermissionFail();
}
