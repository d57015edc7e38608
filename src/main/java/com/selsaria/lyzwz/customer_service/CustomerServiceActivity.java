/*
 * Shows a list of customer-service contacts and acts on taps. initData binds the view model to the
 * layout and closes the screen when the view model's back flag turns true. It also fills a
 * recycler view from the list the view model publishes, and sends each tap on an item's service
 * button, by row position, to either opening QQ with the item's number or copying that number to
 * the clipboard.
 */
package com.selsaria.lyzwz.customer_service;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.base.BaseActivity;
import com.selsaria.lyzwz.data.ServiceBean;
import com.selsaria.lyzwz.databinding.ActivityCustomerServiceBinding;
import com.selsaria.lyzwz.utils.Utils;

import java.util.List;

public class CustomerServiceActivity extends BaseActivity<CustomerServiceVM, ActivityCustomerServiceBinding> {
    @Override
    public void initData() {
        super.initData();
        binding.setVm(viewModel);

        // backSuccess starts false, so the value delivered when observing begins does not close
        // the screen; only a later true does.
        viewModel.backSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    finish();
                }
            }
        });

        binding.rvItem.setLayoutManager(new LinearLayoutManager(this));
        CustomerServiceAdapter adapter = new CustomerServiceAdapter(R.layout.item_customer_service);
        binding.rvItem.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.btnService);
        // getDataList starts a request on each call, so it is called once here; the list arrives
        // only when that request ends.
        viewModel.getDataList().observe(this, new Observer<List<ServiceBean>>() {
            @Override
            public void onChanged(List<ServiceBean> serviceBeans) {
                adapter.setNewInstance(serviceBeans);
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceBean item = (ServiceBean) adapter.getData().get(position);
                // Rows are told apart by position, not by content: positions 0 and 1 open QQ,
                // position 2 copies, and any other position does nothing.
                switch (position) {
                    case 0:
                    case 1:
                        Utils.goQQ(CustomerServiceActivity.this, item.getNum());
                        break;
                    case 2:
                        Utils.copyContentToClipboard(CustomerServiceActivity.this, item.getNum());
                        break;
                }
            }
        });

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_customer_service;
    }

}
