package com.tellerel.nseven.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerel.nseven.R;
import com.tellerel.nseven.activty.SimplePlayer;
import com.tellerel.nseven.entity.XcModel;
import com.tellerel.nseven.entity.XctimeModel;
import com.tellerel.nseven.util.CommonUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AlbumAdapter extends g.a.a.a.a.a<XcModel, BaseViewHolder> {

    public AlbumAdapter() {
        super(R.layout.item_tab1);
    }

    @Override
    protected void m(BaseViewHolder helper, XcModel item) {
        // Shows the date followed by its weekday from CommonUtil.getWeekday.
        helper.setText(R.id.time, item.getTime() + CommonUtil.getWeekday(item.getTime()));
        // Each group builds its own three-column thumbnail grid on every bind.
        MediaThumbAdapter adapter = new MediaThumbAdapter();
        RecyclerView rec = helper.getView(R.id.rv);
        rec.setLayoutManager(new GridLayoutManager(t(), 3));
        rec.setAdapter(adapter);
        adapter.Q(item.getListdata());
        adapter.V(new g.a.a.a.a.c.d_2() {
            @Override
            public void c(g.a.a.a.a.a<?, ?> baseAdapter, View view, int position) {
                // Type 2 items open SimplePlayer with name and path. Any other type passes only
                // its path to f.a.a.a.
                if (((XctimeModel) adapter.C(position)).getType() == 2) {
                    SimplePlayer.start(t(), ((XctimeModel) adapter.C(position)).getName(), ((XctimeModel) adapter.C(position)).getPath());
                } else {
                    f.a.a.a selector = f.a.a.a.l();
                    selector.F(t());
                    selector.G(((XctimeModel) adapter.C(position)).getPath());
                    selector.H(true);
                    selector.I(false);
                    selector.J();
                }
            }
        });
    }
}
