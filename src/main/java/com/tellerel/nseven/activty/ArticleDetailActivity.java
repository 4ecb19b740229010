/*
 * Shows one article: it reads an ArticleModel from the "model" extra, downloads the article page
 * with Jsoup on a background thread, trims the HTML and displays it in a web view, with banner ads
 * below. Parsing runs off the main thread, and both the result and the failure path return to it
 * through topBar.post.
 */
package com.tellerel.nseven.activty;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.tellerel.nseven.R;
import com.tellerel.nseven.ad.AdActivity;
import com.tellerel.nseven.entity.ArticleModel;
import com.tellerel.nseven.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initViews() {
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // The extra must be an ArticleModel stored under "model"; if it is absent, article is null
        // and reading its url throws.
        ArticleModel article = (ArticleModel) intent.getSerializableExtra("model");
        topBar.setTitle("详情");

        loadArticle(article.url);
        showBannerAds(bannerView, findViewById(R.id.bannerView2));
    }

    private void loadArticle(String url) {
        showProgressDialog("加载中...");

        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    // Jsoup's get does network I/O, which Android does not allow on the main
                    // thread, so it runs on this thread.
                    Element doc = Jsoup.connect(url).get();
                    Elements elements = doc.getElementsByClass("single-content");

                    Elements images = doc.getElementsByTag("img");
                    // Images are made to fit the view width: the inline style is dropped, width
                    // becomes 100% and height auto.
                    for (Element img : images) {
                        img.removeAttr("style");
                        img.attr("width", "100%").attr("height", "auto");
                    }

                    Elements aTags = doc.getElementsByTag("a");
                    for (Element a : aTags) {
                        // Anchors lose their href, so text inside the article is no longer
                        // clickable as a link.
                        a.removeAttr("href");
                    }

                    Elements readElements = doc.getElementsByClass("reply-read");
                    if (readElements != null) {
                        readElements.remove();
                    }

                    // Only the inner HTML of elements with class single-content is shown; the
                    // image and link edits above also reach it because they changed the same
                    // document; with no match, content is empty.
                    final String content = elements.html();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            // With a null base URL, relative paths in the article have no host to
                            // resolve against.
                            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                        }
                    });
                } catch (IOException e) {
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            showFailTip(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }

}
