/*
 * Binds each RijBean as a diary row: its content, its getNy and getTime strings in two time
 * fields, and a four-column grid of pictures.
 */
package com.tellerel.nseven.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerel.nseven.R;
import com.tellerel.nseven.entity.RijBean;
import com.tellerel.nseven.util.CommonUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DiaryAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<RijBean, BaseViewHolder> {


    public DiaryAdapter() {
        super(R.layout.item_rj);
    }

    public void setEditable(boolean editable) {
    }

    @Override
    protected void convert(BaseViewHolder helper, RijBean item) {
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.time, item.getNy());
        helper.setText(R.id.time2, item.getTime());
        RecyclerView rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder> picAdapter = new PicAdapter();
        rv.setAdapter(picAdapter);
        // CommonUtil.split turns the item's name field into the list of image sources for
        // PicAdapter. A fresh PicAdapter is attached on every bind, so recycled rows never show
        // stale pictures.
        picAdapter.setNewInstance(CommonUtil.split(item.getName()));
    }
}
