/*
 * Receives the interpolated time FlipAnimation reaches on each transformation step.
 */
package com.wang.animation;

public interface ProgressListener {
    void onProgress(float progress);
}
