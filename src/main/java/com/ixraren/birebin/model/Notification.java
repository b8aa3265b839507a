/*
 * Holds one notification entry, which Gson decodes from the server's JSON inside the Notifications
 * response. The accessors only read and write the five fields, with Type kept as an int and Date
 * as text.
 */
package com.ixraren.birebin.model;

import java.io.Serializable;

public class Notification implements Serializable {

    /**
     * Gson matches JSON keys to these field names exactly as written, so the capitalised spelling
     * must follow the server's keys.
     */
    private String Title;
    private int Type;
    private String Date;
    private String Link;
    private String Detail;

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public String getDate() {
        return Date;
    }

    public String getLink() {
        return Link;
    }

    public String getDetail() {
        return Detail;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }
}
