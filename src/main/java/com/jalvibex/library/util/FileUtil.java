package com.jalvibex.library.util;

import java.io.File;
import java.io.IOException;

public final class FileUtil {
    private FileUtil() {
    }

    /** Makes the parent folder and removes a previous file, so the path can be written fresh. */
    public static void prepareFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create folder " + parent);
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("Cannot remove " + path);
        }
    }

    /** Like prepareFile, and creates the empty output file. */
    public static void prepareOutputFile(String path) throws IOException {
        prepareFile(path);
        if (!new File(path).createNewFile()) {
            throw new IOException("Cannot create " + path);
        }
    }

    public static boolean createFile(File file, boolean createParents) throws IOException {
        File parent = file.getParentFile();
        if (createParents && parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        return file.createNewFile();
    }

    /** Deletes a file or a folder with its content; true when nothing is left. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
