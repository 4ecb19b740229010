/*
 * Connects PwdActivity's fields and keypad to the inflated layout. The constructor looks up each
 * id under source and stores the typed view in the matching field of target. For clickable ids it
 * also attaches a listener that forwards to target.onClick. Every lookup is a required one, so a
 * layout missing any of these ids makes construction throw instead of leaving a field null.
 * Thirteen views get listeners, the twelve keypad buttons and the pass layout, while tvtitle, the
 * four indicator images and bannerView are only stored.
 */
package com.tellerel.nseven.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerel.nseven.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class PwdActivity_ViewBinding implements Unbinder {
    /**
     * PwdActivity reads these fields but does not assign them, so this constructor has to run
     * before the activity uses any of them.
     */
    public PwdActivity_ViewBinding(final PwdActivity target, View source) {
        target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
        // Each button is fetched once as a plain View, which takes the listener, and once cast to
        // QMUIAlphaImageButton for the field. The description string names both the field and
        // onClick, so a failed lookup reports both.
        View view1 = Utils.findRequiredView(source, R.id.qib1, "field 'qib1' and method 'onClick'");
        target.qib1 = Utils.castView(view1, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
        // The debouncing listener drops rapid repeat taps before they reach doClick, which makes a
        // quick double tap less likely to enter a digit twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All keypad buttons share one handler, and PwdActivity.onClick tells them apart
                // by view id.
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.qib2, "field 'qib2' and method 'onClick'");
        target.qib2 = Utils.castView(view2, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.qib3, "field 'qib3' and method 'onClick'");
        target.qib3 = Utils.castView(view3, R.id.qib3, "field 'qib3'", QMUIAlphaImageButton.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.qib4, "field 'qib4' and method 'onClick'");
        target.qib4 = Utils.castView(view4, R.id.qib4, "field 'qib4'", QMUIAlphaImageButton.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.qib5, "field 'qib5' and method 'onClick'");
        target.qib5 = Utils.castView(view5, R.id.qib5, "field 'qib5'", QMUIAlphaImageButton.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.qib6, "field 'qib6' and method 'onClick'");
        target.qib6 = Utils.castView(view6, R.id.qib6, "field 'qib6'", QMUIAlphaImageButton.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.qib7, "field 'qib7' and method 'onClick'");
        target.qib7 = Utils.castView(view7, R.id.qib7, "field 'qib7'", QMUIAlphaImageButton.class);
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.qib8, "field 'qib8' and method 'onClick'");
        target.qib8 = Utils.castView(view8, R.id.qib8, "field 'qib8'", QMUIAlphaImageButton.class);
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.qib9, "field 'qib9' and method 'onClick'");
        target.qib9 = Utils.castView(view9, R.id.qib9, "field 'qib9'", QMUIAlphaImageButton.class);
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // qib10 is wired the same way as the digits. Its closing behaviour lives entirely in
        // PwdActivity.onClick.
        View view10 = Utils.findRequiredView(source, R.id.qib10, "field 'qib10' and method 'onClick'");
        target.qib10 = Utils.castView(view10, R.id.qib10, "field 'qib10'", QMUIAlphaImageButton.class);
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.qib11, "field 'qib11' and method 'onClick'");
        target.qib11 = Utils.castView(view11, R.id.qib11, "field 'qib11'", QMUIAlphaImageButton.class);
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // qib12 is the submit key, and its click reaches verifyPassword only through onClick's
        // length check.
        View view12 = Utils.findRequiredView(source, R.id.qib12, "field 'qib12' and method 'onClick'");
        target.qib12 = Utils.castView(view12, R.id.qib12, "field 'qib12'", QMUIAlphaImageButton.class);
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // pass also forwards to onClick, where its id matches no case. Setting the listener still
        // makes the layout clickable, so its taps are taken here and do nothing.
        View view13 = Utils.findRequiredView(source, R.id.pass, "field 'pass' and method 'onClick'");
        target.pass = Utils.castView(view13, R.id.pass, "field 'pass'", ConstraintLayout.class);
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only bannerView is bound here; PwdActivity finds the second banner container itself with
        // findViewById.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Click listeners stay attached after this call, so taps keep forwarding to the activity.
     */
    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
