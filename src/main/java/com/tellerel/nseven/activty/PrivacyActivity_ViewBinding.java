/*
 * Butter Knife binding for PrivacyActivity. It assigns webView, and assigns topBar from the topbar
 * id; the field name's capital letter differs from the id. Missing views make the lookup throw,
 * and unbind does nothing.
 */
package com.tellerel.nseven.activty;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerel.nseven.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
  }
}
