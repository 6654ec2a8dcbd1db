package app.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouchBufferTest {

    @Before
    public void reset() {
        EventStats.resetValues();
    }

    @Test
    public void sensorDataIsEncryptedWithRsaWrappedKeys() {
        String[] payload = TouchBuffer.getInstance().getSensorData().split("\\$");
        // The payload has three parts split by "$": a key header, the encrypted body, and a
        // three-field trailer.
        assertEquals(3, payload.length);
        String[] head = payload[0].split(",");
        assertEquals("1", head[0]);
        assertEquals("a", head[1]);
        // Each wrapped key is 128 bytes, which is the size of one RSA-1024 block.
        assertEquals(128, Base64.decode(head[2], Base64.NO_WRAP).length);
        assertEquals(128, Base64.decode(head[3], Base64.NO_WRAP).length);
        // IV (16) + AES blocks + HMAC-SHA256 (32)
        int body = Base64.decode(payload[1], Base64.NO_WRAP).length - 16 - 32;
        assertTrue(body > 0 && body % 16 == 0);
        assertEquals(3, payload[2].split(",").length);

        String[] again = TouchBuffer.getInstance().getSensorData().split("\\$");
        // The header repeats across calls while the body differs, so the wrapped keys are reused
        // and each body is encrypted anew.
        assertEquals(payload[0], again[0]);
        assertNotEquals(payload[1], again[1]);
        // Two calls give two samples, because @Before resets the counters.
        assertEquals(2, EventStats.sampleCount);
    }

    @Test
    public void eachTouchAppendsOneRecordTimedFromThePreviousOne() {
        TouchListener listener = new TouchListener();
        MotionEvent down = MotionEvent.obtain(0, 16, MotionEvent.ACTION_DOWN, 120.5f, 300f, 0);
        MotionEvent move = MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, 121.257f, 301f, 0);
        listener.update(null, new TouchEvent(down, 1, 0));
        listener.update(null, new TouchEvent(move, 0, 3));

        // The tool type is read from the event, not assumed, so the expected text matches whatever
        // MotionEvent reports.
        int tool = down.getToolType(0);
        // The second record's time is 40 − 16 = 24 ms after the first, and 121.257 is written as
        // 121.26.
        assertEquals("0,16,120.5,300,1,1," + tool + ",-1;3,24,121.26,301,1,1," + tool + ",-1;", EventStats.touchLog);
        assertEquals(1, EventStats.eventCount);
        assertEquals(1, EventStats.touchCount);
    }

    @Test
    public void stopNotificationDisablesPostingOnlyForTheSameSession() {
        Constants.sessionId = "abc";
        Constants.autoPostEnabled = true;
        // A stop for another session leaves posting on.
        SensorUploader.updateSessionState("other", true);
        assertTrue(Constants.autoPostEnabled);
        // Session ids are compared ignoring case, so "ABC" matches "abc".
        SensorUploader.updateSessionState("ABC", true);
        assertFalse(Constants.autoPostEnabled);
        // A non-stop update re-enables posting whatever the session id.
        SensorUploader.updateSessionState("new", false);
        assertTrue(Constants.autoPostEnabled);
    }
}
