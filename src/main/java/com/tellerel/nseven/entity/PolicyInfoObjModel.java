/*
 * Holds the detail part of a policy response: an int id and seven string fields, each with a
 * getter and a setter. Every string starts out empty, and every setter throws on null before
 * assigning. As a result, values written through this class are never null.
 */
package com.tellerel.nseven.entity;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyInfoObjModel {
    private int id;

    @Override
    public String toString() {
        // Prints only pageUrl. The id, privUid, privContent, the channel fields and createDate
        // never appear in this string, nor in PolicyInfoModel.toString, which embeds it.
        return "PolicyInfoObjModel(pageUrl='" + pageUrl + "')";
    }

    private String privUid;
    private String privContent;
    private String channelId;
    private String channelName;
    private String channelType;
    private String pageUrl;

    public final String getPageUrl() {
        return this.pageUrl;
    }

    public final void setPageUrl(String pageUrl) {
        // checkNotNullParameter throws before the assignment, so a call with null leaves the old
        // value in place. Every other string setter below follows the same pattern.
        Intrinsics.checkNotNullParameter(pageUrl, "<set-?>");
        this.pageUrl = pageUrl;
    }

    public final void setId(int id) {
        this.id = id;
    }

    private String createDate;

    public final String getPrivUid() {
        return this.privUid;
    }

    public final String getPrivContent() {
        return this.privContent;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getChannelType() {
        return this.channelType;
    }

    public final String getCreateDate() {
        return this.createDate;
    }

    public final void setPrivUid(String privUid) {
        Intrinsics.checkNotNullParameter(privUid, "<set-?>");
        this.privUid = privUid;
    }

    public final void setPrivContent(String privContent) {
        Intrinsics.checkNotNullParameter(privContent, "<set-?>");
        this.privContent = privContent;
    }

    public final void setChannelId(String channelId) {
        Intrinsics.checkNotNullParameter(channelId, "<set-?>");
        this.channelId = channelId;
    }

    public final void setChannelName(String channelName) {
        Intrinsics.checkNotNullParameter(channelName, "<set-?>");
        this.channelName = channelName;
    }

    public final void setChannelType(String channelType) {
        Intrinsics.checkNotNullParameter(channelType, "<set-?>");
        this.channelType = channelType;
    }

    public final void setCreateDate(String createDate) {
        Intrinsics.checkNotNullParameter(createDate, "<set-?>");
        this.createDate = createDate;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * id keeps the int default of 0, while all seven strings start empty, which matches the
     * non-null rule the setters enforce.
     */
    public PolicyInfoObjModel() {
        this.privUid = "";
        this.privContent = "";
        this.channelId = "";
        this.channelName = "";
        this.channelType = "";
        this.pageUrl = "";
        this.createDate = "";
    }
}
