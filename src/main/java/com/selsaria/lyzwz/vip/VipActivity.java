/*
 * Shows the membership page: a fixed table of feature limits, a three-column grid of plans loaded
 * by VipVM, two payment-method buttons and an agreement link. Taps keep VipVM's goodsId and
 * payType current, and VipVM reads both when the pay button creates an order. The page can close
 * after payment by two routes. VipVM's Alipay handler sets backSuccess, and a WeChat success
 * broadcast reaches PaySuccessWxReceiver; in both cases the stored user is marked VIP before
 * finish. onResume asks the server for fresh header data each time the page returns.
 */
package com.selsaria.lyzwz.vip;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.base.BaseActivity;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.data.GoodsListBean;
import com.selsaria.lyzwz.data.UserInfoBean;
import com.selsaria.lyzwz.data.VipInfoBean;
import com.selsaria.lyzwz.databinding.ActivityVipBinding;
import com.selsaria.lyzwz.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity<VipVM, ActivityVipBinding> {

    /**
     * Kept as a field so the instance registered in initData is the one unregistered in onDestroy.
     */
    private PaySuccessWxReceiver paySuccessWxReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just creation, so the header's name and VIP text update after
        // coming back from LoginActivity. The returned LiveData is not observed; only VipVM's own
        // header fields change.
        viewModel.getUserInfo(this);
    }

    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);
        initAdapter();
        initDes();

        // backSuccess turns true from the back button (ivBack) and from a successful Alipay
        // result; its initial false is ignored.
        viewModel.backSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                if (s) {
                    finish();
                }
            }
        });

