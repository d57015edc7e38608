/*
 * Hosts the app's three bottom tabs. initData builds tab entries from the parallel title and icon
 * arrays, initTable binds them to the tab bar and shows the first tab, and changeFragment keeps
 * one lazily created fragment visible in the frame at a time. initData also starts the analytics
 * SDK and, on later launches, offers the VIP prompt to users who are not both logged in and VIP.
 * It also registers three result launchers that route results to the files tab, the import screen
 * or the home fragment. The launchers and the floating VIP views stay null until initData sets
 * them.
 */
package com.selsaria.lyzwz.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.base.BaseActivity;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.data.TabEntity;
import com.selsaria.lyzwz.databinding.ActivityMainBinding;
import com.selsaria.lyzwz.files.FilesFragment;
import com.selsaria.lyzwz.home.HomeFragment;
import com.selsaria.lyzwz.import_audio.ImportAudioActivity;
import com.selsaria.lyzwz.my.MyFragment;
import com.selsaria.lyzwz.utils.DialogUtil;
import com.selsaria.lyzwz.utils.ToastUtil;
import com.selsaria.lyzwz.vip.VipActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;

public class MainActivity extends BaseActivity<MainVM, ActivityMainBinding> {
    /**
     * Public launcher that switches to the files tab when the started activity returns result code
     * 1001; null until initData registers it.
     */
    public ActivityResultLauncher<Intent> register;
    /**
     * Launcher for a picked document: it keeps a persistable permission on the returned URI, then
     * opens the import screen.
     */
    public ActivityResultLauncher<Intent> chooseFile;
    /**
     * Launcher whose RESULT_OK result hands control to the home fragment's onPostPic.
     */
    public ActivityResultLauncher<Intent> takePhoto;
    /**
     * Each tab fragment is created once, on its first selection in changeFragment, and is then
     * only hidden or shown, so its state survives tab switches.
     */
    private HomeFragment homeFragment;
    private FilesFragment filesFragment;

    private MyFragment myFragment;
    //tab栏
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Titles, selected icons and unselected icons are index-aligned; the loop runs over
     * mTitles.length, so both icon arrays must be at least as long.
     */
    private String[] mTitles = {"首页", "文件库", "我的"};
    private int[] mIconSelect = {R.mipmap.icon_bottom_home_press, R.mipmap.icon_bottom_file_press, R.mipmap.icon_bottom_my_press};
    private int[] mIconUnSelect = {R.mipmap.icon_bottom_home, R.mipmap.icon_bottom_file, R.mipmap.icon_bottom_my};

    /**
     * Time of the last back press that showed the exit prompt; 0 means none yet.
     */
    private long mPressedTime = 0;
    /**
     * Floating VIP entry and its close button; they are looked up only in the prompt branch of
     * initData, so they stay null otherwise.
     */
    private ImageView ivToVip;

    private ImageView ivClose;

