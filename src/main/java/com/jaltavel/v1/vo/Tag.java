/*
 * Maps a tag row with name, order, status, guid and update time. It is Serializable so tags can be
 * passed whole.
 */
package com.jaltavel.v1.vo;

import com.bytsh.bytshlib.xutils.db.annotation.Column;
import com.bytsh.bytshlib.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "tag")
public class Tag implements Serializable {
    @Column(name = "tagId", isId = true, autoGen = true)
    public long tagId;

    @Column(name = "tagName")
    public String tagName;

    @Column(name = "orderNum")
    public int orderNum;

    @Column(name = "status")
    public int status;

    @Column(name = "guid")
    public String guid;

    @Column(name = "updateDate")
    public long updateDate;

    public int noteCount = -1;
}
