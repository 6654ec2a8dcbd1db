/*
 * Collects motion samples pushed through the Observer callback and keeps a bounded selection of
 * them: the first 10 samples, up to 10 samples queued at least a second apart (or with action 2),
 * and up to 10 with the largest change from the sample before. Every kept or ranked sample updates
 * the shared previous-reading fields through computeMaxDelta. buildMotionString merges all three
 * lists in time order into one semicolon-separated string, a summed score and the event count.
 * After 300 events, update calls stop, which halts the processor and detaches all its observers.
 */
package app.motion;

import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Observable;
import java.util.Observer;

final class MotionManager implements Observer
{
  /**
   * Stopped and cleared of observers by stop; it is null after construction, so it must be
   * assigned before stop or the 300th event.
   */
  MotionProcessor processor;
  boolean initialized;
  /**
   * Start point for the first sample's delay in buildMotionString; 0 unless set elsewhere.
   */
  long baseTime;
  ArrayList<MotionSample> initialSamples;
  /**
   * Holds at most 10 entries; after each trim it is ordered largest change first.
   */
  ArrayList<RankedSample> rankedSamples;
  /**
   * At most 10 samples; a sample is added only when the queue has room and it is 1000 ms or more
   * after the last queued one, or has action 2.
   */
  ArrayList<MotionSample> queuedSamples;
  /**
   * The previous sample's readings, read and overwritten by computeMaxDelta in every branch of
   * update; all start at 0.
   */
  private float prevAccelX;
  private float prevAccelY;
  private float prevAccelZ;
  private float prevGyroX;
  private float prevGyroY;
  private float prevGyroZ;
  private float prevOrientX;
  private float prevOrientY;
  private float prevOrientZ;
  long lastQueuedTime;
  long eventCount;
  
  MotionManager()
  {
    this.processor = null;
    this.initialized = false;
    this.eventCount = 0L;
    this.baseTime = 0L;
    this.lastQueuedTime = 0L;
    this.initialSamples = new ArrayList();
    this.rankedSamples = new ArrayList();
    this.queuedSamples = new ArrayList();
    this.prevGyroX = 0.0F;
    this.prevGyroY = 0.0F;
    this.prevGyroZ = 0.0F;
    this.prevAccelX = 0.0F;
    this.prevAccelY = 0.0F;
    this.prevAccelZ = 0.0F;
    this.prevOrientX = 0.0F;
    this.prevOrientY = 0.0F;
    this.prevOrientZ = 0.0F;
  }
  
  /**
   * Returns the largest absolute per-axis change across gyro, accel and orientation, then stores
   * this sample as the new previous one; e.g. previous gyro (0,0,0) and new gyro (0.1,-0.3,0.2)
   * give a gyro delta of 0.3.
   */
  private float computeMaxDelta(MotionSample sample) {
    float gyroDelta = Math.max(Math.abs(this.prevGyroX - sample.gyroX), Math.max(Math.abs(this.prevGyroY - sample.gyroY), 
      Math.abs(this.prevGyroZ - sample.gyroZ)));
    this.prevGyroX = sample.gyroX;
    this.prevGyroY = sample.gyroY;
    this.prevGyroZ = sample.gyroZ;
    float accelDelta = Math.max(Math.abs(this.prevAccelX - sample.accelX), Math.max(Math.abs(this.prevAccelY - sample.accelY), 
      Math.abs(this.prevAccelZ - sample.accelZ)));
    this.prevAccelX = sample.accelX;
    this.prevAccelY = sample.accelY;
    this.prevAccelZ = sample.accelZ;
    float orientDelta = Math.max(Math.abs(this.prevOrientX - sample.orientX), Math.max(Math.abs(this.prevOrientY - sample.orientY), 
      Math.abs(this.prevOrientZ - sample.orientZ)));
    this.prevOrientX = sample.orientX;
    this.prevOrientY = sample.orientY;
    this.prevOrientZ = sample.orientZ;
    return Math.max(gyroDelta, Math.max(accelDelta, orientDelta));
  }
  
  public final void stop() {
    this.processor.stop();
    this.processor.deleteObservers();
  }
  
