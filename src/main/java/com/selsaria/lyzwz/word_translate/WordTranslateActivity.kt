/*
 * Translates the text in the source panel into a chosen target language and shows the result in a
 * second panel. initData wires every button and, when an "ocr" extra is present, fills the source
 * panel and starts a translation at once. loadingData runs the request on a new thread and hands
 * the body back to the UI thread. There it is parsed with Gson, turned into a toast for a known
 * error code, or joined into the result panel. toLg, set from the language dialog, is read by each
 * request, and the visibility of tvTranslate and tvSaveT records whether each panel is in editing
 * or locked mode.
 */
package com.selsaria.lyzwz.word_translate

import android.text.TextUtils
import android.view.View

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.base.BaseActivity
import com.selsaria.lyzwz.data.TranslateBean
import com.selsaria.lyzwz.databinding.ActivityTranslateBinding
import com.selsaria.lyzwz.utils.DialogUtil
import com.selsaria.lyzwz.utils.HttpGet
import com.selsaria.lyzwz.utils.ToastUtil
import com.selsaria.lyzwz.utils.Utils

/**
 * 翻译页面
 *
 */
class WordTranslateActivity : BaseActivity<WordTranslateVM, ActivityTranslateBinding>() {

    //目标语言代码
    private var toLg = "en"

    /**
     * Names shown in the language dialog; index i here pairs with index i of languagePidList, so
     * both lists must keep the same length and order (28 entries each), e.g. picking index 1 shows
     * the second name and sets toLg to "en", the same as its default.
     */
    private val languageList = arrayListOf(
        "中文",
        "英语", "粤语", "文言文", "日语", "韩语", "法语", "西班牙语", "泰语", "阿拉伯语", "俄语", "葡萄牙语", "德语",
        "意大利语", "希腊语", "荷兰语", "波兰语", "保加利亚语", "爱沙尼亚语", "丹麦语", "芬兰语", "捷克语", "罗马尼亚语",
        "斯洛文尼亚语", "瑞典语", "匈牙利语", "繁体中文", "越南语"
    )

    /**
     * Codes sent as the target language of the request, read only by the index the dialog returns.
     */
    private val languagePidList = arrayListOf(
        "zh",
        "en", "yue", "wyw", "jp", "kor", "fra", "spa", "th", "ara", "ru", "pt", "de", "it", "el", "nl", "pl", "bul",
        "est", "dan", "fin",
        "cs", "rom", "slo", "swe", "hu", "cht", "vie"
    )


    /**
     * 获取到活动要加载到的主要内容视图布局
     */
    override fun getContentViewId(): Int {
        return R.layout.activity_translate
    }

