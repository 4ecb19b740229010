/*
 * Lists FileRecord entries with their stored name, time and size. The format label is fixed to mp3
 * for every row, whatever the file is.
 */
package com.tellerel.nseven.adapter;

import com.tellerel.nseven.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class Mp3ListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<FileRecord, BaseViewHolder> {


    public Mp3ListAdapter() {
        super(R.layout.item_ly);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileRecord item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.lytiems, item.getTime());
        helper.setText(R.id.lysize, item.getFileSize());
        helper.setText(R.id.lygs, "mp3");
    }
}
