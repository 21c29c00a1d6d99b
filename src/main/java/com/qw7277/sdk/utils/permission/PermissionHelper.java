/*
 * Checks every requested permission first and involves the system only when at least one is
 * missing. In that case a headless Fragment added to the activity issues the request in onCreate,
 * sorts the results, and removes itself before calling back. Each request therefore gets its own
 * fragment instance.
 */
package com.qw7277.sdk.utils.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已全部授权时直接回调，否则通过一个无界面的 Fragment 向系统申请
 */
public class PermissionHelper {

    static final String TAG = "new7277_permission";

    /**
     * Every request uses this same code; each fragment receives only the results of its own
     * requestPermissions call.
     */
    private static final int REQUEST_CODE = 7270;

    public static void requestPermission(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (PermissionsUtils.hasPermission(activity, permission)) {
                granted.add(permission);
            }
        }
        // An empty array also passes here (0 == 0) and gets three empty lists without any fragment
        // being added.
        if (granted.size() == permissions.length) {
            callback.onComplete(granted, new ArrayList<String>(), new ArrayList<String>());
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        // The fields are set directly before the fragment is added, because onCreate needs them to
        // issue the request.
        fragment.mPermissions = permissions;
        fragment.mCallback = callback;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class PermissionFragment extends Fragment {

        private String[] mPermissions;
        private PermissionCallback mCallback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(mPermissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            List<String> permanentlyDenied = new ArrayList<>();
            // permissions and grantResults are parallel arrays, so index i pairs a name with its
            // outcome.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                    // 拒绝且系统不再显示说明，即“不再询问”
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        // permanentlyDenied is a subset of denied, so such a name appears in both
                        // lists.
                        permanentlyDenied.add(permissions[i]);
                    }
                }
            }
            // The fragment detaches itself first, and the callback runs afterwards with the three
            // lists.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            mCallback.onComplete(granted, denied, permanentlyDenied);
        }
    }
}
