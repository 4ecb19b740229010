/*
 * LitePal-persisted record made only of nine public string fields, read and written directly with
 * no methods of its own.
 */
package com.tellerel.nseven.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {

    public String image;
    public String title;
    public String renqi;
    public String score;
    public String biaoqian;
    public String huamian;
    public String yunyingshang;
    public String type;
    public String sysId;
}