    /**
     * Reads the "ocr" and "title" extras before wiring listeners, so the automatic translation at
     * the end starts only after every listener and observer is in place.
     */
    override fun initData() {
        super.initData()
        //MVVM 将数据类与视图相关联在一起
        binding.vm = viewModel
        val ocr = intent.getStringExtra("ocr")
        val title = intent.getStringExtra("title")
        // Closes the screen when the view model's backSuccess becomes true; a false value leaves
        // it open.
        viewModel.backSuccess.observe(this) {
            if (it) {
                finish()
            }
        }
        binding.tvTargetLanguage.setOnClickListener {
            // The callback receives the picked index, and the request starts right after the pick,
            // without the empty-text check that the Translate button makes.
            DialogUtil.showListDialog(this, languageList, 2) { index ->
                //选择语言成功
                binding.tvTargetLanguage.text = languageList[index]
                //设置语言代码
                toLg = languagePidList[index]
                loadingDialog.show("正在翻译...")
                loadingData()
            }
        }
        binding.tvTranslate.setOnClickListener {
            val text: String = binding.tvTextContext.text.toString()
            // Translate sends a request only when the source panel holds text; otherwise a toast
            // asks for input.
            if (text.isNotEmpty()) {
                // The safe call leaves the label alone when tvLoadingTx is null, and show then
                // gets the same message.
                loadingDialog.tvLoadingTx?.text = "正在翻译..."
                loadingDialog.show("正在翻译...")
                loadingData()
            } else {
                ToastUtil.showLong(this, "请输入翻译内容")
            }
        }
        binding.tvCopy.setOnClickListener {
            val text: String = binding.tvTextContext.text.toString()
            if (text.isEmpty()) {
                ToastUtil.showLong(this, "请先输入内容")
                return@setOnClickListener
            }
            // The text is read again here instead of using the value above. Both reads give the same
            // value.
            Utils.copyContentToClipboard(this, binding.tvTextContext.text.toString())
        }
        // Copy for the result panel mirrors the source Copy: an empty translation gives a toast
        // instead of a clipboard write.
        binding.tvCopyT.setOnClickListener {
            val translation: String = binding.tvTranslateContext.text.toString()
            if (translation.isEmpty()) {
                ToastUtil.showLong(this, "请先翻译内容")
                return@setOnClickListener
            }
            Utils.copyContentToClipboard(this, binding.tvTranslateContext.text.toString())
        }
        binding.tvEdit.setOnClickListener {
            //编辑
            initViewChange()
        }
        binding.tvEditT.setOnClickListener {
            //编辑
            initTViewChange()
        }
        // Save runs the same toggle as Edit; Save is visible only in editing mode, so it locks the
        // result panel again and keeps whatever was typed there.
        binding.tvSaveT.setOnClickListener {
            initTViewChange()
        }
        // A non-empty "ocr" extra fills the title and source and translates at once; a null or
        // empty one leaves the screen waiting for input and title unused.
        if (!ocr.isNullOrEmpty()) {
            binding.tvTitle.text = title
            binding.tvTextContext.text = ocr
            loadingDialog.show("正在翻译...")
            loadingData()
        }
    }

    /**
     * Toggles the source panel with tvTranslate's visibility as the mode flag: when it is visible
     * the panel becomes locked (text disabled, Copy and Edit shown), otherwise it becomes editable
     * again with only Translate shown.
     */
    private fun initViewChange() {
        if (binding.tvTranslate != null) {
            if (binding.tvTranslate.visibility == View.VISIBLE) {
                binding.tvTranslate.visibility = View.GONE
                binding.tvCopy.visibility = View.VISIBLE
                binding.tvEdit.visibility = View.VISIBLE
                binding.tvTextContext.isEnabled = false
            } else {
                binding.tvTranslate.visibility = View.VISIBLE
                binding.tvCopy.visibility = View.GONE
                binding.tvEdit.visibility = View.GONE
                binding.tvTextContext.isEnabled = true
            }
        }
    }

    /**
     * Same toggle for the result panel, with tvSaveT's visibility as the flag: visible means
     * editing, so a call locks the text and shows Copy and Edit, and vice versa.
     */
    private fun initTViewChange() {
        if (binding.tvSaveT.visibility == View.VISIBLE) {
            binding.tvSaveT.visibility = View.GONE
            binding.tvCopyT.visibility = View.VISIBLE
            binding.tvEditT.visibility = View.VISIBLE
            binding.tvTranslateContext.isEnabled = false
        } else {
            binding.tvSaveT.visibility = View.VISIBLE
            binding.tvCopyT.visibility = View.GONE
            binding.tvEditT.visibility = View.GONE
            binding.tvTranslateContext.isEnabled = true
        }
    }


