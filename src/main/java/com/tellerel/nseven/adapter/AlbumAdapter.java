/*
 * Binds each XcModel as a row showing its time with a weekday suffix, plus a nested three-column
 * grid of its media items. Each row gets its own MediaThumbAdapter. A tap on a thumbnail branches
 * on the tapped item's type: type 2 starts SimplePlayer with the item's name and path, and any
 * other type runs the f.a.a.a call chain with the context and the item's path.
 */
package com.tellerel.nseven.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerel.nseven.R;
import com.tellerel.nseven.activty.SimplePlayer;
import com.tellerel.nseven.entity.XcModel;
import com.tellerel.nseven.util.CommonUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AlbumAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<XcModel, BaseViewHolder> {

    public AlbumAdapter() {
        super(R.layout.item_tab1);
    }

    @Override
    protected void convert(BaseViewHolder helper, XcModel item) {
        // The weekday from CommonUtil.getWeekday is appended directly after the time string, with
        // no separator.
        helper.setText(R.id.time, item.getTime() + CommonUtil.getWeekday(item.getTime()));
        // A new inner adapter, layout manager and click listener are made on every bind, so a
        // recycled row never keeps the previous item's list or listener.
        MediaThumbAdapter adapter = new MediaThumbAdapter();
        RecyclerView rec = helper.getView(R.id.rv);
        rec.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rec.setAdapter(adapter);
        adapter.setNewInstance(item.getListdata());
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                if (adapter.getItem(position).getType() == 2) {
                    SimplePlayer.start(getContext(), adapter.getItem(position).getName(), adapter.getItem(position).getPath());
                } else {
                    f.a.a.a preview = f.a.a.a.l();
                    preview.F(getContext());
                    preview.G(adapter.getItem(position).getPath());
                    preview.H(true);
                    preview.I(false);
                    preview.J();
                }
            }
        });
    }
}
