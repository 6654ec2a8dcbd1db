package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Instance ID, the push service's registration of an install (it needs Google's servers):
 * the install gets an id and a push token of its own, the same for the life of the process.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    /** The install's id and push token, at once. */
    public Task<InstanceIdResult> getInstanceId() {
        String token = id + ":push-" + Integer.toHexString(id.hashCode());
        return Tasks.forResult(new InstanceIdResult() {
            public String getId() {
                return id;
            }

            public String getToken() {
                return token;
            }
        });
    }
}
