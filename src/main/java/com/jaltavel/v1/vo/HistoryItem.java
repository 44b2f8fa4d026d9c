/*
 * Maps one row of the noteHistory table as a snapshot of a note. It carries the same column names
 * and types as NoteBase, plus its own string key and a backup time. Nothing here copies values
 * between the two classes.
 */
package com.jaltavel.v1.vo;

import com.bytsh.bytshlib.xutils.db.annotation.Column;
import com.bytsh.bytshlib.xutils.db.annotation.Table;

@Table(name = "noteHistory")
public class HistoryItem {
    /**
     * The key is a String with autoGen false, so the database does not assign it and the caller
     * must set a distinct historyId before saving.
     */
    @Column(name = "historyId", isId = true, autoGen = false)
    public String historyId;

    /**
     * Holds the time the snapshot was taken. It is separate from noteModifyDate, which keeps the
     * note's own value.
     */
    @Column(name = "backupTime")
    public long backupTime;

    @Column(name = "noteId")
    public long noteId;

    @Column(name = "folderId")
    public long folderId;

    @Column(name = "tagIds")
    public String tagIds;

    @Column(name = "status")
    public long status;

    @Column(name = "noteName")
    public String noteName;

    @Column(name = "noteContent")
    public String noteContent;

    @Column(name = "htmlContent")
    public String htmlContent;

    @Column(name = "noteUpcoming")
    public String noteUpcoming;

    @Column(name = "isFavor")
    public long isFavor;

    @Column(name = "remindTime")
    public long remindTime;

    @Column(name = "repeatMode")
    public int repeatMode;

    @Column(name = "noteDate")
    public long noteDate;

    @Column(name = "noteModifyDate")
    public long noteModifyDate;

    @Column(name = "orderNum")
    public int orderNum;

    @Column(name = "pin")
    public int pin;

    @Column(name = "mood")
    public long mood;

    @Column(name = "locked")
    public long locked;

    @Column(name = "isDefault")
    public long isDefault;

    @Column(name = "guid")
    public String guid;

    @Column(name = "background")
    public String background;

    @Column(name = "style")
    public String style;

    @Column(name = "fontName")
    public String fontName;

    @Column(name = "fontPath")
    public String fontPath;

    @Column(name = "fontSize")
    public int fontSize;
}
