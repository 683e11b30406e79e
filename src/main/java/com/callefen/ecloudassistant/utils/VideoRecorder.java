/*
 * Runs the camera along with the surface's lifetime and records clips from it. setSurfaceView
 * registers this object as the surface callback, so surfaceCreated opens the camera and starts the
 * preview, and surfaceDestroyed stops any recording and frees the camera. startRecording unlocks
 * the camera and lends it to a MediaRecorder, and releaseRecorder locks it again. The output
 * directory and file name must be set before recording or deleting, because getVideoPath is built
 * from them.
 */
package com.callefen.ecloudassistant.utils;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;

/**
 * Records a video through the camera into outputDir/outputFileName, showing the camera's picture
 * on the surface view. Mode 1 records the sound too, mode 0 the picture only.
 */
public class VideoRecorder implements SurfaceHolder.Callback {

    /**
     * Only the value 1 adds audio; any other value records picture only.
     */
    private int mode = 1;
    private File outputDir;
    private String outputFileName;
    private SurfaceHolder surfaceHolder;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    /**
     * This is true only between a successful start and releaseRecorder.
     */
    private boolean recording;

    /**
     * context is the screen that shows the camera; nothing more is needed from it.
     */
    public VideoRecorder(Context context) {
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOutputDir(File outputDir) {
        this.outputDir = outputDir;
    }

    public void setOutputFileName(String outputFileName) {
        this.outputFileName = outputFileName;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    public String getVideoPath() {
        // A null directory leaves just the file name as the path.
        return new File(outputDir, outputFileName).getPath();
    }

    public boolean isRecording() {
        return recording;
    }

    public void switchCamera() {
        // While recording, the camera is held by the MediaRecorder. With fewer than two cameras
        // there is nothing to switch to.
        if (recording || Camera.getNumberOfCameras() < 2) {
            return;
        }
        // The facing constant is passed to Camera.open as the camera index.
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // The current camera is released before the other one is opened.
        releaseCamera();
        openCamera();
    }

    public void startRecording() {
        if (recording || camera == null) {
            return;
        }
        try {
            // MediaRecorder can use the camera only after unlock; this must come before setCamera.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // MediaRecorder needs its sources set before setOutputFormat and its encoders after
            // it, so the audio steps are split across those two points.
            if (mode == 1) {
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            }
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (mode == 1) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            // The rate is 2 × 1024 × 1024 = 2,097,152 bits per second.
            mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
            // The hint tells players how to rotate the file: 90 for the back camera, 270 for the
            // front.
            mediaRecorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270);
            mediaRecorder.setOutputFile(getVideoPath());
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (Exception e) {
            Logger.info("", "-------录像无法开始：" + e);
            // On failure the camera is locked again and recording stays false, so the preview goes
            // on.
            releaseRecorder();
        }
    }

    /**
     * Ends the recording and keeps the file; a recording too short to hold a frame is deleted.
     */
    public void stopRecording() {
        if (!recording) {
            return;
        }
        try {
            // stop throws when no data was recorded, for example when it is called right after
            // start.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            new File(getVideoPath()).delete();
        }
        // Frees the recorder and hands the camera back to this object.
        releaseRecorder();
    }

    public void cancelRecording() {
        // When nothing is recording this does nothing, so the delete below still removes any file
        // left at the path.
        stopRecording();
        new File(getVideoPath()).delete();
    }

    /**
     * Drops the recorded clip, for another take.
     */
    public void resetRecording() {
        cancelRecording();
        if (camera != null) {
            // Starts the preview again so the camera's picture shows for the next take.
            camera.startPreview();
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        recording = false;
        if (camera != null) {
            // Locking takes the camera back from the recorder so that it can be previewed,
            // switched or released.
            camera.lock();
        }
    }

    private void openCamera() {
        try {
            camera = Camera.open(cameraId);
            // Rotates the preview by 90 degrees.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            Logger.info("", "-------相机无法打开：" + e);
            // On failure camera stays null, so startRecording returns at once.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The recording is stopped first, since the recorder is still using the camera.
        stopRecording();
        releaseCamera();
    }
}
