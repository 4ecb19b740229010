/*
 * Lists diary entries and puts both opening an entry and creating a new one behind showAd. A tap
 * stores the position with pendingAction 1, and the add button stores pendingAction 2.
 * onAdFinished passes RijiActivity to the same call, either with an id pair for the stored entry
 * or with no pairs, then clears the action. A long press switches the adapter into editable mode.
 * Entries come from RecordDao on first show and on every resume, and views are found through a
 * cache that onDestroyView empties.
 */
package com.tellerel.nseven.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerel.nseven.R;
import com.tellerel.nseven.ViewIds;
import com.tellerel.nseven.activty.RijiActivity;
import com.tellerel.nseven.ad.AdFragment;
import com.tellerel.nseven.adapter.DiaryAdapter;
import com.tellerel.nseven.db.RecordDao;
import com.tellerel.nseven.decoration.GridSpacingItemDecoration;
import com.tellerel.nseven.entity.RijBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class Tab3Frament extends AdFragment {
    /**
     * Starts empty rather than null. onFirstShow and onResume replace it with the same list they
     * give the adapter, so adapter positions index into it.
     */
    private List<RijBean> diaryList = new ArrayList<>();
    private DiaryAdapter diaryAdapter;
    private HashMap<Integer, View> viewCache;
    private int selectedPosition = -1;
    private int pendingAction = -1;

    public static final DiaryAdapter getAdapter(Tab3Frament fragment) {
        return fragment.diaryAdapter;
    }

    public static final void showAdFor(Tab3Frament fragment) {
        //调用广告
        fragment.showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        ((QMUITopBarLayout) this.findViewCached(ViewIds.topbar)).setTitle("私密日记");
        this.diaryAdapter = new DiaryAdapter();
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(ViewIds.list);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 1));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, QMUIDisplayHelper.dp2px(this.getActivity(), 14), QMUIDisplayHelper.dp2px(this.getActivity(), 14)));
        recyclerView.setAdapter(this.diaryAdapter);
        this.diaryAdapter.setOnItemLongClickListener(new com.chad.library.adapter.base.listener.OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapters, View view, int pos) {
                // notifyDataSetChanged rebinds all rows, so each one picks up the editable flag.
                Tab3Frament.getAdapter(Tab3Frament.this).setEditable(true);
                Tab3Frament.getAdapter(Tab3Frament.this).notifyDataSetChanged();

                // Returning true marks the long press as handled.
                return true;
            }
        });
        this.diaryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Tab3Frament.this.setSelectedPosition(position);
                Tab3Frament.this.setPendingAction(1);
                Tab3Frament.showAdFor(Tab3Frament.this);

            }
        });
        this.findViewCached(ViewIds.qib_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Tab3Frament.this.setPendingAction(2);
                Tab3Frament.showAdFor(Tab3Frament.this);

            }
        });
        List<RijBean> riji = RecordDao.getInstance().getAllRiji();
        this.diaryList = riji;
        this.diaryAdapter.setNewInstance(riji);
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        switch (this.pendingAction) {
            case 1:
                // Looks up the tapped entry by the position stored at click time and sends its id
                // under the key "id".
                Pair idPair = TuplesKt.to("id", this.diaryList.get(this.selectedPosition).getId());

                org.jetbrains.anko.b.a.c(this.requireActivity(), RijiActivity.class, new Pair[]{idPair});
                break;
            case 2:
                // The same call with an empty pair array, so no id is passed.
                org.jetbrains.anko.b.a.c(this.requireActivity(), RijiActivity.class, new Pair[0]);
        }

        // The reset means a later ad finishing without a new tap matches no case and does nothing.
        this.pendingAction = -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        List<RijBean> riji = RecordDao.getInstance().getAllRiji();
        this.diaryList = riji;
        this.diaryAdapter.setNewInstance(riji);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns null while the fragment has no view, so callers that cast the result must run
     * between view creation and onDestroyView.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public final void setPendingAction(int action) {
        this.pendingAction = action;
    }
}
