/*
 * LitePal record with a time string and a dateid string that ties it to XctimeModel rows.
 */
package com.tellerel.nseven.entity;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class XcModel extends LitePalSupport {
    /**
     * Runs a fresh LitePal query on every call for XctimeModel rows whose dateid equals this
     * object's dateid. It stores the result, replacing any list given to setListdata.
     */
    public List<XctimeModel> getListdata() {
        listdata = LitePal.where("dateid = ?", dateid).find(XctimeModel.class);
        return listdata;
    }

    public String getDateid() {
        return dateid;
    }

    public String getTime() {
        return time;
    }

    public void setDateid(String dateid) {
        this.dateid = dateid;
    }

    public void setListdata(List<XctimeModel> listdata) {
        this.listdata = listdata;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private List<XctimeModel> listdata;
    private String dateid;
    private String time;
    private Long id;
}
