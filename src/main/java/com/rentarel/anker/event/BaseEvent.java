/*
 * Wraps an integer event code that is set once in the constructor and never changed.
 */
package com.rentarel.anker.event;

public class BaseEvent {
    private int mEventCode;

    public BaseEvent(int eventCode) {
        mEventCode = eventCode;
    }

    public int getEventCode() {
        return mEventCode;
    }
}
