/*
 * Result passed to onGranted: the permission's name plus a flag that PermissionRequester sets to
 * true when the system does not call for a rationale for it.
 */
package com.cybenor.blocks.permissions.callback;

public class PermissionGranted {

	private final PermissionName permission;
	private final boolean granted;

	public PermissionGranted(PermissionName permission, boolean granted) {
		this.permission = permission;
		this.granted = granted;
	}

	public static PermissionGranted create(String permission, boolean granted) {
		return new PermissionGranted(new PermissionName(permission), granted);
	}

	public String getPermissionName() {
		return permission.getName();
	}

	public boolean isGranted() {
		return granted;
	}

}
