package com.galmeto.im.msg;

/**
 * Handed to a file message's download; it declares no events of its own.
 */
public interface FileDownloadCallback {
}
