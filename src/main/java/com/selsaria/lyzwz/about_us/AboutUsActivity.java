/*
 * Shows an About screen backed by AboutUsVM. It builds a fixed three-row list: the app version
 * prefixed with "V", a privacy-policy row and a service-agreement row, and shows them through
 * AboutUsAdapter. Tapping either policy row opens WebViewActivity with an id read from shared
 * preferences and a title. When the view model's backSuccess turns true, the activity finishes.
 */
package com.selsaria.lyzwz.about_us;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.base.BaseActivity;
import com.selsaria.lyzwz.data.AboutUsBean;
import com.selsaria.lyzwz.databinding.ActivityAboutUsBinding;
import com.selsaria.lyzwz.utils.Utils;
import com.selsaria.lyzwz.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class AboutUsActivity extends BaseActivity<AboutUsVM, ActivityAboutUsBinding> {

    @Override
    public void initData() {
        super.initData();

        binding.setVm(viewModel);

        // AboutUsVM sets backSuccess to false at construction, so the first delivery on observe
        // does not finish the screen; only ivBack's true does.
        viewModel.backSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    finish();
                }
            }
        });

        List<AboutUsBean> aboutUsInfo = new ArrayList<>();
        // Only this row receives true as its third argument; the two policy rows receive false.
        aboutUsInfo.add(new AboutUsBean("当前版本", "V" + Utils.getVerName(this), true));
        aboutUsInfo.add(new AboutUsBean("隐私政策", "", false));
        aboutUsInfo.add(new AboutUsBean("服务协议", "", false));
        binding.rvItem.setLayoutManager(new LinearLayoutManager(this));
        AboutUsAdapter aboutUsAdapter = new AboutUsAdapter(R.layout.item_about_us);
        binding.rvItem.setAdapter(aboutUsAdapter);
        // The adapter must already be attached to rvItem; the list indices set here are the
        // positions seen by the click listener below.
        aboutUsAdapter.setNewInstance(aboutUsInfo);
        aboutUsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                // Position 0 is the version row and matches no case, so tapping it does nothing
                // and the intent is discarded.
                switch (position) {
                    case 1:
                        // Falls back to "" when no "privacy" value is stored, and the web page is
                        // still opened with that empty id.
                        intent.putExtra("id", sp.getString("privacy", ""));
                        intent.putExtra("title", "隐私政策");
                        view.getContext().startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("id", sp.getString("agreement", ""));
                        intent.putExtra("title", "服务协议");
                        view.getContext().startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_about_us;
    }
}
