/*
 * Builds the home screen: a banner of remote images and two three-column grids of tool tiles,
 * where each banner title code or tile position starts an activity, a gallery picker or a camera
 * capture. Many tools are launched through MainActivity's register launcher, and the picker and
 * camera flows raise MainActivity's mWhiteList flag while they are open. Image tools share one OCR
 * path: an image file goes to getAuth, which fetches an access token on a worker thread, then
 * accurateBasic posts the image on another thread and the joined text comes back through LiveData.
 * The shared field mType is set by whichever tile or banner started the flow and is read only when
 * the text arrives, to choose between translation and text-to-speech.
 */
package com.selsaria.lyzwz.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.audio_cut.AudioCutActivity;
import com.selsaria.lyzwz.audio_merge.AudioMergeActivity;
import com.selsaria.lyzwz.audio_trans.AudioTransActivity;
import com.selsaria.lyzwz.base.BaseFragment;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.data.BannerBean;
import com.selsaria.lyzwz.data.HomeItemBean;
import com.selsaria.lyzwz.data.OcrResultBean;
import com.selsaria.lyzwz.databinding.FragmentHomeBinding;
import com.selsaria.lyzwz.import_audio.ImportAudioActivity;
import com.selsaria.lyzwz.login.LoginActivity;
import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.record_to_word.RecordToWordAliActivity;
import com.selsaria.lyzwz.url_to_word.UrlToWordActivity;
import com.selsaria.lyzwz.utils.DialogUtil;
import com.selsaria.lyzwz.utils.FileUriUtils;
import com.selsaria.lyzwz.utils.GlideEngine;
import com.selsaria.lyzwz.utils.ToastUtil;
import com.selsaria.lyzwz.utils.Utils;
import com.selsaria.lyzwz.utils.baidu_ocr.Base64Util;
import com.selsaria.lyzwz.utils.baidu_ocr.FileUtil;
import com.selsaria.lyzwz.utils.baidu_ocr.HttpUtil;
import com.selsaria.lyzwz.video_to_audio.VideoToAudioActivity;
import com.selsaria.lyzwz.video_to_word.VideoToWordActivity;
import com.selsaria.lyzwz.vip.VipActivity;
import com.selsaria.lyzwz.word_to_audio.WordToAudioActivity;
import com.selsaria.lyzwz.word_translate.WordTranslateActivity;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import permison.PermissonUtil;
import permison.listener.PermissionListener;

/**
 * Fragment bound to HomeVM and FragmentHomeBinding; the binding and viewModel fields it uses come
 * from the generic base class.
 */
public class HomeFragment extends BaseFragment<HomeVM, FragmentHomeBinding> {

    private static final int CAMERA_REQUEST_CODE = 626;
    /**
     * Explicit reference to this fragment, passed to FileUriUtils.startFor in gotoImport as the
     * caller of the folder request.
     */
    HomeFragment fragment = this;

    private HomeAllFilesListener homeAllFilesListener;
    /**
     * 照片存储路径
     */
    private String mTempPhotoPath;
    /**
     * 0：图片转文字，1：拍照识别，2：拍照翻译
     */
    private int mType = 0;

    /**
     * Creates a fresh fragment with no arguments on every call; no instance is cached.
     */
    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initImmersionBar() {
        // Delegates status-bar setup to dealCommon inherited from the base class.
        dealCommon();
    }

    @Override
    public void initData() {
        super.initData();

        // 绑定ViewModel
        binding.setViewModel(viewModel);
        // 初始化轮播图
        initBanner();

        // 所有音频
        binding.ivAllAudio.setOnClickListener(view -> {
            // Goes through the same import flow as the matching banner title, which may first ask
            // for folder access before opening the import screen.
            gotoImport();
        });

        // 录音实时转写
        binding.ivRecordToWord.setOnClickListener(view -> {
            // The launch needs MainActivity's register launcher, so it is skipped when the
            // fragment is detached and getActivity() returns null.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).register.launch(new Intent(getContext(), RecordToWordAliActivity.class));
            }
        });

