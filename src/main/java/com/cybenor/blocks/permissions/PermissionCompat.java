/*
 * Thin seam over the AndroidX compat helpers that check, request and query the rationale for a
 * single permission.
 */
package com.cybenor.blocks.permissions;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class PermissionCompat {

	int checkSelfPermission(Context context, String permission) {
		return ContextCompat.checkSelfPermission(
				context,
				permission
		);
	}

	/**
	 * Wraps the one permission in a single-element array and passes register through as the
	 * request code.
	 */
	void requestPermissions(Activity activity, String permission, int register) {
		ActivityCompat.requestPermissions(
				activity,
				new String[]{permission},
				register
		);
	}

	boolean shouldShowRationale(Activity activity, String permission) {
		return ActivityCompat.shouldShowRequestPermissionRationale(
				activity,
				permission
		);
	}

}
