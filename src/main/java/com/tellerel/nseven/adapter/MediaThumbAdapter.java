/*
 * Shows each XctimeModel as a thumbnail that Glide loads from its path. The iv1 overlay is hidden
 * for type 1 and shown for any other type.
 */
package com.tellerel.nseven.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.tellerel.nseven.R;
import com.tellerel.nseven.entity.XctimeModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MediaThumbAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<XctimeModel, BaseViewHolder> {


    public MediaThumbAdapter() {
        super(R.layout.item_sptp);
    }

    @Override
    protected void convert(BaseViewHolder helper, XctimeModel item) {
        Log.i("8899", "convert: " + item.getPath());
        Glide.with(getContext()).load(item.getPath()).into((ImageView) helper.getView(R.id.iv));

        // Visibility is set in both branches on every bind, so a recycled view never keeps the
        // previous item's overlay state.
        if (item.getType() == 1) {
            helper.setGone(R.id.iv1, true);

        } else {
            helper.setGone(R.id.iv1, false);
        }

    }

}
