/* Stand-in for XXPermissions' Permission: the storage group. */
package com.hjq.permissions;

import static android.Manifest.permission.*;

public final class Permission {
    public static final class Group {
        public static final String[] STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    }
}
