/*
 * Response model wrapping a code, a message and a PolicyInfoObjModel. The constructor sets msg to
 * an empty string and obj to a new PolicyInfoObjModel. Both setters throw on null through Kotlin's
 * parameter check, so these members never hold a null message or obj.
 */
package com.tellerel.nseven.entity;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyInfoModel {
    private int code;

    @Override
    public String toString() {
        return "PolicyInfoModel(code=" + code + ", msg='" + msg + "', obj=" + obj + ')';
    }

    private String msg;

    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    private PolicyInfoObjModel obj;

    public final PolicyInfoObjModel getObj() {
        return this.obj;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setObj(PolicyInfoObjModel obj) {
        Intrinsics.checkNotNullParameter(obj, "<set-?>");
        this.obj = obj;
    }

    public PolicyInfoModel() {
        this.msg = "";
        this.obj = new PolicyInfoObjModel();
    }

    public final int getCode() {
        return this.code;
    }
}
