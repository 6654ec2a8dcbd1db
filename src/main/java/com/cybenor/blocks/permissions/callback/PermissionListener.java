/*
 * Callbacks for a request's outcome; showRationale receives a RequestRetry whose retry asks once
 * more.
 */
package com.cybenor.blocks.permissions.callback;

import com.cybenor.blocks.permissions.RequestRetry;

public interface PermissionListener {

	void onGranted(PermissionGranted permission);

	void onDenied(PermissionDenied permission);

	void showRationale(PermissionName permissionName, RequestRetry requestRetry);
}
