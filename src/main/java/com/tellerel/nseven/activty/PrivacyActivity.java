/*
 * Shows the privacy policy or the user agreement in a WebView, chosen by the "type" extra passed
 * to start. Each loader requests api/getPolicyInfo with a umengid value and the channel id. A
 * success code loads baseUrl plus pageUrl, and anything else loads a bundled asset page. A
 * progress dialog stays up until onComplete or onError. After every page load, the WebViewClient
 * calls setCompany and textModify in the page with the company and app names.
 */
package com.tellerel.nseven.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tellerel.nseven.R;
import com.tellerel.nseven.base.BaseActivity;
import com.tellerel.nseven.entity.ApiConfig;
import com.tellerel.nseven.entity.ChannelIdConfig;
import com.tellerel.nseven.entity.PolicyInfoModel;
import com.tellerel.nseven.entity.PolicyModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import m.f.i.p;

public class PrivacyActivity extends BaseActivity {
   @BindView(R.id.webView)
   WebView webView;
   @BindView(R.id.topbar)
   QMUITopBarLayout topBar;


    private void loadPrivacyPolicy() {
        showProgressDialog("加载中...");
        p request = p.n("api/getPolicyInfo");
        request.d("umengid", "com.tellerel.nseven");
        request.d("channelId", ChannelIdConfig.getValue());
        request.b(PolicyInfoModel.class)
                .to(RxLife.c(this))
                .a(new io.reactivex.rxjava3.observers.DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel item) {
                        // This method is called for each item emitted by the observable
                        System.out.println("onNext: " + item);
                        // The success check compares against PolicyModel.SUCCESSCODE, although the
                        // response type is PolicyInfoModel.
                        if (item.getCode() == PolicyModel.SUCCESSCODE) {
                            webView.loadUrl(ApiConfig.baseUrl + item.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // This method is called when the observable completes
                        System.out.println("onComplete");
                        // The dialog is closed on completion, not in onNext, and onError closes it
                        // as well, so either way the request ends with it dismissed.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // This method is called if an error occurs
                        System.out.println("onError: " + t.getMessage());
                        // A network or parse error falls back to the bundled privacy page, the
                        // same as a non-success code.
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                        dismissProgressDialog();
                    }
                });

    }


    private void loadUserAgreement() {
        showProgressDialog("加载中...");
        p request = p.n("api/getPolicyInfo");
        // The ".UserRule" suffix on the package name selects the agreement text from the same
        // endpoint.
        request.d("umengid", "com.tellerel.nseven.UserRule");
        request.d("channelId", ChannelIdConfig.getValue());
        request.b(PolicyInfoModel.class)
                .to(RxLife.c(this))
                .a(new io.reactivex.rxjava3.observers.DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel item) {
                        // This method is called for each item emitted by the observable
                        System.out.println("onNext: " + item);
                        if (item.getCode() == PolicyModel.SUCCESSCODE) {
                            webView.loadUrl(ApiConfig.baseUrl + item.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // This method is called when the observable completes
                        System.out.println("onComplete");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // This method is called if an error occurs
                        System.out.println("onError: " + t.getMessage());
                        // A failed request shows the bundled agreement page.
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                        dismissProgressDialog();
                    }
                });

    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Type 0 opens the privacy policy, and any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        // When the extra is missing, the default of 0 shows the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be enabled for the evaluateJavascript calls made after each page
        // finishes loading.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The company name is inserted as a single-quoted string argument, and the call's
                // result is ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        });


        // The title and the loader are picked together, so the title always matches the document
        // being loaded.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));
    }

}
