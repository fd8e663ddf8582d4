package com.quararen.ut;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * True when the file exists, is a plain file and is not empty.
     */
    public static boolean checkFile(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    /**
     * Deletes the directory with everything under it. A plain file is deleted too.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    /**
     * Total size in bytes of all files under the path; 0 when it does not exist.
     */
    public static long getDirSize(String path) {
        return getSize(new File(path));
    }

    private static long getSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Creates the parent directories of the path so the file can be written.
     */
    public static void prepareFile(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }
}
