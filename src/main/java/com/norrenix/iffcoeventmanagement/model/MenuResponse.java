/*
 * Wraps the list of Menu entries in one field, returned as the same reference and null until set.
 */
package com.norrenix.iffcoeventmanagement.model;

import java.util.List;

public class MenuResponse {
    private List<Menu> tblMenuMaster;

    public List<Menu> getTblMenuMaster() {
        return tblMenuMaster;
    }

    public void setTblMenuMaster(List<Menu> tblMenuMaster) {
        this.tblMenuMaster = tblMenuMaster;
    }
}
