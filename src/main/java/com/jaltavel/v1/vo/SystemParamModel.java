/*
 * Maps the td_system_param key-value table, where each parameter name is one row.
 */
package com.jaltavel.v1.vo;

import com.bytsh.bytshlib.xutils.db.annotation.Column;
import com.bytsh.bytshlib.xutils.db.annotation.Table;

@Table(name = "td_system_param")
public class SystemParamModel {
    /**
     * The name is the primary key and is not generated, so saving the same name again refers to
     * the same row.
     */
    @Column(name = "param_name", isId = true, autoGen = false)
    public String param_name;

    @Column(name = "param_value")
    public String param_value;
}