        // 初始化热门工具
        initHotAdapter();

        // 初始化工具箱
        initToolsAdapter();

    }

    /**
     * 导入第三方文件
     */
    @SuppressLint("SdCardPath")
    private void gotoImport() {
        // The folder-access dialog appears only when isWeixinAvilible reports true and
        // FileUriUtils.isGrant reports no grant yet; in every other case the import screen opens
        // directly.
        if (Utils.isWeixinAvilible(requireContext()) && !FileUriUtils.isGrant(requireContext())) {
            // The dialog answers with a boolean: true starts the folder request, false opens
            // ImportAudioActivity instead, so either answer leads somewhere.
            DialogUtil.initWxDialog(requireContext(), aBoolean -> {
                if (aBoolean && getActivity() != null) {
                    // Requests access to a fixed folder under Android/data with request code 101,
                    // handing over MainActivity's chooseFile launcher to deliver the outcome.
                    FileUriUtils.startFor("/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/Download", fragment, 101, ((MainActivity) getActivity()).chooseFile);
                } else {
                    startActivity(new Intent(requireContext(), ImportAudioActivity.class));
                }
            });
        } else {
            startActivity(new Intent(requireContext(), ImportAudioActivity.class));
        }
    }

    /**
     * Runs OCR on mTempPhotoPath, so it only has a file to read after takePhoto has set that path
     * and the camera has written the image there.
     */
    public void onPostPic() {
        getAuth(mTempPhotoPath);
    }

    /**
     * Stores the callback; a later call replaces the earlier reference.
     */
    public void setHomeAllFilesListener(HomeAllFilesListener homeAllFilesListener) {
        this.homeAllFilesListener = homeAllFilesListener;
    }

    /**
     * Callback type accepted by setHomeAllFilesListener, with one method that takes no arguments.
     */
    public interface HomeAllFilesListener {
        void homeAllFiles();
    }

    /**
     * 轮播图
     */
    private void initBanner() {
        // Width stays 0 when the fragment has no context, which skips the resize and leaves the
        // banner at its layout height.
        int screenWidth = 0;
        if (getContext() != null) {
            screenWidth = Utils.getScreenWidth(getContext());
        }
        if (screenWidth > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.banner.getLayoutParams();
            // Keeps a 375:190 aspect ratio with integer math; on a 1080-pixel-wide screen, 1080 *
            // 190 = 205200 and 205200 / 375 = 547, the fraction being dropped.
            layoutParams.height = screenWidth * 190 / 375;
            binding.banner.setLayoutParams(layoutParams);
        }
        // Each emission of the banner list rebuilds the images, restarts the banner and replaces
        // the click listener, so clicks always index the latest list.
        viewModel.getBannerList().observe(this, bannerList -> {

            // Holds plain URL strings, which MyLoader casts back to String when drawing each
            // slide.
            List images = new ArrayList();
            for (BannerBean.DataDTO dataDTO : bannerList) {
                // Values starting with http (so https too) are used as they are; anything else is
                // treated as a relative path and appended to Cons.BASE_URL minus its last
                // character, so a base ending in '/' joined to a path starting with '/' yields a
                // single slash.
                images.add(dataDTO.getShowImg().startsWith("http") ? dataDTO.getShowImg() : Cons.BASE_URL.substring(0, Cons.BASE_URL.length() - 1) + dataDTO.getShowImg());
            }

            // Slides rotate automatically every 3000 ms with the default transition; the numeric
            // style and gravity values are passed straight to the banner library.
            binding
                    .banner.setBannerStyle(1)
                    .setImages(images)
                    .setImageLoader(new MyLoader())
                    .setBannerAnimation(Transformer.Default)
                    .setDelayTime(3000)
                    .isAutoPlay(true)
                    .setIndicatorGravity(6)
                    .start();

            // The click position indexes bannerList directly, which matches the slide order
            // because images was built from that same list in the same order.
            binding.banner.setOnBannerListener(position -> {
                if (bannerList != null && bannerList.size() > 0) {
                    // A null or empty title becomes an empty string so the switch never receives
                    // null, which would throw; an empty title falls to default and does nothing.
                    String title = TextUtils.isEmpty(bannerList.get(position).getTitle()) ? "" : bannerList.get(position).getTitle();
                    // Title codes are matched exactly and each mirrors the action of the
                    // equivalent hot or tools tile, including setting mType before the OCR-based
                    // flows.
                    switch (title){
                        case "drwbyp":
                            // 导入文本音频
                            gotoImport();
                            break;
                        case "lysszx":
                            // 录音实时转写
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).register.launch(new Intent(getContext(), RecordToWordAliActivity.class));
                            }
                            break;
                        case "ypgszh":
                            // 音频格式转换
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).register.launch(new Intent(getContext(), com.selsaria.lyzwz.audio_type_trans.AudioTypeTransActivity.class));
                            }
                            break;
                        // Sends a user who is not logged in to the login screen and everyone else
                        // to the membership page, based on the isLogin flag.
                        case "vip":
                            // vip会员
                            if (!isLogin){
                                getActivity().startActivity(new Intent(getContext(), LoginActivity.class));
                            } else {
                                getActivity().startActivity(new Intent(getContext(), VipActivity.class));
                            }
                            break;
                        case "pzfy":
                            // 拍照翻译
                            mType = 2;//0：图片转文字，1：拍照识别，2：拍照翻译
                            initTakePhoto();
                            break;
                        case "pzsb":
                            // 拍照识别
                            mType = 1;//0：图片转文字，1：拍照识别，2：拍照翻译
                            initTakePhoto();
                            break;
                        case "wbfy":
                            // 文本翻译
                            startActivity(new Intent(getContext(), WordTranslateActivity.class));
                            break;
                        case "ypcj":
                            // 音频裁剪
                            ((MainActivity) getActivity()).register.launch(new Intent(getContext(), AudioCutActivity.class));
                            break;
                        case "yphb":
                            // 音频合并
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).register.launch(new Intent(getContext(), AudioMergeActivity.class));
                            }
                            break;
                        case "yyfy":
                            // 音频翻译
                            startActivity(new Intent(getContext(), AudioTransActivity.class));
                            break;
                        case "ljzwz":
                            // 链接转文字
                            startActivity(new Intent(getContext(), UrlToWordActivity.class));
                            break;
                        case "spzwz":
                            // 视频转文字
                            gotoVideoToWord();
                            break;
                        case "spzyy":
                            // 视频转语音
                            gotoVideoToVoice();
                            break;
                        case "tpzwz":
                            // 图片转文字
                            mType = 0;
                            pictureToWord();
                            break;
                        case "wzzyy":
                            // 文字转语音
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).register.launch(new Intent(getContext(), WordToAudioActivity.class));
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        });


    }

    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The cast relies on every banner entry being a String, which the list built in
            // initBanner ensures.
            Glide.with(context).load((String) path).into(imageView);
        }
    }

    /**
     * 热门工具列表
     */
    private void initHotAdapter() {
        // Tile order defines the click positions handled below, so adding, removing or reordering
        // an entry here needs the same change to the switch cases.
        List<HomeItemBean> list = new ArrayList<>();
        list.add(new HomeItemBean(R.mipmap.icon_jgq_sp_zwz, "视频转文字", R.color.colorTextMain));
        list.add(new HomeItemBean(R.mipmap.icon_jgq_wz_zyy, "文字转语音", R.color.colorTextMain));
        list.add(new HomeItemBean(R.mipmap.icon_jgq_sp_zyy, "视频转语音", R.color.colorTextMain));
        list.add(new HomeItemBean(R.mipmap.icon_tool_lj_zwz, "链接转文字", R.color.colorTextMain));
        list.add(new HomeItemBean(R.mipmap.icon_tool_tp_zwz, "图片转文字", R.color.colorTextMain));
        list.add(new HomeItemBean(R.mipmap.icon_tool_pzsb, "拍照识别", R.color.colorTextMain));
        list.add(new HomeItemBean(R.mipmap.icon_jgq_yyfy, "语音翻译", R.color.colorTextMain));
        list.add(new HomeItemBean(R.mipmap.icon_tool_pzfy, "拍照翻译", R.color.colorTextMain));
        list.add(new HomeItemBean(R.mipmap.icon_tool_wbfy, "文本翻译", R.color.colorTextMain));

        // Three columns lay the nine tiles out as three rows of three.
        binding.rvHot.setLayoutManager(new GridLayoutManager(getContext(), 3));
        HomeItemAdapter adapter = new HomeItemAdapter(R.layout.item_home);
        binding.rvHot.setAdapter(adapter);
        adapter.setNewInstance(list);
        // Positions 0 to 8 follow list order; any other position falls to default and does
        // nothing.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            switch (position) {
                case 0:
                    // 视频转文字
                    gotoVideoToWord();
                    break;
                case 1:
                    // 文字转语音
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).register.launch(new Intent(getContext(), WordToAudioActivity.class));
                    }
                    break;
                case 2:
                    // 视频转语音
                    gotoVideoToVoice();
                    break;
                case 3:
                    // 链接转文字
                    startActivity(new Intent(getContext(), UrlToWordActivity.class));
                    break;
                case 4:
                    // 图片转文字
                    mType = 0;
                    pictureToWord();
                    break;
                case 5:
                    // 拍照识别
                    mType = 1;//0：图片转文字，1：拍照识别，2：拍照翻译
                    initTakePhoto();
                    break;
                case 6:
                    // 语音翻译
                    startActivity(new Intent(getContext(), AudioTransActivity.class));
                    break;
                case 7:
                    // 拍照翻译
                    mType = 2;
                    initTakePhoto();
                    break;
                case 8:
                    // 文本翻译
                    startActivity(new Intent(getContext(), WordTranslateActivity.class));
                    break;
                default:
                    break;
            }
        });
    }

    private void gotoVideoToWord() {
        // Checks microphone and storage permissions first; when the check fails,
        // requestPermissionFail only shows a toast and no picker opens.
        PermissonUtil.checkPermission(getActivity(), new PermissionListener() {
                    @Override
                    public void havePermission() {
                        // 视频转文字
                        ((MainActivity) getActivity()).mWhiteList = true;
                        // Opens a single-choice video gallery with no camera entry; mWhiteList is
                        // raised just before and lowered again in both onResult and onCancel.
                        PictureSelector.create(getActivity())
                                .openGallery(PictureMimeType.ofVideo())
                                .selectionMode(PictureConfig.SINGLE)
                                .maxSelectNum(1)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isCompress(true)
                                .isPreviewImage(true)
                                .isCamera(false)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        ((MainActivity) getActivity()).mWhiteList = false;
                                        // Below Android 10 the plain path is used; from Android 10
                                        // on getAndroidQToPath is preferred, with getRealPath as
                                        // the fallback when it is null. Only index 0 is read
                                        // because at most one item can be chosen.
                                        String absolutePath = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? result.get(0).getPath() : (result.get(0).getAndroidQToPath() == null ? result.get(0).getRealPath() : result.get(0).getAndroidQToPath());
                                        Intent intent = new Intent(getContext(), VideoToWordActivity.class);
                                        // Passes the chosen file path under the videoPath key.
                                        intent.putExtra("videoPath", absolutePath);
                                        if (getActivity() != null) {
                                            ((MainActivity) getActivity()).register.launch(intent);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        ((MainActivity) getActivity()).mWhiteList = false;
                                    }
                                });
                    }

                    @Override
                    public void requestPermissionFail() {
                        ToastUtil.showLong(getContext(), "视频转文字需要麦克风权限和存储权限");
                    }
                }, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Same permission check, picker settings and path rules as gotoVideoToWord; only the target
     * activity and failure text differ.
     */
    private void gotoVideoToVoice() {
        PermissonUtil.checkPermission(getActivity(), new PermissionListener() {
                    @Override
                    public void havePermission() {
                        // 视频转语音
                        ((MainActivity) getActivity()).mWhiteList = true;
                        PictureSelector.create(getActivity())
                                .openGallery(PictureMimeType.ofVideo())
                                .selectionMode(PictureConfig.SINGLE)
                                .maxSelectNum(1)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isCompress(true)
                                .isPreviewImage(true)
                                .isCamera(false)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        ((MainActivity) getActivity()).mWhiteList = false;
                                        String absolutePath = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? result.get(0).getPath() : (result.get(0).getAndroidQToPath() == null ? result.get(0).getRealPath() : result.get(0).getAndroidQToPath());
                                        Intent intent = new Intent(getContext(), VideoToAudioActivity.class);
                                        intent.putExtra("videoPath", absolutePath);
                                        if (getActivity() != null) {
                                            ((MainActivity) getActivity()).register.launch(intent);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        ((MainActivity) getActivity()).mWhiteList = false;
                                    }
                                });
                    }

                    @Override
                    public void requestPermissionFail() {
                        ToastUtil.showLong(getContext(), "视频转语音需要麦克风权限和存储权限");
                    }
                }, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 申请拍照权限
     */
    private void initTakePhoto() {
        // Stops before any permission prompt when external storage is not mounted, since the photo
        // file lives in the external cache directory.
        if (!Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showLong(getContext(), "SD卡不可用，请检查");
            return;
        }
        takePhoto();

    }

    /**
     * 调起系统相机进行拍照
     */
    private void takePhoto() {
        PermissonUtil.checkPermission(getActivity(), new PermissionListener() {
                    @Override
                    public void havePermission() {
                        // A millisecond timestamp gives each capture its own file name, and the
                        // path stays in mTempPhotoPath so onPostPic can find the image after the
                        // camera returns.
                        mTempPhotoPath = getActivity().getExternalCacheDir().getAbsolutePath() + File.separator + "zwz_" + System.currentTimeMillis() + ".jpeg";
                        File photoFile = new File(mTempPhotoPath);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), Cons.mFileProvider, photoFile));
                        } else {
                            // Older versions accept a direct file Uri.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                        }
                        ((MainActivity) getActivity()).takePhoto.launch(intent);
                        ((MainActivity) getActivity()).mWhiteList = true;
                    }

                    @Override
                    public void requestPermissionFail() {
                        // 显示缺失权限提示
                        ToastUtil.showLong(getContext(), "拍照需要相机权限");
                    }
                },
                Manifest.permission.CAMERA);
    }

    /**
     * Image flow behind mType 0: needs storage permission, then opens a single-image gallery with
     * free-style cropping, rotation and frame dragging enabled.
     */
    private void pictureToWord() {
        PermissonUtil.checkPermission(getActivity(), new PermissionListener() {
                    @Override
                    public void havePermission() {
                        ((MainActivity) getActivity()).mWhiteList = true;
                        PictureSelector.create(getActivity())
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .maxSelectNum(1)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isCompress(true)
                                .isPreviewImage(true)
                                .isCamera(false)
                                .isEnableCrop(true)
                                .freeStyleCropEnabled(true)
                                .showCropFrame(true)
                                .rotateEnabled(true)
                                .isDragFrame(true)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        ((MainActivity) getActivity()).mWhiteList = false;
                                        // Same version-dependent path choice as the video pickers;
                                        // the resulting file path starts recognition directly.
                                        String path = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? result.get(0).getPath() : (result.get(0).getAndroidQToPath() == null ? result.get(0).getRealPath() : result.get(0).getAndroidQToPath());
                                        getAuth(path);
                                    }

                                    @Override
                                    public void onCancel() {
                                        ((MainActivity) getActivity()).mWhiteList = false;
                                        // Cancelling the picker is reported as a failed image
                                        // fetch and no recognition runs.
                                        ToastUtil.showLong(getActivity(), "图片获取失败");
                                    }
                                });
                    }

                    @Override
                    public void requestPermissionFail() {
                        ToastUtil.showLong(getContext(), "图片转文字需要存储权限");
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE);


    }

    /**
     * 获取ocr识别权限
     *
     * @param filePath 文件路径
     */
    private void getAuth(String filePath) {
        // The dialog is hidden later on the main thread, either by recognizeAndOpen when text
        // arrives or by a worker's failure handler, the latter only while the fragment is
        // attached.
        loadingDialog.show("正在识别...");
        // 调用百度接口
        getAuth(Cons.baiduOcrAPPKEY, Cons.baiduOcrSECRET).observe(this, token -> {
            // A fresh LiveData is created for each request, so this observer sees only this
            // request's token and then starts the second stage.
            recognizeAndOpen(filePath, token);
        });
    }

    /**
     * Second OCR stage: sends the image with the token and, when text comes back, hides the
     * loading dialog and routes the result by mType.
     */
    private void recognizeAndOpen(String filePath, String token) {
        accurateBasic(filePath, token).observe(this, result -> {
            // 执行结束
            loadingDialog.hide();
            // An empty string means the reply held no word lines; a failed request never reaches
            // this observer because nothing is posted in that case.
            if (TextUtils.isEmpty(result)) {
                ToastUtil.showLong(getContext(), "未识别到文字，请重试");
            } else {
                // mType 2 opens translation with the text under the ocr extra; 0 and 1 open
                // text-to-speech through MainActivity's launcher, titled according to mType.
                if (mType == 2) {
                    // 文字翻译
                    Intent intent = new Intent(getContext(), WordTranslateActivity.class);
                    intent.putExtra("ocr", result);
                    intent.putExtra("title", "拍照翻译");
                    startActivity(intent);
                } else {
                    // 文字转语音
                    Intent intent = new Intent(getContext(), WordToAudioActivity.class);
                    intent.putExtra("ocr", result);
                    intent.putExtra("title", mType == 0 ? "图片转文字" : "拍照识别");
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).register.launch(intent);
                    }
                }
            }
        });
    }

    /**
     * 通用文字识别（高精度版）
     */
    private MutableLiveData<String> accurateBasic(String filePath, String token) {
        // Returns at once; the worker posts a value only on success, so on failure observers are
        // never called and the catch block updates the UI instead.
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 本地文件路径
                    byte[] imgData = FileUtil.readFileByBytes(filePath);
                    // The image bytes are Base64 encoded and then URL-encoded because they travel
                    // as a form field, where '+', '/' and '=' would otherwise be misread.
                    String imgStr = Base64Util.encode(imgData);
                    String imgParam = URLEncoder.encode(imgStr, "UTF-8");

                    // Form body carrying the encoded image and asking for automatic language
                    // detection.
                    String param = "image=" + imgParam
                            + "&language_type=auto_detect";
                    // HttpUtil.post sends the form with the access token, and the JSON reply is
                    // mapped onto OcrResultBean by Gson.
                    String result = HttpUtil.post("https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic", token, param);
                    StringBuffer sb = new StringBuffer();
                    Gson gson = new Gson();
                    OcrResultBean ocrResultBean = gson.fromJson(result, OcrResultBean.class);
                    List<OcrResultBean.WordsResult> items = ocrResultBean.getWordsResult();
                    // Each recognized line gets a trailing newline, so results Hello and World
                    // become "Hello\nWorld\n"; an empty list gives "", which the caller treats as
                    // nothing recognized.
                    for (OcrResultBean.WordsResult item : items) {
                        sb.append(item.getWords());
                        sb.append("\n");
                    }
                    mutableLiveData.postValue(sb.toString());
                } catch (Exception e) {
                    // Any exception lands here, including a null word list reached by the loop;
                    // the dialog is hidden and a toast shown on the UI thread only while the
                    // fragment is attached.
                    e.printStackTrace();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            loadingDialog.hide();
                            ToastUtil.show(getContext(), "识别失败");
                        });
                    }

                }

            }
        }).start();
        return mutableLiveData;
    }

    /**
     * 从用户的AK，SK生成鉴权签名（Access Token）
     *
     * @return 鉴权签名（Access Token）
     */
    private MutableLiveData<String> getAuth(String ak, String sk) {
        // Returns at once; the token is posted from the worker thread, and nothing is posted when
        // any step fails.
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 获取token地址
                String authHost = "https://aip.baidubce.com/oauth/2.0/token?";
                // Query string for the client-credentials grant, with the passed key pair filled
                // in as client_id and client_secret.
                String getAccessTokenUrl = authHost
                        // 1. grant_type为固定参数
                        + "grant_type=client_credentials"
                        // 2. 官网获取的 API Key
                        + "&client_id=" + ak
                        // 3. 官网获取的 Secret Key
                        + "&client_secret=" + sk;
                HttpURLConnection connection = null;
                try {
                    // The finished address goes through Cons.serverUrl before the connection is
                    // opened.
                    URL realUrl = new URL(Cons.serverUrl(getAccessTokenUrl));
                    // 打开和URL之间的连接
                    connection = (HttpURLConnection) realUrl.openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    // 获取所有响应头字段
                    Map<String, List<String>> map = connection.getHeaderFields();
                    // 遍历所有的响应头字段
                    for (String key : map.keySet()) {
                        // Response headers are only printed to the error stream and do not affect
                        // the result.
                        System.err.println(key + "--->" + map.get(key));
                    }
                    // 定义 BufferedReader输入流来读取URL的响应
                    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String result = "";
                    String line;
                    while ((line = in.readLine()) != null) {
                        // readLine drops line breaks, so the body is joined into a single string,
                        // which JSON parsing accepts.
                        result += line;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws when access_token is missing, for example on an error
                    // reply, which sends control to the catch block instead of posting a value.
                    String access_token = jsonObject.getString("access_token");
                    mutableLiveData.postValue(access_token);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 获取token失败时关闭加载框
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            loadingDialog.hide();
                            ToastUtil.show(getContext(), "识别失败");
                        });
                    }
                } finally {
                    if (connection != null) {
                        // The connection is released whether the token was read or an exception
                        // occurred.
                        connection.disconnect();
                    }
                }
            }
        }).start();
        return mutableLiveData;
    }

    /**
     * 初始化工具箱
     */
    private void initToolsAdapter() {
        // Same position-based contract as the hot list: the switch below relies on this order of
        // three entries.
        List<HomeItemBean> list = new ArrayList<>();
        list.add(new HomeItemBean(R.mipmap.icon_tool_gszh, "音频格式转换", R.color.colorTextMain));
        list.add(new HomeItemBean(R.mipmap.icon_tool_yphb, "音频合并", R.color.colorTextMain, true));
        list.add(new HomeItemBean(R.mipmap.icon_tool_ypcj, "音频裁剪", R.color.colorTextMain));

        binding.rvTools.setLayoutManager(new GridLayoutManager(getContext(), 3));
        HomeItemAdapter adapter = new HomeItemAdapter(R.layout.item_home);
        binding.rvTools.setAdapter(adapter);
        adapter.setNewInstance(list);
        // Positions 0, 1 and 2 map to format conversion, merge and cut; any other position does
        // nothing.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            switch (position) {
                case 0:
                    // 音频格式转换
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).register.launch(new Intent(getContext(), com.selsaria.lyzwz.audio_type_trans.AudioTypeTransActivity.class));
                    }
                    break;
                case 1:
                    // 音频合并
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).register.launch(new Intent(getContext(), AudioMergeActivity.class));
                    }
                    break;
                case 2:
                    // 音频裁剪
                    ((MainActivity) getActivity()).register.launch(new Intent(getContext(), AudioCutActivity.class));
                    break;
                default:
                    break;
            }
        });
    }
}
