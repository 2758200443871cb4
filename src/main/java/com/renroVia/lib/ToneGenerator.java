/*
 * Plays a sine tone through an Android AudioTrack on a background thread. The constructor opens a
 * mono 16-bit 44100 Hz stream track, with the left channel at full volume and the right channel
 * muted, and starts it. start() recreates the track if stop() released it, then launches a
 * ToneThread unless one is still alive. The thread waits playDelay, fills one second of samples,
 * and writes that buffer up to ten times with a pause between writes. It ends sooner once stop()
 * clears playing or nulls the track.
 */
package com.renroVia.lib;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public final class ToneGenerator {
  private final class ToneThread extends Thread {
    private short pad;
    private short amplitude = Short.MAX_VALUE;
    /**
     * Holds sampleRate samples, which at 44100 Hz is exactly one second of sound per write.
     */
    private short[] buffer = new short[sampleRate];
    /**
     * Phase advance per sample: 2π·19088/44100, about 2.72 radians, using the outer frequency
     * field that is set when the generator is built.
     */
    private double angularStep = (2 * Math.PI * frequency) / 44100.0;
    
    @Override
    public final void run()
    {
      try
      {
        sleep(playDelay);
      } 
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      playing = true;
      // Caps the number of buffer writes at ten, so one thread plays at most about ten seconds of
      // tone plus the pauses.
      int i = 10;
      for (int j = 0; j < sampleRate; j++)
      {
        // The amplitude is the largest short, so the wave spans the full 16-bit range.
        buffer[j] = ((short)(amplitude * Math.sin(angularStep * j)));
      }
      int size = buffer.length;
      do
      {
        // Reads the track into a local once per pass, so a stop() that nulls the field ends the
        // loop instead of writing to a released track.
        AudioTrack out = track;
        if (out == null)
          break;
        out.write(buffer, 0, size);
        i--;
        try
        {
          sleep(sleepInterval);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      } while (playing && i > 0);
      super.run();
    }
  }
  
  private int encoding = AudioFormat.ENCODING_PCM_16BIT;
  private int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
  private boolean playing = false;
  private AudioTrack track;
  private ToneThread tone;
  private int trackRate = 44100;
  /**
   * Worked value: 18000 + (17 << 6) = 18000 + 1088 = 19088 Hz; the static index is already set
   * when this instance field is initialized.
   */
  private int frequency = baseFrequency + (index << 6);
  private static int sampleRate = 44100;
  private static double volume;
  private static int index = LockConstants.base36Alphabet.indexOf("H");
  private static int baseFrequency = 18000;
  private static int playDelay = 2000;
  private static int sleepInterval = 200;

  
  public final void start() throws Exception {
      if (track == null)
        createTrack();
      // Prevents a second playing thread while the previous one is still running.
      if (track != null && ((tone == null) || (!tone.isAlive())))
      {
        tone = new ToneThread();
        tone.start();
      }
  }
  
  public final void stop() {

    if (track != null)
    {
      // Thread.interrupted() also clears the calling thread's interrupt flag; if the flag was set,
      // playing is left as it was.
      boolean isInterrupted = Thread.interrupted();
      if (!isInterrupted)
        playing= false;
      track.stop();
      track.release();
      track = null;
    }
  }
  
  public ToneGenerator() {
      createTrack();
  }

  private void createTrack() {
      int bufferSize = AudioTrack.getMinBufferSize(trackRate, channelConfig, encoding);
      // Gives the track twice the minimum buffer size reported for this rate, channel and
      // encoding.
      track = new AudioTrack( AudioManager.STREAM_MUSIC, trackRate,channelConfig ,encoding,bufferSize << 1,AudioTrack.MODE_STREAM);
      track.setStereoVolume(1.0F, 0.0F);
      track.play();
  }
}
