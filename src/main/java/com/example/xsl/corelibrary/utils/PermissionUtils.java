/*
 * Checks and requests runtime permissions in three ways: one permission by its index in
 * PERMISSIONS, all of PERMISSIONS, or a caller's list with descriptions. The first two report held
 * permissions at once and leave the outcome of a request to the Activity's own
 * onRequestPermissionsResult. The third adds a headless RequestFragment that makes the request
 * itself, toasts the descriptions of denied permissions, calls the listener and removes itself.
 */
package com.example.xsl.corelibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. requestPermission takes a code indexing PERMISSIONS.
 */
public class PermissionUtils {

    /**
     * Indexes serve as request codes: requestPermission(activity, 4, grant) asks for CAMERA with
     * code 4.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,            // 0
            Manifest.permission.GET_ACCOUNTS,            // 1
            Manifest.permission.READ_PHONE_STATE,        // 2
            Manifest.permission.CALL_PHONE,              // 3
            Manifest.permission.CAMERA,                  // 4
            Manifest.permission.ACCESS_FINE_LOCATION,    // 5
            Manifest.permission.ACCESS_COARSE_LOCATION,  // 6
            Manifest.permission.READ_EXTERNAL_STORAGE,   // 7
            Manifest.permission.WRITE_EXTERNAL_STORAGE   // 8
    };

    /**
     * Lies outside 0 to 8, so it does not clash with the single-permission codes.
     */
    private static final int REQUEST_MULTIPLE = 100;
    private static final String FRAGMENT_TAG = "celery_permission";

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    public interface OnRequestPermissionListener {
        void finish(boolean isAllGranted);
    }

    private static boolean granted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Grant is told at once when the permission is held; otherwise the system asks the user.
     */
    public static void requestPermission(Activity activity, int requestCode, PermissionGrant grant) {
        // A null activity or an index outside PERMISSIONS does nothing and calls no one.
        if (activity == null || requestCode < 0 || requestCode >= PERMISSIONS.length) return;
        if (granted(activity, PERMISSIONS[requestCode])) {
            grant.onPermissionGranted(requestCode);
        } else {
            // Only this permission is requested, with its index as the request code.
            ActivityCompat.requestPermissions(activity, new String[]{PERMISSIONS[requestCode]}, requestCode);
        }
    }

    /**
     * Asks for all PERMISSIONS not yet held; grant is told REQUEST_MULTIPLE when all are held.
     */
    public static void requestMultiPermissions(Activity activity, PermissionGrant grant) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (!granted(activity, permission)) missing.add(permission);
        }
        if (missing.isEmpty()) {
            // Called only when nothing is missing; after the system dialog the result goes to the
            // Activity, not to grant.
            grant.onPermissionGranted(REQUEST_MULTIPLE);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_MULTIPLE);
        }
    }

    /**
     * Asks for the permissions not held and tells listener whether all are granted. For each one
     * denied its description (same index) is shown.
     */
    public static void requestMultiplePermission(Activity activity, String[] permissions, String[] descriptions, OnRequestPermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!granted(activity, permission)) missing.add(permission);
        }
        if (missing.isEmpty()) {
            listener.finish(true);
            return;
        }
        // Without a support FragmentActivity there is no fragment to catch the result, so the
        // activity makes the request and the listener is not called here.
        if (!(activity instanceof FragmentActivity)) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_MULTIPLE);
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        // The fragment requests only the missing permissions but keeps the full list and the
        // descriptions, so describe matches indexes as the caller passed them.
        fragment.permissions = missing.toArray(new String[0]);
        fragment.all = permissions;
        fragment.descriptions = descriptions;
        fragment.listener = listener;
        // Adding the fragment runs its onCreate, which starts the request; commitAllowingStateLoss
        // avoids an exception when the activity state is already saved.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Headless fragment that receives the result of the system dialog.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        String[] all;
        String[] descriptions;
        OnRequestPermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // recreated by the system without its request: nothing to report
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The fragment's own requestPermissions sends the result to its
            // onRequestPermissionsResult below.
            requestPermissions(permissions, REQUEST_MULTIPLE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result, as when the request is interrupted, counts as not granted.
            boolean allGranted = grantResults.length > 0;
            StringBuilder denied = new StringBuilder();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    String description = describe(permissions[i]);
                    // A description shared by several permissions appears only once, e.g. one text
                    // for both location permissions; a permission without a description adds
                    // nothing.
                    if (description != null && denied.indexOf(description) < 0) {
                        denied.append(denied.length() > 0 ? "\n" : "").append(description);
                    }
                }
            }
            // Denied descriptions are joined by line breaks into one toast, shown only while the
            // fragment is attached.
            if (denied.length() > 0 && getActivity() != null) {
                CeleryToast.showShort(getActivity(), denied.toString());
            }
            if (listener != null) listener.finish(allGranted);
            // The fragment removes itself after reporting, so each request adds and removes one
            // fragment.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        private String describe(String permission) {
            // Stops at the end of the shorter array, so a permission past descriptions.length, or
            // one not in the list, gets null.
            for (int i = 0; all != null && descriptions != null && i < all.length && i < descriptions.length; i++) {
                if (all[i].equals(permission)) return descriptions[i];
            }
            return null;
        }
    }
}
