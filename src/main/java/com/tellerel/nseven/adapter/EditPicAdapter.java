/*
 * Shows each string item as an image in the item_editpic layout. Glide loads the string, so every
 * item must be a source Glide accepts, such as a file path or URL.
 */
package com.tellerel.nseven.adapter;

import android.widget.ImageView;

import com.tellerel.nseven.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class EditPicAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder> {

    public EditPicAdapter() {
        super(R.layout.item_editpic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(getContext()).load(item).into((ImageView) helper.getView(R.id.iv));

    }

}
