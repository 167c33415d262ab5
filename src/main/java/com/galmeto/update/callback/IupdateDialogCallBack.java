/*
 * Receives the start, progress, cancel, outcome and already-downloaded notices sent by the
 * downloaders' okdownload listeners.
 */
package com.galmeto.update.callback;

public interface IupdateDialogCallBack {
    public void onUpdateProgress(Long currentOffset, Long totalLength);

    public void onComplete(Boolean isSuccess);

    public void onCancel();

    public void onDownStart();

    public void onIsComplete();
}
