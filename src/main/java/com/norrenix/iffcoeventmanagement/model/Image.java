/*
 * Plain holder for one image: its own id, the id of the album it belongs to, and a path string.
 */
package com.norrenix.iffcoeventmanagement.model;

public class Image {

    private Integer intImageId;
    /**
     * Ties the image to an Album through that class's id; nothing here checks that the album
     * exists.
     */
    private Integer intAlbumId;
    private String strPath;

    public Integer getIntImageId() {
        return intImageId;
    }

    public void setIntImageId(Integer intImageId) {
        this.intImageId = intImageId;
    }

    public Integer getIntAlbumId() {
        return intAlbumId;
    }

    public void setIntAlbumId(Integer intAlbumId) {
        this.intAlbumId = intAlbumId;
    }

    public String getStrPath() {
        return strPath;
    }

    public void setStrPath(String strPath) {
        this.strPath = strPath;
    }
}
