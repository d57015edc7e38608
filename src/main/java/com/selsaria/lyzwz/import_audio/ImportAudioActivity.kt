/*
 * Screen for picking audio, with the all, Wx and QQ fragments placed on a tab strip and view pager
 * after a storage permission check. Text typed into the search box is passed to whichever tab is
 * current. The import button opens the system audio picker, and the chosen Uri is turned into a
 * file path, saved through DataHelper and posted on EventBus. Closing is driven by ImportAudioVM's
 * backSuccess LiveData, which this activity observes.
 */
package com.selsaria.lyzwz.import_audio

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import androidx.fragment.app.Fragment

import cn.hutool.core.io.FileUtil

import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.base.BaseActivity
import com.selsaria.lyzwz.data.AudioBean
import com.selsaria.lyzwz.databinding.ActivityImportAudioBinding
import com.selsaria.lyzwz.db.DataHelper
import com.selsaria.lyzwz.import_audio.fragment.ImportAudioItemFragment
import com.selsaria.lyzwz.import_audio.fragment.QQAudioItemFragment
import com.selsaria.lyzwz.import_audio.fragment.WxAudioItemFragment
import com.selsaria.lyzwz.utils.GetFilePathFromUri
import com.selsaria.lyzwz.utils.TimeUtils
import com.selsaria.lyzwz.utils.ToastUtil
import com.selsaria.lyzwz.utils.Utils
import com.selsaria.lyzwz.utils.show

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import permison.PermissonUtil
import permison.listener.PermissionListener

class ImportAudioActivity : BaseActivity<ImportAudioVM, ActivityImportAudioBinding>() {

    /**
     * The order of this list sets the tab indices 0, 1 and 2 that the tab buttons and the search
     * switch rely on.
     */
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Created once with the activity and kept, so setSearch can be called on these same instances
     * that the pager shows.
     */
    private val allAudioItemFragment = ImportAudioItemFragment.getInstance()
    private val wxAudioItemFragment = WxAudioItemFragment.getInstance()
    private val qqAudioItemFragment = QQAudioItemFragment.getInstance()
    /**
     * Lets onActivityResult tell the picker's result apart from other results.
     */
    private val audioRequestCode = 1001

    override fun getContentViewId(): Int {
        return R.layout.activity_import_audio
    }

    override fun initData() {
        super.initData()
        binding.vm = viewModel

        //返回事件监听
        viewModel.backSuccess.observe(this) {
            // Only a true value closes the screen; false is ignored.
            if (it) {
                finish()
            }
        }

        binding.ivImport.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "audio/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(intent, audioRequestCode)
        }

        binding.ivAll.setOnClickListener {
            binding.stLayout.currentTab = 0
        }

        binding.ivWx.setOnClickListener {
            binding.stLayout.currentTab = 1
        }

        binding.ivQQ.setOnClickListener {
            binding.stLayout.currentTab = 2
        }

        // The list must be filled before the permission request, because both the granted and the
        // refused path hand it to setViewPager.
        fragmentList.add(allAudioItemFragment)
        fragmentList.add(wxAudioItemFragment)
        fragmentList.add(qqAudioItemFragment)

        //权限申请，加载数据
        requestNormalPermission(fragmentList)

        //输入框事件
        binding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(e: Editable?) {
                // Only the current tab gets the text; the other tabs keep whatever search they
                // last received until the user types again while they are shown.
                when (binding.stLayout.currentTab) {
                    // A null Editable is passed on as a null search string.
                    0 -> allAudioItemFragment.setSearch(e?.toString())
                    1 -> wxAudioItemFragment.setSearch(e?.toString())
                    2 -> qqAudioItemFragment.setSearch(e?.toString())
                }
            }

        })
    }

    private fun requestNormalPermission(fragmentList: ArrayList<Fragment>) {
        // Both paths build the tabs; a refusal only shows a toast and uses titles with zero
        // counts.
        PermissonUtil.checkPermission(this, object : PermissionListener {
            override fun havePermission() {
                loadData(fragmentList)
            }

            override fun requestPermissionFail() {
                ToastUtil.showLong(this@ImportAudioActivity, "无存储权限，无法获取完整音频列表")
                //初始化顶部标签
                val titles = arrayOf("全部音频", "微信(0)", "QQ(0)")
                binding.stLayout.setViewPager(binding.viewPager, titles, this@ImportAudioActivity, fragmentList)
            }

        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
    }

    private fun loadData(fragmentList: ArrayList<Fragment>) {
        // The dialog is shown on the UI thread before the coroutine starts and is hidden inside
        // runOnUiThread once the tabs are attached.
        loadingDialog.show("文件扫描中...")
        GlobalScope.launch {
            //初始化顶部标签
            val titles = arrayOf("全部音频", "微信", "QQ")
            // setViewPager touches views, so it runs back on the UI thread instead of in the
            // background coroutine.
            runOnUiThread {
                binding.stLayout.setViewPager(binding.viewPager, titles, this@ImportAudioActivity, fragmentList)
                loadingDialog.hide()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == audioRequestCode) {
            val uri = data!!.data
            GetFilePathFromUri.getFileAbsolutePath(this, uri).also {
                // A null result means the Uri could not be mapped to a file path, so nothing is
                // saved.
                if (it == null) {
                    "选择文件失败".show(this)
                } else {
                    // The name is the last path segment (for example, /sdcard/Music/a.mp3 gives
                    // a.mp3), time is the moment of import, and duration is Utils' length in
                    // seconds, formatted by TimeUtils.
                    val audioBean = AudioBean(name = FileUtil.getName(it), time = TimeUtils.getTime(System.currentTimeMillis()), duration = TimeUtils.getDuration(Utils.durationSeconds(it)), path = it)
                    DataHelper.insertAudio(this, data = audioBean)
                    // The bean is posted after it is stored, so any EventBus subscriber gets an
                    // entry that already exists in the database.
                    EventBus.getDefault().post(audioBean)
                }
            }
        }
    }
}
