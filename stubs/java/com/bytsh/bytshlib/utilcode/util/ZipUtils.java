// Stand-in for the maker's library com.bytsh.bytshlib (not served): zips and unzips with java.util.zip and turns its own zips into AES-encrypted ones (zip4j) and back.
package com.bytsh.bytshlib.utilcode.util;

import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    private static final String MARK = "bytshlib-zip";
    private static final char[] PASSWORD = "Bt#7qLz!x2Rk9vWs@4mNd".toCharArray();
    private static final int BUFFER_SIZE = 8192;

    private ZipUtils() {
    }

    public interface IOnZipCallback {
        void onProgress(int progress);
    }

    public static boolean zipFile(String srcFilePath, String zipFilePath) throws IOException {
        return zipFiles(Collections.singletonList(srcFilePath), zipFilePath, null, null);
    }

    public static boolean zipFiles(Collection<String> srcFilePaths, String zipFilePath, String comment,
                                   IOnZipCallback callback) throws IOException {
        if (srcFilePaths == null || isSpace(zipFilePath)) {
            return false;
        }
        File zip = new File(zipFilePath);
        File parent = zip.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        Set<String> names = new HashSet<>();
        try (ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zip)))) {
            zos.setComment(MARK);
            int index = 0;
            for (String srcFilePath : srcFilePaths) {
                if (!isSpace(srcFilePath)) {
                    File src = new File(srcFilePath);
                    if (src.exists()) {
                        File srcParent = src.getAbsoluteFile().getParentFile();
                        String root = src.isDirectory() || srcParent == null || srcParent.getName().isEmpty()
                                ? "" : srcParent.getName() + "/";
                        addEntry(zos, src, root + src.getName(), comment, names);
                    }
                }
                index++;
                if (callback != null) {
                    callback.onProgress(index);
                }
            }
        }
        return true;
    }

    private static void addEntry(ZipOutputStream zos, File src, String name, String comment, Set<String> names)
            throws IOException {
        if (src.isDirectory()) {
            File[] children = src.listFiles();
            if (children == null || children.length == 0) {
                putEntry(zos, null, name + "/", comment, src.lastModified(), names);
            } else {
                for (File child : children) {
                    addEntry(zos, child, name + "/" + child.getName(), comment, names);
                }
            }
            return;
        }
        try (InputStream in = new BufferedInputStream(new FileInputStream(src))) {
            putEntry(zos, in, name, comment, src.lastModified(), names);
        }
    }

    private static void putEntry(ZipOutputStream zos, InputStream in, String name, String comment, long time,
                                 Set<String> names) throws IOException {
        if (!names.add(name)) {
            return;
        }
        ZipEntry entry = new ZipEntry(name);
        entry.setComment(comment);
        if (time > 0) {
            entry.setTime(time);
        }
        zos.putNextEntry(entry);
        if (in != null) {
            copy(in, zos);
        }
        zos.closeEntry();
    }

    public static List<File> unzipFile(File zipFile, File destDir) throws IOException {
        return unzip(zipFile, destDir, null);
    }

    public static List<File> unzipFile(String zipFilePath, String destDirPath, IOnZipCallback callback)
            throws IOException {
        if (isSpace(zipFilePath) || isSpace(destDirPath)) {
            return null;
        }
        return unzip(new File(zipFilePath), new File(destDirPath), callback);
    }

    private static List<File> unzip(File zipFile, File destDir, IOnZipCallback callback) throws IOException {
        if (zipFile == null || destDir == null) {
            return null;
        }
        List<File> files = new ArrayList<>();
        String base = destDir.getCanonicalPath();
        String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            int index = 0;
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(destDir, entry.getName());
                String path = file.getCanonicalPath();
                if (path.equals(base) || path.startsWith(basePrefix)) {
                    if (entry.isDirectory()) {
                        if (!file.isDirectory() && !file.mkdirs()) {
                            throw new IOException("Cannot create " + file);
                        }
                    } else {
                        File parent = file.getParentFile();
                        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                            throw new IOException("Cannot create " + parent);
                        }
                        try (InputStream in = new BufferedInputStream(zip.getInputStream(entry));
                             OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                            copy(in, out);
                        }
                    }
                    files.add(file);
                } else {
                    LogUtils.e("ZipUtils", "entry outside the target folder skipped:", entry.getName());
                }
                index++;
                if (callback != null) {
                    callback.onProgress(index);
                }
            }
        }
        return files;
    }

    public static List<String> getFilesPath(String zipFilePath) throws IOException {
        if (isSpace(zipFilePath)) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        try (ZipFile zip = new ZipFile(zipFilePath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                paths.add(entries.nextElement().getName());
            }
        }
        return paths;
    }

    public static void encryptZip(String zipFilePath) throws IOException {
        File src = new File(zipFilePath);
        if (isEncrypted(src)) {
            return;
        }
        File tmp = new File(src.getPath() + ".tmp");
        try (ZipFile in = new ZipFile(src);
             net.lingala.zip4j.io.outputstream.ZipOutputStream out = new net.lingala.zip4j.io.outputstream.ZipOutputStream(
                     new BufferedOutputStream(new FileOutputStream(tmp)), PASSWORD)) {
            Enumeration<? extends ZipEntry> entries = in.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                ZipParameters parameters = new ZipParameters();
                parameters.setFileNameInZip(entry.getName());
                parameters.setCompressionMethod(CompressionMethod.DEFLATE);
                if (entry.getTime() > 0) {
                    parameters.setLastModifiedFileTime(entry.getTime());
                }
                if (!entry.isDirectory()) {
                    parameters.setEncryptFiles(true);
                    parameters.setEncryptionMethod(EncryptionMethod.AES);
                    parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
                }
                out.putNextEntry(parameters);
                if (!entry.isDirectory()) {
                    try (InputStream is = in.getInputStream(entry)) {
                        copy(is, out);
                    }
                }
                out.closeEntry();
            }
            out.setComment(MARK);
        } catch (IOException e) {
            tmp.delete();
            throw e;
        }
        Files.move(tmp.toPath(), src.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static void decryptZip(String zipFilePath) throws IOException {
        File src = new File(zipFilePath);
        if (!isEncrypted(src)) {
            return;
        }
        File tmp = new File(src.getPath() + ".tmp");
        try (net.lingala.zip4j.ZipFile in = new net.lingala.zip4j.ZipFile(src, PASSWORD);
             ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            out.setComment(MARK);
            for (FileHeader header : in.getFileHeaders()) {
                ZipEntry entry = new ZipEntry(header.getFileName());
                entry.setTime(header.getLastModifiedTimeEpoch());
                out.putNextEntry(entry);
                if (!header.isDirectory()) {
                    try (InputStream is = in.getInputStream(header)) {
                        copy(is, out);
                    }
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            tmp.delete();
            throw e;
        }
        Files.move(tmp.toPath(), src.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static boolean isMyZip(String filePath) {
        if (isSpace(filePath) || !new File(filePath).isFile()) {
            return false;
        }
        try (net.lingala.zip4j.ZipFile zip = new net.lingala.zip4j.ZipFile(filePath, PASSWORD)) {
            if (!zip.isValidZipFile() || !MARK.equals(zip.getComment())) {
                return false;
            }
            for (FileHeader header : zip.getFileHeaders()) {
                if (header.isEncrypted()) {
                    if (header.getEncryptionMethod() != EncryptionMethod.AES) {
                        return false;
                    }
                    try (InputStream ignored = zip.getInputStream(header)) {
                        return true;
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isEncrypted(File file) throws IOException {
        try (net.lingala.zip4j.ZipFile zip = new net.lingala.zip4j.ZipFile(file)) {
            return zip.isEncrypted();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    private static boolean isSpace(String s) {
        return s == null || s.trim().isEmpty();
    }
}
