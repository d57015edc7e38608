/*
 * Feedback screen. The form fields live in AdviseVM, and this activity manages up to four attached
 * images in a grid. imagePaths backs the photo adapter and holds the chosen file paths plus a
 * sentinel string, the add-photo drawable id as text, that renders as the "add" cell. Picking
 * images and deleting cells both edit that list and re-append the sentinel whenever there is room.
 * A successful submission, signalled through addMsg, resets the list to only the sentinel. The
 * picture selector's cache is deleted when the activity is destroyed.
 */
package com.selsaria.lyzwz.advise;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.base.BaseActivity;
import com.selsaria.lyzwz.databinding.ActivityAdviseBinding;
import com.selsaria.lyzwz.utils.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class AdviseActivity extends BaseActivity<AdviseVM, ActivityAdviseBinding> {
    private AdvisePhotoAdapter mAdvisePhotoAdapter;
    /**
     * The adapter receives this very list through setNewInstance, so edits here change what is
     * shown. Rule: whenever it holds fewer than mSelectImageNum entries, it should contain the
     * sentinel.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Caps both how many images the picker allows and the size at which the sentinel stops being
     * appended.
     */
    private int mSelectImageNum = 4;

    @Override
    public void initData() {
        super.initData();

        binding.setVm(viewModel);

        viewModel.backSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    finish();
                }
            }
        });
        // AdviseVM sets addMsg to true only after a successful submission; false, its initial
        // value, leaves the photos untouched.
        viewModel.addMsg.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean addMsg) {
                if (addMsg) {
                    imagePaths.clear();
                    imagePaths.add(String.valueOf(R.mipmap.btn_tsjy_tjtp));
                    mAdvisePhotoAdapter.setList(imagePaths);
                }
            }
        });

        binding.etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only updates the counter text, for example 37 characters gives "37/200"; nothing
                // here enforces the 200.
                viewModel.etTextCount.setValue(s.length() + "/200");
            }
        });

        initPhoto();
    }

    private void initPhoto() {
        // The sentinel is the drawable resource id turned into a string, and AdvisePhotoAdapter
        // compares against the same string to draw the add cell.
        imagePaths.add(String.valueOf(R.mipmap.btn_tsjy_tjtp));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        binding.rvAdvisePhoto.setLayoutManager(layoutManager);
        mAdvisePhotoAdapter = new AdvisePhotoAdapter(this, R.layout.item_advise_photo);
        binding.rvAdvisePhoto.setAdapter(mAdvisePhotoAdapter);

        //用来本地展示的图片的集合
        mAdvisePhotoAdapter.setNewInstance(imagePaths);
        // Clicks on a child view reach the listener below only for ids registered here.
        mAdvisePhotoAdapter.addChildClickViewIds(R.id.ivItemAdvisePhoto, R.id.ivDel);
        mAdvisePhotoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.ivItemAdvisePhoto:
                        // Any image cell opens the picker, not just the sentinel, and the tapped
                        // position decides which slot a single pick replaces.
                        selectPhoto(position);
                        break;
                    case R.id.ivDel:
                        // Example: with four photos and no sentinel, deleting one leaves three, so
                        // the sentinel is appended at the end again.
                        imagePaths.remove(position);
                        if (imagePaths.size() < mSelectImageNum && !imagePaths.contains(String.valueOf(R.mipmap.btn_tsjy_tjtp))) {
                            imagePaths.add(String.valueOf(R.mipmap.btn_tsjy_tjtp));
                        }
                        // The list was changed in place, so the adapter must be told to redraw
                        // every cell.
                        mAdvisePhotoAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Opens the gallery for up to mSelectImageNum images with compression and preview, and the
     * camera turned off. The chosen paths are merged into imagePaths as traced below.
     */
    private void selectPhoto(int position) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(mSelectImageNum)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCompress(true)
                .isPreviewImage(true)
                .isCamera(false)
                .minimumCompressSize(500)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        List<String> paths = new ArrayList<>();
                        for (LocalMedia media : result) {
                            String path;
                            // On Android Q and later, the path used is the one from
                            // getAndroidQToPath; earlier versions use getPath.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                path = media.getAndroidQToPath();
                            } else {
                                path = media.getPath();
                            }
                            paths.add(path);
                        }
                        // More than one pick replaces every earlier image, for example three picks
                        // give [x, y, z]. A single pick overwrites only the tapped slot, so [a,
                        // sentinel] with a tap at index 1 becomes [a, b].
                        if (paths.size() > 1) {
                            imagePaths.clear();
                            imagePaths.addAll(paths);
                        } else {
                            imagePaths.set(position, paths.get(0));
                        }
                        // Continuing the examples, [x, y, z] and [a, b] each have room, so the
                        // sentinel is appended; four picks leave no add cell.
                        if (imagePaths.size() < mSelectImageNum && !imagePaths.contains(String.valueOf(R.mipmap.btn_tsjy_tjtp))) {
                            imagePaths.add(String.valueOf(R.mipmap.btn_tsjy_tjtp));
                        }
                        // Passes the updated imagePaths to the adapter with setList so the grid
                        // redraws.
                        mAdvisePhotoAdapter.setList(imagePaths);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清除所有缓存
        PictureCacheManager.deleteAllCacheDirFile(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_advise;
    }
}
