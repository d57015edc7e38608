package com.selsaria.lyzwz.webview;

import android.webkit.WebViewClient;

import androidx.lifecycle.Observer;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.base.BaseActivity;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.databinding.ActivityWebviewBinding;

/**
 * Shows an article of the backend (privacy policy, agreement, ...). Extras: "id" the article id,
 * "title" the text of the title bar.
 */
public class WebViewActivity extends BaseActivity<WebViewVM, ActivityWebviewBinding> {

    @Override
    public void initData() {
        super.initData();
        binding.setVm(viewModel);
        // The value is never null, because the view model sets false before anything observes.
        // Only a true value closes the screen.
        viewModel.backSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    finish();
                }
            }
        });

        // A missing "title" extra leaves the title bar empty.
        binding.tvTitle.setText(getIntent().getStringExtra("title"));
        // Links inside the article open in this view instead of an outside browser.
        binding.webView.setWebViewClient(new WebViewClient());
        // The id is appended unencoded, so it must be a plain value. A missing extra becomes the
        // text "null".
        binding.webView.loadUrl(Cons.BASE_URL + "web/app/article/u/detail?id=" + getIntent().getStringExtra("id"));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_webview;
    }
}
