package com.jalrotro.manyidai.event;

import java.util.List;

/**
 * Result of a runtime permission request.
 */
public interface PermissionCallback {
    /**
     * Every requested permission was granted.
     */
    void onGranted();

    /**
     * @param deniedPermissions the permissions that were refused
     * @param neverAskAgain     true when the user chose not to be asked again
     */
    void onDenied(List<String> deniedPermissions, boolean neverAskAgain);
}
