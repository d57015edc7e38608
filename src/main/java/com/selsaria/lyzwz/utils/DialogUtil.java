/*
 * Builds and shows the app's dialogs and bottom popups, one static method per dialog. Each method
 * inflates a layout, wires its buttons and passes the user's choice back through one of the small
 * callback interfaces declared at the end. Bottom sheets go through BottomPopupOption, centered
 * dialogs through Dialog with the custom_dialog style, and one anchored popup through EasyPopup.
 * Nothing is kept between calls: each method captures its views, arguments and listener in its
 * click handlers, so every call makes a fresh dialog. Most methods show the dialog themselves, but
 * initDialog(Activity) only builds it and leaves showing to the caller.
 */
package com.selsaria.lyzwz.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.translate.asr.data.Language;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.audio_trans.Contact;
import com.selsaria.lyzwz.audio_trans.ContactAdapter;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.data.HomeItemBean;
import com.selsaria.lyzwz.data.ScriptBean;
import com.selsaria.lyzwz.db.DataHelper;
import com.selsaria.lyzwz.home.HomeItemAdapter;
import com.selsaria.lyzwz.login.LoginActivity;
import com.selsaria.lyzwz.utils.cn.CNPinyin;
import com.selsaria.lyzwz.utils.cn.CNPinyinFactory;
import com.selsaria.lyzwz.vip.VipActivity;
import com.selsaria.lyzwz.webview.WebViewActivity;
import com.selsaria.lyzwz.widget.BottomPopupOption;
import com.selsaria.lyzwz.widget.CharIndexView;
import com.zyyoona7.popup.EasyPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogUtil {


    /**
     * Offers two share targets in a bottom popup. Both send the same app name, Cons.WX_SHARE_URL
     * and description through WxShare and differ only in the last argument. Each tap closes the
     * popup.
     */
    public static void showShareDialog(Context context) {
        BottomPopupOption option = new BottomPopupOption(context, R.layout.item_share);
        // Forces full width with wrapped height so the share row spans the bottom edge of the
        // screen.
        option.getmPopupWindow().setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View ivWx = option.getmPopupWindow().getContentView().findViewById(R.id.ivWX);
        View ivMoments = option.getmPopupWindow().getContentView().findViewById(R.id.ivMoments);
        // The views already exist in the content view once the popup is built, so the click
        // listeners can be attached after the popup is shown.
        option.showPopupWindow();
        ivWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxShare wxShare = new WxShare();
                // 0: share to a WeChat chat
                wxShare.shareWxUrl(context, context.getResources().getString(R.string.app_name), Cons.WX_SHARE_URL, "录音转文字是一款实时录音转换文字和在线翻译功能的实用性软件，支持一边录音一边转写成文字，或上传录音文件进行文字转换，准确迅速，操作简单。", 0);
                option.dismiss();
            }
        });
        ivMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxShare wxShare = new WxShare();
                // 1: share to WeChat Moments
                wxShare.shareWxUrl(context, context.getResources().getString(R.string.app_name), Cons.WX_SHARE_URL, "录音转文字是一款实时录音转换文字和在线翻译功能的实用性软件，支持一边录音一边转写成文字，或上传录音文件进行文字转换，准确迅速，操作简单。", 1);
                option.dismiss();
            }
        });
    }

    /**
     * Rename dialog, prefilled with the current name. Only its buttons close it, because
     * setCancelable(false) blocks back-press and outside taps. Save passes the text as typed to
     * SaveNewName, even when it is empty, and then closes.
     */
    public static void setNewName(Context context, String name, SaveNewName saveNewName) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(R.layout.item_set_nick_name);
        dialog.setCancelable(false);
        EditText etName = dialog.findViewById(R.id.etName);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnSave = dialog.findViewById(R.id.btnSave);
        TextView tvTitle = dialog.findViewById(com.cdfeixiu.vconverter.R.id.tvTitle);
        tvTitle.setText(context.getResources().getString(R.string.rename));
        etName.setText(name);
        // Puts the cursor after the last character, so typing appends instead of inserting at the
        // start. For example, a 7-character name gets selection 7.
        etName.setSelection(etName.getText().length());
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNewName.saveNewName(etName.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Confirm dialog whose title is the given text. Save runs the listener and closes, Cancel only
     * closes, and neither back-press nor outside taps dismiss it.
     */
    public static void showCustomDialog(Context context, String name, CustomListener customListener) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(R.layout.item_custom_dialog);
        dialog.setCancelable(false);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnSave = dialog.findViewById(R.id.btnSave);
        TextView tvTitle = dialog.findViewById(com.cdfeixiu.vconverter.R.id.tvTitle);
        tvTitle.setText(name);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so anything it starts happens while the dialog
                // is still on screen.
                customListener.customListener();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Reuses the rename layout as a name-entry dialog with a caller-given title and hint, and with
     * the input field left empty at first.
     */
    public static void setCustomTitleDialog(Context context, String tag, String hint, SaveDialogName saveDialogName) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(R.layout.item_set_nick_name);
        dialog.setCancelable(false);
        EditText etName = dialog.findViewById(R.id.etName);
        TextView tvTitle = dialog.findViewById(com.cdfeixiu.vconverter.R.id.tvTitle);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnSave = dialog.findViewById(R.id.btnSave);
        tvTitle.setText(tag);
        etName.setHint(hint);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a toast and returns early, so the dialog stays open and
                // SaveDialogName never sees an empty string. A single space is not empty and
                // passes this check.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtil.showLong(context, "请输入名称");
                    return;
                }
                saveDialogName.saveDialogName(etName.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Bottom list picker with one row per string. A tap reports the row's zero-based position and
     * closes the popup; Cancel closes without reporting.
     */
    public static void showListDialog(Context context, List<String> stringList, ListDialog listDialog) {
        BottomPopupOption option = new BottomPopupOption(context, R.layout.layout_list_dialog);
        RecyclerView rvItem = option.getmPopupWindow().getContentView().findViewById(R.id.rvItem);
        TextView tvCancel = option.getmPopupWindow().getContentView().findViewById(R.id.tvCancel);
        // With five or more rows the list is fixed at 300dp so it scrolls inside the popup; four
        // or fewer rows keep the layout's own height. For example, 6 items give a 300dp list,
        // while 3 items leave the height unchanged.
        if (stringList.size() > 4) {
            ViewGroup.LayoutParams params = rvItem.getLayoutParams();
            params.height = Utils.dp2px(context, 300.0F);
            rvItem.setLayoutParams(params);
        }
        rvItem.setLayoutManager(new LinearLayoutManager(context));
        DialogListItemAdapter dialogListItemAdapter = new DialogListItemAdapter(R.layout.item_list_dialog);
        rvItem.setAdapter(dialogListItemAdapter);
        dialogListItemAdapter.setNewInstance(stringList);
        dialogListItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position is the index into stringList, so the caller maps it back to its own
                // data.
                listDialog.listDialog(position);
                option.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.dismiss();
            }
        });
        option.showPopupWindow();
    }

    /**
     * Same picker laid out as a grid with the given column count. The position is still the index
     * in stringList, counted row by row across the columns; with 3 columns, the first cell of the
     * second row is position 3.
     */
    public static void showListDialog(Context context, List<String> stringList, int column, ListDialog listDialog) {
        BottomPopupOption option = new BottomPopupOption(context, R.layout.layout_list_dialog);
        RecyclerView rvItem = option.getmPopupWindow().getContentView().findViewById(R.id.rvItem);
        TextView tvCancel = option.getmPopupWindow().getContentView().findViewById(R.id.tvCancel);
        if (stringList.size() > 4) {
            ViewGroup.LayoutParams params = rvItem.getLayoutParams();
            params.height = Utils.dp2px(context, 300.0F);
            rvItem.setLayoutParams(params);
        }
        // A column value of zero or less makes GridLayoutManager throw, so callers must pass at
        // least 1.
        rvItem.setLayoutManager(new GridLayoutManager(context, column));
        DialogListItemAdapter dialogListItemAdapter = new DialogListItemAdapter(R.layout.item_list_dialog);
        rvItem.setAdapter(dialogListItemAdapter);
        dialogListItemAdapter.setNewInstance(stringList);
        dialogListItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                listDialog.listDialog(position);
                option.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.dismiss();
            }
        });
        option.showPopupWindow();
    }


    /**
     * Single-choice picker with a commit step. Taps only move the highlight, and the chosen index
     * is reported when tvCommit is pressed.
     */
    public static void showListDialog2(Context context, List<String> stringList, ListDialog listDialog) {
        BottomPopupOption option = new BottomPopupOption(context, R.layout.layout_list_dialog2);
        RecyclerView rvItem = option.getmPopupWindow().getContentView().findViewById(R.id.rvItem);
        TextView tvCancel = option.getmPopupWindow().getContentView().findViewById(R.id.tvCancel);
        TextView tvCommit = option.getmPopupWindow().getContentView().findViewById(R.id.tvCommit);
        // A one-element array lets the anonymous listeners update the selection. It starts at 0,
        // matching the first row that the loop below marks as selected.
        final int[] selectPosition = new int[1];
        // Each Pair holds the row text and whether that row is currently selected.
        List<Pair<String, Boolean>> dataList = new ArrayList<>();
        for (int i = 0; i < stringList.size(); i++) {
            dataList.add(new Pair<>(stringList.get(i), i == 0));
        }
        rvItem.setLayoutManager(new LinearLayoutManager(context));
        DialogListItemAdapter2 dialogListItemAdapter2 = new DialogListItemAdapter2(R.layout.item_list_dialog);
        rvItem.setAdapter(dialogListItemAdapter2);
        dialogListItemAdapter2.setNewInstance(dataList);

        dialogListItemAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectPosition[0] = position;
                // Rebuilds the flags in place rather than making a new list. The adapter was given
                // dataList, and notifyDataSetChanged only redraws what that same list holds.
                // Example: rows A, B, C and a tap on 2 give (A,false), (B,false), (C,true).
                dataList.clear();
                for (int i = 0; i < stringList.size(); i++) {
                    dataList.add(new Pair<>(stringList.get(i), i == position));

                }
                adapter.notifyDataSetChanged();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without any tap this reports 0, the row shown as selected on open. With an empty
                // stringList it still reports 0.
                listDialog.listDialog(selectPosition[0]);
                option.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.dismiss();
            }
        });
        option.showPopupWindow();

    }

    /**
     * Convenience overload that passes an empty message, which keeps the layout's default text.
     */
    public static Dialog showDealFileDialog(Context context, CustomListener customListener) {
        return showDealFileDialog(context, customListener, "");
    }

    /**
     * Progress dialog for file work, returned so the caller can dismiss it when the work ends.
     * Outside taps do not close it, but the dialog stays cancelable, so back-press closes it
     * without calling the listener. Only the Cancel button runs the listener.
     */
    public static Dialog showDealFileDialog(Context context, CustomListener customListener, String mag) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(R.layout.layout_deal_file);
        dialog.setCanceledOnTouchOutside(false);
        ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView tvMag = dialog.findViewById(R.id.tvMag);
        // A null or empty mag leaves the text set in the layout untouched.
        if (!TextUtils.isEmpty(mag)) {
            tvMag.setText(mag);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customListener.customListener();
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * Builds the first-run privacy consent dialog, or returns null once the user has accepted. The
     * dialog is not shown here, so the caller must call show() and must handle null.
     */
    public static Dialog initDialog(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences(Cons.USER_INFO, Context.MODE_PRIVATE);
        // The flag defaults to false, so the dialog appears on a fresh install or after app data
        // is cleared.
        boolean flg = sp.getBoolean(Cons.FLAG_USER_PRIVACY, false);
        if (!flg) {
            Dialog dialog = new Dialog(activity, R.style.custom_dialog);
            dialog.setContentView(R.layout.layout_login_dialog);
            TextView tvContent = dialog.findViewById(R.id.tvContent);
            TextView tv_exit = dialog.findViewById(R.id.tv_exit);
            TextView tv_sub = dialog.findViewById(R.id.tv_sub);
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
                    // The page id is read from the "agreement" preference when the link is tapped,
                    // not when the dialog is built. A missing key yields an empty id.
                    intent.putExtra("id", sp.getString("agreement", ""));
                    intent.putExtra("title", "用户协议");
                    widget.getContext().startActivity(intent);
                }
            };
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
                    // Same pattern for the privacy page, reading the id stored under "privacy".
                    intent.putExtra("id", sp.getString("privacy", ""));
                    intent.putExtra("title", "隐私政策");
                    widget.getContext().startActivity(intent);
                }
            };
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            ssb.append("请你务必审慎阅读、充分理解“服务与隐私政策”各条款,包括但不限于:为了向你提供即时通讯、内容分享等服务,我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击同意开始接受我们的服务。");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.colorBtnMain));
            // Spans are placed with indexOf, which finds the first occurrence. The bracketed forms
            // are searched, so the unbracketed 隐私政策 inside the earlier quoted phrase is not
            // matched. If the text is edited so a phrase disappears, indexOf returns -1 and
            // setSpan throws.
            ssb.setSpan(foregroundColorSpan, ssb.toString().indexOf("《用户协议》"), ssb.toString().indexOf("《用户协议》") + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(foregroundColorSpan, ssb.toString().indexOf("《隐私政策》"), ssb.toString().indexOf("《隐私政策》") + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(clickableSpan1, ssb.toString().indexOf("《用户协议》"), ssb.toString().indexOf("《用户协议》") + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(clickableSpan2, ssb.toString().indexOf("《隐私政策》"), ssb.toString().indexOf("《隐私政策》") + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(ssb);
            // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the
            // links do not respond.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tv_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the dialog and finishes the host activity. The flag stays
                    // unset, so the question returns the next time.
                    dialog.dismiss();
                    activity.finish();
                }
            });
            tv_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // apply() writes to disk asynchronously but updates the in-memory value at
                    // once, so a later call in the same process already returns null.
                    sp.edit().putBoolean(Cons.FLAG_USER_PRIVACY, true).apply();
                }
            });
            return dialog;
        }
        return null;
    }

    /**
     * Audio settings sheet with three sliders. Values are pushed to the listener live while
     * dragging, so Commit only has to close the sheet, while Cancel has to push the original
     * values back.
     */
    public static void setAudioDialog(Context activity, int speed, int tone, int sound, AudioDialogListener audioDialogListener) {
        BottomPopupOption option = new BottomPopupOption(activity, R.layout.item_set_audio);
        option.getmPopupWindow().setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View btnCommit = option.getmPopupWindow().getContentView().findViewById(R.id.btnCommit);
        View tvCancel = option.getmPopupWindow().getContentView().findViewById(R.id.tvCancel);
        SeekBar sbSpeed = option.getmPopupWindow().getContentView().findViewById(R.id.sbSpeed);
        TextView tvSpeed = option.getmPopupWindow().getContentView().findViewById(R.id.tvSpeed);
        // Seeds each slider and its label from the arguments. These setProgress calls happen
        // before the slider listeners are attached, so they report nothing.
        sbSpeed.setProgress(speed);
        tvSpeed.setText(speed + "");
        SeekBar sbTone = option.getmPopupWindow().getContentView().findViewById(R.id.sbTone);
        TextView tvTone = option.getmPopupWindow().getContentView().findViewById(R.id.tvTone);
        sbTone.setProgress(tone);
        tvTone.setText(tone + "");
        SeekBar sbSound = option.getmPopupWindow().getContentView().findViewById(R.id.sbSound);
        TextView tvSound = option.getmPopupWindow().getContentView().findViewById(R.id.tvSound);
        sbSound.setProgress(sound);
        tvSound.setText(sound + "");
        sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags report; programmatic changes arrive with fromUser false. Each
                // report carries all three current values, so dragging speed from 50 to 70 sends
                // (70, tone, sound).
                if (fromUser) {
                    tvSpeed.setText(progress + "");
                    audioDialogListener.setResult(sbSpeed.getProgress(), sbTone.getProgress(), sbSound.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbTone.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    tvTone.setText(progress + "");
                    audioDialogListener.setResult(sbSpeed.getProgress(), sbTone.getProgress(), sbSound.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbSound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    tvSound.setText(progress + "");
                    audioDialogListener.setResult(sbSpeed.getProgress(), sbTone.getProgress(), sbSound.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Commit needs no reporting of its own because every drag has already reached the
        // listener.
        option.showPopupWindow();
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores and reports only when something moved; if speed, tone and sound all
                // equal their starting values, the listener is not called. Example: start at
                // 50/50/50 and drag tone to 80; Cancel resets the sliders and sends (50, 50, 50).
                // The setProgress calls here come with fromUser false, so the slider listeners do
                // not report a second time.
                if (speed != sbSpeed.getProgress() || tone != sbTone.getProgress() || sound != sbSound.getProgress()) {
                    sbSpeed.setProgress(speed);
                    tvSpeed.setText(speed + "");
                    sbTone.setProgress(tone);
                    tvTone.setText(tone + "");
                    sbSound.setProgress(sound);
                    tvSound.setText(sound + "");
                    audioDialogListener.setResult(sbSpeed.getProgress(), sbTone.getProgress(), sbSound.getProgress());
                }
                option.dismiss();
            }
        });
    }

    /**
     * Video settings sheet with one slider and a switch, reported through VideoSettingListener as
     * (progress, switch state). setChecked unboxes status, so status must not be null.
     */
    public static void setVideoSettingDialog(Context activity, Boolean status, int progress, VideoSettingListener videoSettingListener) {
        BottomPopupOption option = new BottomPopupOption(activity, R.layout.item_video_setting);
        option.getmPopupWindow().setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View btnCommit = option.getmPopupWindow().getContentView().findViewById(R.id.btnCommit);
        View tvCancel = option.getmPopupWindow().getContentView().findViewById(R.id.tvCancel);
        TextView tvProgress = option.getmPopupWindow().getContentView().findViewById(R.id.tvProgress);
        SeekBar sbSpeed = option.getmPopupWindow().getContentView().findViewById(R.id.sbSpeed);
        Switch switchView = option.getmPopupWindow().getContentView().findViewById(R.id.switchView);
        switchView.setChecked(status);
        sbSpeed.setProgress(progress);
        tvProgress.setText(progress + "");
        option.showPopupWindow();
        sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reports only user drags. The switch has no listener of its own, so its state
                // reaches the listener alongside a seek change, on Commit or on Cancel.
                if (fromUser) {
                    tvProgress.setText(progress + "");
                    videoSettingListener.setResult(sbSpeed.getProgress(), switchView.isChecked());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first. The report that follows reads the view objects, which
                // keep their state after dismissal.
                option.dismiss();
                // A switch toggled without a seek drag is reported here.
                if (switchView.isChecked() != status) {
                    videoSettingListener.setResult(sbSpeed.getProgress(), switchView.isChecked());
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the audio sheet, Cancel here always reports the restored values, even
                // when nothing changed.
                option.dismiss();
                switchView.setChecked(status);
                sbSpeed.setProgress(progress);
                tvProgress.setText(progress + "");
                videoSettingListener.setResult(sbSpeed.getProgress(), switchView.isChecked());
            }
        });
    }


    /**
     * Share sheet for a stored transcript, looked up by id. The four tiles are audio, TXT, WORD
     * and PDF, and the grid position picks the format in that same order.
     */
    public static void showShareFileDialog(Context context, Boolean vipStatus, Boolean loginStatus, Long id) {
        BottomPopupOption option = new BottomPopupOption(context, R.layout.layout_file_share_dialog);
        RecyclerView rvItem = option.getmPopupWindow().getContentView().findViewById(R.id.rvItem);
        TextView tvCancel = option.getmPopupWindow().getContentView().findViewById(R.id.tvCancel);
        List<HomeItemBean> homeItemBeans = new ArrayList<>();
        homeItemBeans.add(new HomeItemBean(R.mipmap.icon_share_audio_file, "音频文件", R.color.colorTextMain));
        homeItemBeans.add(new HomeItemBean(R.mipmap.icon_share_txt, "TXT文本", R.color.colorTextMain));
        homeItemBeans.add(new HomeItemBean(R.mipmap.icon_share_word, "WORD文件", R.color.colorTextMain));
        homeItemBeans.add(new HomeItemBean(R.mipmap.icon_share_pdf, "PDF 文件", R.color.colorTextMain));
        rvItem.setLayoutManager(new GridLayoutManager(context, 4));
        HomeItemAdapter homeItemAdapter = new HomeItemAdapter(R.layout.item_home);
        rvItem.setAdapter(homeItemAdapter);
        homeItemAdapter.setNewInstance(homeItemBeans);

        homeItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The record is read on each tap, so the share uses the data as it is at tap time.
                ScriptBean file = DataHelper.Companion.getScriptData(context, id);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // vipStatus and loginStatus are unboxed here, so neither may be null. With VIP
                // status, all four formats are shared through a chooser. Without it, only the
                // audio tile shares; any other tile opens VipActivity when logged in, or
                // LoginActivity when not.
                if (vipStatus) {
                    switch (position) {
                        case 0:
                            // getUriForFile needs the file to lie under a path configured for the
                            // Cons.mFileProvider authority, otherwise it throws
                            // IllegalArgumentException.
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                                    Cons.mFileProvider, new File(file.getPath())));
                            intent.setType("audio/*");
                            context.startActivity(Intent.createChooser(intent, "分享到"));

                            break;
                        case 1:
                            // Utils.saveWordToText gets the record and returns a path, which is
                            // wrapped into a content URI. The Word and PDF cases follow the same
                            // pattern with their own helpers and MIME types.
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, Cons.mFileProvider, new File(Utils.saveWordToText(context, file))));
                            intent.setType("text/plain");
                            context.startActivity(Intent.createChooser(intent, "分享到"));
                            break;
                        case 2:
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, Cons.mFileProvider, new File(Utils.saveWordToWord(context, file))));
                            intent.setType("application/msword");
                            context.startActivity(Intent.createChooser(intent, "分享到"));
                            break;
                        case 3:
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, Cons.mFileProvider, new File(Utils.saveWordToPdf(context, file))));
                            intent.setType("application/pdf");
                            context.startActivity(Intent.createChooser(intent, "分享到"));
                            break;
                    }
                } else {
                    if (position == 0) {
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, Cons.mFileProvider, new File(file.getPath())));
                        intent.setType("audio/*");
                        context.startActivity(Intent.createChooser(intent, "分享到"));
                    } else {
                        if (loginStatus) {
                            context.startActivity(new Intent(context, VipActivity.class));
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                }
                // The popup is dismissed after every branch, including the redirect to VIP or
                // login.
                option.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.dismiss();
            }
        });
        option.showPopupWindow();
    }

    /**
     * Same share sheet for content not tied to a stored record. A temporary ScriptBean with id 0
     * is built from path, text and name, with its other fields empty.
     */
    public static void showShareFileDialog(Context context, Boolean vipStatus, Boolean loginStatus, String path, String text, String name) {
        BottomPopupOption option = new BottomPopupOption(context, R.layout.layout_file_share_dialog);
        RecyclerView rvItem = option.getmPopupWindow().getContentView().findViewById(R.id.rvItem);
        TextView tvCancel = option.getmPopupWindow().getContentView().findViewById(R.id.tvCancel);
        List<HomeItemBean> homeItemBeans = new ArrayList<>();
        homeItemBeans.add(new HomeItemBean(R.mipmap.icon_share_audio_file, "音频文件", R.color.colorTextMain));
        homeItemBeans.add(new HomeItemBean(R.mipmap.icon_share_txt, "TXT文本", R.color.colorTextMain));
        homeItemBeans.add(new HomeItemBean(R.mipmap.icon_share_word, "WORD文件", R.color.colorTextMain));
        homeItemBeans.add(new HomeItemBean(R.mipmap.icon_share_pdf, "PDF 文件", R.color.colorTextMain));
        rvItem.setLayoutManager(new GridLayoutManager(context, 4));
        HomeItemAdapter homeItemAdapter = new HomeItemAdapter(R.layout.item_home);
        rvItem.setAdapter(homeItemAdapter);
        homeItemAdapter.setNewInstance(homeItemBeans);

        homeItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Built inside the click handler, so each tap gets a new bean from the captured
                // arguments.
                ScriptBean scriptBean = new ScriptBean(0L, "", name, "", "", "", path, "", text, "");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                if (vipStatus) {
                    switch (position) {
                        case 0:
                            // An empty path means there is nothing to send as audio, so a toast
                            // replaces the share. The text-based formats do not check the path.
                            if (path.isEmpty())
                                ToastUtil.showLong(context, "暂无音频可分享");
                            else {
                                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, Cons.mFileProvider, new File(scriptBean.getPath())));
                                intent.setType("audio/*");
                                context.startActivity(Intent.createChooser(intent, "分享到"));
                            }
                            break;
                        case 1:
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, Cons.mFileProvider, new File(Utils.saveWordToText(context, scriptBean))));
                            intent.setType("text/plain");
                            context.startActivity(Intent.createChooser(intent, "分享到"));
                            break;
                        case 2:
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, Cons.mFileProvider, new File(Utils.saveWordToWord(context, scriptBean))));
                            intent.setType("application/msword");
                            context.startActivity(Intent.createChooser(intent, "分享到"));
                            break;
                        case 3:
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, Cons.mFileProvider, new File(Utils.saveWordToPdf(context, scriptBean))));
                            intent.setType("application/pdf");
                            context.startActivity(Intent.createChooser(intent, "分享到"));
                            break;
                    }
                } else {
                    // Non-VIP users get the same empty-path check before the audio share; the
                    // other tiles redirect as in the stored-record overload.
                    if (position == 0) {
                        if (path.isEmpty())
                            ToastUtil.showLong(context, "暂无音频可分享");
                        else {
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, Cons.mFileProvider, new File(scriptBean.getPath())));
                            intent.setType("audio/*");
                            context.startActivity(Intent.createChooser(intent, "分享到"));
                        }
                    } else {
                        if (loginStatus) {
                            context.startActivity(new Intent(context, VipActivity.class));
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                }
                option.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.dismiss();
            }
        });
        option.showPopupWindow();
    }


    /**
     * Language picker: a sorted list with sticky headers and a letter index bar. A tap passes the
     * chosen Contact to SetBaiduTrans and closes the sheet.
     */
    public static void showBaiduTrans(Context context, SetBaiduTrans setBaiduTrans) {
        List<CNPinyin<Contact>> contactList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        BottomPopupOption option = new BottomPopupOption(context, R.layout.layout_baidu_trans);
        RecyclerView rvItem = option.getmPopupWindow().getContentView().findViewById(R.id.rvItem);
        CharIndexView ivMain = option.getmPopupWindow().getContentView().findViewById(R.id.ivMain);
        TextView tvIndex = option.getmPopupWindow().getContentView().findViewById(R.id.tvIndex);
        rvItem.setLayoutManager(manager);
        ContactAdapter contactAdapter = new ContactAdapter(contactList);
        rvItem.setAdapter(contactAdapter);
        // StickyHeaderDecoration reads the same adapter to draw group headers above the rows.
        rvItem.addItemDecoration(new StickyHeaderDecoration(contactAdapter));
        ArrayList<CNPinyin<Contact>> list = CNPinyinFactory.createCNPinyinList(contactList());
        // Sorts with CNPinyin's own ordering before the rows enter the adapter list, so the
        // headers and the index bar see entries grouped by first character.
        Collections.sort(list);
        // contactList is the adapter's backing list and is empty before this line. Index i in list
        // is therefore also adapter position i, which the index-bar scroll below relies on.
        contactList.addAll(list);
        contactAdapter.notifyDataSetChanged();
        ivMain.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char indexChar) {//当手指点击到某个字符索引时
                for (int i = 0; i < list.size(); i++) {//查找看谁的首字符是点中的字符索引
                    if (list.get(i).getFirstChar() == indexChar) {//如果有找到，就让RecyclerView滚到那个位置
                        // An offset of 0 puts the matched entry at the top of the list. If no
                        // entry starts with the touched character, the loop ends and the list does
                        // not move.
                        manager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String indexText) {//当手指选择到某个字符的时候
                if (indexText == null) {//如果当前没有点中字符
                    tvIndex.setVisibility(View.INVISIBLE);//则让显示中央字符的TextView不显示
                } else {
                    tvIndex.setVisibility(View.VISIBLE);//否则让显示中央字符的TextView显示
                    tvIndex.setText(indexText);//然后设置中央字符为选中的
                }
            }
        });
        contactAdapter.setOnItemClickListener(new ContactAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Contact contact) {//当联系人Item被点击时
                // The listener gets the Contact before the sheet closes, so it can use the entry's
                // Language right away.
                setBaiduTrans.setBaiduTrans(contact);
                option.dismiss();
            }
        });
        option.showPopupWindow();
    }

    /**
     * Fourteen languages, each with a display name, an icon and the translation SDK's Language
     * constant. Their order here does not matter because showBaiduTrans sorts them.
     */
    private static List<Contact> contactList() {
        List<Contact> contactList = new ArrayList<>();
        contactList.add(new Contact("阿拉伯语", R.mipmap.icon_ara, Language.Arabic));
        contactList.add(new Contact("德语", R.mipmap.icon_de, Language.German));
        contactList.add(new Contact("法语", R.mipmap.icon_fra, Language.French));
        contactList.add(new Contact("韩语", R.mipmap.icon_kor, Language.Korean));
        contactList.add(new Contact("葡萄牙", R.mipmap.icon_pt, Language.Portuguese));
        contactList.add(new Contact("中文", R.mipmap.icon_zh, Language.Chinese));
        contactList.add(new Contact("日语", R.mipmap.icon_jp, Language.Japanese));
        contactList.add(new Contact("西班牙语", R.mipmap.icon_spa, Language.Spanish));
        contactList.add(new Contact("英文", R.mipmap.icon_en, Language.English));
        contactList.add(new Contact("粤语", R.mipmap.icon_yue, Language.Cantonese));
        contactList.add(new Contact("俄语", R.mipmap.icon_ru, Language.Russian));
        contactList.add(new Contact("意大利语", R.mipmap.icon_it, Language.Italian));
        contactList.add(new Contact("荷兰语", R.mipmap.icon_nl, Language.Dutch));
        contactList.add(new Contact("希腊语", R.mipmap.icon_el, Language.Greek));
        return contactList;
    }


    /**
     * Shows the translation-actions popup beside anchorView and returns it so the caller can reach
     * its views and dismiss it.
     */
    public static EasyPopup dealBaiduTrans(Context context, View anchorView) {
        EasyPopup easyPopup = EasyPopup.create()
                .setContentView(context, R.layout.layout_deal_baidu_trans)
                .setFocusAndOutsideEnable(true)
                .apply();
        easyPopup.showAtAnchorView(anchorView, 4, 0, 0, 0);
        return easyPopup;
    }


    /**
     * Trial-ended dialog that only its two buttons can close. Any exception while building or
     * showing it is printed and swallowed, so the caller gets neither a dialog nor an error.
     */
    public static void showTestOver(Context context, Boolean loginStatus) {
        try {
            Dialog dialog = new Dialog(context, R.style.custom_dialog);
            dialog.setContentView(R.layout.layout_test_over);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(com.cdfeixiu.vconverter.R.id.btnGo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Go opens VipActivity for logged-in users and LoginActivity otherwise, then
                    // closes the dialog.
                    if (loginStatus) {
                        context.startActivity(new Intent(context, VipActivity.class));
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Account-closure confirmation built on the consent dialog layout, with a new title and button
     * labels. Confirming runs the listener before closing; canceling only closes.
     */
    public static void initCancelDialog(Context context, CustomListener customListener) {
        SharedPreferences sp = context.getSharedPreferences(Cons.USER_INFO, Context.MODE_PRIVATE);
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(R.layout.layout_login_dialog);
        TextView tvTitle = dialog.findViewById(com.cdfeixiu.vconverter.R.id.tvTitle);
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        TextView tv_exit = dialog.findViewById(R.id.tv_exit);
        TextView tv_sub = dialog.findViewById(R.id.tv_sub);
        tvTitle.setText("账号注销");
        tv_exit.setText("取消");
        tv_sub.setText("注销");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens WebViewActivity with the id stored under "logoutNotice", read at tap time,
                // or an empty id if the key was never written.
                Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
                intent.putExtra("id", sp.getString("logoutNotice", ""));
                intent.putExtra("title", "注销须知");
                widget.getContext().startActivity(intent);
            }
        };
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append("很遗憾我们无法继续为您提供服务，在您提交账户注销之前，为避免操作失误带来的损失，请认真阅读并充分理解《注销须知》。确认注销表示您自愿放弃该账户内的所有权益并同意《注销须知》。");
        // The phrase 《注销须知》 occurs twice in the text, and indexOf finds only the first. So only
        // that first occurrence is colored and clickable.
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorBtnMain)), ssb.toString().indexOf("《注销须知》"), ssb.toString().indexOf("《注销须知》") + "《注销须知》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableSpan1, ssb.toString().indexOf("《注销须知》"), ssb.toString().indexOf("《注销须知》") + "《注销须知》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(ssb);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customListener.customListener();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * VIP reminder. The image runs toVipListener and the close icon runs closeListener; any
     * cancel, such as a back-press, also reaches closeListener through the cancel listener.
     */
    public static void initVipDialog(Context context, VipTipsListener vipTipsListener) {
        context.getSharedPreferences(Cons.USER_INFO, Context.MODE_PRIVATE);
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(R.layout.layout_remind_vip_dialog);
        ImageView ivLoading = dialog.findViewById(R.id.iv_loading);
        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        ivLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipTipsListener.toVipListener();
                dialog.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipTipsListener.closeListener();
                // dismiss() does not fire the OnCancelListener, so tapping the close icon calls
                // closeListener only once.
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                vipTipsListener.closeListener();
            }
        });
        dialog.show();
    }


    /**
     * Two-button prompt that reports true for tv_sub and false for tv_exit, closing before the
     * callback. A cancel by back-press closes it with no callback.
     */
    public static void initWxDialog(Context context, CustomListener2 customListener2) {

        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(R.layout.layout_wx_dialog);
        TextView tv_sub = dialog.findViewById(R.id.tv_sub);
        TextView tv_exit = dialog.findViewById(R.id.tv_exit);
        tv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means any dialog or screen the callback opens is not stacked
                // under this one.
                dialog.dismiss();
                customListener2.customListener2(true);
            }
        });
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                customListener2.customListener2(false);
            }
        });
        dialog.show();
    }


    /**
     * Registration consent dialog, shown here and also returned. It cannot be canceled; Cancel
     * only closes, while Agree closes and then calls loginDialog.
     */
    public static Dialog initDialog(Activity activity, LoginDialog loginDialog) {
        SharedPreferences sp = activity.getSharedPreferences(Cons.USER_INFO, Context.MODE_PRIVATE);
        Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(R.layout.layout_remind_dialog);
        dialog.setCancelable(false);
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvYes = dialog.findViewById(R.id.tvYes);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
                intent.putExtra("id", sp.getString("agreement", ""));
                intent.putExtra("title", "用户协议");
                widget.getContext().startActivity(intent);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
                intent.putExtra("id", sp.getString("privacy", ""));
                intent.putExtra("title", "隐私政策");
                widget.getContext().startActivity(intent);
            }
        };
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append("我们很注重用户隐私的保护，请阅读并同意用户注册协议和隐私政策，我们会竭诚保护您的权益。");
        String agreementPhrase = "用户注册协议";
        // The ClickableSpan makes the phrase tappable. The UnderlineSpan subclass on the same
        // range paints it in colorBlue and turns the underline off.
        ssb.setSpan(clickableSpan1, ssb.toString().indexOf(agreementPhrase), ssb.toString().indexOf(agreementPhrase) + agreementPhrase.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int agreementStart = ssb.toString().indexOf(agreementPhrase);
        ssb.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(activity.getResources().getColor(R.color.colorBlue));
                paint.setUnderlineText(false);
            }
        }, agreementStart, agreementStart + agreementPhrase.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String privacyPhrase = "隐私政策";
        // 隐私政策 occurs once in this text, so the first match from indexOf is the only one.
        ssb.setSpan(clickableSpan2, ssb.toString().indexOf(privacyPhrase), ssb.toString().indexOf(privacyPhrase) + privacyPhrase.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int privacyStart = ssb.toString().indexOf(privacyPhrase);
        ssb.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(activity.getResources().getColor(R.color.colorBlue));
                paint.setUnderlineText(false);
            }
        }, privacyStart, privacyStart + privacyPhrase.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(ssb);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing before the callback lets loginDialog start the next step without this
                // dialog in front of it.
                dialog.dismiss();
                loginDialog.loginDialog();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Unsaved-work dialog. tvSaveFile reports 0 and tvOut reports 1, while tvDismiss closes with
     * no report, so callers branch on those two codes.
     */
    public static void warnSaveDialog(Context context, ListDialog listDialog) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(R.layout.layout_warn_save_dialog);
        TextView tvTitle = dialog.findViewById(com.cdfeixiu.vconverter.R.id.tvTitle);
        TextView tvSaveFile = dialog.findViewById(R.id.tvSaveFile);
        TextView tvOut = dialog.findViewById(R.id.tvOut);
        TextView tvDismiss = dialog.findViewById(R.id.tvDismiss);
        tvSaveFile.setOnClickListener(v -> {
            listDialog.listDialog(0);
            dialog.dismiss();
        });
        tvOut.setOnClickListener(v -> {
            listDialog.listDialog(1);
            dialog.dismiss();
        });
        tvDismiss.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }


    /**
     * Receives the name from setCustomTitleDialog, which only calls it with non-empty text.
     */
    public interface SaveDialogName {
        void saveDialogName(String name);
    }

    /**
     * Receives slider progress and switch state from setVideoSettingDialog, live during drags and
     * again on Commit or Cancel.
     */
    public interface VideoSettingListener {
        void setResult(int progress, boolean status);
    }

    /**
     * Receives all three slider values together on every drag and on a Cancel restore.
     */
    public interface AudioDialogListener {
        void setResult(int speed, int tone, int sound);
    }


    /**
     * Receives the edited text from setNewName, which may be empty.
     */
    public interface SaveNewName {
        public void saveNewName(String newName);
    }

    /**
     * No-argument callback shared by the confirm, progress-cancel and account-closure dialogs.
     */
    public interface CustomListener {
        public void customListener();
    }

    /**
     * Gets true for confirm and false for decline from initWxDialog.
     */
    public interface CustomListener2 {
        public void customListener2(Boolean confirmed);
    }

    /**
     * Called after the user agrees in the registration consent dialog, once that dialog is
     * dismissed.
     */
    public interface LoginDialog {
        public void loginDialog();
    }

    /**
     * Gets a zero-based row index from the list pickers, or the 0/1 action code from
     * warnSaveDialog.
     */
    public interface ListDialog {
        public void listDialog(int position);
    }

    /**
     * toVipListener fires for the image tap; closeListener fires for the close icon or a cancel.
     */
    public interface VipTipsListener {
        public void toVipListener();

        public void closeListener();
    }

    /**
     * Gets the Contact tapped in the language picker.
     */
    public interface SetBaiduTrans {
        public void setBaiduTrans(Contact contact);
    }
}
