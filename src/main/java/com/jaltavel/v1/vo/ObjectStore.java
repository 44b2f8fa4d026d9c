/*
 * Stores and loads Java-serialized objects as files named by key under the app's files directory,
 * in an "object_store" folder. Both public methods synchronize on the class, so a write and a read
 * for the same key never overlap in this process. A read returns whatever object was last written
 * for the key, or null.
 */
package com.jaltavel.v1.vo;

import com.jaltavel.v1.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectStore {
    /**
     * A key constant for callers. This class itself never reads it.
     */
    public static final String SERIALIZABLE_FONT_SUBFIX = "serializable_font";

    /**
     * The key is used directly as the file name, so it must be a valid single file name. The
     * folder is created on first use.
     */
    private static File getFile(String key) {
        File dir = new File(MyApplication.getInstance().getFilesDir(), "object_store");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, key);
    }

    /**
     * Passing null deletes the stored file instead of writing. Otherwise the object goes to a
     * ".tmp" sibling first, so a failed serialization leaves any existing file for the key
     * untouched.
     */
    public static synchronized void writeSerializable(Serializable object, String key) {
        File file = getFile(key);
        if (object == null) {
            file.delete();
            return;
        }
        File temp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
            temp.delete();
            return;
        }
        // Only after a complete write is the temp file renamed over the key. If the rename fails,
        // the temp file is removed and the previous file is kept.
        if (!temp.renameTo(file)) {
            temp.delete();
        }
    }

    /**
     * Returns null both when nothing is stored and when reading or deserializing fails, so callers
     * cannot tell the two apart. They must also cast the result to the type they stored.
     */
    public static synchronized Object readSerializable(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
