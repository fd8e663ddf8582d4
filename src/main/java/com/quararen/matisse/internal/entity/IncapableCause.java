package com.quararen.matisse.internal.entity;

/**
 * Why an item cannot be picked; the picker shows the message.
 */
public class IncapableCause {

    private final String message;

    public IncapableCause(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
