/*
 * Database row for a folder: its name, two timestamps, default and locked flags, sort order and
 * guid. The note list, fragment and selection flag have no Column annotation. The fragment is
 * transient, so serialization skips it.
 */
package com.jaltavel.v1.vo;

import com.bytsh.bytshlib.xutils.db.annotation.Column;
import com.bytsh.bytshlib.xutils.db.annotation.Table;
import com.jaltavel.v1.background.HomeFragment;

import java.io.Serializable;
import java.util.List;

@Table(name = "folder")
public class Folder implements Serializable {
    @Column(name = "folderId", isId = true, autoGen = true)
    public long folderId;

    @Column(name = "folderName")
    public String folderName;

    @Column(name = "folderDate")
    public long folderDate;

    @Column(name = "isDefault")
    public int isDefault;

    @Column(name = "locked")
    public int locked;

    @Column(name = "orderNum")
    public int orderNum;

    @Column(name = "updateDate")
    public long updateDate;

    @Column(name = "guid")
    public String guid;

    public List<Note> noteList;
    public transient HomeFragment fragment;
    public boolean isSelected;

    /**
     * Any id of 1 or less, including an unsaved 0, counts as the all-folder entry.
     */
    public boolean isAllFolder() {
        return folderId <= 1;
    }
}
