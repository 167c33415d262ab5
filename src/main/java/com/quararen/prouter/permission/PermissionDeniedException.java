package com.quararen.prouter.permission;

/**
 * Interrupt reason of a route whose permission was denied; the message is the permission.
 */
public class PermissionDeniedException extends RuntimeException {

    public PermissionDeniedException(String permission) {
        // The message is the denied permission name; read it with getMessage().
        super(permission);
    }
}
