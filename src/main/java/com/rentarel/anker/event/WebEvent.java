package com.rentarel.anker.event;

/**
 * Carries a web page's title to the screen that shows it in its toolbar.
 */
public class WebEvent {

    private final String mTitle;

    public WebEvent(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
