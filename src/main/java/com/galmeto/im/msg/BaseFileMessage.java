/*
 * Base for messages that carry a file, with path, size and name filled in by a subclass from the
 * received element. download treats content and file URIs, and files already at the subclass's
 * local path, as ready. Otherwise it prepares that path and hands it to startDownload.
 * parseIMMessage loads the element and, when auto-download is on, calls download with no callback.
 */
package com.galmeto.im.msg;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.quararen.ut.FileUtil;
import com.galmeto.im.IMUIKit;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 文件类型的消息基类
 */
public abstract class BaseFileMessage<T extends TIMElem> extends IMMessage<T> {
    protected String filePath;
    protected long fileSize;
    protected String fileName;

    public BaseFileMessage() {
    }

    public BaseFileMessage(TIMMessage message) {
        super(message);
    }

    @Override
    public void save() {
    }

    protected abstract void startDownload(String path, @Nullable FileDownloadCallback callback);

    /**
     * Returns true when the file can be used now. False means startDownload was called and the
     * file is not yet local.
     */
    public final boolean download(@Nullable FileDownloadCallback callback) {
        Uri uri = Uri.parse(filePath);
        if ("content".equalsIgnoreCase(uri.getScheme()) || "file".equalsIgnoreCase(uri.getScheme())) {
            return true;
        }
        String localPath = resolveLocalPath();
        if (FileUtil.isFileExists(localPath)) {
            // Repoints filePath at the existing local copy, so callers read the cached file
            // instead of the remote one.
            filePath = localPath;
            return true;
        }
        FileUtil.prepareFile(localPath);
        startDownload(localPath, callback);
        return false;
    }


    protected abstract String resolveLocalPath();

    protected abstract void loadFromElem(T elem);

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    protected final void parseIMMessage(T o) {
        loadFromElem(o);
        if (IMUIKit.isAutoDownload()) {
            download(null);
        }
    }


}
