/*
 * LitePal entity whose four private fields are stored when it is saved through LitePalSupport. All
 * four fields have setters, but dateid has no getter, so only path, type and name can be read back
 * through this class.
 */
package com.tellerel.nseven.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One picked file in a day album: its path in the app folder, type 1 picture or 2 video, the
 * dateid of its XcModel day, and its file name.
 */
public class XctimeModel extends LitePalSupport {
    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDateid(String dateid) {
        this.dateid = dateid;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String path;
    private int type;
    private String dateid;
    private String name;
}
