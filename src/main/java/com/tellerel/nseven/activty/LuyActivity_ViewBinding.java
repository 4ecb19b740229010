/*
 * Butter Knife binding for LuyActivity. It assigns the view fields and routes clicks on imageView,
 * imagedel and imgsave to onViewClicked, which tells the three apart by view id. Each lookup
 * throws if the view is missing or has the wrong type.
 */
package com.tellerel.nseven.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerel.nseven.R;
import com.tellerel.nseven.view.AudioView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LuyActivity_ViewBinding implements Unbinder {
  public LuyActivity_ViewBinding(LuyActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    // DebouncingOnClickListener guards against repeated quick taps, so a double tap on the record
    // button does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagedel, "field 'imagedel' and method 'onViewClicked'");
    target.imagedel = Utils.castView(view, R.id.imagedel, "field 'imagedel'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    // These views are bound as fields only and get no click handling.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioView.class);
    // imgsave has no field and is bound only for its click, so its error message names just the
    // method.
    view = Utils.findRequiredView(source, R.id.imgsave, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