    @Override
    public void initData() {
        super.initData();
        // Gives the layout access to fmTitle, so the header text follows changeFragment.
        binding.setViewModel(viewModel);
        //初始化友盟sdk
        UMConfigure.init(this, Cons.umKey, Cons.umChannel, UMConfigure.DEVICE_TYPE_PHONE, "");

        //初始化tab对象并赋予图片
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelect[i], mIconUnSelect[i]));
        }
        //初始化底部导航条
        initTable();

        // The flag defaults to false, so the very first launch skips the prompt and only stores
        // true below; from the second launch on, the prompt shows every time for users who are not
        // both logged in and VIP.
        boolean isFirst = sp.getBoolean(Cons.FLAG_USER_FIRST, false);
        if (isFirst) {
            if (!isLogin || !isVip) {
                ivToVip = findViewById(R.id.ivToVip);
                ivClose = findViewById(R.id.ivClose);

                ivToVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MainActivity.this, VipActivity.class));
                    }
                });
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing hides both the entry and its close button together.
                        ivClose.setVisibility(View.GONE);
                        ivToVip.setVisibility(View.GONE);
                    }
                });
                // Must run after the two findViewById calls, because both dialog callbacks use
                // ivClose and ivToVip.
                showVipDialog();
            }

        }

        if (!isFirst) {
            sp.edit().putBoolean(Cons.FLAG_USER_FIRST, true).apply();
        }

        register = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result != null && result.getResultCode() == 1001) {
                    // Both the fragment and the tab bar are updated, since changeFragment alone
                    // does not move the tab highlight.
                    changeFragment(1);
                    binding.ctlMain.setCurrentTab(1);
                }
            }
        });

        chooseFile = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result != null && result.getData() != null) {
                    Uri uri = result.getData().getData();
                    if (uri != null) {
                        // The returned flags are masked to the read and write grants, so only
                        // grants the picker actually gave are persisted; this keeps the URI usable
                        // after this activity is gone.
                        getContentResolver().takePersistableUriPermission(uri,
                                result.getData().getFlags()
                                        & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                        startActivity(new Intent(MainActivity.this, ImportAudioActivity.class));
                    }
                }
            }
        });

        takePhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

                if (result != null && result.getResultCode() == RESULT_OK) {
                    if (homeFragment != null) {
                        mWhiteList = false;
                        homeFragment.onPostPic();
                    }
                }
            }
        });

    }

    private void showVipDialog() {
        // Both callbacks reveal the floating VIP entry and load the vip drawable into it; only
        // toVipListener also opens VipActivity, so dismissing the dialog still leaves the entry on
        // screen.
        DialogUtil.initVipDialog(this, new DialogUtil.VipTipsListener() {
            @Override
            public void toVipListener() {
                startActivity(new Intent(MainActivity.this, VipActivity.class));

                ivClose.setVisibility(View.VISIBLE);
                ivToVip.setVisibility(View.VISIBLE);

                // RESOURCE caches the decoded image on disk, so later loads of the same drawable
                // skip decoding.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(MainActivity.this).load(R.drawable.vip).apply(options).into(ivToVip);
            }

            @Override
            public void closeListener() {
                ivClose.setVisibility(View.VISIBLE);
                ivToVip.setVisibility(View.VISIBLE);

                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(MainActivity.this).load(R.drawable.vip).apply(options).into(ivToVip);

            }
        });
    }

    /**
     * 初始化底部导航条
     */
    private void initTable() {
        binding.ctlMain.setTabData(mTabEntities);

        // Shows the home tab first; this also creates homeFragment, which the listener call below
        // needs to be non-null.
        changeFragment(0);
        binding.ctlMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                changeFragment(position);
            }

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onTabReselect(int position) {
            }
        });

        homeFragment.setHomeAllFilesListener(new HomeFragment.HomeAllFilesListener() {
            @Override
            public void homeAllFiles() {
                changeFragment(1);
                binding.ctlMain.setCurrentTab(1);
            }
        });
    }

    /**
     * 根据不同的选中项目显示相应的Fragment界面
     */
    private void changeFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // Hiding every existing fragment first leaves only the chosen one visible; for example,
        // going from tab 0 to tab 2 hides home, then adds myFragment on its first visit.
        hideFragment(beginTransaction);// 一定要记得先隐藏所有的Fragment
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.getInstance();
                    beginTransaction.add(R.id.flMain, homeFragment);
                } else {
                    beginTransaction.show(homeFragment);
                }
                viewModel.fmTitle.setValue(getResources().getString(R.string.fm_home));
                binding.tvTitle.setVisibility(View.GONE);
                binding.tvDeal.setVisibility(View.GONE);
                break;

            case 1:
                if (filesFragment == null) {
                    filesFragment = FilesFragment.getInstance();
                    beginTransaction.add(R.id.flMain, filesFragment);
                } else {
                    beginTransaction.show(filesFragment);
                }
                viewModel.fmTitle.setValue(getResources().getString(R.string.fm_flies));
                // Only the files tab shows tvTitle and tvDeal; the home and my tabs hide them.
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvDeal.setVisibility(View.VISIBLE);
                break;

            case 2:
                if (myFragment == null) {
                    myFragment = MyFragment.getInstance();
                    beginTransaction.add(R.id.flMain, myFragment);
                } else {
                    beginTransaction.show(myFragment);
                }
                viewModel.fmTitle.setValue(getResources().getString(R.string.fm_my));
                binding.tvTitle.setVisibility(View.GONE);
                binding.tvDeal.setVisibility(View.GONE);
                break;
        }
        // The add, show and hide steps take effect only once this commit is applied.
        beginTransaction.commit();// 一定要记得提交事务
    }

    // 隐藏所有的Fragment
    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (filesFragment != null) {
            transaction.hide(filesFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The paired resume and pause calls let the analytics SDK track this page's sessions.
        MobclickAgent.onResume(this);
        // The views exist only if the prompt branch ran; for a VIP user the entry is hidden each
        // time the screen resumes.
        if (isVip && (ivClose != null && ivToVip != null)) {
            ivClose.setVisibility(View.GONE);
            ivToVip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void onBackPressed() {
        long nowTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit; for example, a press at 10000 shows the prompt and
        // stores 10000, and a press at 11500 (1500 later) exits, while one at 13000 would prompt
        // again.
        if (nowTime - mPressedTime > 2000) {
            ToastUtil.show(this,"再次操作退出程序");
            mPressedTime = nowTime;
        } else {
            // Ends the whole process rather than just finishing the activity.
            System.exit(0);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

}
