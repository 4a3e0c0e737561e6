package com.rentarel.anker.event;

/**
 * Ends the session when the server reports an expired token. The code is
 * EventTag.EVENT_TOKEN_ERROR (5) and msg is the server's message, shown to the user.
 */
public class TokenErrorEvent extends BaseEvent {

    private final String mMsg;

    public TokenErrorEvent(int code, String msg) {
        super(code);
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
