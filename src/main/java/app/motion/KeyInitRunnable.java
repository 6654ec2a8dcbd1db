/*
 * Wraps SensorDataEncryptor.initKeys in a Runnable so key generation can be scheduled on another
 * thread.
 */
package app.motion;

final class KeyInitRunnable implements Runnable {
    final SensorDataEncryptor encryptor;

    KeyInitRunnable(SensorDataEncryptor encryptor) {
        this.encryptor = encryptor;
    }

    @Override
    public final void run() {
        encryptor.initKeys();
    }
}
