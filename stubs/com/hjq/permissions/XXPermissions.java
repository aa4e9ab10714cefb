/*
 * Stand-in for XXPermissions (not served): answers at once when all permissions asked for are
 * granted, else asks Android for the missing ones and reports the answer.
 */
package com.hjq.permissions;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private static int requestCount;
    private final ComponentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private ActivityResultLauncher<String[]> launcher;

    private XXPermissions(ComponentActivity activity) {
        this.activity = activity;
    }

    /**
     * Only a ComponentActivity is taken here, while XXPermissions.with also accepts a Context or a
     * Fragment.
     */
    public static XXPermissions with(ComponentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (missing.isEmpty()) {
            callback.onGranted(permissions, true);
            return;
        }
        // The request goes through the activity's ActivityResultRegistry, whereas XXPermissions
        // adds a hidden fragment to ask.
        launcher = activity.getActivityResultRegistry().register("XXPermissions" + requestCount++,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    for (String permission : permissions) {
                        boolean no = missing.contains(permission) && !Boolean.TRUE.equals(result.get(permission));
                        (no ? denied : granted).add(permission);
                    }
                    if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
                    if (!denied.isEmpty()) {
                        boolean never = true;
                        for (String permission : denied) never &= !activity.shouldShowRequestPermissionRationale(permission);
                        callback.onDenied(denied, never);
                    }
                });
        launcher.launch(missing.toArray(new String[0]));
    }
}
