/*
 * Shows the profile tab. The layout binds to MyVM for the user header, and a fixed four-row list
 * opens the feedback, customer service, about and settings screens. User info is reloaded on every
 * resume and whenever the tab is shown or hidden, because MainActivity only hides and shows this
 * fragment instead of recreating it.
 */
package com.selsaria.lyzwz.my;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.about_us.AboutUsActivity;
import com.selsaria.lyzwz.advise.AdviseActivity;
import com.selsaria.lyzwz.base.BaseFragment;
import com.selsaria.lyzwz.customer_service.CustomerServiceActivity;
import com.selsaria.lyzwz.data.MyItemBean;
import com.selsaria.lyzwz.databinding.FragmentMyBinding;
import com.selsaria.lyzwz.setting.SettingActivity;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment<MyVM, FragmentMyBinding> {

    public MyFragment() {
    }

    public static MyFragment getInstance(){
        return new MyFragment();
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initImmersionBar() {
        dealCommon();
    }

    @Override
    public void onResume() {
        // onResume alone would miss tab switches, since hiding and showing a fragment does not
        // resume it.
        super.onResume();
        //在onResume请求网络，可以动态更新信息
        viewModel.getUserInfo(getContext());

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on every tab switch, whether this tab comes in or goes out, so the header is
        // refreshed both times.
        viewModel.getUserInfo(getContext());
    }

    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);
        //初始化我的列表
        initMyList();

    }

    private void initMyList() {
        List<MyItemBean> list = new ArrayList<>();

        // Row order must match the switch below: the first row is case 1, the fourth is case 4.
        list.add(new MyItemBean(R.mipmap.icon_my_tsjy, "问题反馈"));
        list.add(new MyItemBean(R.mipmap.icon_my_lxkf, "联系客服"));
        list.add(new MyItemBean(R.mipmap.icon_my_gywm, "关于我们"));
        list.add(new MyItemBean(R.mipmap.icon_my_setup, "设置"));
        binding.rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        MyAdapter adapter = new MyAdapter(R.layout.item_my);
        binding.rvItem.setAdapter(adapter);
        // The adapter is attached before the data is set, so the list fills as soon as the items
        // arrive.
        adapter.setNewInstance(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position is zero-based, so adding 1 gives the case number; for example, tapping
                // the third row gives position 2, which is case 3 and opens AboutUsActivity.
                switch (position + 1) {
                    case 1:
                        startActivity(new Intent(getContext(), AdviseActivity.class));
                        break;

                    case 2:
                        startActivity(new Intent(getContext(), CustomerServiceActivity.class));
                        break;

                    case 3:
                        startActivity(new Intent(getContext(), AboutUsActivity.class));
                        break;

                    case 4:
                        startActivity(new Intent(getContext(), SettingActivity.class));
                        break;
                }
            }
        });
    }
}
