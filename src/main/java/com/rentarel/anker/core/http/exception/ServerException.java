package com.rentarel.anker.core.http.exception;

/**
 * A server answer whose code says the request failed; the message is the server's Message.
 */
public class ServerException extends RuntimeException {

    private final int code;

    public ServerException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
