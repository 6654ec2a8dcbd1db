/*
 * Gathers device facts: a root check, a hashed device fingerprint, hex conversions, a non-loopback
 * IP address, a screen density bucket name and semicolon-separated user-agent strings. The
 * fingerprint hashes the device id bytes with SHA-1, or MD5 if SHA-1 is unavailable, appends a
 * fixed salt, hashes again and renders the result as uppercase hex. Both user-agent builders put
 * it first. The device id is ANDROID_ID, else an id saved in the app's secure storage, else a
 * fresh random UUID that is then saved. cachedDeviceId holds the loaded or saved id for the rest
 * of the process.
 */
package com.rensatec.compassBuzz.commons.tools.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import com.rensatec.compassBuzz.BuzzApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Utility functions for device identification, detection and environment information
 */
public class DeviceUtils {

    /**
     * Set by a successful storage read or by storeDeviceId. Once it is non-null,
     * loadStoredDeviceId returns it without reading storage again.
     */
    private static String cachedDeviceId = null;

    /**
     * True when the build was signed with test keys. This is the first of three signals that
     * isRooted combines.
     */
    private static boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    /**
     * Only checks whether each file exists; nothing at these paths is executed.
     */
    private static boolean hasSuBinary() {
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su"};
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    private static boolean hasSuCommand() {
        Process process = null;
        try {
            // Runs "which su"; any line of output means an su executable was found. Any failure,
            // including a missing which binary, counts as not found.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            // Destroys the child process on every path, so it does not linger after the first line
            // is read.
            if (process != null) process.destroy();
        }
    }

    public static boolean isRooted() {
        // Short-circuits, so the file checks and the process launch run only when the earlier
        // checks return false.
        return hasTestKeys() || hasSuBinary() || hasSuCommand();
    }

    public static String getDeviceFingerprint(Context context) {
        String result = null;
        // Any exception makes the method return null, such as a null digest when neither algorithm
        // exists. Callers then append nothing for the fingerprint.
        try {
            byte[] deviceIdBytes = getDeviceIdBytes(context);

            byte[] digest = DeviceUtils.digestSha1OrMd5(deviceIdBytes);

            String salt = "SALT_PLACEHOLDER";

            // Encodes with the platform default charset.
            byte[] saltBytes = salt.getBytes();

            // Lays out the digest followed by the salt. With SHA-1 that is 20 digest bytes plus
            // the salt bytes, and the final digest prints as 40 hex characters (32 with MD5).
            byte[] saltedDeviceIdBytes = new byte[digest.length + saltBytes.length];
            System.arraycopy(digest, 0, saltedDeviceIdBytes, 0, digest.length);
            System.arraycopy(saltBytes, 0, saltedDeviceIdBytes, digest.length, saltBytes.length);

            digest = DeviceUtils.digestSha1OrMd5(saltedDeviceIdBytes);

            int len = digest.length;
            // create Hex String
            StringBuffer hexString = new StringBuffer();
            DeviceUtils.appendHex(digest, 0, len, hexString);
            result = hexString.toString();
        } catch (Exception e) {
            // Nothing
        }
        return result;
    }

    private static byte[] getDeviceIdBytes(Context context) {
        String deviceId = null;
        String androidId = null;

        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

            // This fixed ANDROID_ID value is not used as a device id
            if (!"9774d56d682e549c".equals(androidId)) {
                deviceId = androidId;
            }
        } catch (Exception e) {
            // Ignore errors
        }

        // Falls back when ANDROID_ID is missing, equals the excluded value, or reading it threw.
        if (deviceId == null) {
            deviceId = loadStoredDeviceId(context);

            if (deviceId == null) {
                // The generated UUID is stored, so later calls return the same id and fingerprint.
                // If the storage write succeeds, this also holds across restarts.
                deviceId = UUID.randomUUID().toString();
                storeDeviceId(context, deviceId);
            }
        }

        // Encodes with the platform default charset.
        return deviceId.getBytes();
    }

