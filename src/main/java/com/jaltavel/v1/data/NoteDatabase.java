/*
 * Stores notes, tags, folders, remote file links, system parameters, history entries and gallery
 * images in one SQLite database, reached through a lazily created singleton. initDatabase or
 * openDatabase must run first, because nearly every method uses the shared db field, and only
 * queryList checks it for null. Most reads build SQL text and pass the cursor to cursorToList or
 * cursorToFirst, which fill entity objects by matching public field names to column names through
 * reflection. Writes go through saveEntity for whole objects, or through hand-built update
 * statements that usually also stamp noteModifyDate or updateDate. deleteFolder and deleteTag mark
 * rows (isDefault=9, status=1) instead of removing them, and the list queries filter those marks
 * out.
 */
package com.jaltavel.v1.data;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import com.bytsh.bytshlib.utilcode.util.LogUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.bytsh.bytshlib.xutils.DbManager;
import com.bytsh.bytshlib.xutils.ex.DbException;
import com.bytsh.bytshlib.xutils.x;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.NoteBase;
import com.jaltavel.v1.vo.NoteGalleryModel;
import com.jaltavel.v1.vo.SimpleRemindStaticsModel;
import com.jaltavel.v1.vo.StatsMoodModel;
import com.jaltavel.v1.vo.SystemParamModel;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.TextStyle;
import com.jaltavel.v1.vo.DriveFileRelation;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.HistoryItem;
import com.jaltavel.v1.vo.Tag;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoteDatabase {
    /**
     * Set once by getInstance and never cleared in this class.
     */
    private static NoteDatabase instance = null;
    /**
     * Shared handle that openDatabase assigns and resetDatabase replaces; it is null until
     * openDatabase runs, so methods that do not catch exceptions throw NullPointerException if
     * called earlier.
     */
    private DbManager db;
    /**
     * Public and static, so a new name only takes effect on the next openDatabase call.
     */
    public static String dbName = "note.db";
    /**
     * Schema version handed to the DaoConfig; the column additions in the upgrade listener belong
     * to changes of this number.
     */
    private int dbVersion = 1;

    final String createTableKey = "KEY_CREATE_TABLE_1226";

    /**
     * Doubles every single quote so the value can sit inside a '...' SQL literal; for example it's
     * becomes it''s. A null argument throws NullPointerException, so callers that may pass null
     * use escapeNullable.
     */
    private String escapeQuotes(String str) {
        return str.replace("'", "''");
    }

    /**
     * Null passes straight through, and String.format then prints it as the text null, so the
     * query compares against the literal string 'null'.
     */
    private String escapeNullable(String str) {
        return str == null ? null : escapeQuotes(str);
    }

    /**
     * Only letters, digits, underscores, whitespace, commas and dots may pass, so "noteDate desc,
     * orderNum" is kept, while anything with quotes, parentheses or semicolons falls back to
     * orderNum desc. Null or empty input falls back the same way.
     */
    private String orderClause(String orderBy) {
        if (TextUtils.isEmpty(orderBy) || !orderBy.matches("[\\w\\s,.]+")) {
            return "orderNum desc";
        }
        return orderBy;
    }

    /**
     * Builds one new entityClass instance per row, so the class needs a public no-argument
     * constructor. Only public fields, inherited ones included, whose names equal a column name
     * are filled; other fields keep their defaults. A null cursor yields an empty list. The cursor
     * is always closed here, so callers must not use it afterwards.
     */
    public static <T> ArrayList<T> cursorToList(Cursor cursor, Class entityClass) {
        ArrayList<T> arrayList = new ArrayList<T>();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    try {
                        // If building a row fails, the inner catch skips that row and reading goes
                        // on with the next one.
                        T doc = (T) entityClass.newInstance();
                        Field[] fields = entityClass.getFields();

                        for (Field field : fields) {
                            String columnName = field.getName();
                            int index = cursor.getColumnIndex(columnName);
                            if (index != -1) {
                                // NULL and BLOB columns match none of the branches, so value stays
                                // null.
                                int type = cursor.getType(index);
                                Object value = null;

                                // Integer columns are read as long and narrowed to Integer when
                                // below Integer.MAX_VALUE. A millisecond timestamp such as
                                // 1700000000000 therefore stays a Long, while a count of 5 becomes
                                // an Integer. field.set unboxes and widens, so that Integer still
                                // fits a long field.
                                if (type == Cursor.FIELD_TYPE_INTEGER) {
                                    value = cursor.getLong(index);
                                    long l = Utility.getSafeLong(value);
                                    if (l < Integer.MAX_VALUE) {
                                        value = Utility.getSafeInt32(value);
                                    }
                                } else if (type == Cursor.FIELD_TYPE_FLOAT) {
                                    value = cursor.getFloat(index);

                                } else if (type == Cursor.FIELD_TYPE_STRING) {

                                    value = cursor.getString(index);
                                }

                                // Setting null on a primitive field, or a value whose type does
                                // not fit, throws. It is caught and logged here, so that one field
                                // keeps its default and the rest of the row is still filled.
                                try {
                                    field.set(doc, value);
                                } catch (Exception e) {
                                    Log.i("Error", field.getName() + "value:" + value);
                                    e.printStackTrace();
                                }

                            }

                        }
                        arrayList.add(doc);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                LogUtils.e("_____db_error____");
                e.printStackTrace();
            }
            // Closed after the loop even when reading stopped early on an exception.
            cursor.close();
            cursor = null;
        }

        return arrayList;
    }

    /**
     * Uses the same column-to-field mapping as cursorToList, but returns only the first row that
     * builds without throwing. If a row fails, doc is reset to null and the next row is tried. A
     * null or empty cursor returns null. The cursor is closed here.
     */
    public static <T> T cursorToFirst(Cursor cursor, Class entityClass) {
        T doc = null;
        if (cursor != null) {

            while (cursor.moveToNext()) {
                try {
                    doc = (T) entityClass.newInstance();
                    Field[] fields = entityClass.getFields();
                    for (Field field : fields) {
                        String columnName = field.getName();
                        int index = cursor.getColumnIndex(columnName);
                        if (index != -1) {

                            int type = cursor.getType(index);
                            Object value = null;
                            if (type == Cursor.FIELD_TYPE_INTEGER) {
                                value = cursor.getLong(index);
                                long l = Utility.getSafeLong(value);
                                if (l < Integer.MAX_VALUE) {
                                    value = Utility.getSafeInt32(value);
                                }
                            } else if (type == Cursor.FIELD_TYPE_FLOAT) {
                                value = cursor.getFloat(index);

                            } else if (type == Cursor.FIELD_TYPE_STRING) {

                                value = cursor.getString(index);
                            }

                            try {
                                field.set(doc, value);
                            } catch (Exception e) {
                                Log.i("Error", field.getName() + "value:" + value);
                                e.printStackTrace();
                            }

                        }


                    }
                    // Stops after the first good row. Queries that can match several rows, such as
                    // the guid-or-name lookups, therefore return whichever row the cursor yields
                    // first.
                    break;
                } catch (Exception e) {
                    doc = null;
                    e.printStackTrace();
                }
            }


            cursor.close();
            cursor = null;
        }

        return (T) doc;

    }


    /**
     * Private so that getInstance is the only way to get an object.
     */
    private NoteDatabase() {
    }

    /**
     * 单例模式，取得NoteDatabase实例
     *
     * @return NoteDatabase实例
     */
    public static NoteDatabase getInstance() {
        // The outer check avoids taking the lock once the instance exists. The inner check keeps
        // two threads that both saw null from each building their own instance.
        if (instance == null) {
            synchronized (NoteDatabase.class) {
                if (instance == null) {
                    instance = new NoteDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * Closes the current handle and reopens it with the same name and version through
     * initDatabase. Any failure here, including a null db, is only printed.
     */
    public void resetDatabase() {
        try {
            db.close();
            initDatabase();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false instead of throwing, so callers learn of a failed saveOrUpdate only from the
     * boolean.
     */
    public boolean saveEntity(Object entity) {
        try {
            db.saveOrUpdate(entity);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Invoked from the open listener after every createTable call has run.
     */
    public interface DbOpenCallback {
         void onOpened();
    }

    /**
     * Assigns db from a DaoConfig that carries the name, version, open listener and upgrade
     * listener. Table creation and the callback happen inside onDbOpened, not in this method body.
     */
    public void openDatabase(DbOpenCallback callback) {
        db = x.getDb(new DbManager.DaoConfig().setDbName(dbName).setDbVersion(dbVersion)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // Write-ahead logging is turned on only once onboarding is done.
                        // checkpointWal tests the same flag, so the two stay in step.
                        if (AppState.isOnboardingDone) {
                            db.getDatabase().enableWriteAheadLogging();
                        }

                        // These createTable calls run on every open, not only the first.
                        db.createTable(Note.class);
                        db.createTable(Tag.class);
                        db.createTable(Folder.class);
                        db.createTable(DriveFileRelation.class);
                        db.createTable(SystemParamModel.class);
                        db.createTable(HistoryItem.class);
                        db.createTable(NoteGalleryModel.class);

                        // initDatabase passes null here, so the callback is optional.
                        if (callback != null) {
                            callback.onOpened();
                        }
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        try {
                            db.addColumn(Note.class, "guid");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        try {
                            db.addColumn(Note.class, "pin");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        try {
                            db.addColumn(Note.class, "htmlContent");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        try {
                            db.addColumn(Note.class, "mood");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                        try {
                            db.addColumn(Tag.class, "guid");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        try {
                            db.addColumn(Tag.class, "updateDate");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        try {
                            db.addColumn(Tag.class, "status");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                        try {
                            db.addColumn(Folder.class, "guid");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        try {
                            db.addColumn(Folder.class, "updateDate");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                    }
                }));
    }

    /**
     * Opens without a callback. An exception thrown while building the config shows the oper_err
     * toast instead of reaching the caller.
     */
    public void initDatabase() {
        try {

            openDatabase(null);

        } catch (Exception e) {

            Utility.toastMakeError(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.oper_err));
        }
    }

    /**
     * Removes every row from note outright, unlike setNoteStatus, which only changes the status
     * value.
     */
    public void deleteAllNotes() {
        try {
            db.execNonQuery("delete from note");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when the statement throws, so a folder with no notes still yields true.
     */
    public boolean deleteNotesInFolder(long folderId) {

        try {
            db.executeUpdateDelete("delete from note where folderId=" + folderId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;

    }

    public Note getNoteByGuid(String guid) {
        // A null guid is compared against the text 'null'; when several notes share a guid, only
        // the first row is returned.
        return querySingle(String.format("select * from note where guid='%s'", escapeNullable(guid)), Note.class);
    }

    /**
     * The three folders get the fixed guids default_category_1 to default_category_3, and their
     * names come from string resources of the same names. isDefault=0 keeps them visible, because
     * folder lists exclude only isDefault=9.
     */
    public void insertDefaultData() {
        for (int i = 0; i < 3; i++) {
            Folder folder = new Folder();
            folder.folderDate = System.currentTimeMillis();
            folder.folderName = Utility.getResByStr(MyApplication.getInstance(), "default_category_" + (i + 1));
            folder.isDefault = 0;
            folder.locked = 0;
            folder.updateDate = System.currentTimeMillis();
            folder.guid = "default_category_" + (i + 1);
            folder.orderNum = 0;
            saveEntity(folder);
        }

        // notesName[i] and notesContent[i] are paired by index, so both arrays must stay the same
        // length and in the same order.
        String[] notesName = {MyApplication.getInstance().getString(R.string.default_note_name1),
                MyApplication.getInstance().getString(R.string.default_note_name2),
                MyApplication.getInstance().getString(R.string.default_note_name3)};

        String[] notesContent = {MyApplication.getInstance().getString(R.string.default_note_content1),
                MyApplication.getInstance().getString(R.string.default_note_content2),
                MyApplication.getInstance().getString(R.string.default_note_content3)};

        for (int i = 0; i < 3; i++) {
            Note ni = new Note();
            ni.noteName = notesName[i];
            ni.noteContent = notesContent[i];
            ni.folderId = 1;
            ni.noteDate = System.currentTimeMillis();
            ni.noteModifyDate = ni.noteDate;
            ni.orderNum = i;
            ni.locked = 0L;
            ni.status = 0L;
            ni.isDefault = 1L;
        }
    }

    /**
     * Deletes by primary key and returns false only on DbException.
     */
    public boolean deleteEntity(Class<?> cls, long id) {
        try {
            db.deleteById(cls, id);
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public boolean isDriveFileExists(String googleFileId) {
        // A null id becomes the text 'null' in the query and then counts the rows that hold that
        // string.
        String sql = String.format("select count(*) from drive_file_rel where googleFileId='%s'", escapeNullable(googleFileId));
        int count = db.getIntValue(sql);
        return count > 0;
    }

    /**
     * Stores the file id and note guid through saveEntity and discards its boolean result.
     */
    public void saveFileRelation(String googleFileId, String noteGuid, long noteId) {
        DriveFileRelation dfr = new DriveFileRelation();
        System.currentTimeMillis();
        dfr.googleFileId = googleFileId;
        dfr.noteGuid = noteGuid;
        saveEntity(dfr);
    }

    /**
     * tagIds holds a comma-wrapped list such as ",3,7,". An unknown noteId leaves the empty
     * string, and if several rows matched, the value of the last one would win.
     */
    public String getNoteTagIds(long noteId){
        String sql = "select tagIds from note where noteId=" + noteId;
        Cursor cursor = db.exeQueryCursor(sql);
        String tagIds = "";
        while (cursor.moveToNext()) {
            tagIds = cursor.getString(0);
        }
        cursor.close();
        tagIds = Utility.getSafeString(tagIds);
        return tagIds;
    }

    /**
     * Returns null both when no row matches and when the lookup throws DbException.
     */
    public Object findEntityById(Class<?> cls, long id) {
        try {
            return db.findById(cls, id);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces ",7," with ",", so ",3,7," becomes ",3,". Removing the last tag leaves ",", which
     * getTaggedNoteCount treats as untagged because its length is not above 2.
     */
    public void removeTagFromNote(long noteId, long tagId) {
        String tagIds = getNoteTagIds(noteId);
        tagIds = tagIds.replace("," + tagId + ",", ",");
        String sql = String.format("update note set tagIds='%s' where noteId=%d", escapeQuotes(tagIds), noteId);
        db.execDEMSql(sql);
    }

    public void addTagToNote(long noteId, long tagId) {
        String tagIds = getNoteTagIds(noteId);
        // Because every id is wrapped in commas, tag 1 does not match inside ",11,", and an id
        // already present is not added a second time.
        if (tagIds.contains("," + tagId + ",")) {
            return;
        }
        // The first tag on an empty list gets a leading comma: "" becomes "," and then ",3,".
        // Adding 7 later gives ",3,7,".
        if (Utility.isNullOrEmpty(tagIds)) {
            tagIds += ",";
        }
        tagIds += tagId + ",";
        String sql = String.format("update note set tagIds='%s' where noteId=%d", escapeQuotes(tagIds), noteId);
        db.execDEMSql(sql);
    }

    /**
     * Counts notes with status 0. A folderId of 1 or lower counts every folder, the same "all
     * folders" rule that queryNotesFiltered uses. Any exception returns 0.
     */
    public synchronized int getNoteCount(long folderId) {
        int count = 0;
        try {
            // The trailing space is needed so the optional "and folderId=" clause does not run
            // into the status value.
            String sql = String.format("select count(*) from note where status=0 ");
            if (folderId > 1) {
                sql += String.format("and folderId=" + folderId);
            }
            Cursor cursor = db.exeQueryCursor(sql);
            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }

        } catch (Exception e) {

        }
        return count;
    }

    public int getNoteCountByTag(long tagId) {
        int count = 0;
        // %% in the format gives a literal %, so tag 7 produces like '%,7,%'. Status is not
        // filtered here, unlike queryNotesByTag.
        String sql = String.format("select count(*) from note where tagIds like '%%,%d,%%' ", tagId);
        Cursor cursor = db.exeQueryCursor(sql);
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public List<Note> queryNotesByTag(long tagId) {
        String sql = String.format("select * from note where status=%d and tagIds like '%%,%d,%%' order by orderNum desc", 0, tagId);
        return queryList(sql, Note.class);
    }

    /**
     * Passes -1 for favor, remind and page, so none of those filters apply and every matching note
     * is returned.
     */
    public List<Note> queryNotes(long folderId, String keywords, String orderBy, int status) {
        return queryNotesFiltered(folderId, keywords, orderBy, status, -1, -1, -1);
    }

    /**
     * Pages are 1-based and hold 200 notes each; see queryNotesFiltered.
     */
    public List<Note> queryNotesPage(long folderId, String keywords, String orderBy, int status, int pageIndex) {
        return queryNotesFiltered(folderId, keywords, orderBy, status, -1, -1, pageIndex);
    }

    @SuppressLint("Range")
    public synchronized List<Note> queryNotesFiltered(long folderId, String keywords, String orderBy, int status, int favor, int remind, int pageIndex) {
        orderBy = orderClause(orderBy);
        String sql = "select * from note where 1=1 and status=" + status + " ";

        if (folderId > 1) {
            sql += "and folderId=" + folderId + " ";
        }

        if (!Utility.isNullOrEmpty(keywords)) {

            sql += "and (noteName like '%" + escapeQuotes(keywords) + "%' or noteContent like '%" + escapeQuotes(keywords) + "%') ";
        }

        // -1 means no favourite filter; any other value must equal isFavor exactly.
        if (favor != -1) {
            sql += "and isFavor=" + favor + " ";
        }

        // Any value other than -1 only requires remindTime > 0, and the value itself is never
        // compared.
        if (remind != -1) {
            sql += "and remindTime > 0 ";
        }
        // Pinned notes come first, with higher pin values on top, and ties follow the checked
        // caller order.
        sql = sql + "order by pin DESC," + orderBy;

        // With pageIndex 3, startIndex is (3-1)*200 = 400, so "limit 400,200" returns rows 401 to
        // 600. A pageIndex of 0 or below returns all rows.
        if (pageIndex > 0) {
            int pageSize = 200;
            int startIndex = (pageIndex - 1) * pageSize;

            sql += " limit " + startIndex + "," + pageSize;
        }

        return queryList(sql, Note.class);
    }

    public synchronized List<Note> queryNotesByDate(long folderId, String orderBy, int status, String noteDate, String keywords) {
        orderBy = orderClause(orderBy);
        // noteNewDate converts noteDate from milliseconds to a local YYYY-MM-DD date. For example,
        // 86400000 ms becomes 86400 s, which is the second day of 1970 in UTC before the local
        // shift. SQLite lets the where clause refer to this alias.
        String sql = "select * ,DATE(noteDate/1000,'unixepoch','localtime') noteNewDate from note where 1=1 and status=" + status + " ";

        if (folderId > 1) {
            sql += "and folderId=" + folderId + " ";
        }

        // The caller must pass the same YYYY-MM-DD form for the text comparison to match.
        if (!Utility.isNullOrEmpty(noteDate)) {
            sql += String.format(" and noteNewDate = '%s' ", escapeQuotes(noteDate));
        }

        sql = sql + "order by pin DESC," + orderBy;

        return queryList(sql, Note.class);
    }

    public void renameFolder(long folderId, String newFolderName) {
        // Stamps updateDate with the current time in milliseconds along with the new name.
        String sql = String.format("update folder set folderName='%s',updateDate=%d where folderId=%d", escapeQuotes(newFolderName), System.currentTimeMillis(), folderId);
        db.execDEMSql(sql);
    }

    public void deleteFolderByName(String name, long notFolderId) {
        // Physically deletes every other folder with this name, keeping only notFolderId.
        String sql = String.format("delete from folder where folderName='%s' and folderId <> %d", name == null ? null : escapeQuotes(name), notFolderId);
        db.execDEMSql(sql);
    }

    public void deleteFolder(long folderId) {
        // Marks the folder with isDefault=9, which getFolders, getUniqueFolders and
        // isFolderNameExists all exclude, and stamps updateDate.
        String sql = String.format("update folder set isDefault=9,updateDate=%d where folderId=" + folderId, System.currentTimeMillis());
        db.execDEMSql(sql);
    }

    public void setNoteFavor(long noteId, int favor) {
        // Each of these per-note setters also stamps noteModifyDate with the current time.
        String sql = String.format("update note set isFavor=%d,noteModifyDate=%d where noteId=%d", favor, System.currentTimeMillis(), noteId);
        db.execDEMSql(sql);
    }

    public void setNoteMood(long noteId, long mood) {
        String sql = String.format("update note set mood=%d,noteModifyDate=%d where noteId=%d", mood, System.currentTimeMillis(), noteId);
        db.execDEMSql(sql);
    }

    public void setNoteLocked(long noteId, long locked) {
        String sql = String.format("update note set locked=%d,noteModifyDate=%d where noteId=%d", locked, System.currentTimeMillis(), noteId);
        db.execDEMSql(sql);
    }

    public boolean deleteTag(long tagId) {
        // status=1 hides the tag from getAllTags, getTagsByIds and isTagNameExists. The method
        // returns true whether or not a row matched.
        String sql = String.format("update tag set status=1,updateDate=%d where tagId=%d", System.currentTimeMillis(), tagId);
        db.execDEMSql(sql);
        return true;
    }

    public void lockAllNotes(int locked) {
        // Changes every note row and leaves noteModifyDate untouched.
        String sql = String.format("update note set locked=%d", locked);
        db.execDEMSql(sql);
    }

    public void setNoteDate(long noteId, long newDate) {
        String sql = String.format("update note set noteDate=%d,noteModifyDate=%d where noteId=%d", newDate, System.currentTimeMillis(), noteId);
        db.execDEMSql(sql);
    }

    public void setNoteOrder(long noteId, long order) {
        // Order changes, here and in setTagOrder, do not stamp any modify date.
        String sql = String.format("update note set orderNum=%d where noteId=%d", order, noteId);
        db.execDEMSql(sql);
    }

    public void setTagOrder(long tagId, int order) {
        String sql = String.format("update tag set orderNum=%d where tagId=%d", order, tagId);
        db.execDEMSql(sql);
    }

    public void setNoteBackground(long folderId, String bg) {
        // A folderId of 1 or lower has no where clause, so every note gets the background. A null
        // bg is written as the text 'null'.
        String sql = "update note set background='" + escapeNullable(bg) + "' ";
        if (folderId > 1) {
            sql += "where folderId=" + folderId;
        }
        db.execDEMSql(sql);
    }

    public ArrayList<Folder> getFolders() {
        // Skips folders marked isDefault=9 and lists them by ascending orderNum.
        return queryList("select * from folder where isDefault<>9 order by orderNum asc", Folder.class);
    }

    public List<StatsMoodModel> getMoodCountsGrouped(String createDate) {
        // SQLite's SUBSTR with start 0 keeps the first 7 characters, so YYYY-MM-DD becomes the
        // month key YYYY-MM. The method returns one row per mood value above 0 in that month, with
        // its count.
        return queryList(String.format("select count(mood)count,mood,SUBSTR(DATE(noteDate/1000,'unixepoch','localtime'),0,8)createDate from note where status = 0 and mood > 0 and createDate='%s' group by mood", escapeNullable(createDate)), StatsMoodModel.class);
    }

    public ArrayList<SimpleRemindStaticsModel> getMoodStatsBetween(String startDate,String endDate){
        // The inner query orders rows by noteModifyDate and the outer query groups them by local
        // date. The date comparison is lexical, so both bounds must be in YYYY-MM-DD form.
        String sql = String.format("select * from (select mood,DATE(noteDate/1000,'unixepoch','localtime') date from note where date between '%s' and '%s' order by noteModifyDate)a group by date",escapeNullable(startDate),escapeNullable(endDate));
        Cursor cursor = null;
        ArrayList<SimpleRemindStaticsModel> list = new ArrayList<SimpleRemindStaticsModel>();
        try {
            cursor = db.exeQueryCursor(sql);
            while (cursor.moveToNext()) {
                SimpleRemindStaticsModel ssm = new SimpleRemindStaticsModel();
                // The first selected column is mood, and it goes into ssm.count. An exception
                // stops reading and returns the rows gathered so far.
                ssm.count = cursor.getInt(0);
                ssm.date = cursor.getString(1);
                list.add(ssm);
            }
            cursor.close();
        } catch (Exception e) {
        }

        return list;
    }

    public List<StatsMoodModel> getMoodStatsByDate(String createDate) {
        // Subtracting 1 before averaging shifts moods down by one; moods 2 and 4 on the same day
        // give avgMood (1+3)/2 = 2.0. Newest day first.
        return queryList(String.format("select avg(mood-1)avgMood,SUBSTR(DATE(noteDate/1000,'unixepoch','localtime'),0,8)createDate,DATE(noteDate/1000,'unixepoch','localtime')date from note where status = 0 and mood>0 and createDate='%s' group by date order by date desc", escapeNullable(createDate)), StatsMoodModel.class);
    }

    public List<StatsMoodModel> getDailyMoodCounts(String createDate) {
        // Counts status 0 notes per local date in the given YYYY-MM month, newest date first.
        return queryList(String.format("select count(mood),SUBSTR(DATE(noteDate/1000,'unixepoch','localtime'),0,8)createDate,DATE(noteDate/1000,'unixepoch','localtime')date from note where status = 0 and createDate='%s' group by date order by date desc", escapeNullable(createDate)), StatsMoodModel.class);
    }

    /**
     * Returns the first column of the month's count and falls back to 0 if the query throws.
     */
    public int getMoodRecordCount(String createDate) {
        int count = 0;
        String sql = String.format("select count(mood),SUBSTR(DATE(noteDate/1000,'unixepoch','localtime'),0,8)createDate from note where status = 0 and createDate='%s'", escapeNullable(createDate));
        try {
            count = db.getIntValue(sql);
        } catch (Exception e1) {
            count = 0;
        }
        return count;
    }

    public ArrayList<SimpleRemindStaticsModel> getRemindCountsBetween(String startDate,String endDate){
        // Groups notes by the local date of noteDate, and the inclusive between compares strings,
        // so the bounds must be in YYYY-MM-DD form. Status is not filtered.
        String sql = String.format("select count(*)count,DATE(noteDate/1000,'unixepoch','localtime') remindNewDate from note where remindNewDate between '%s' and '%s' group by remindNewDate", escapeNullable(startDate),escapeNullable(endDate));
        Cursor cursor = db.exeQueryCursor(sql);
        ArrayList<SimpleRemindStaticsModel> list = new ArrayList<SimpleRemindStaticsModel>();
        while (cursor.moveToNext()) {
            SimpleRemindStaticsModel ssm = new SimpleRemindStaticsModel();
            ssm.count = cursor.getInt(0);
            ssm.date = cursor.getString(1);
            list.add(ssm);
        }
        cursor.close();
        return list;
    }

    public ArrayList<Folder> getUniqueFolders() {
        // Grouping by folderName collapses duplicate names into one row each. Which folder row
        // represents a group is not fixed by the query.
        return queryList("select * from folder where isDefault<>9 group by folderName order by orderNum asc", Folder.class);
    }

    public Tag getTagByGuidOrName(String guid, String tagName) {
        // Matches either the guid or the name, with tag status not filtered, and only the first
        // matching row is returned.
        return querySingle(String.format("select * from tag where guid='%s' or tagName='%s' ", escapeNullable(guid), tagName == null ? null : escapeQuotes(tagName)), Tag.class);
    }

    public List<Tag> getAllTags() {
        return queryList("select * from tag where status=0 order by orderNum desc", Tag.class);
    }

    @SuppressLint("Range")
    public Tag getTagByName(String tagName) {
        // escapeQuotes throws on a null tagName.
        return querySingle(String.format("select * from tag where tagName='%s' ", escapeQuotes(tagName)), Tag.class);
    }

    @SuppressLint("Range")
    public List<Tag> getTagsByIds(String tagIds) {
        if (Utility.isNullOrEmpty(tagIds)) {
            return null;
        }

        String[] array = tagIds.split("[,]");
        StringBuilder sb = new StringBuilder();
        for (String id : array) {
            if (!Utility.isNullOrEmpty(id)) {
                try {
                    sb.append(Long.parseLong(id.trim()));
                    sb.append(",");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // Guards the substring below, which would fail on an empty builder.
        if (Utility.isNullOrEmpty(sb.toString())) {
            return null;
        }
        String sql = String.format("select * from tag where status=0 and tagId in (%s)", sb.substring(0, sb.length() - 1));
        Cursor cursor = db.exeQueryCursor(sql);
        ArrayList<Tag> list = new ArrayList<Tag>();
        while (cursor.moveToNext()) {
            Tag tag = new Tag();
            tag.tagId = cursor.getInt(cursor.getColumnIndex("tagId"));
            tag.tagName = cursor.getString(cursor.getColumnIndex("tagName"));
            tag.orderNum = cursor.getInt(cursor.getColumnIndex("orderNum"));
            list.add(tag);
        }
        cursor.close();
        return list;
    }

    /**
     * Returns null rather than an empty list when the selector throws DbException.
     */
    public <T> List<T> findAllOrdered(Class<T> cls, String field, boolean desc) {
        List list = null;
        try {
            list = db.selector(cls)
                    .orderBy(field, desc)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * IFNULL makes an empty table start from 0. With a current maximum of 4, the method returns 5
     * and writes pin 6 to the row. A noteId of 0 or below only computes the value and writes
     * nothing.
     */
    public int pinNote(long noteId) {
        int maxPin = db.getIntValue("select IFNULL(max(pin),0) from note");
        int pin = maxPin + 1;
        if (noteId > 0) {
            String sql = String.format("update note set pin=%d where noteId=%d", pin + 1, noteId);
            db.execDEMSql(sql);
        }
        return pin;
    }

    public void unpinNote(long noteId) {
        if (noteId > 0) {
            // pin 0 puts the note after every pinned note under the "pin DESC" ordering.
            String sql = String.format("update note set pin=0 where noteId=%d",noteId);
            db.execDEMSql(sql);
        }

    }

    public int getFavorCount() {
        // Counts favourites of every status.
        return db.getIntValue("select count(*) from note where isFavor=1");
    }

    public int getTaggedNoteCount() {
        // ",3," has length 3 and counts as tagged, while "," or "" does not.
        return db.getIntValue("select count(*) from note where length(tagIds)>2");
    }

    /**
     * Returns 0 when the query throws, and also for an empty table, where max is NULL and getInt
     * reads it as 0.
     */
    public int getMaxOrder(String table) {
        int max = 0;
        String sql = "select max(orderNum) n from " + table;
        try {
            Cursor cursor = db.execQuery(sql);
            while (cursor.moveToNext()) {
                max = cursor.getInt(0);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return max;
    }


    public void closeDatabase() {
        try {
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list instead of throwing when the database was never opened.
     */
    public <T> ArrayList<T> queryList(String sql, Class c) {
        if(this.db==null){
            return  new ArrayList<T>();
        }
        return cursorToList(this.db.exeQueryCursor(sql), c);
    }

    public <T> T querySingle(String sql, Class c) {
        // Unlike queryList, this has no null check on db.
        return cursorToFirst(this.db.exeQueryCursor(sql), c);

    }

    public boolean isFolderNameExists(boolean isTrash, String folderName, long folderId) {

        // Excluding the folder's own id means keeping its current name is not a conflict, and
        // folders marked isDefault=9 are ignored.
        String sql = String.format("select count(*) from folder where isDefault<>9 and folderName='%s' and folderId<>" + folderId, escapeQuotes(folderName));
        int count = 0;
        Cursor cursor = db.exeQueryCursor(sql);
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
            break;
        }
        if (count > 0) {
            return true;
        }
        return false;
    }

    public boolean isTagNameExists(String tagName, long tagId) {
        // Same rule as isFolderNameExists, with tags at status 0 only and the tag's own id
        // excluded.
        String sql = String.format("select count(*) from tag where status=0 and tagName='%s' and tagId<>" + tagId, escapeQuotes(tagName));
        int count = 0;
        Cursor cursor = db.exeQueryCursor(sql);
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
            break;
        }
        if (count > 0) {
            return true;
        }
        return false;
    }

    public void moveNoteToFolder(long noteId, long folderId) {

        // Stamps noteModifyDate so the move counts as a modification.
        String sql = String.format("update note set folderId=%d,noteModifyDate=%d where noteId=%d", folderId, System.currentTimeMillis(), noteId);
        db.execDEMSql(sql);
    }

    public Folder getFolderById(long folderId) {
        String sql = String.format("select * from folder where folderId=" + folderId);

        Folder folder = querySingle(sql, Folder.class);

        return folder;
    }

    public Folder getFolderByGuidOrName(String guid, String folderName) {
        // Matches guid or name, and only the first row is returned when both match different
        // folders.
        return querySingle(String.format("select * from folder where guid='%s' or folderName='%s'", escapeNullable(guid), folderName == null ? null : escapeQuotes(folderName)), Folder.class);
    }

    /**
     * Loads the folder's status 0 notes, where a folderId of 1 or lower means all folders. Each
     * noteContent is parsed as a JSON array of blocks, and every "type_edittext" block gets a new
     * span list covering its whole text. Notes whose content is not a JSON array throw and are
     * skipped without saving.
     */
    public void applyStyleToFolderNotes(Folder folder, TextStyle textStyle) {

        if (folder == null) {
            return;
        }

        List<Note> noteList = queryNotes(folder.folderId, "", "", 0);
        for (NoteBase note : noteList) {
            try {
                JSONArray jsonArray = new JSONArray(note.noteContent);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    String type = jsonObject.optString("type");
                    if ("type_edittext".equals(type)) {
                        JSONArray styleArray = new JSONArray();
                        // The spans run from 0 to the text length, so a block holding "hello" gets
                        // start 0 and end 5.
                        int length = jsonObject.optString("content").length();
                        if (textStyle.isBold) {
                            JSONObject styleObj = new JSONObject();
                            styleObj.put("start", 0);
                            styleObj.put("end", length);
                            styleObj.put("class", "StyleSpan");
                            styleObj.put("value", Typeface.BOLD);
                            styleArray.put(styleObj);
                        }
                        if (textStyle.isItalic) {
                            JSONObject styleObj = new JSONObject();
                            styleObj.put("start", 0);
                            styleObj.put("end", length);
                            styleObj.put("class", "StyleSpan");
                            styleObj.put("value", Typeface.ITALIC);
                            styleArray.put(styleObj);
                        }
                        if (textStyle.isUnderline) {
                            JSONObject styleObj = new JSONObject();
                            styleObj.put("start", 0);
                            styleObj.put("end", length);
                            styleObj.put("class", "UnderlineSpan");
                            styleObj.put("value", true);
                            styleArray.put(styleObj);
                        }

                        if (textStyle.isThrough) {
                            JSONObject styleObj = new JSONObject();
                            styleObj.put("start", 0);
                            styleObj.put("end", length);
                            styleObj.put("class", "StrikethroughSpan");
                            styleObj.put("value", true);
                            styleArray.put(styleObj);
                        }

                        // 0 counts as "no colour", so a colour value of 0 cannot be applied. A
                        // non-zero font colour also sets the note title colour.
                        if (textStyle.fontColor != 0) {
                            JSONObject styleObj = new JSONObject();
                            styleObj.put("start", 0);
                            styleObj.put("end", length);
                            styleObj.put("class", "ForegroundColorSpan");
                            styleObj.put("value", textStyle.fontColor);
                            styleArray.put(styleObj);

                            JSONObject titleColorObj = new JSONObject();
                            titleColorObj.put("titleColor", textStyle.fontColor);

                            note.style = titleColorObj.toString();
                        }
                        if (textStyle.backgroundColor != 0) {
                            JSONObject styleObj = new JSONObject();
                            styleObj.put("start", 0);
                            styleObj.put("end", length);
                            styleObj.put("class", "BackgroundColorSpan");
                            styleObj.put("value", textStyle.backgroundColor);
                            styleArray.put(styleObj);
                        }

                        // Replaces any earlier style on the block and stores the span list as a
                        // JSON string, not as a nested array.
                        jsonObject.put("style", styleArray.toString());
                    }
                }
                // fontPath is overwritten even when textStyle.fontPath is null.
                note.fontPath = textStyle.fontPath;
                note.noteContent = jsonArray.toString();
                saveEntity(note);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs only once onboarding is done, matching the flag that enabled write-ahead logging in
     * openDatabase.
     */
    public void checkpointWal() {
        if (!AppState.isOnboardingDone) {
            return;
        }

        // A full checkpoint returns one row: a busy flag, the number of log frames and the number
        // of checkpointed frames.
        Cursor cursor = db.exeQueryCursor("PRAGMA wal_checkpoint(full)", null);
        if (cursor != null && cursor.moveToFirst()) {
            int busy = cursor.getInt(0);
            int log = cursor.getInt(1);
            int checkpointed = cursor.getInt(2);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    public String getSystemParam(String key) {
        String value = "";
        // Returns the second column of the first matching row, or "" when there is no row or the
        // query throws.
        String sql = "select * from td_system_param where param_name = '" + escapeNullable(key) + "'";
        try {
            Cursor cursor = db.execQuery(sql);
            if (cursor != null && cursor.moveToNext()) {
                value = cursor.getString(1);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    @SuppressLint("Range")
    public ArrayList<NoteGalleryModel> getNoteGalleryList() {
        ArrayList<NoteGalleryModel> noteGalleryModels = new ArrayList<NoteGalleryModel>();

        try {
            // The left join keeps gallery rows whose note no longer exists; their noteDate and
            // noteModifyDate read as 0. An exception returns the rows gathered so far.
            String sql = "select a.galleryId,a.noteId,a.imagePath,b.noteDate,b.noteModifyDate from noteGallery a left join note b on a.noteId=b.noteId order by b.noteDate desc";
            Cursor cursor = db.exeQueryCursor(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    NoteGalleryModel ngm = new NoteGalleryModel();
                    ngm.galleryId = cursor.getLong(cursor.getColumnIndex("galleryId"));
                    ngm.noteId = cursor.getLong(cursor.getColumnIndex("noteId"));
                    ngm.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
                    ngm.noteDate = cursor.getLong(cursor.getColumnIndex("noteDate"));
                    ngm.noteModifyDate = cursor.getLong(cursor.getColumnIndex("noteModifyDate"));
                    noteGalleryModels.add(ngm);
                }
                cursor.close();
            }
        } catch (Exception e) {

        }

        return noteGalleryModels;
    }

    /**
     * Deletes the note's existing gallery rows and inserts one row per path in a single
     * execTransactionDEMSql call. strings[i] pairs with objects[i], so the two lists must stay
     * index-aligned. An empty list only clears the rows.
     */
    public void replaceNoteGalleries(long noteId, ArrayList<String> galleryList) {
        ArrayList<String> sqls = new ArrayList<String>();
        ArrayList<Object[]> objs = new ArrayList<Object[]>();

        sqls.add("delete from noteGallery where noteId=?");
        objs.add(new Object[]{noteId});

        for (String path : galleryList) {
            sqls.add("insert into noteGallery(noteId,imagePath) values(?,?)");
            objs.add(new Object[]{noteId, path});
        }

        String[] strings = new String[sqls.size()];
        Object[][] objects = new Object[objs.size()][];
        for (int i = 0; i < sqls.size(); i++) {
            strings[i] = sqls.get(i);
            objects[i] = objs.get(i);
        }

        db.execTransactionDEMSql(strings, objects);
    }

    public void saveSystemParam(String key, String value) {
        SystemParamModel spm = new SystemParamModel();
        spm.param_name = key;
        spm.param_value = value;

        // Goes through saveOrUpdate, so the model's identity decides whether a row is inserted or
        // replaced.
        saveEntity(spm);
    }

    public Note getNoteById(long noteId) {
        return querySingle("select * from note where noteId=" + noteId, Note.class);
    }

    public ArrayList<HistoryItem> getNoteHistory(long noteId, int top) {
        // Newest backups come first, and a top of 0 or below returns every entry.
        String sql = "select * from noteHistory where noteId=" + noteId + " order by backupTime desc ";
        if (top > 0) {
            sql += "limit 0," + top;
        }
        return queryList(sql, HistoryItem.class);
    }

    public HistoryItem getNoteHistoryById(String backupKey) {
        // historyId is compared as quoted text, and a null key becomes the text 'null'.
        return querySingle(String.format("select * from noteHistory where historyId='%s'", escapeNullable(backupKey)), HistoryItem.class);
    }

    public void updateNoteRemind(Note selectedNote) {
        // Each %d needs an integral value; if remindTime, repeatMode or noteId is not an integral
        // type, String.format throws IllegalFormatConversionException.
        String sql = String.format("update note set remindTime=%d,repeatMode=%d,noteModifyDate=%d where noteId=%d",
                selectedNote.remindTime, selectedNote.repeatMode, System.currentTimeMillis(), selectedNote.noteId);
        db.execDEMSql(sql);
    }

    /**
     * Changes the status and stamps noteModifyDate. Only status 1 also calls
     * ExportHelper.onNoteStatusChanged, after the update has run. The method always returns true.
     */
    public boolean setNoteStatus(long noteId, int status) {
        String sql = String.format("update note set status=%d,noteModifyDate=%d where noteId=%d",
                status, System.currentTimeMillis(), noteId);

        db.execDEMSql(sql);

        if (status == 1) {
            ExportHelper.onNoteStatusChanged(noteId);
        }

        return true;
    }
}
