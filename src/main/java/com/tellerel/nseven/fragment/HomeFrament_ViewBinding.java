package com.tellerel.nseven.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.tellerel.nseven.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the top bar, list and add button by id, and routes add-button clicks to onClick().
 */
public class HomeFrament_ViewBinding implements Unbinder {
    public HomeFrament_ViewBinding(final HomeFrament target, View source) {
        target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
        // The same view both fills qibAdd and receives the click listener.
        View view = c.b(source, R.id.qib_add, "field 'qibAdd' and method 'onClick'");
        target.qibAdd = c.a(view, R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick();
            }
        });
    }
}
