/*
 * Builds the tools tab: two three-column grids of shortcuts. Each shortcut either opens a feature
 * activity directly or first collects a video, a gallery image or a camera photo. Picked videos
 * are passed on as file paths. Images and photos go through a two-step text recognition: a token
 * request, then an OCR request, each on its own thread and each returned through a fresh
 * MutableLiveData observed by this fragment. The recognized text opens the translate or the
 * text-to-speech screen, chosen by mType. While a picker or the camera is open,
 * MainActivity.mWhiteList is set to true; it is cleared when the result or the cancel arrives. A
 * banner view is hidden for VIP users.
 */
package com.selsaria.lyzwz.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.selsaria.lyzwz.audio_type_trans.AudioTypeTransActivity;
import com.selsaria.lyzwz.base.BaseFragment;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.data.HomeItemBean;
import com.selsaria.lyzwz.data.OcrResultBean;
import com.selsaria.lyzwz.databinding.FragmentToolsBinding;
import com.selsaria.lyzwz.home.HomeItemAdapter;
import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.url_to_word.UrlToWordActivity;
import com.selsaria.lyzwz.utils.GlideEngine;
import com.selsaria.lyzwz.utils.ToastUtil;
import com.selsaria.lyzwz.utils.baidu_ocr.Base64Util;
import com.selsaria.lyzwz.utils.baidu_ocr.FileUtil;
import com.selsaria.lyzwz.utils.baidu_ocr.HttpUtil;
import com.selsaria.lyzwz.video_to_audio.VideoToAudioActivity;
import com.selsaria.lyzwz.video_to_word.VideoToWordActivity;
import com.selsaria.lyzwz.word_to_audio.WordToAudioActivity;
import com.selsaria.lyzwz.word_translate.WordTranslateActivity;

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

public class ToolsFragment extends BaseFragment<ToolsVM, FragmentToolsBinding> {

    public static ToolsFragment getInstance() {
        return new ToolsFragment();
    }

    /**
     * Marks which entry started the current recognition: 0 is picture to text, 1 is photo
     * recognition and 2 is photo translation. Only 2 changes the target screen; 0 and 1 differ
     * only in the title passed along.
     */
    private int mType = 0;

    @Override
    public void initImmersionBar() {
        dealCommonBase();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rechecked on every resume, so a VIP status change made on another screen shows here when
        // the user returns.
        if (isVip) {
            binding.ivOpenView.setVisibility(View.GONE);
        } else {
            binding.ivOpenView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();

        binding.setVm(viewModel);
        initHotAdapter();
        initToolsAdapter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Applies the same VIP rule as onResume each time the visibility hint changes, whether the
        // fragment is being shown or hidden.
        if (isVip) {
            binding.ivOpenView.setVisibility(View.GONE);
        } else {
            binding.ivOpenView.setVisibility(View.VISIBLE);
        }
    }

    private void initHotAdapter() {
        // The click handler switches on position, so the order of this list must match its case
        // numbers. For example, index 4 is picture to text, 5 is photo recognition and 7 is photo
        // translation.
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
        // With three columns, these nine entries form three full rows.
        binding.rvHot.setLayoutManager(new GridLayoutManager(getContext(), 3));
        HomeItemAdapter adapter = new HomeItemAdapter(R.layout.item_home);
        binding.rvHot.setAdapter(adapter);
        adapter.setNewInstance(list);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                switch (position) {
                    case 0://视频转文字
                        // Both microphone and storage permission are requested; if either is
                        // refused, only the toast appears and no picker opens.
                        PermissonUtil.checkPermission(getActivity(), new PermissionListener() {
                            @Override
                            public void havePermission() {
                                ((MainActivity)getActivity()).mWhiteList = true;

                                // Opens a single-video gallery picker with no camera entry. Its
                                // result comes back through the callback below rather than through
                                // onActivityResult.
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
                                                ((MainActivity)getActivity()).mWhiteList = false;

                                                String videoPath = "";
                                                // Below Android Q the plain path is used. From Q on,
                                                // getAndroidQToPath is preferred, and getRealPath is
                                                // the fallback when it is null. result.get(0) is the
                                                // only item, because maxSelectNum is 1.
                                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                                                    videoPath = result.get(0).getPath();
                                                } else {
                                                    if (result.get(0).getAndroidQToPath() == null) {
                                                        videoPath = result.get(0).getRealPath();
                                                    } else {
                                                        videoPath = result.get(0).getAndroidQToPath();
                                                    }
                                                }
                                                // Only the file path is handed over, as the
                                                // videoPath extra; the conversion itself happens in
                                                // the target activity.
                                                Intent intent = new Intent(getContext(), VideoToWordActivity.class);
                                                intent.putExtra("videoPath", videoPath);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onCancel() {
                                                ((MainActivity)getActivity()).mWhiteList = false;
                                            }
                                        });
                            }

                            @Override
                            public void requestPermissionFail() {
                                ToastUtil.showLong(getContext(), "视频转文字需要麦克风权限和存储权限");
                            }
                        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);

                        break;
                    case 1://文字转语音
                        startActivity(new Intent(getContext(), WordToAudioActivity.class));
                        break;
                    case 2://视频转语音
                        ((MainActivity)getActivity()).mWhiteList = true;

                        // This is the same permission and picker flow as case 0, but the path goes
                        // to VideoToAudioActivity, and the whitelist flag is raised before the
                        // permission check rather than after it.
                        PermissonUtil.checkPermission(getActivity(), new PermissionListener() {
                            @Override
                            public void havePermission() {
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
                                                ((MainActivity)getActivity()).mWhiteList = false;

                                                String videoPath = "";
                                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                                                    videoPath = result.get(0).getPath();
                                                } else {
                                                    if (result.get(0).getAndroidQToPath() == null) {
                                                        videoPath = result.get(0).getRealPath();
                                                    } else {
                                                        videoPath = result.get(0).getAndroidQToPath();
                                                    }
                                                }
                                                Intent intent = new Intent(getContext(), VideoToAudioActivity.class);
                                                intent.putExtra("videoPath", videoPath);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onCancel() {
                                                ((MainActivity)getActivity()).mWhiteList = false;
                                            }
                                        });
                            }

