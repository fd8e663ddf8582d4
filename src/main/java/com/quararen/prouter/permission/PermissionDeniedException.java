package com.quararen.prouter.permission;

/**
 * Stops a navigation whose page needs a permission the user refused.
 */
public class PermissionDeniedException extends Exception {

    public PermissionDeniedException(String permission) {
        super("permission denied: " + permission);
    }
}
