/*
 * Maps one row of the noteGallery table, which links an image path to a note id. Two extra date
 * fields are carried in memory only, for sorting or grouping.
 */
package com.jaltavel.v1.vo;

import com.bytsh.bytshlib.xutils.db.annotation.Column;
import com.bytsh.bytshlib.xutils.db.annotation.Table;

@Table(name = "noteGallery")
public class NoteGalleryModel {
    @Column(name = "galleryId", isId = true, autoGen = true)
    public long galleryId;

    @Column(name = "noteId")
    public long noteId;

    @Column(name = "imagePath")
    public String imagePath;

    public long noteDate;
    public long noteModifyDate;

    /**
     * Prefers noteDate and falls back to noteModifyDate when noteDate is 0 or negative. For
     * noteDate 0 and noteModifyDate 500, it returns 500.
     */
    public long getCalcDate() {
        return noteDate > 0 ? noteDate : noteModifyDate;
    }
}
