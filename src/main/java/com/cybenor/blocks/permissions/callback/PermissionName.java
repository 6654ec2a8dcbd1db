/*
 * Holds a permission string unchanged; toString prefixes it with a fixed label.
 */
package com.cybenor.blocks.permissions.callback;

public final class PermissionName {

	private final String name;

	public PermissionName(String permission) {
		this.name = permission;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "Permission name: " + name;
	}

}
