/*
 * Immutable report of a refused permission that wraps its name in a PermissionName; create builds
 * it from the raw string.
 */
package com.cybenor.blocks.permissions.callback;

public final class PermissionDenied {

	private final PermissionName permission;

	public PermissionDenied(PermissionName permission) {
		this.permission = permission;
	}

	public static PermissionDenied create(String permission) {
		return new PermissionDenied(new PermissionName(permission));
	}

	public String getPermissionName() {
		return permission.getName();
	}

}