    /**
     * Keeps the blocking request off the UI thread and posts every outcome back through
     * runOnUiThread, so views in this method are changed only there.
     */
    private fun loadingData() {
        object : Thread() {
            override fun run() {
                var transResult: String? = null
                try {
                    // Sends the source text with "auto" as the source language and the current
                    // toLg as the target; toLg is read when the thread runs, not when the button
                    // was pressed.
                    transResult = HttpGet.getTransResult(
                        "https://api.fanyi.baidu.com/api/trans/vip/translate",
                        binding.tvTextContext.text.toString(),
                        "auto",
                        toLg
                    )
                } catch (e: Exception) {
                    // Any exception hides the loading dialog and shows a failure toast; the return
                    // stops the result handling below from also running.
                    e.printStackTrace()
                    runOnUiThread {
                        loadingDialog.hide()
                        ToastUtil.showLong(this@WordTranslateActivity, "翻译失败")
                    }
                    return
                }
                runOnUiThread {
                    //JSON格式数据
                    loadingDialog.hide()
                    // A null or empty body counts as a failure before any parsing is tried.
                    if (TextUtils.isEmpty(transResult)) {
                        ToastUtil.showLong(this@WordTranslateActivity, "翻译失败")
                        return@runOnUiThread
                    }
                    // A body that is not JSON (an error page, say) counts as a failure too.
                    val translateBean: TranslateBean = try {
                        // TypeToken gives Gson the full target type for the parse.
                        Gson().fromJson<TranslateBean>(
                            transResult,
                            object : TypeToken<TranslateBean?>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        ToastUtil.showLong(this@WordTranslateActivity, "翻译失败")
                        return@runOnUiThread
                    }
                    // Each listed error_code gets its own toast and stops; codes not listed fall
                    // through to the last two branches.
                    if ("52001" == translateBean.error_code) {
                        ToastUtil.showLong(this@WordTranslateActivity, "请求超时，请重试")
                        return@runOnUiThread
                    } else if ("52002" == translateBean.error_code) {
                        ToastUtil.showLong(this@WordTranslateActivity, "系统错误")
                        return@runOnUiThread
                    } else if ("52003" == translateBean.error_code) {
                        ToastUtil.showLong(this@WordTranslateActivity, "未授权")
                        return@runOnUiThread
                    } else if ("54000" == translateBean.error_code) {
                        ToastUtil.showLong(this@WordTranslateActivity, "必填参数为空")
                        return@runOnUiThread
                    } else if ("54001" == translateBean.error_code) {
                        ToastUtil.showLong(this@WordTranslateActivity, "签名错误")
                        return@runOnUiThread
                    } else if ("54003" == translateBean.error_code) {
                        ToastUtil.showLong(this@WordTranslateActivity, "访问频率受限")
                        return@runOnUiThread
                    } else if ("54004" == translateBean.error_code) {
                        ToastUtil.showLong(this@WordTranslateActivity, "账户余额不足")
                        return@runOnUiThread
                    } else if ("54005" == translateBean.error_code) {
                        ToastUtil.showLong(this@WordTranslateActivity, "长query请求频繁")
                        return@runOnUiThread
                    } else if ("58000" == translateBean.error_code) {
                        ToastUtil.showLong(this@WordTranslateActivity, "客户端IP非法")
                        return@runOnUiThread
                    } else if ("58001" == translateBean.error_code) {
                        ToastUtil.showLong(this@WordTranslateActivity, "译文语言方向不支持")
                        return@runOnUiThread
                    } else if ("58002" == translateBean.error_code) {
                        ToastUtil.showLong(this@WordTranslateActivity, "服务当前已关闭")
                        return@runOnUiThread
                    } else if ("90107" == translateBean.error_code) {
                        ToastUtil.showLong(this@WordTranslateActivity, "认证未通过或未生效")
                        return@runOnUiThread
                    } else if ("52000" == translateBean.error_code || (translateBean.trans_result != null && translateBean.trans_result.size > 0)) {
                        val builder = StringBuilder()
                        for (result in translateBean.trans_result) {
                            builder.append(result.dst)
                                .append("\n")
                        }
                        binding.tvTranslateContext.text = builder.toString()
                        // Locks the source panel and shows Copy and Edit when it was in editing
                        // mode; a panel already locked stays so.
                        if (binding.tvTranslate.visibility == View.VISIBLE) initViewChange()
                    } else {
                        // With neither a listed error nor any result, a generic failure toast is
                        // shown and the result panel keeps its previous text.
                        ToastUtil.showLong(this@WordTranslateActivity, "翻译失败")
                    }
                }
            }
        }.start()
    }
}
