/*
 * Turns the camera torch on and off and picks the approach by OS level. On API 23 and later it
 * calls CameraManager.setTorchMode on the first camera ID. Before that it opens the legacy Camera,
 * sets torch flash mode and starts a preview, keeping the Camera in cam until flashOff. init must
 * run first, because later calls need the stored Context for the system service and for toasts.
 */
package com.ralnebex.emergencyapp.toolkit.classes;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.view.Surface;

import com.ralnebex.emergencyapp.general.utils.CustomToast;

public class FlashManager {
    private CameraManager mCameraManager;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    Camera cam;

    String[] cameraList;
    private Context context;

    public void init(Context context) throws CameraAccessException {
        this.context = context;
    }

    public void flashOn() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flashOnInApi23();
        else
            flashOnInApiBefor23();


    }

    public void flashOff() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flashOffInApi23();
        else
            flashOffInApiBefor23();

    }

    @TargetApi(Build.VERSION_CODES.M)
    private void flashOnInApi23() {
        try {


            // The CameraManager and camera ID list are fetched once, by whichever of on or off
            // runs first, and reused afterwards.
            if (mCameraManager == null) {
                mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                cameraList = mCameraManager.getCameraIdList();
            }

            mCameraManager.setTorchMode(cameraList[0], true);

        } catch (Exception e) {
            // Any failure is printed and shown as a toast rather than thrown to the caller.
            e.printStackTrace();
            CustomToast.showMessage(context, "can not turn on flash");
        }
    }

    private void flashOnInApiBefor23() {
        cam = Camera.open();
        Camera.Parameters p = cam.getParameters();
        p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        cam.setParameters(p);
        // The camera stays open in cam with its preview running until flashOff stops and releases
        // it.
        cam.startPreview();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void flashOffInApi23() {
        try {
            if (mCameraManager == null) {
                mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                cameraList = mCameraManager.getCameraIdList();
            }

            mCameraManager.setTorchMode(cameraList[0], false);
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.showMessage(context, "can not turn off flash");
        }
    }

    private void flashOffInApiBefor23() {

        // Expects cam from an earlier flashOn on this path. Nulling it afterwards makes the next
        // flashOn open a new Camera.
        cam.stopPreview();
        cam.release();
        cam = null;
    }
}
