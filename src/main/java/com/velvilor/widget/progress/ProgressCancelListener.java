/*
 * Declares a single callback for code reacting to cancelled progress.
 */
package com.velvilor.widget.progress;

public interface ProgressCancelListener {

    void onCancelProgress();

}
