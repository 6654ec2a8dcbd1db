/*
 * Activity that hosts one permission prompt: each creation or re-delivered intent hands the
 * activity to PermissionFacade, which decides whether to ask the system, and the system's answer
 * is reduced to one granted and one denied name before going back to the facade.
 */
package com.cybenor.blocks.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

public final class MOKPermissionsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PermissionFacade.onActivityReady(this);
		// the activity only hosts the permission dialog and takes no touches itself
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// When an existing instance is reused for a new launch, this registers it again so the
		// pending permission is checked afresh.
		PermissionFacade.onActivityReady(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		String granted = null;
		String denied = null;
		// Only the last granted and the last denied name survive the loop; requests from this
		// package carry one permission, so each is at most that one, and the request code is not
		// inspected.
		for (int resultIndex = 0; resultIndex < permissions.length; resultIndex++) {
			String permission = permissions[resultIndex];
			if (grantResults[resultIndex] == PackageManager.PERMISSION_DENIED) {
				denied = permission;
			} else {
				granted = permission;
			}
		}
		PermissionFacade.onPermissionResult(granted, denied);
	}

}
