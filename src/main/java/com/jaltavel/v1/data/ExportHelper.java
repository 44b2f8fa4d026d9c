/*
 * Writes notes to disk on a single background thread: each note as a JSON file named by its id,
 * and all notes together as one plain-text export. Because one thread runs every task, writes
 * happen in the order they were queued and never overlap. getNoteById reads the JSON file back
 * synchronously on the caller's thread.
 */
package com.jaltavel.v1.data;

import com.bytsh.bytshlib.utilcode.util.GsonUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.NoteBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExportHelper {
    public static Executor executor = Executors.newSingleThreadExecutor();

    public interface ExportCallback {
        void onSuccess(String filePath);

        void onFail();
    }

    /**
     * Per-note file path shared by export and read; for example, note 42 maps to 42.json in the
     * note file directory.
     */
    private static File noteFile(long noteId) {
        return new File(StoragePaths.getNoteFileDir(), noteId + ".json");
    }

    public static void exportNote(Note note) {
        // Null notes and ids of zero or below are ignored.
        if (note == null || note.noteId <= 0) {
            return;
        }
        // Serializes on the caller's thread, so the JSON captures the note as it is now even if
        // the object changes before the write runs.
        String json = GsonUtils.toJson(note);
        executor.execute(() -> {
            try {
                // Write failures are only logged; the caller is not told.
                write(noteFile(note.noteId), json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    public static NoteBase getNoteById(long noteId) {
        File file = noteFile(noteId);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length, and the loop repeats because one read may
            // return fewer bytes. If the file shrinks meanwhile, reading stops at end of stream
            // and only the bytes read are decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Any read or parse error returns null, the same as a missing file.
            return GsonUtils.fromJson(new String(data, 0, read, StandardCharsets.UTF_8), Note.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void onNoteStatusChanged(long noteId) {
        // Re-reads the note from the database before exporting; a missing note makes exportNote do
        // nothing.
        exportNote(NoteDatabase.getInstance().getNoteById(noteId));
    }

    public static void exportAllNotes(ExportCallback callback) {
        executor.execute(() -> {
            try {
                List<Note> notes = NoteDatabase.getInstance().queryNotes(0, "", "noteDate desc", 0);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                StringBuilder sb = new StringBuilder();
                // Each note becomes its date, name and text on separate lines, followed by a blank
                // line; null names or texts pass through Utility.getSafeString.
                for (Note note : notes) {
                    sb.append(format.format(new Date(note.noteDate))).append('\n');
                    sb.append(Utility.getSafeString(note.noteName)).append('\n');
                    sb.append(Utility.getSafeString(note.getNoteText())).append("\n\n");
                }
                // The millisecond time in the name keeps repeated exports from overwriting each
                // other.
                File file = new File(StoragePaths.getNoteExportDir(), "notes_" + System.currentTimeMillis() + ".txt");
                write(file, sb.toString());
                // Both callbacks run on the export thread, not the main thread, so UI work in them
                // has to be posted.
                callback.onSuccess(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFail();
            }
        });
    }

    private static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