    /**
     * Returns a 20-byte SHA-1 digest, or a 16-byte MD5 digest when SHA1 is unavailable, or null
     * when neither algorithm exists.
     */
    public static byte[] digestSha1OrMd5(byte[] input) {
        byte[] digest = null;

        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(input);
            digest = md.digest();
        } catch (NoSuchAlgorithmException e) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(input);
                digest = md.digest();
            } catch (NoSuchAlgorithmException e1) {
                // Do nothing
            }
        }

        return digest;
    }

    /**
     * A storage failure is swallowed and leaves the cache null. The caller then generates and
     * stores a new id.
     */
    private static String loadStoredDeviceId(Context context) {
        if (cachedDeviceId == null) {
            try {
                cachedDeviceId = BuzzApplication.from(context).getSecureStorage().getStringOrDefault("com.rensatec.compassBuzz.storage.generated_deviceid", null);
            } catch (Exception e) {
                // Do nothing
            }
        }
        return cachedDeviceId;
    }

    private static void storeDeviceId(Context context, String deviceId) {
        if (deviceId != null) {
            // The cache is set before the storage write, so the id stays stable in this process
            // even if saving it fails.
            cachedDeviceId = deviceId;

            try {
                BuzzApplication.from(context).getSecureStorage().putString("com.rensatec.compassBuzz.storage.generated_deviceid", deviceId);

            } catch (Exception e) {
                // Do nothing
            }
        }
    }

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Writes two uppercase hex characters per byte, and clamps end to the array length so a large
     * len stays in bounds. Masking with 0xF0 before the unsigned shift removes sign extension:
     * byte 0xFF gives v = -1, the high nibble is 15 and the low nibble is 15, which prints "FF".
     */
    private static void appendHex(byte[] bytes, int offset, int len, StringBuffer buf) {
        if (bytes != null) {
            int end = Math.min(len + offset, bytes.length);
            for (int i = offset; i < end; i++) {
                int v = bytes[i];
                buf.append(HEX_DIGITS[(v & 0xF0) >>> 4]);
                buf.append(HEX_DIGITS[v & 0x0F]);
            }
        }
    }

    /**
     * A null input yields an empty string rather than null.
     */
    public static String toHexString(byte[] bytes) {
        StringBuffer buf = new StringBuffer();
        if (bytes != null) {
            appendHex(bytes, 0, bytes.length, buf);
        }
        return buf.toString();
    }

    /**
     * Parses two characters per byte, so "0aFF" gives {0x0A, (byte) 0xFF}. A trailing odd
     * character is skipped because the array holds length/2 bytes. Any non-hex pair makes the
     * method return null.
     */
    public static byte[] hexToBytes(String hexStr) {

        if (hexStr != null) {
            try {
                int l = hexStr.length();
                byte[] retVal = new byte[l / 2];

                for (int i = 0; i < l; i += 2) {
                    if (i + 2 <= l) {
                        retVal[i / 2] = (byte) Integer.parseInt(hexStr.substring(i, i + 2), 16);
                    }
                }
                return retVal;
            } catch (Exception e) {
                // Nothing
            }
        }

        return null;
    }

    /**
     * Returns the first non-loopback address of the requested family in interface enumeration
     * order. Returns an empty string when there is none or when enumeration throws.
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {

                        // Uppercased, so IPv6 hex letters come out as capitals.
                        String sAddr = addr.getHostAddress().toUpperCase(Locale.getDefault());

                        boolean isIPv4 = (addr instanceof Inet4Address);
                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix

                                // For example, FE80::1%WLAN0 becomes FE80::1.
                                return delim < 0 ? sAddr : sAddr.substring(0, delim);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Nothing
        }

        return "";
    }

    /**
     * Maps the density scale to a bucket name using half-open ranges. 1.0 gives mdpi, 1.5 hdpi,
     * 2.75 xhdpi, 3.5 xxhdpi, and 4.0 or more xxxhdpi; any scale below 1.5 reads as mdpi.
     */
    public static String getDensityBucket(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        String densityStr;
        if (density < 1.5) {
            densityStr = "mdpi";
        } else if (density < 2) {
            densityStr = "hdpi";
        } else if (density < 3) {
            densityStr = "xhdpi";
        } else if (density < 4) {
            densityStr = "xxhdpi";
        } else {
            densityStr = "xxxhdpi";
        }

        return densityStr;
    }

    /**
     * Builds fingerprint;Android;manufacturer;model;WIDTHxHEIGHT;Android;release;package;version.
     * A null part leaves its field empty, but every separator is still written, so field positions
     * stay fixed.
     */
    public static String buildUserAgentWithScreen(Activity activity) {
        StringBuilder builder = new StringBuilder();

        String fingerprint = DeviceUtils.getDeviceFingerprint(activity);
        if (fingerprint != null) {
            builder.append(fingerprint);
        }
        builder.append(';');
        builder.append("Android");
        builder.append(';');
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            builder.append(manufacturer);
        }
        builder.append(';');
        String model = Build.MODEL;
        if (model != null) {
            builder.append(model);
        }
        builder.append(';');
        // Use default display and get the width and height in pixels
        if (activity != null) {
            // The size comes from the default display's getSize, in pixels. If the activity,
            // window manager or display is null, the field is left empty.
            WindowManager windowManager = activity.getWindowManager();
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    Point point = new Point();
                    display.getSize(point);
                    int width = point.x;
                    int height = point.y;
                    builder.append(width);
                    builder.append('x');
                    builder.append(height);
                }
            }
        }
        builder.append(';');
        builder.append("Android");
        builder.append(';');
        String relase = Build.VERSION.RELEASE;
        if (relase != null) {
            builder.append(relase);
        }
        builder.append(';');
        builder.append("com.rensatec.bmus.buzz");
        builder.append(';');
        builder.append("9.10.3");

        return builder.toString();
    }

    /**
     * Uses the same layout as buildUserAgentWithScreen without the screen field, so it has one
     * fewer semicolon-separated field.
     */
    public static String buildUserAgent(Context context) {

        StringBuilder builder = new StringBuilder();

        String fingerprint = DeviceUtils.getDeviceFingerprint(context);
        if (fingerprint != null) {
            builder.append(fingerprint);
        }
        builder.append(';');
        builder.append("Android");
        builder.append(';');
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            builder.append(manufacturer);
        }
        builder.append(';');
        String model = Build.MODEL;
        if (model != null) {
            builder.append(model);
        }
        builder.append(';');
        builder.append("Android");
        builder.append(';');
        String relase = Build.VERSION.RELEASE;
        if (relase != null) {
            builder.append(relase);
        }
        builder.append(';');
        builder.append("com.rensatec.bmus.buzz");
        builder.append(';');
        builder.append("9.10.3");

        return builder.toString();

    }

}
