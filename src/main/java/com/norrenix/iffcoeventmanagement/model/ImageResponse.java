/*
 * Wraps a list of Image entries in one field; null until set, and returned as held.
 */
package com.norrenix.iffcoeventmanagement.model;

import java.util.List;

public class ImageResponse {
    private List<Image> tblImageList;

    public List<Image> getTblImageList() {
        return tblImageList;
    }

    public void setTblImageList(List<Image> tblImageList) {
        this.tblImageList = tblImageList;
    }
}
