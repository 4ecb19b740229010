package com.tellerel.nseven.adapter;

import android.widget.ImageView;

import com.tellerel.nseven.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PicAdapter extends g.a.a.a.a.a<String, BaseViewHolder> {

    public PicAdapter() {
        super(R.layout.item_pic);
    }

    @Override
    protected void m(BaseViewHolder helper, String item) {

        // Each string item is given to Glide as is and loaded into R.id.iv.
        Glide.with(t()).load(item).into((ImageView) helper.getView(R.id.iv));

    }
}
