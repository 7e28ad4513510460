/*
 * Animation that moves a ProgressBar's progress from one value to another, setting it on each
 * frame from the interpolated time.
 */
package com.brilavio.parsnip.Misc;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public final class ProgressBarAnimation extends Animation {

  public final ProgressBar progressBar;
  public final float from;
  public final float to;

  public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
    this.progressBar = progressBar;
    this.from = from;
    this.to = to;
  }

  @Override
  public final void applyTransformation(float interpolatedTime, Transformation transformation) {
    super.applyTransformation(interpolatedTime, transformation);
    // Straight-line step: from 20 to 80 at time 0.5 gives 50, and the int cast truncates, so 39.8
    // becomes 39.
    float value = from + (to - from) * interpolatedTime;
    progressBar.setProgress((int) value);
  }
}
