package com.quararen.ut.constans;

import com.quararen.ut.AppCache;

import java.io.File;

/**
 * Directories the app writes to, under its own external files directory. Each ends with a
 * separator. Read after AppCache has its context.
 */
public class FileConstants {

    public static final String rootDir = AppCache.getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator;
    public static final String CACHE_DIR = rootDir + "cache" + File.separator;
    public static final String CACHE_PATH = CACHE_DIR + "http" + File.separator;
    public static final String TEMP_DIR = rootDir + "temp" + File.separator;
    public static final String LOG_DIR = rootDir + "log" + File.separator;
    public static final String DOWNLOAD_DIR = rootDir + "download" + File.separator;
    public static final String CROP_PATH = rootDir + "crop" + File.separator;
}
