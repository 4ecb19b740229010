/*
 * Mutable response model carrying a result code, a message, a string-to-string map and two ints,
 * closeAd and vacation, with plain getters and setters and no checks.
 */
package com.tellerel.nseven.entity;

import java.util.Map;

public class AdConfigModel {

    /**
     * Code values 200, 1 and 0, meant for comparison with getCode; nothing in this class applies
     * them.
     */
    public static final int SUCCESSCODE = 200;//成功
    public static final int USEREXISTCODE = 1;//账号已存在
    public static final int ERRORCODE = 0;//错误

    private int closeAd;
    private int vacation;
    private Map<String, String> obj;
    private String msg;
    private int code;

    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
