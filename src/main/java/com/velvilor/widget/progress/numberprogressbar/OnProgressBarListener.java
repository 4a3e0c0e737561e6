/*
 * Callback reporting a progress change as current value and maximum.
 */
package com.velvilor.widget.progress.numberprogressbar;

public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
