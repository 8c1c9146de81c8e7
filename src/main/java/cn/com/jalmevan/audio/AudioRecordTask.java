/*
 * Recorder job meant for a background thread: the caller sets recording to true, runs it, and
 * later sets it to false to end it. While it runs it samples the microphone amplitude every 100
 * ms, posts it, and stops itself at 60 seconds. The finally block stamps the end time and stops
 * and releases the recorder however the loop ended. The volatile fields let getRecordTime be read
 * from another thread during and after recording.
 */
package cn.com.jalmevan.audio;

import android.media.MediaRecorder;

import org.greenrobot.eventbus.EventBus;

/**
 * Records a voice message into a file while recording is set: it posts the volume (AudioEvent
 * TYPE_VALUME) as it records and TYPE_TOOLONG when it reaches 60 seconds, then stops.
 */
public class AudioRecordTask implements Runnable {
    private static final int MAX_SECONDS = 60;
    private final String path;
    private volatile boolean recording;
    private volatile long startTime;
    private volatile long endTime;

    public AudioRecordTask(String path) {
        this.path = path;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    /**
     * The recorded length in seconds.
     */
    public float getRecordTime() {
        // While recording, or before the end time is set, the length runs to now: started at 10000
        // ms and read at 13500 ms gives 3.5. Before recording starts, startTime is 0 and the
        // result is 0.
        long end = recording || endTime == 0 ? System.currentTimeMillis() : endTime;
        return startTime == 0 ? 0 : (end - startTime) / 1000f;
    }

    @Override
    public void run() {
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            while (recording) {
                Thread.sleep(100);
                EventBus.getDefault().post(AudioEvent.getRecordVulme(recorder.getMaxAmplitude()));
                if (getRecordTime() >= MAX_SECONDS) {
                    recording = false;
                    EventBus.getDefault().post(AudioEvent.getTooLong());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTime = System.currentTimeMillis();
            recording = false;
            try {
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder.release();
        }
    }
}