                            @Override
                            public void requestPermissionFail() {
                                ToastUtil.showLong(getContext(), "视频转语音需要麦克风权限和存储权限");
                            }
                        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
                        break;
                    case 3://链接转文字
                        startActivity(new Intent(getContext(), UrlToWordActivity.class));
                        break;
                    case 4://图片转文字
                        // mType must be set before the picker or camera starts, because
                        // recognizeAndOpen reads it later to choose the target screen.
                        mType = 0;
                        // Gallery route: the image is cropped before recognition, and the camera
                        // is not involved.
                        pictureToWord();
                        break;
                    case 5://拍照识别
                        // Cases 5 and 7 share initTakePhoto and differ only in mType, which is
                        // read once the OCR text arrives.
                        mType = 1;
                        initTakePhoto();
                        break;
                    case 6://语音翻译
                        startActivity(new Intent(getContext(), AudioTransActivity.class));
                        break;
                    case 7://拍照翻译
                        mType = 2;
                        initTakePhoto();
                        break;
                    case 8://文本翻译
                        startActivity(new Intent(getContext(), WordTranslateActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * The file the camera app writes into. It is set in takePhoto and read in onActivityResult, so
     * it must hold the same value until the camera returns.
     */
    private String mTempPhotoPath;

    private void initTakePhoto() {
        // The photo file lives under the external cache dir, so external storage must be mounted;
        // otherwise only a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            takePhoto();
        } else {
            ToastUtil.showLong(getContext(), "SD卡不可用，请检查");
        }
    }

    private static final int CAMERA_REQUEST_CODE = 0x272;

    private void takePhoto() {
        PermissonUtil.checkPermission(getActivity(), new PermissionListener() {
            @Override
            public void havePermission() {
                // The current time in milliseconds gives each capture its own file name, of the
                // form zwz_<millis>.jpeg, so earlier photos are not overwritten.
                mTempPhotoPath = getActivity().getExternalCacheDir().getAbsolutePath()
                        + File.separator + "zwz_" + System.currentTimeMillis() + ".jpeg";
                File file = new File(mTempPhotoPath);

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(getContext(), Cons.mFileProvider, file));
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                }
                // The camera's answer arrives in onActivityResult, not in a callback, which is why
                // mTempPhotoPath is kept in a field.
                startActivityForResult(intent, CAMERA_REQUEST_CODE);

                ((MainActivity)getActivity()).mWhiteList = true;
            }

            @Override
            public void requestPermissionFail() {
                ToastUtil.showLong(getContext(), "拍照需要相机权限");
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * Whatever activity returns, this clears the whitelist flag. Only RESULT_OK starts
     * recognition, and it always uses the photo at mTempPhotoPath; any other result code ends
     * silently.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((MainActivity)getActivity()).mWhiteList = false;
        if (resultCode == Activity.RESULT_OK) {
            getAuth(mTempPhotoPath);
        }
    }

    private void pictureToWord() {
        ((MainActivity)getActivity()).mWhiteList = true;
        // Unlike the video pickers, this one is created from the fragment and enables cropping
        // with a free-style frame, rotation and dragging, so the user can trim the image to the
        // text area before recognition.
        PictureSelector.create(this)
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
                        ((MainActivity)getActivity()).mWhiteList = false;
                        String imgPath = "";
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                            // The same version rule as the video pickers: the plain path below Q,
                            // then getAndroidQToPath, or getRealPath when that is null.
                            imgPath = result.get(0).getPath();
                        } else {
                            if (result.get(0).getAndroidQToPath() == null) {
                                imgPath = result.get(0).getRealPath();
                            } else {
                                imgPath = result.get(0).getAndroidQToPath();
                            }

                        }
                        // The cropped image path goes straight into the token-then-OCR chain;
                        // mType is already 0 from the click handler.
                        getAuth(imgPath);
                    }

                    @Override
                    public void onCancel() {
                        ((MainActivity)getActivity()).mWhiteList = false;
                        // A cancel here is reported to the user as a failure toast, whereas the
                        // video pickers clear the flag silently.
                        ToastUtil.showLong(getActivity(), "图片获取失败");
                    }
                });
    }

    /**
     * Entry point for both the gallery and the camera routes. The loading dialog stays up until
     * recognizeAndOpen receives text or a worker thread hides it after an error.
     */
    private void getAuth(String filePath) {
        loadingDialog.show("正在识别...");
        // Two steps: fetch a token first, then run OCR with it. If either request fails, nothing
        // is posted and the failing thread hides the loading dialog itself.
        getAuth(Cons.baiduOcrAPPKEY, Cons.baiduOcrSECRET).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Each call makes a new LiveData, so this observer only ever receives the token
                // from its own request, and it then starts exactly that file's OCR.
                recognizeAndOpen(filePath, s);
            }
        });
    }

    /**
     * Because the observer is tied to this fragment's lifecycle, the text is delivered only while
     * the fragment is at least started. The loading dialog is then hidden before any routing
     * happens.
     */
    private void recognizeAndOpen(String filePath, String auth) {
        accurateBasic(filePath, auth).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                loadingDialog.hide();
                // Empty text means the OCR returned no word entries, because the builder in
                // accurateBasic only grows by one line per entry.
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showLong(getContext(), "未识别到文字，请重试");
                } else {
                    // mType 2 opens the translation screen; 0 and 1 both open the text-to-speech
                    // screen, with a title naming the entry that started the process.
                    if (mType == 2) {//拍照翻译
                        Intent intent = new Intent(getContext(), WordTranslateActivity.class);
                        intent.putExtra("ocr", s);
                        intent.putExtra("title", "拍照翻译");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), WordToAudioActivity.class);
                        intent.putExtra("ocr", s);
                        intent.putExtra("title", mType == 0 ? "图片转文字" : "拍照识别");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Runs on a worker thread and hands back its result via postValue. If an exception is thrown,
     * nothing is posted, and the dialog is hidden with a failure message instead.
     */
    private MutableLiveData<String> accurateBasic(String filePath, String accessToken) {
        final MutableLiveData<String> result = new MutableLiveData<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 本地文件路径
                    byte[] imgData = FileUtil.readFileByBytes(filePath);
                    // The image bytes are Base64-encoded and then URL-encoded, because they travel
                    // as a field in a form-encoded request body.
                    String imgStr = Base64Util.encode(imgData);
                    String imgParam =
                            "image=" + URLEncoder.encode(imgStr, "UTF-8") + "&language_type=auto_detect";
                    String url = "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic";

                    String str = HttpUtil.post(url, accessToken, imgParam);
                    Gson gson = new Gson();
                    OcrResultBean ocrResultBean = gson.fromJson(str, OcrResultBean.class);
                    StringBuffer sb = new StringBuffer();
                    // Each recognized entry is followed by a newline, so two entries "ab" and "cd"
                    // yield "ab\ncd\n".
                    for (OcrResultBean.WordsResult item : ocrResultBean.getWordsResult()) {
                        sb.append(item.getWords()).append("\n");
                    }
                    // postValue moves the text to the main thread, where the observer in
                    // recognizeAndOpen routes it.
                    result.postValue(sb.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the fragment has already been detached when the thread fails, no UI work
                    // is attempted and the dialog is left as it is.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            loadingDialog.hide();
                            ToastUtil.show(getContext(), "识别失败");
                        });
                    }
                }
            }
        }).start();
        return result;
    }

    /**
     * Requests a client-credentials token on a new thread, with the API key and the secret as
     * query parameters, and posts only the access_token field of the JSON reply.
     */
    private MutableLiveData<String> getAuth(String ak, String sk) {
        final MutableLiveData<String> token = new MutableLiveData<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String authHost = "https://aip.baidubce.com/oauth/2.0/token?";
                String getAccessTokenUrl = authHost
                        // 1. grant_type为固定参数
                        + "grant_type=client_credentials"
                        // 2. API Key
                        + "&client_id=" + ak
                        // 3. Secret Key
                        + "&client_secret=" + sk;
                HttpURLConnection connection = null;
                try {
                    URL realUrl = new URL(Cons.serverUrl(getAccessTokenUrl));
                    // 打开和URL之间的连接
                    connection = (HttpURLConnection) realUrl.openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    // 获取所有响应头字段
                    Map<String, List<String>> map = connection.getHeaderFields();
                    // 遍历所有的响应头字段
                    for (String key : map.keySet()) {
                        // The response headers are only printed to stderr; they play no part in
                        // the result.
                        System.err.println(key + "--->" + map.get(key));
                    }
                    // 定义 BufferedReader输入流来读取URL的响应
                    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String result = "";
                    String line;
                    while ((line = in.readLine()) != null) {
                        // Line breaks are dropped while joining, because the body is parsed as one
                        // JSON string right after.
                        result += line;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws when the field is missing, for example on an error reply,
                    // which sends control to the catch and its failure toast.
                    String access_token = jsonObject.getString("access_token");
                    token.postValue(access_token);
                } catch (Exception e) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            loadingDialog.hide();
                            ToastUtil.show(getContext(), "识别失败");
                        });
                    }
                } finally {
                    // The connection is closed on success and failure alike, including when
                    // parsing fails after the response has been read.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
        return token;
    }

    private void initToolsAdapter() {
        // The three positions here match the cases of the switch below; reordering the list
        // changes which screen each tile opens.
        List<HomeItemBean> list = new ArrayList<>();
        list.add(new HomeItemBean(R.mipmap.icon_tool_gszh, "音频格式转换", R.color.colorTextMain));
        list.add(new HomeItemBean(R.mipmap.icon_tool_yphb, "音频合并", R.color.colorTextMain));
        list.add(new HomeItemBean(R.mipmap.icon_jgq_sp_zyy, "音频裁剪", R.color.colorTextMain));
        binding.rvTools.setLayoutManager(new GridLayoutManager(getContext(), 3));
        HomeItemAdapter adapter = new HomeItemAdapter(R.layout.item_home);
        binding.rvTools.setAdapter(adapter);
        adapter.setNewInstance(list);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                switch (position) {
                    case 0://音频格式转换
                        // Both conversion screens are started with request code 1001, while the
                        // trim screen in case 2 is started without expecting a result.
                        startActivityForResult(new Intent(getContext(), AudioTypeTransActivity.class), 1001);
                        break;
                    case 1://音频合并
                        startActivityForResult(new Intent(getContext(), AudioMergeActivity.class), 1001);
                        break;
                    case 2://音频裁剪
                        startActivity(new Intent(getContext(), AudioCutActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_tools;
    }
}
