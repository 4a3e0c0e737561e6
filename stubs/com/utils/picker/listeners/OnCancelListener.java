/*
 * Stand-in for the picker library's cancel listener (com.utils.picker.listeners.OnCancelListener),
 * not served here. Written from the app's callers (PersonalInfoFragment).
 */
package com.utils.picker.listeners;

/** Hears that a picker was closed without a choice (cancel button or back). */
public interface OnCancelListener {
    void onCancel();
}
