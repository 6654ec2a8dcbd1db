/*
 * Static entry point holding one shared PermissionRequester: initialize must run before
 * requestPermission, which stores the request and launches MOKPermissionsActivity; that activity
 * then calls onActivityReady and onPermissionResult, which forward to the same requester.
 */
package com.cybenor.blocks.permissions;

import android.app.Activity;
import android.content.Context;

import com.cybenor.blocks.permissions.callback.PermissionListener;

import java.util.Objects;

public class PermissionFacade {

	private static PermissionRequester handler;

	public static void requestPermission(PermissionListener listener, String permission) {
		checkInitialized();
		handler.request(listener, permission);
	}

	/**
	 * Only the first call builds the requester; later calls, even with another context, are
	 * ignored.
	 */
	public static void initialize(Context context) {
		if (handler == null) {
			PermissionCompat compat = new PermissionCompat();
			handler = new PermissionRequester(context, compat);
		}
	}

	private static void checkInitialized() {
		Objects.requireNonNull(handler, "context == null." +
				"Must call initialize"
		);
	}

	static void onActivityReady(Activity activity) {
		handler.onActivityReady(activity);
	}

	static void onPermissionResult(String granted, String denied) {
		if (granted != null) {
			handler.handleDeniedResult(granted);
		}
		if (denied != null) {
			handler.handleGrantedResult(denied);
		}
	}

}
