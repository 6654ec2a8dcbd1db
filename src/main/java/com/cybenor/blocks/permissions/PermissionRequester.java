/*
 * Drives one permission request at a time: request stores the permission and listener and starts
 * MOKPermissionsActivity, onActivityReady checks the status and asks the system or offers a
 * rationale, and the notify methods finish the activity before calling the listener. Permission,
 * listener and activity are plain fields that each new request overwrites.
 */
package com.cybenor.blocks.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cybenor.blocks.permissions.callback.PermissionDenied;
import com.cybenor.blocks.permissions.callback.PermissionGranted;
import com.cybenor.blocks.permissions.callback.PermissionListener;
import com.cybenor.blocks.permissions.callback.PermissionName;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PermissionRequester {

	private final PermissionCompat compat;
	private final Object lock = new Object();
	private final Context appContext;
	/**
	 * Set by retryRequest and cleared whenever a result is reported, so a pending retry suppresses
	 * a second rationale.
	 */
	private final AtomicBoolean requestPending;
	private Activity activity;
	private PermissionListener listener;
	private String permission;

	/**
	 * Holds the application context, which outlives any single activity, for launching
	 * MOKPermissionsActivity.
	 */
	PermissionRequester(Context appContext, PermissionCompat compat) {
		this.appContext = appContext.getApplicationContext();
		this.compat = compat;
		requestPending = new AtomicBoolean();
	}

	/**
	 * Fields are set before launching because the activity reads them in onActivityReady; a null
	 * or empty permission throws IllegalStateException.
	 */
	void request(PermissionListener listener, String permission) {
		if (permission == null || permission.isEmpty()) {
			throw new IllegalStateException("there has to be a permission to be asked");
		}
		this.permission = permission;
		this.listener = listener;
		launchPermissionsActivity();
	}

	/**
	 * The activity is stored first, since checkStatus, the system request and both notify methods
	 * use it.
	 */
	void onActivityReady(Activity activity) {
		this.activity = activity;
		RequestStatus status = RequestStatus.UNKNOWN;
		if (permission != null) {
			synchronized (lock) {
				if (activity != null) {
					status = checkStatus(permission);
				}
			}
			switch (status) {
				case DENIED:
					// Not yet held: ask, possibly after a rationale.
					requestIfNeeded(permission);
					break;
				case UNKNOWN:
				case GRANTED:
				default:
					notifyDenied(permission);
					break;
			}
		}
	}

	void retryRequest() {
		requestPending.set(true);
		requestSystemPermission(permission);
	}

	void handleGrantedResult(String granted) {
		notifyGranted(granted);
	}

	void handleDeniedResult(String denied) {
		notifyDenied(denied);
	}

	void requestSystemPermission(String permission) {
		compat.requestPermissions(activity, permission, 288);
	}

	private RequestStatus checkStatus(String permission) {
		return compat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_DENIED
				? RequestStatus.GRANTED
				: RequestStatus.DENIED;
	}

	private void requestIfNeeded(String permission) {
		if (permission != null && !permission.isEmpty()) {
			PermissionName permissionName = null;
			// When a rationale is due, the listener gets it with a one-shot RequestRetry instead
			// of an immediate prompt; while a retry is pending, nothing is asked here.
			if (compat.shouldShowRationale(activity, permission)) {
				permissionName = new PermissionName(permission);
			}
			if (permissionName == null) {
				requestSystemPermission(permission);
			} else {
				if (!requestPending.get()) {
					RequestRetry retry = new RequestRetry(this);
					listener.showRationale(permissionName, retry);
				}
			}
		}
	}

	private void launchPermissionsActivity() {
		Intent launchIntent = new Intent(appContext, MOKPermissionsActivity.class);
		// when calling context is not activity, FLAG must be present
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		appContext.startActivity(launchIntent); //start activity
	}

	private void notifyGranted(String granted) {
		PermissionGranted permissionGranted = PermissionGranted.create(
				granted, !compat.shouldShowRationale(activity, granted)
		);
		requestPending.set(false);
		// Finishing before the callback requires onActivityReady to have stored an activity.
		activity.finish();
		if (listener != null) {
			if (permissionGranted.isGranted()) {
				listener.onGranted(permissionGranted);
			} else {
				listener.onGranted(permissionGranted);
			}
		}
	}

	private void notifyDenied(String denied) {
		PermissionDenied permissionDenied = PermissionDenied.create(denied);
		requestPending.set(false);
		activity.finish();
		if (listener != null) {
			listener.onDenied(permissionDenied);
		}
	}

	private enum RequestStatus {
		UNKNOWN, GRANTED, DENIED
	}

}