///       注册微信的支付成功广播接收
        paySuccessWxReceiver = new PaySuccessWxReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Cons.paySuccessWx);//只有持有相同的action的接受者才能接收此广播
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, so only this app's own
        // broadcast with this action reaches the receiver.
        ContextCompat.registerReceiver(this, paySuccessWxReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        paySuccessWxReceiver.setCallBackListener(new PaySuccessWxReceiver.CallBack() {
            @Override
            public void callBack() {
                // Mirrors VipVM's Alipay success path: it reads the stored user JSON, sets isVip
                // to 1 and writes the JSON back with apply, so the stored state shows VIP before
                // the server is asked again.
                SharedPreferences sp = getSharedPreferences(Cons.USER_INFO, 0);
                String userInfo = sp.getString(Cons.USER_INFO, "");
                UserInfoBean.DataDTO userInfoBean = new Gson().fromJson(userInfo, UserInfoBean.DataDTO.class);
                userInfoBean.setIsVip(1);
                sp.edit().putString(Cons.USER_INFO, new Gson().toJson(userInfoBean)).apply();
                finish();
            }
        });
    }

    private void initAdapter() {
        // Each row holds a feature name and two limit texts; the last text is identical in every
        // row.
        List<VipInfoBean> vipInfoBeans = new ArrayList<>();
        vipInfoBeans.add(new VipInfoBean("录音实时转写", "试用30秒", "不限"));
        vipInfoBeans.add(new VipInfoBean("导入外部音频", "-", "不限"));
        vipInfoBeans.add(new VipInfoBean("视频转文字", "-", "不限"));
        vipInfoBeans.add(new VipInfoBean("文字转语音", "试听前100字", "不限"));
        vipInfoBeans.add(new VipInfoBean("视频转语音", "试听前100字", "不限"));
        vipInfoBeans.add(new VipInfoBean("语音翻译", "3次", "不限"));
        vipInfoBeans.add(new VipInfoBean("链接转文字", "-", "不限"));
        vipInfoBeans.add(new VipInfoBean("图片转文字", "-", "不限"));
        vipInfoBeans.add(new VipInfoBean("音频格式转换", "不限", "不限"));
        vipInfoBeans.add(new VipInfoBean("音频合并", "不限", "不限"));
        vipInfoBeans.add(new VipInfoBean("音频裁剪", "不限", "不限"));
        vipInfoBeans.add(new VipInfoBean("分享文件", "-", "不限"));
        binding.rvItem.setLayoutManager(new LinearLayoutManager(this));
        VipItemAdapter vipItemAdapter = new VipItemAdapter(R.layout.item_vip_info);
        binding.rvItem.setAdapter(vipItemAdapter);
        vipItemAdapter.setNewInstance(vipInfoBeans);

        // Plans arrive asynchronously, so this adapter starts empty and is filled by the
        // getGoodsList observer below.
        binding.rvItemVip.setLayoutManager(new GridLayoutManager(this, 3));
        VipAdapter vipAdapter = new VipAdapter(R.layout.item_vip_item);
        binding.rvItemVip.setAdapter(vipAdapter);
        binding.clUser.setOnClickListener(v -> {
            // Tapping the user header opens login only while logged out; taps while logged in do
            // nothing.
            if (!isLogin) {
                startActivity(new Intent(this, LoginActivity.class));
            }
        });

        viewModel.getGoodsList().observe(this, new Observer<List<GoodsListBean.DataDTO>>() {
            @Override
            public void onChanged(List<GoodsListBean.DataDTO> dataDTOS) {
                // Preselects the first plan and copies its id into goodsId, so a pay tap with no
                // choice made orders that plan; e.g. plans A, B, C leave only A selected.
                for (int i = 0; i < dataDTOS.size(); i++) {
                    dataDTOS.get(i).setSelect(i == 0);
                }
                viewModel.goodsId.setValue(dataDTOS.get(0).getId());
                vipAdapter.setNewInstance(dataDTOS);
            }
        });

        vipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Single selection: every row's flag is rewritten, true only at the tapped
                // position. notifyDataSetChanged then rebinds all rows so the old highlight
                // clears.
                for (int j = 0; j < vipAdapter.getData().size(); j++) {
                    vipAdapter.getData().get(j).setSelect(j == i);
                }
                viewModel.goodsId.setValue(vipAdapter.getData().get(i).getId());
                vipAdapter.notifyDataSetChanged();
            }
        });

        binding.llWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llWxPay.setBackgroundResource(R.drawable.shape_pay_select);
                binding.llAliPay.setBackgroundResource(R.drawable.shape_pay_unselect);
                // VipVM.btnPayClick sends "2" down the WeChat order path and "1", set below, down
                // the Alipay one.
                viewModel.payType.setValue("2");
            }
        });
        binding.llAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llWxPay.setBackgroundResource(R.drawable.shape_pay_unselect);
                binding.llAliPay.setBackgroundResource(R.drawable.shape_pay_select);
                viewModel.payType.setValue("1");
            }
        });
    }

    @Override
    public void dealCommon() {
        super.dealCommon();
        // Draws under transparent status and navigation bars with light status-bar icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.transparent)
                .init();
    }

    private void initDes() {
        ClickableSpan spAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                viewModel.xy(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // There is no super call, so the span takes neither the link colour nor an
                // underline; its colour comes from the ForegroundColorSpan set below.
                ds.setUnderlineText(false);
            }
        };

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("*点击立即开通即代表您已同意《用户协议》");
        // Both spans cover only the bracketed title. The prefix is 14 characters, so indexOf gives
        // 14 and the span ends at 20, which is the title's 6 characters and the end of the string.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBtnMain)),
                ssb.toString().indexOf("《用户协议》"),
                ssb.toString().indexOf("《用户协议》") + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(spAgreement,
                ssb.toString().indexOf("《用户协议》"),
                ssb.toString().indexOf("《用户协议》") + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvXy.setText(ssb);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod; the
        // transparent highlight hides the press background.
        binding.tvXy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvXy.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the callback, which calls finish on this
        // activity, stops receiving broadcasts once the page is destroyed.
        unregisterReceiver(paySuccessWxReceiver);
    }
}
