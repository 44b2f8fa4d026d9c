package com.jaltavel.v1.vo;

import com.bytsh.bytshlib.xutils.db.annotation.Column;
import com.bytsh.bytshlib.xutils.db.annotation.Table;

/**
 * A table row mapping googleFileId to noteGuid; id is generated automatically.
 */
@Table(name = "drive_file_rel")
public class DriveFileRelation {
    @Column(name = "id", isId = true, autoGen = true)
    public long id;

    @Column(name = "googleFileId")
    public String googleFileId;

    @Column(name = "noteGuid")
    public String noteGuid;
}
