/*
 * Picks the camera size whose height is closest to the requested height. It looks first among
 * sizes within 0.1 of the requested width-to-height ratio and, if none qualifies, among all sizes.
 * Candidates come from preferred when it is non-null, otherwise from supported, and only sizes
 * also present in supported count. Returns null when no candidate is in supported.
 */
package com.callefen.ecloudassistant.utils;

import android.hardware.Camera;

import java.util.List;

public class CameraSizeChooser {
    public static Camera.Size chooseBestSize(List<Camera.Size> preferred, List<Camera.Size> supported, int width, int height) {
        double aspectRatio = (double) width / height;

        List<Camera.Size> candidates = preferred != null ? preferred : supported;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        for (Camera.Size size : candidates) {
            // For 1920x1080 the ratio is about 1.78, so 1280x720 passes this check, while
            // 1440x1080 (1.33) is skipped until the fallback loop.
            if (Math.abs(((double) size.width / size.height) - aspectRatio) > 0.1) continue;
            if (Math.abs(size.height - height) < minDiff && supported.contains(size)) {
                optimalSize = size;
                minDiff = Math.abs(size.height - height);
            }
        }

        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : candidates) {
                if (Math.abs(size.height - height) < minDiff && supported.contains(size)) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - height);
                }
            }
        }

        return optimalSize;
    }

}
