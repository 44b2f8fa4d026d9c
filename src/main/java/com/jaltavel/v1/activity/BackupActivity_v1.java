/*
 * Builds, shares and restores one JSON backup of the folders and their notes. Export reads the
 * folders from NoteDatabase and nests each folder's notes under "noteList". It writes the array as
 * UTF-8 to latest_backup.bk in the JaltaVel/backup directory on external storage, then stores the
 * time in the "backupTime" preference that loadData shows. Import runs in steps: the load button
 * checks permission, a system picker returns a content Uri, PathResolver turns it into a path,
 * importBackupFile parses it into backupList, and a confirmation dialog calls restoreBackup.
 * Request codes 100 and 101 route permission results back to export or picking, and 200 routes the
 * picker result to import.
 */
package com.jaltavel.v1.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytsh.bytshlib.xutils.view.annotation.ViewInject;
import com.jaltavel.v1.tools.CollectionUtils;
import com.jaltavel.v1.tools.PathResolver;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackupActivity_v1 extends BaseActivity_v1 {
    /**
     * Row holding the last backup time; loadData hides it when no backup time has been stored.
     */
    @ViewInject(R.id.backupView)
    private LinearLayout backupView;

    @ViewInject(R.id.lastUpdateTimeTextView)
    private TextView lastUpdateText;
    @ViewInject(R.id.backupBtn)
    private Button backupButton;
    @ViewInject(R.id.sendBtn)
    private Button sendButton;
    @ViewInject(R.id.loadBtn)
    private Button loadButton;


    private View.OnClickListener backupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //检查app是否有存储权限
            if (ContextCompat.checkSelfPermission(BackupActivity_v1.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                exportBackup();
            } else {
                // Code 100 lets onRequestPermissionsResult resume the export once access is
                // granted; both storage permissions are requested although only write access is
                // checked above.
                ActivityCompat.requestPermissions(BackupActivity_v1.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            }
        }
    };

    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shares the fixed file that exportBackup writes, so this directory and name must
            // match the ones used there; if no export has run yet, a toast is shown instead.
            String backUpFilePath = Environment.getExternalStorageDirectory().getPath() + "/JaltaVel/backup/latest_backup.bk";
            File backupFile = new File(backUpFilePath);
            if (!backupFile.exists()) {
                Toast.makeText(BackupActivity_v1.this, R.string.toast31, Toast.LENGTH_SHORT).show();
                return;
            }

            // The file Uri travels as EXTRA_STREAM, and the chooser lets the user pick the app
            // that receives it.
            Uri name = Uri.fromFile(backupFile);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("application/txt"); //此处可发送多种文件
            i.putExtra(Intent.EXTRA_STREAM, name);
            startActivity(Intent.createChooser(i, "Send backup"));

        }
    };


    /**
     * pick a backup file to load
     */
    private View.OnClickListener loadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //检查app是否有存储权限
            if (ContextCompat.checkSelfPermission(BackupActivity_v1.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                pickBackupFile();
            } else {
                // Code 101 routes a grant back to pickBackupFile; the same pair of permissions is
                // requested as for export.
                ActivityCompat.requestPermissions(BackupActivity_v1.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
            }
        }
    };

    /**
     * Folders parsed by importBackupFile, each carrying its notes in noteList; kept between
     * parsing and the user confirming in showRestoreDialog, after which restoreBackup reads them.
     */
    private List<Folder> backupList;


    /**
     * Serialises every folder, ordered by orderNum, with its notes into one JSON array, for
     * example [{"folderId":3,...,"noteList":[{...}]}], and overwrites the previous backup file.
     * With no folders it shows a toast and writes nothing, so the old file and stored time stay as
     * they were.
     */
    private void exportBackup() {
        JSONArray allFolderJSON = new JSONArray();
        List<Folder> allFolderList = NoteDatabase.getInstance().findAllOrdered(Folder.class, "orderNum", true);
        if (allFolderList == null || allFolderList.size() <= 0) {
            Toast.makeText(BackupActivity_v1.this, R.string.toast28, Toast.LENGTH_SHORT).show();
            return;
        }
        // The outer try covers errors while building JSON, the inner try covers creating the
        // directory and writing; both report failure with the same toast.
        try {
            for (Folder folder : allFolderList) {
                JSONObject fJSon = new JSONObject();
                fJSon.put("folderId", folder.folderId);
                fJSon.put("folderName", folder.folderName);
                fJSon.put("folderDate", folder.folderDate);
                fJSon.put("isDefault", folder.isDefault);
                fJSon.put("locked", folder.locked);
                fJSon.put("orderNum", folder.orderNum);

                // A folder whose query gives null or an empty list still gets an empty "noteList"
                // array, which importBackupFile requires to be present.
                List<Note> noteList = NoteDatabase.getInstance().queryNotes(folder.folderId, null, "", 0);
                JSONArray noteListJSON = new JSONArray();
                if (noteList != null && noteList.size() > 0) {
                    for (Note note : noteList) {
                        JSONObject nJSon = new JSONObject();
                        nJSon.put("noteId", note.noteId);
                        nJSon.put("folderId", note.folderId);
                        nJSon.put("noteName", note.noteName);
                        nJSon.put("noteContent", note.noteContent);
                        nJSon.put("noteDate", note.noteDate);
                        nJSon.put("noteModifyDate", note.noteModifyDate);
                        nJSon.put("locked", note.locked);
                        nJSon.put("orderNum", note.orderNum);
                        noteListJSON.put(nJSon);
                    }
                }
                fJSon.put("noteList", noteListJSON);
                allFolderJSON.put(fJSon);
            }

            String jsonData = allFolderJSON.toString();
            try {
                // mkdirs creates the whole path when the backup directory does not exist yet.
                String filePath = Environment.getExternalStorageDirectory().getPath() + "/JaltaVel/backup/";
                File tempFile = new File(filePath);
                if (!tempFile.exists()) {
                    tempFile.mkdirs();
                }

                File file = new File(tempFile.getAbsoluteFile() + "/latest_backup.bk");
                OutputStreamWriter writer
                        = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
                writer.append(jsonData);
                writer.close();

                // The time is saved as a decimal string of milliseconds that loadData parses back
                // with Long.parseLong; calling loadData here updates the shown time without
                // waiting for onResume.
                putPref("backupTime", System.currentTimeMillis() + "");
                loadData();

                System.out.println("backup over");
                Toast.makeText(BackupActivity_v1.this, R.string.toast26, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(BackupActivity_v1.this, R.string.toast27, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            Toast.makeText(BackupActivity_v1.this, R.string.toast27, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Accepts any openable document regardless of type; the result arrives in onActivityResult
     * under code 200.
     */
    private void pickBackupFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//无类型限制
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 200);
    }

    /**
     * Reads a backup in the format exportBackup writes and, on success, fills backupList and asks
     * for confirmation; nothing is written to the database here. An empty file, an empty array, an
     * unreadable file or a missing key all end in the same toast with no dialog.
     */
    private void importBackupFile(String fileS) {
        File file = new File(fileS);
        StringBuffer stringBuffer = new StringBuffer();
        try {
            InputStreamReader reader = null;
            //打开文件输入流
            try {
                reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
                BufferedReader br = new BufferedReader(reader);
                String line = "";
                // readLine drops line breaks, so lines are joined directly; the export writes the
                // JSON on a single line and line breaks inside note text are escaped within JSON
                // strings, so nothing is lost.
                while (null != (line = br.readLine())) {
                    stringBuffer.append(line);
                }
                reader.close();

                //解析JSON
                if (stringBuffer.length() > 0) {
                    JSONArray allFolderJSON = new JSONArray(stringBuffer.toString());
                    int folderSize = allFolderJSON.length();
                    if (folderSize > 0) {
                        // A fresh list replaces any earlier import, so confirming restores only
                        // the most recently loaded file.
                        backupList = new ArrayList<>();
                        for (int i = 0; i < folderSize; i++) {
                            JSONObject fJSon = allFolderJSON.getJSONObject(i);
                            Folder folder = new Folder();
                            // These getters throw JSONException when a key is missing or has the
                            // wrong type, which aborts the whole import.
                            folder.folderId = fJSon.getInt("folderId");
                            folder.folderName = fJSon.getString("folderName");
                            folder.folderDate = fJSon.getLong("folderDate");
                            folder.isDefault = fJSon.getInt("isDefault");
                            folder.locked = fJSon.getInt("locked");
                            folder.orderNum = fJSon.getInt("orderNum");

                            JSONArray noteListJSON = fJSon.getJSONArray("noteList");
                            int noteListJSONSize = noteListJSON.length();
                            // A folder with an empty noteList keeps whatever noteList Folder
                            // starts with; restoreBackup checks for null and empty before saving
                            // notes.
                            if (noteListJSONSize > 0) {
                                List<Note> noteList = new ArrayList<>();
                                for (int j = 0; j < noteListJSONSize; j++) {
                                    JSONObject nJSon = noteListJSON.getJSONObject(j);
                                    Note note = new Note();
                                    note.noteId = nJSon.getInt("noteId");
                                    note.folderId = nJSon.getInt("folderId");
                                    note.noteName = nJSon.getString("noteName");
                                    note.noteContent = nJSon.getString("noteContent");
                                    note.noteDate = nJSon.getLong("noteDate");
                                    note.noteModifyDate = nJSon.getLong("noteModifyDate");
                                    note.locked = nJSon.getInt("locked");
                                    note.orderNum = nJSon.getInt("orderNum");
                                    noteList.add(note);
                                }
                                folder.noteList = noteList;
                            }

                            backupList.add(folder);
                        }

                        showRestoreDialog();
                    } else {
                        Toast.makeText(BackupActivity_v1.this, R.string.toast29, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(BackupActivity_v1.this, R.string.toast29, Toast.LENGTH_SHORT).show();
                }

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(BackupActivity_v1.this, R.string.toast29, Toast.LENGTH_SHORT).show();
            } catch (JSONException e1) {
                e1.printStackTrace();
                Toast.makeText(BackupActivity_v1.this, R.string.toast29, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(BackupActivity_v1.this, R.string.toast29, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the current folders before saving anything, so the list holds only pre-restore
     * folders; backup folders and notes are saved first, then the old folders and their notes are
     * deleted. Example: with old folders 1 and 2 and a backup of one folder, that folder is saved
     * with its id reset to 0, then folders 1 and 2 and their notes are removed.
     */
    private void restoreBackup() {
        List<Folder> allFolderList = NoteDatabase.getInstance().findAllOrdered(Folder.class, "orderNum", true);

        if (backupList == null || backupList.size() <= 0) {
            Toast.makeText(BackupActivity_v1.this, R.string.toast29, Toast.LENGTH_SHORT).show();
            return;
        }
        //覆盖原文件夹和笔记
        for (Folder folder : backupList) {
            // Resetting ids to 0 drops the ids stored in the backup; notes are linked through the
            // id the folder holds after saveEntity, not through the backup's value.
            folder.folderId = 0;
            NoteDatabase.getInstance().saveEntity(folder);
            if (folder.noteList != null && folder.noteList.size() > 0) {
                for (Note note : folder.noteList) {
                    note.noteId = 0;
                    // Read after the folder was saved, so each note takes whatever id saveEntity
                    // left on its folder.
                    note.folderId = folder.folderId;
                    NoteDatabase.getInstance().saveEntity(note);
                }
            }
        }

        // Only folders present before the restore are deleted, because allFolderList was read
        // before the save loop.
        for (Folder folder : allFolderList) {
            NoteDatabase.getInstance().deleteEntity(Folder.class, folder.folderId);
            NoteDatabase.getInstance().deleteNotesInFolder(folder.folderId);
        }
        Toast.makeText(BackupActivity_v1.this, R.string.toast30, Toast.LENGTH_SHORT).show();
    }


    /**
     * Asks the user to confirm the restore; only the positive button calls restoreBackup, while
     * cancel just closes the dialog and leaves backupList as it is.
     */
    private void showRestoreDialog() {

        AlertDialog dialog = new AlertDialog.Builder(this, com.bytsh.bytshlib.R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setMessage(R.string.content2)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        restoreBackup();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();

        dialog.show();
        // Button colours are set after show(), since getButton returns the dialog's buttons only
        // once it has been shown.
        dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#1ECBDF"));
        dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);

    }

    @Override
    public void injectViews() {
        super.injectViews();

        backupButton.setOnClickListener(backupClickListener);
        sendButton.setOnClickListener(sendClickListener);
        loadButton.setOnClickListener(loadClickListener);
    }

    /**
     * Shows the stored backup time in "MMM dd,yyyy HH:mm" format; with no stored time the whole
     * backup row is hidden. Runs from onResume and again after each export.
     */
    @Override
    public void loadData() {
        String backupTime = getPref("backupTime");
        if (backupTime != null) {
            String newDateTime = CollectionUtils.formatDate("MMM dd,yyyy HH:mm",
                    Long.parseLong(backupTime));
            lastUpdateText.setText(newDateTime);
        } else {
            backupView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 200 goes on; a cancelled picker does nothing. The
        // picked Uri is turned into a file path, shown in a toast and passed to importBackupFile.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String imagePath = PathResolver.getPath(this, uri);
            Toast.makeText(this, imagePath, Toast.LENGTH_SHORT).show();
            System.out.println("file path:" + imagePath);
            importBackupFile(imagePath);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result, WRITE_EXTERNAL_STORAGE in both requests, decides whether
        // export (100) or picking (101) continues; a denial does nothing.
        if (requestCode == 100 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            exportBackup();
        } else if (requestCode == 101 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickBackupFile();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void initLayout() {

        setContentView(R.layout.v1_activity_backup);
        super.initLayout();
    }
}
