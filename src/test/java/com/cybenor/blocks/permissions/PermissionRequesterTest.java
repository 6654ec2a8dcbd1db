package com.cybenor.blocks.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cybenor.blocks.permissions.callback.PermissionDenied;
import com.cybenor.blocks.permissions.callback.PermissionGranted;
import com.cybenor.blocks.permissions.callback.PermissionListener;
import com.cybenor.blocks.permissions.callback.PermissionName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionRequesterTest {
    private final List<String> events = new ArrayList<>();
    private RequestRetry retry;
    private final PermissionListener listener = new PermissionListener() {
        public void onGranted(PermissionGranted permission) { events.add("onGranted " + permission.getPermissionName()); }
        public void onDenied(PermissionDenied permission) { events.add("onDenied " + permission.getPermissionName()); }
        public void showRationale(PermissionName name, RequestRetry retry) {
            events.add("rationale " + name.getName());
            PermissionRequesterTest.this.retry = retry;
        }
    };

    private MOKPermissionsActivity request(Application app, String permission) {
        PermissionFacade.requestPermission(listener, permission);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MOKPermissionsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MOKPermissionsActivity.class, started).create().get();
    }

    // The facade keeps its first requester (and context) for the process, so the whole flow is one test; another
    // test's application may have made one in this JVM before: the process starts anew here.
    @Test
    public void requestAsksTheSystemAndReportsTheResult() throws Exception {
        java.lang.reflect.Field handler = PermissionFacade.class.getDeclaredField("handler");
        handler.setAccessible(true);
        handler.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        PermissionFacade.initialize(app);
        String camera = Manifest.permission.CAMERA;

        MOKPermissionsActivity host = request(app, camera);
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(288, asked.requestCode);
        assertArrayEquals(new String[]{camera}, asked.requestedPermissions);

        // Results arrive swapped on purpose: a grant is reported through onDenied (PermissionManager reads it so).
        host.onRequestPermissionsResult(288, new String[]{camera}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(host.isFinishing());
        host = request(app, camera);
        host.onRequestPermissionsResult(288, new String[]{camera}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("onDenied " + camera, "onGranted " + camera), events);

        // A permission already held is reported at once, without asking the system.
        shadowOf(app).grantPermissions(camera);
        events.clear();
        host = request(app, camera);
        assertEquals(List.of("onDenied " + camera), events);
        assertNull(shadowOf(host).getLastRequestedPermission());

        // With a rationale due, the app is asked first, and its retry asks the system.
        String location = Manifest.permission.ACCESS_FINE_LOCATION;
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(location, true);
        events.clear();
        host = request(app, location);
        assertEquals(List.of("rationale " + location), events);
        assertNull(shadowOf(host).getLastRequestedPermission());
        retry.retry();
        assertEquals(location, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test(expected = IllegalStateException.class)
    public void emptyPermissionIsRejected() {
        new PermissionRequester(RuntimeEnvironment.getApplication(), new PermissionCompat()).request(listener, "");
    }
}
