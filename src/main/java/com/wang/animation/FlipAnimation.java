/*
 * Flips a view about the X axis with a Camera, pushing it back along Z mid-flip and rotating
 * around a fixed pivot, and reports each step's interpolated time to an optional ProgressListener.
 * applyTransformation uses the Camera that initialize creates, so initialize must run first.
 */
package com.wang.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    private Camera camera;
    private ProgressListener listener;
    private final float pivotX;
    private final float pivotY;
    private final boolean reverse;

    public FlipAnimation(float pivotX, float pivotY, boolean reverse) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.reverse = reverse;
        setDuration(400);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        if (this.listener != null) {
            this.listener.onProgress(interpolatedTime);
        }
        float startDegrees = this.reverse ? 0.0f : 360.0f;
        // Forward runs from 360 down to 180 and reverse from 0 up to 180; e.g. forward at 0.6
        // gives 252, then 72 after the shift below, and ends at 0.
        float degrees = ((180.0f - startDegrees) * interpolatedTime) + startDegrees;
        // past the halfway point the angle is shifted back by half a turn
        if (interpolatedTime > 0.5f) {
            degrees -= 180.0f;
        }
        // Depth peaks at 55 when the time is 0.5 and is 0 at both ends.
        float depth = (0.5f - Math.abs(interpolatedTime - 0.5f)) * 110.0f;
        Matrix matrix = transformation.getMatrix();
        this.camera.save();
        this.camera.translate(0.0f, 0.0f, depth);

        this.camera.rotateX(degrees);
        this.camera.getMatrix(matrix);
        this.camera.restore();
        // The pre- and post-translate move the rotation origin to the pivot point.
        matrix.preTranslate(-this.pivotX, -this.pivotY);
        matrix.postTranslate(this.pivotX, this.pivotY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
    }
}
