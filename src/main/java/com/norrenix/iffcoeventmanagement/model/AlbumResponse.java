/*
 * Wraps a list of Album in one field; the getter returns the held list itself, or null if never
 * set.
 */
package com.norrenix.iffcoeventmanagement.model;

import java.util.List;

public class AlbumResponse {
    private List<Album> tblAlbum;

    public List<Album> getTblAlbum() {
        return tblAlbum;
    }

    public void setTblAlbum(List<Album> tblAlbum) {
        this.tblAlbum = tblAlbum;
    }
}
