/*
 * Lists zip backups from the app's backup directory, newest first, and lets the user restore,
 * share, inspect or delete each one, or import a zip chosen in the system picker. launch chooses
 * between this screen and the picker, loadBackupFiles fills backupFiles on a background task, and
 * HistoryAdapter renders that list. Item menus hand the chosen File to MenuActionListener, which,
 * like DeleteConfirmListener, reaches back into this activity's backupFiles and adapter. A picked
 * document is copied into the temp directory before the restore dialog opens.
 */
package com.jaltavel.v1.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytsh.bytshlib.base.BaseNewAdapter;
import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.StatusBarUtil;
import com.bytsh.bytshlib.utility.Utility;
import com.bytsh.bytshlib.utility.abutils.AbDateUtil;
import com.jaltavel.binding.ActivityBackupHistoryBinding;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.view.BackupRestoreView;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

public class BackupHistoryActivity extends BaseThisActivity {
    ActivityBackupHistoryBinding binding;
    HistoryAdapter adapter = null;

    ArrayList<File> backupFiles = new ArrayList<>();

    /**
     * When the backup directory lists no files or cannot be read, opens a zip document picker
     * instead of this screen; that branch casts the context to Activity, so callers must pass an
     * Activity, and the result goes to the caller's onActivityResult under
     * REQUEST_CODE_OPEN_BACKUP.
     */
    public static void launch(Context activity) {
        String tempDir = StoragePaths.getBackupDir();
        File[] files = new File(tempDir).listFiles();

        //if can not access files then choose a file.
        if (files == null || files.length <= 0) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("application/zip");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            //目录
            Uri uri = Uri
                    .parse("content://com.android.externalstorage.documents/document/primary:" + "%2fDocuments%2ftidyNotes_backup");
            // Suggests the directory the picker opens in.
            intent.putExtra("android.provider.extra.INITIAL_URI", uri);


            try {


                ((Activity) activity).startActivityForResult(intent, PrefKeys.REQUEST_CODE_OPEN_BACKUP);
            } catch (Exception e) {

            }


        } else {
            Intent intent = new Intent(activity, BackupHistoryActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 列表
     */
    private void loadBackupFiles() {
        // Listing and sorting run in doInBackground; onMainExecute then swaps the result into
        // backupFiles and refreshes the adapter, so the shared list is only changed there.
        progressDialog.showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... args) {
                String tempDir = StoragePaths.getBackupDir();
                File[] files = new File(tempDir).listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        // Only names ending in ".zip" are kept, although launch treats any file in
                        // the directory as a reason to show this screen.
                        return pathname.getAbsolutePath().endsWith(".zip");
                    }
                });
                ArrayList<File> fileArrayList = new ArrayList<>();
                for (File file : files) {
                    fileArrayList.add(file);
                }
                fileArrayList.sort(new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // The arguments are reversed to sort newest first: files modified at 200
                        // and 100 come out as 200, then 100.
                        return Long.compare(o2.lastModified(), o1.lastModified());
                    }
                });
                return fileArrayList;
            }

            @Override
            public void onMainExecute(Object data) {
                backupFiles.clear();
                backupFiles.addAll((Collection<? extends File>) data);
                // The empty-state text shows only when no zip was found; INVISIBLE keeps its space
                // in the layout.
                binding.tvNoBackup.setVisibility(backupFiles.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                adapter.notifyDataSetChanged();
            }
        }, false);
    }

    @Override
    public void initListeners() {
        setTitleRes(R.string.backup_files);
        adapter = new HistoryAdapter(context);
        binding.lvData.setAdapter(adapter);

        // The row is hidden right after setup; when shown, a click opens a zip picker whose result
        // comes back to onActivityResult.
        binding.llFileManager.setOnClickListener(v -> {
            Utility.toastMake(context, DialogHelper.getBrandedString(context, R.string.backup_tips), Toast.LENGTH_SHORT);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/zip");
            startActivityForResult(intent, PrefKeys.REQUEST_CODE_OPEN_BACKUP);

        });
        binding.llFileManager.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        loadBackupFiles();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == PrefKeys.REQUEST_CODE_OPEN_BACKUP) {
            //把选中的文件复制到临时目录
            try {
                // Copies the picked document into the temp directory so the restore dialog gets a
                // plain file path.
                InputStream ips = getContentResolver().openInputStream(data.getData());
                String filename = androidx.documentfile.provider.DocumentFile.fromSingleUri(context, data.getData()).getName();
                File tempDir = new File(StoragePaths.getTempDir());
                // Only the last segment of the reported name is kept, so "a/b.zip" becomes
                // "b.zip", and a null name becomes "null"; the canonical check then requires the
                // file to sit directly in the temp directory, otherwise an IOException is thrown
                // and caught below.
                File tempFile = new File(StoragePaths.getTempDir() + File.separator + new File(String.valueOf(filename)).getName());
                if (!tempDir.getCanonicalFile().equals(tempFile.getCanonicalFile().getParentFile())) {
                    throw new IOException("Invalid file name: " + filename);
                }
                Utility.copyFile(ips, tempFile);

                //恢复备份
                DialogHelper.createBackupRestoreDialog(context, false, BackupRestoreView.MODE_RESTORE, tempFile.getAbsolutePath(), new IOnClickCallback() {
                    @Override
                    public void onClick(Object p1) {

                    }
                });


            } catch (Exception e) {
                // A failure to open, name or copy the document is only printed, and no dialog is
                // shown.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void initLayout() {
        binding = ActivityBackupHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        StatusBarUtil.setColor(this, Color.WHITE, 1);
    }

    /**
     * Reads the enclosing activity's backupFiles directly, so any change to that list must be
     * followed by notifyDataSetChanged.
     */
    class HistoryAdapter extends BaseNewAdapter {
        /**
         * Lets MenuActionListener and DeleteConfirmListener reach the activity's strings, list and
         * adapter.
         */
        final BackupHistoryActivity activity = BackupHistoryActivity.this;

        public HistoryAdapter(Context c) {
            mCtx = c;
        }

        @Override
        public int getCount() {
            return backupFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            File file = backupFiles.get(position);
            // Recycled rows are reused, and every field is set again on each call so no text from
            // an earlier position remains.
            if (convertView == null) {
                convertView = LayoutInflater.from(mCtx).inflate(R.layout.item_adapter_backup, null);
            }
            TextView tv_name = convertView.findViewById(R.id.tv_name);
            TextView tv_last_update = convertView.findViewById(R.id.tv_last_update);
            //set info
            tv_name.setText(file.getName());

            tv_last_update.setText(getString(R.string.last_modified) + ":" +
                    AbDateUtil.getStringByFormat(file.lastModified(), "yyyy-MM-dd HH:mm"));


            ImageView img_more = convertView.findViewById(R.id.img_more);
            // The File goes in the tag so showItemMenu knows which backup the tapped button
            // belongs to.
            img_more.setTag(file);
            img_more.setOnClickListener(v -> {
                showItemMenu(v);
            });

            return convertView;
        }

        private void showItemMenu(View v) {
            File tag = (File) v.getTag();
            com.lxj.xpopup.a_2.a_3 menuPopup = new com.lxj.xpopup.a_2.a_3(mCtx);
            menuPopup.c(v);
            menuPopup.d(false);
            // These labels are the strings MenuActionListener compares against, so a label changed
            // here needs the same change there.
            menuPopup.a(new String[]{getString(R.string.recover), getString(R.string.send), getString(R.string.information), getString(R.string.delete)}, null, new MenuActionListener(this, tag), 0, R.layout.item_menu_popup_item).H();
        }


    }
}
