/*
 * Callbacks a downloader reports through, from start and progress to result or cancellation.
 */
package com.galmeto.update.callback;

public interface IupdateDialogCallBack {

     void onStart();

     void onProgress(Long info, Long total);

     void onResult(Boolean success);

     void onAlreadyDownloaded();

     void onCancel();
}
