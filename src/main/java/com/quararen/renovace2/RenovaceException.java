package com.quararen.renovace2;

/**
 * A request that reached the server but came back with a failure code.
 */
public class RenovaceException extends RuntimeException {

    private final int code;

    public RenovaceException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
