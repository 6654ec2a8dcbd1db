package com.google.firebase.iid;

/** Stand-in for Firebase Instance ID's result (see FirebaseInstanceId): the install's id and its push token. */
public interface InstanceIdResult {
    String getId();

    String getToken();
}