  public final Triple<String, Long, Long> buildMotionString() {
    try
    {
      // A capacity of 30 matches the three lists' combined maximum of 10 each.
      ArrayList<MotionSample> samples = new ArrayList<MotionSample>(30);
      samples.addAll(this.initialSamples);
      samples.addAll(this.queuedSamples);
      for (MotionManager.RankedSample sample : this.rankedSamples) {
        samples.add(sample.sample);
      }
      // Collections.sort is stable, so samples with equal timestamps keep their merged order.
      Collections.sort(samples, new MotionManager.TimestampComparator());
      
      long scoreTotal = 0L;
      String totString = "";
      ValueFormatter vf = new ValueFormatter();
      
      long prevTimeStamp = this.baseTime;
      for (MotionSample s : samples) {
        String gyroX = vf.format.format(s.gyroX);
        String gyroY = vf.format.format(s.gyroY);
        String gyroZ = vf.format.format(s.gyroZ);
        String accelX = vf.format.format(s.accelX);
        String accelY = vf.format.format(s.accelY);
        String accelZ = vf.format.format(s.accelZ);
        String orientX = vf.format.format(s.orientX);
        String orientY = vf.format.format(s.orientY);
        String orientZ = vf.format.format(s.orientZ);
        
        // Because the list is sorted, a negative delay can only come from a first sample earlier
        // than baseTime.
        long delay = s.timestamp - prevTimeStamp;
        if (delay < 0L) {
          delay = 0L;
        }

        // The score is built from the rounded strings, not the raw floats; e.g. formatted values
        // summing to 1.23 with a delay of 40 give 123 + 40 = 163.
        long score = Math.round((Float.parseFloat(gyroX) + Float.parseFloat(gyroY) + Float.parseFloat(gyroZ) 
        + Float.parseFloat(accelX) + Float.parseFloat(accelY) + Float.parseFloat(accelZ) 
        + Float.parseFloat(orientX) + Float.parseFloat(orientY) + Float.parseFloat(orientZ)) * 100.0F) + delay;
        
        // The record order is delay, gyro, accel, orientation, action. The pattern has no grouping
        // separator, so a value such as 1234.5 contains no comma and the split and parse stay
        // intact.
        String motionStr = delay + "," + gyroX + "," + gyroY + "," + gyroZ + "," + accelX + "," + accelY 
          + "," + accelZ + "," + orientX + "," + orientY + "," + orientZ + "," + s.action + ";";
        
        
        long collectTime = SystemClock.uptimeMillis() - s.timestamp;
        
        new StringBuilder("Motion string : ").append(motionStr).append(" time(ms): ").append(collectTime);
        Pair<String, Long> pair = new Pair(motionStr, score);
        totString = totString + pair.first;
        scoreTotal += pair.second;
        
        prevTimeStamp = s.timestamp;
      }
      return new Triple(totString, scoreTotal, this.eventCount);
    }
    catch (Exception ex)
    {
      Logger.warn("MotionManager", "Exception in getting motion events", ex);
      ErrorRecorder.recordError(ex);
    }
    // Any failure while building yields an empty string and zero totals, so callers always get a
    // result.
    return new Triple("", new Long(0L), new Long(0L));
  }
  
  @Override
  public final void update(Observable observable, Object obj) {
    if (obj == null) {
      return;
    }
    try
    {
      this.eventCount += 1L;
      MotionSample ms = (MotionSample) obj;
      // The first samples are always kept; close-together samples (or any once the queue is full) are ranked by change
      if (this.initialSamples.size() < 10) {
        this.initialSamples.add(ms);
        computeMaxDelta(ms);
      }
      else if (ms.timestamp - this.lastQueuedTime < 1000L && ms.action != 2 || this.queuedSamples.size() >= 10) {
        float maxDelta = computeMaxDelta(ms);
        // A sample identical to the previous one is dropped, but it has still become the previous
        // reading.
        if (maxDelta != 0.0F) {
          MotionManager.RankedSample rs = new MotionManager.RankedSample(ms, maxDelta);
          this.rankedSamples.add(rs);
          // The list is sorted largest change first, so removing the last entry drops the smallest
          // change and keeps the top 10.
          if (this.rankedSamples.size() > 10) {
            Collections.sort(this.rankedSamples);
            this.rankedSamples.remove(this.rankedSamples.size() - 1);
          }
        }
      } else {
        this.queuedSamples.add(ms);
        this.lastQueuedTime = ms.timestamp;
        computeMaxDelta(ms);
      }
      
      // eventCount counts every non-null event, kept or not, so stop runs on the 300th event and
      // on every event after it.
      if (this.eventCount >= 300L) {
        stop();
      }
    } catch (Exception ex) {
      Logger.warn("MotionManager", "Exception in processing motion event", ex);
      ErrorRecorder.recordError(ex);
    }
  }
  /**
   * Orders samples by ascending timestamp, with ties equal.
   */
  final class TimestampComparator implements Comparator
  {
    TimestampComparator() {}
    
    @Override
    public final int compare(Object o1, Object o2) { long t1 = ((MotionSample) o1).timestamp;
      long t2 = ((MotionSample) o2).timestamp;
      if (t1 < t2)
        return -1;

        return t1 == t2 ? 0 : 1;
    }
  }
  
  /**
   * Pairs a sample with its change value; compareTo orders larger changes first.
   */
  private static final class RankedSample
    implements Comparable
  {
    private float maxDelta;
    MotionSample sample;
    
    public RankedSample(MotionSample s, float d)
    {
      this.sample = s;
      this.maxDelta = d;
    }
    
    @Override
    public final int compareTo(Object obj) {
      RankedSample other = (RankedSample)obj;
      if (this.maxDelta > other.maxDelta) {
        return -1;
      }

      return this.maxDelta == other.maxDelta ? 0 : 1;
    }
  }
}
