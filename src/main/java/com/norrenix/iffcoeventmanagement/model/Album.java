/*
 * Plain holder pairing an album's numeric id with its name; both are object types, so either reads
 * as null until its setter is called.
 */
package com.norrenix.iffcoeventmanagement.model;

public class Album {

    private Integer intAlbumId;
    private String strAlbumName;

    public Integer getIntAlbumId() {
        return intAlbumId;
    }

    public void setIntAlbumId(Integer intAlbumId) {
        this.intAlbumId = intAlbumId;
    }

    public String getStrAlbumName() {
        return strAlbumName;
    }

    public void setStrAlbumName(String strAlbumName) {
        this.strAlbumName = strAlbumName;
    }
}
