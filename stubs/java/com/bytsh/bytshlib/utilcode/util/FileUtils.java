// Stand-in for the maker's library com.bytsh.bytshlib (not served): file and folder helpers (exists, length, size text, delete, move).
package com.bytsh.bytshlib.utilcode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private FileUtils() {
    }

    private static File getFileByPath(String filePath) {
        return isSpace(filePath) ? null : new File(filePath);
    }

    public static boolean isFileExists(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.exists();
    }

    public static boolean delete(String filePath) {
        return delete(getFileByPath(filePath));
    }

    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            return deleteAllInDir(file) && file.delete();
        }
        return !file.exists() || file.delete();
    }

    public static boolean deleteAllInDir(String dirPath) {
        return deleteAllInDir(getFileByPath(dirPath));
    }

    private static boolean deleteAllInDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!delete(file)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static String getDirName(String filePath) {
        if (isSpace(filePath)) {
            return "";
        }
        int lastSep = filePath.lastIndexOf(File.separator);
        return lastSep == -1 ? "" : filePath.substring(0, lastSep + 1);
    }

    public static String getFileName(File file) {
        return file == null ? "" : file.getName();
    }

    public static long getFileLength(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.isFile() ? file.length() : -1;
    }

    public static long getLength(String filePath) {
        return getLength(getFileByPath(filePath));
    }

    private static long getLength(File file) {
        if (file == null) {
            return 0;
        }
        if (file.isDirectory()) {
            long len = 0;
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    len += Math.max(0, getLength(child));
                }
            }
            return len;
        }
        return file.isFile() ? file.length() : -1;
    }

    public static String getSize(String filePath, int precision) {
        return getSize(getFileByPath(filePath), precision);
    }

    public static String getSize(File file, int precision) {
        long len = getLength(file);
        return len < 0 ? "" : ConvertUtils.byte2FitMemorySize(len, precision);
    }

    public static boolean move(String srcPath, String destPath) {
        File src = getFileByPath(srcPath);
        File dest = getFileByPath(destPath);
        if (src == null || dest == null || !src.exists()) {
            return false;
        }
        if (src.equals(dest)) {
            return true;
        }
        if (dest.exists() && !delete(dest)) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        if (src.renameTo(dest)) {
            return true;
        }
        try {
            copy(src, dest);
        } catch (IOException e) {
            delete(dest);
            return false;
        }
        return delete(src);
    }

    private static void copy(File src, File dest) throws IOException {
        if (src.isDirectory()) {
            if (!dest.exists() && !dest.mkdirs()) {
                throw new IOException("Cannot create " + dest);
            }
            File[] files = src.listFiles();
            if (files != null) {
                for (File child : files) {
                    copy(child, new File(dest, child.getName()));
                }
            }
            return;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    private static boolean isSpace(String s) {
        return s == null || s.trim().isEmpty();
    }
}
