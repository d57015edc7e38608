/*
 * Lists saved script records from DataHelper in a RecyclerView and opens each one in a screen
 * chosen by its fromType. It also offers a manage mode for bulk select and delete, plus a per-row
 * menu to share, rename, crop or delete. dataList is installed as the adapter's data through
 * setNewInstance; click handlers refill it from DataHelper and call setList to redraw. On every
 * resume the rows are reloaded on a background thread and posted to the adapter on the UI thread.
 * The tvDeal label text ("管理" or "取消") doubles as the manage-mode state, which the reload reads
 * back.
 */
package com.selsaria.lyzwz.files;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.audio_cut_deal.AudioCutDealActivity;
import com.selsaria.lyzwz.audio_to_word.AudioToWordALiActivity;
import com.selsaria.lyzwz.base.BaseFragment;
import com.selsaria.lyzwz.data.ItemFiles;
import com.selsaria.lyzwz.data.ScriptBean;
import com.selsaria.lyzwz.databinding.FragmentFilesBinding;
import com.selsaria.lyzwz.db.DataHelper;
import com.selsaria.lyzwz.home.FilesAdapter;
import com.selsaria.lyzwz.record_to_word.RecordToWordAliActivity;
import com.selsaria.lyzwz.show_result.ShowAudioResultActivity;
import com.selsaria.lyzwz.show_result.ShowWordResultActivity;
import com.selsaria.lyzwz.url_to_word.UrlToWordActivity;
import com.selsaria.lyzwz.utils.DialogUtil;
import com.selsaria.lyzwz.utils.TimeUtils;
import com.selsaria.lyzwz.utils.ToastUtil;
import com.selsaria.lyzwz.video_to_audio.VideoToAudioActivity;
import com.selsaria.lyzwz.video_to_word.VideoToWordActivity;
import com.selsaria.lyzwz.word_to_audio.WordToAudioActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilesFragment extends BaseFragment<FilesVM, FragmentFilesBinding> {
    /**
     * View found in the host activity. Its text "取消" means manage mode is on and "管理" means it is
     * off.
     */
    private TextView tvDeal;
    /**
     * Given to the adapter through setNewInstance. Handlers clear and refill it, then call setList
     * so the adapter shows the new contents.
     */
    List<ItemFiles> dataList = new ArrayList<>();
    FilesAdapter filesAdapter = new FilesAdapter();


    /**
     * Public, as the framework needs to make the fragment again when it restores it; the app makes
     * it through getInstance.
     */
    public FilesFragment() {
    }

    public static FilesFragment getInstance() {

        return new FilesFragment();
    }

    @Override
    public void initImmersionBar() {
        dealCommonBase();
    }

    @Override
    public void initData() {
        super.initData();

        binding.setViewModel(viewModel);
        initAllFiles();

        // The host activity's layout must contain R.id.tvDeal, because findViewById returns null
        // otherwise and the next line would throw.
        tvDeal = getActivity().findViewById(R.id.tvDeal);
        tvDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label tells which mode is active. From "管理" every row is marked for dealing,
                // the label becomes "取消" and the bulk-action bar clDeal is shown; the else branch
                // undoes all three.
                if (tvDeal.getText().toString().equals("管理")) {
                    for (ItemFiles itemFiles : dataList) {
                        itemFiles.setDeal(true);
                    }
                    tvDeal.setText("取消");
                    tvDeal.setTextColor(getContext().getResources().getColor(R.color.colorBtnMain));
                    binding.clDeal.setVisibility(View.VISIBLE);
                } else {
                    for (ItemFiles itemFiles : dataList) {
                        itemFiles.setDeal(false);
                    }
                    tvDeal.setText("管理");
                    tvDeal.setTextColor(getContext().getResources().getColor(R.color.colorTextMain2));
                    binding.clDeal.setVisibility(View.GONE);
                }
                // setList redraws the rows so each one picks up its new deal state.
                filesAdapter.setList(dataList);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_files;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads off the UI thread on every resume, so records changed in other screens appear on
        // return.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadingData();
            }
        }).start();
    }

    private void loadingData() {
        // The rows are built in a list of this load's own; dataList, the list handed to the
        // adapter, is refilled from it by setList on the UI thread.
        List<ItemFiles> loaded = new ArrayList<>();
        // Reads every stored record and builds one row per record, in the order DataHelper returns
        // them.
        List<ScriptBean> all = DataHelper.Companion.getScriptData(getContext());
        for (ScriptBean bean : all
        ) {
            loaded.add(new ItemFiles(bean.getTitle(), TimeUtils.getTime(bean.getTime()), bean.getTextCount(), 1, bean.getId(), false, false));
        }
        // Keeps manage mode across reloads: while the label reads "取消", the fresh rows are marked
        // for dealing as well.
        if (!TextUtils.isEmpty(tvDeal.getText().toString()) && tvDeal.getText().toString().equals("取消")) {
            for (ItemFiles itemFiles : loaded) {
                itemFiles.setDeal(true);
            }
        } else {
            for (ItemFiles itemFiles : loaded) {
                itemFiles.setDeal(false);
            }
        }
        // If the fragment has been detached by the time loading ends, getActivity is null and the
        // loaded rows are dropped.
        if (getActivity() != null) getActivity().runOnUiThread(() -> filesAdapter.setList(loaded));
    }

    private void initAllFiles() {

        // Select-all checkbox that copies its checked state to every row.
        binding.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.checkbox.isChecked()) {
                    for (ItemFiles itemFiles : dataList) {
                        itemFiles.setSelect(true);
                    }

                } else {
                    for (ItemFiles itemFiles : dataList) {
                        itemFiles.setSelect(false);
                    }
                }
                filesAdapter.setList(dataList);
            }
        });
        // Bulk delete. It removes each selected row's record by id, rebuilds dataList from a fresh
        // read, leaves manage mode and shows a toast.
        binding.tvDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ItemFiles itemFiles : dataList) {
                    if (itemFiles.getSelect()) {
                        DataHelper.Companion.del(getContext(), itemFiles.getId());
                    }
                }
                // The list is cleared only after the delete loop has finished iterating over it.
                dataList.clear();
                List<ScriptBean> all = DataHelper.Companion.getScriptData(getContext());

                for (ScriptBean bean : all
                ) {
                    dataList.add(new ItemFiles(bean.getTitle(), TimeUtils.getTime(bean.getTime()), bean.getTextCount(), 1, bean.getId(), false, false));
                }
                filesAdapter.setList(dataList);
                tvDeal.setText("管理");
                tvDeal.setTextColor(getContext().getResources().getColor(R.color.colorTextMain2));
                binding.clDeal.setVisibility(View.GONE);
                ToastUtil.showLong(getContext(), "删除成功");

            }
        });

        //设置LayoutManager
        binding.rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置adapter
        binding.rvItem.setAdapter(filesAdapter);
        //设置数据
        filesAdapter.setNewInstance(dataList);
        // Shown in place of the list when there are no rows.
        filesAdapter.setEmptyView(R.layout.layout_files_empty);
        // Taps on these child views go to the child-click listener rather than the item-click
        // listener.
        filesAdapter.addChildClickViewIds(R.id.ivSetting, R.id.checkbox);
        filesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A row holds only summary fields, so the full record is read again by its id.
                long id = ((ItemFiles) adapter.getData().get(position)).getId();
                ScriptBean scriptData = DataHelper.Companion.getScriptData(getContext(), id);
                Intent intent = new Intent();
                // fromType picks the target screen and its extras. For example, "6" opens
                // AudioCutDealActivity with the path and with the title under "name", while "4"
                // and "5" open VideoToAudioActivity with a "name" label. Any unlisted value opens
                // the audio-to-word screen like "0" does, but without an id.
                switch (scriptData.getFromType()) {
                    case "0": {//音频转文字
                        intent.setClass(getContext(), AudioToWordALiActivity.class);
                        intent.putExtra("path", scriptData.getPath());
                        intent.putExtra("title", scriptData.getTitle());
                        intent.putExtra("content", scriptData.getContent());
                        intent.putExtra("id", scriptData.getId());
                        break;
                    }
                    case "1": {//视频转文字
                        intent.setClass(getContext(), VideoToWordActivity.class);
                        intent.putExtra("videoPath", scriptData.getPath());
                        intent.putExtra("id", scriptData.getId());
                        intent.putExtra("title", scriptData.getTitle());
                        break;
                    }
                    case "2": {//视频转音频
                        intent.setClass(getContext(), VideoToAudioActivity.class);
                        intent.putExtra("videoPath", scriptData.getPath());
                        intent.putExtra("id", scriptData.getId());
                        intent.putExtra("title", scriptData.getTitle());
                        break;
                    }
                    case "3": {//文字转语音
                        intent.setClass(getContext(), WordToAudioActivity.class);
                        intent.putExtra("videoPath", scriptData.getContent());
                        intent.putExtra("content", scriptData.getContent());
                        break;
                    }
                    case "4": {//类型转换
                        intent.setClass(getContext(), VideoToAudioActivity.class);
                        intent.putExtra("videoPath", scriptData.getPath());
                        intent.putExtra("id", scriptData.getId());
                        intent.putExtra("name", "类型转换");
                        intent.putExtra("title", scriptData.getTitle());
                        break;
                    }
                    case "5": {//音频合并
                        intent.setClass(getContext(), VideoToAudioActivity.class);
                        intent.putExtra("videoPath", scriptData.getPath());
                        intent.putExtra("id", scriptData.getId());
                        intent.putExtra("name", "音频合并");
                        intent.putExtra("title", scriptData.getTitle());
                        break;
                    }
                    case "6": {//音频裁剪
                        intent.setClass(getContext(), AudioCutDealActivity.class);
                        intent.putExtra("path", scriptData.getPath());
                        intent.putExtra("name", scriptData.getTitle());
                        break;
                    }
                    case "7": {
                        intent.setClass(getContext(), VideoToAudioActivity.class);
                        intent.putExtra("videoPath", scriptData.getPath());
                        intent.putExtra("id", scriptData.getId());
                        intent.putExtra("title", scriptData.getTitle());
                        break;
                    }
                    case "8": {//录音转文字
                        intent.setClass(getContext(), RecordToWordAliActivity.class);
                        intent.putExtra("id", scriptData.getId());
                        break;
                    }
                    case "9": {
                        intent.setClass(getContext(), ShowAudioResultActivity.class);
                        intent.putExtra("path", scriptData.getPath());
                        break;
                    }
                    case "10": {
                        intent.setClass(getContext(), ShowWordResultActivity.class);
                        intent.putExtra("path", scriptData.getPath());
                        intent.putExtra("from_type", scriptData.getFromType());
                        break;
                    }
                    case "11": {//url提取
                        intent.setClass(getContext(), UrlToWordActivity.class);
                        intent.putExtra("path", scriptData.getPath());
                        intent.putExtra("from_type", scriptData.getFromType());
                        break;
                    }
                    default:
                        intent.setClass(getContext(), AudioToWordALiActivity.class);
                        intent.putExtra("path", scriptData.getPath());
                        intent.putExtra("title", scriptData.getTitle());
                        intent.putExtra("content", scriptData.getContent());
                        break;
                }
                startActivity(intent);
            }
        });
        filesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int adapterPosition) {
                switch (view.getId()) {
                    // A row checkbox toggles only that row's selection. The header select-all box
                    // is always unchecked afterwards, because the rows may no longer all share one
                    // state.
                    case R.id.checkbox: {
                        dataList.get(adapterPosition).setSelect(!dataList.get(adapterPosition).getSelect());
                        binding.checkbox.setChecked(false);
                        break;
                    }
                    case R.id.ivSetting: {
                        // Menu indexes 0 to 3 map to share, rename, crop and delete, in that
                        // order.
                        DialogUtil.showListDialog(getContext(), Arrays.asList("分享", "重命名", "裁剪", "删除"), new DialogUtil.ListDialog() {
                            @Override
                            public void listDialog(int position) {
                                switch (position) {
                                    case 0: {//分享

                                        // The share dialog opens 300 ms after the menu choice and
                                        // uses the inherited isVip and isLogin values.
                                        binding.rvItem.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogUtil.showShareFileDialog(getContext(), isVip, isLogin, ((ItemFiles) adapter.getData().get(adapterPosition)).getId());
                                            }
                                        }, 300);

                                        break;
                                    }
                                    case 1: {
                                        String title = dataList.get(adapterPosition).getTitle();
                                        // The extension is cut off for editing and put back on
                                        // save, e.g. "memo.mp3" is edited as "memo" and saved as
                                        // newName + ".mp3"; a title with no dot is edited whole.
                                        int dot = title.lastIndexOf(".") < 0 ? title.length() : title.lastIndexOf(".");
                                        DialogUtil.setNewName(getContext(), title.substring(0, dot), new DialogUtil.SaveNewName() {
                                            @Override
                                            public void saveNewName(String newName) {
                                                // The id is read when the user saves, from the
                                                // adapter data at the captured position.
                                                long id = ((ItemFiles) adapter.getData().get(adapterPosition)).getId();
                                                dataList.clear();
                                                // updateName returns the full record list after the
                                                // rename, and the rows are rebuilt from that list.
                                                List<ScriptBean> all = DataHelper.Companion.updateName(getContext(), newName + title.substring(dot), id);
                                                for (ScriptBean bean : all
                                                ) {
                                                    dataList.add(new ItemFiles(bean.getTitle(), TimeUtils.getTime(bean.getTime()), bean.getTextCount(), 1, bean.getId(), false, false));
                                                }

                                                filesAdapter.setList(dataList);
                                            }
                                        });
                                        break;
                                    }
                                    case 2: {//裁剪
                                        // Reads the record again to get the file path that the
                                        // crop screen needs.
                                        ScriptBean byId = DataHelper.Companion.getScriptData(getContext(), dataList.get(adapterPosition).getId());
                                        Intent intent = new Intent(getContext(), AudioCutDealActivity.class);
                                        intent.putExtra("name", byId.getTitle());
                                        intent.putExtra("path", byId.getPath());
                                        startActivity(intent);
                                        break;
                                    }
                                    case 3: {//删除
                                        long id = ((ItemFiles) adapter.getData().get(adapterPosition)).getId();
                                        dataList.clear();
                                        // del returns the remaining records, and the rows are
                                        // rebuilt from them.
                                        List<ScriptBean> all = DataHelper.Companion.del(getContext(), id);
                                        for (ScriptBean bean : all
                                        ) {
                                            dataList.add(new ItemFiles(bean.getTitle(), TimeUtils.getTime(bean.getTime()), bean.getTextCount(), 1, bean.getId(), false, false));
                                        }
                                        filesAdapter.setList(dataList);

                                        break;
                                    }
                                    default:
                                        // Any other menu index does nothing.
                                        break;
                                }
                            }
                        });
                        break;
                    }
                }
            }
        });
    }
}
