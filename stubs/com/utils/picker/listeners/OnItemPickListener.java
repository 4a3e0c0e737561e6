/*
 * Stand-in for the picker library's item listener (com.utils.picker.listeners.OnItemPickListener),
 * not served here. Written from the app's callers (PersonalInfoFragment, RegisterFirstFragment).
 */
package com.utils.picker.listeners;

/** Hears the item chosen in a {@link com.utils.picker.picker.SinglePicker}. */
public interface OnItemPickListener<T> {
    /**
     * @param index position of the item in the picker's list
     * @param item  the item itself
     */
    void onItemPicked(int index, T item);
}
