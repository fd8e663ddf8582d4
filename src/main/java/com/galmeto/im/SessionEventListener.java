package com.galmeto.im;

/**
 * Listener for session screen events; it declares no events of its own.
 */
public interface SessionEventListener {
}
