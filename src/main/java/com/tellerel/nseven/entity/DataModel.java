/*
 * LitePal-persisted record with two public string fields, title and image, and no logic.
 */
package com.tellerel.nseven.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    public String title;
    public String image;

}
