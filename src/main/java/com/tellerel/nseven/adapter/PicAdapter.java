/*
 * Shows each string as an image in the item_pic layout, loaded with Glide. DiaryAdapter fills it
 * with the pieces split from a diary entry's name.
 */
package com.tellerel.nseven.adapter;

import android.widget.ImageView;

import com.tellerel.nseven.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PicAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder> {

    public PicAdapter() {
        super(R.layout.item_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        Glide.with(getContext()).load(item).into((ImageView) helper.getView(R.id.iv));

    }
}
