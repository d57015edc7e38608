/*
 * Shows the saved transcript for one audio file, lets the user edit it and play the audio with a
 * seek bar, and offers four actions in a grid: translate, cut, copy and share. initData does all
 * the wiring: it loads the record by path and source type, prepares the MediaPlayer, builds the
 * grid and starts a progress counter. While audio plays, mTimer estimates the position from
 * SystemClock. The seek bar updates the time labels and, when the finish-dialog flag is set,
 * highlights the matching word. Back navigation compares the edited text with the stored content
 * and either asks to save or finishes.
 */
package com.selsaria.lyzwz.show_result

import android.content.Intent
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Build
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.recyclerview.widget.GridLayoutManager
import cn.hutool.core.io.FileUtil
import com.alibaba.idst.nui.NativeNui
import com.luck.picture.lib.manager.PictureCacheManager
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.audio_cut_deal.AudioCutDealActivity
import com.selsaria.lyzwz.base.BaseActivity
import com.selsaria.lyzwz.data.HomeItemBean
import com.selsaria.lyzwz.data.ScriptBean
import com.selsaria.lyzwz.databinding.ActivityShowResultBinding
import com.selsaria.lyzwz.db.DataHelper
import com.selsaria.lyzwz.home.HomeItemAdapter
import com.selsaria.lyzwz.login.LoginActivity
import com.selsaria.lyzwz.utils.DialogUtil
import com.selsaria.lyzwz.utils.ToastUtil
import com.selsaria.lyzwz.utils.Utils
import com.selsaria.lyzwz.utils.getSpannableString
import com.selsaria.lyzwz.vip.VipActivity
import com.selsaria.lyzwz.widget.FinishDialog
import java.io.File
import java.io.FileInputStream
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ShowWordResultActivity : BaseActivity<ShowResultVM, ActivityShowResultBinding>() {

    /**
     * The record loaded in initData. Its content is the baseline that back navigation compares
     * against, and its id is where saveFile writes; if it is null, initData calls finish.
     */
    private var history: ScriptBean? = null

    /**
     * Playback position timer. play replaces it with a new Timer each time, because a cancelled
     * java.util.Timer cannot take new tasks; every pause path cancels it.
     */
    var mTimer: Timer? = null
    /**
     * Drives the musicBar counter for the whole life of the activity and is cancelled in
     * onDestroy.
     */
    private val musicTimer = Timer()
    /**
     * Root view height from the first layout pass that reports a positive value; the keyboard
     * height is measured against it.
     */
    private var rHeight = 0;

    /**
     * Whether the spacer vb is enlarged for the keyboard, so that repeated layout passes resize it
     * only once per open or close.
     */
    private var bInputOpenEd = false

    /**
     * Labels whose indices match transToList, so the index picked in the list dialog selects the
     * language code.
     */
    private lateinit var transNameList: MutableList<String>

    private val nui_instance = NativeNui()

    /**
     * Read together with wordList by the seek bar listener: timeList[i] and timeList[i + 1] bound
     * the seconds in which wordList[i] is highlighted.
     */
    private val timeList = ArrayList<Int>()

    private val wordList = ArrayList<String>()

    /**
     * Counter shown on musicBar. At -1 the counter timer does nothing, and 99 makes the next tick
     * show 100.
     */
    private var start = -1

    private var afterLogin = false

    private var mp3Path = ""

    private val mediaPlayer = MediaPlayer()
    private val transToList = mutableListOf("zh", "en")
    private var path = ""
    private var fromType = ""

    private lateinit var finishDialog: FinishDialog

    /**
     * Each global layout pass estimates the keyboard height and how far the content overflows the
     * visible frame, then grows or shrinks the spacer vb.
     */
    private fun initKeyboard() {
        // In fullscreen the visible frame's height is used as its lower edge; otherwise its bottom
        // coordinate is used.
        val fullscreen: Boolean = window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == WindowManager.LayoutParams.FLAG_FULLSCREEN
        binding.mTreeView.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private val rectVisible = Rect()
            override fun onGlobalLayout() {

                if (rHeight <= 0) {
                    rHeight = binding.mTreeView.rootView.height
                }
                binding.mTreeView.getWindowVisibleDisplayFrame(rectVisible)
                // Height of the title, scroll area and sound bar, plus a 25.5 dp margin converted
                // to pixels.
                val totalHeight = binding.clTitle.height + binding.scrollView.height + binding.clSound.height + (25.5 * resources.displayMetrics.density).roundToInt()

                // Overflow of the content below the visible area, e.g. totalHeight 1800 with a
                // visible bottom of 1200 gives 600.
                val diff = totalHeight - if (fullscreen) rectVisible.height() else rectVisible.bottom
                // With rHeight 2000 and a visible bottom of 1200, this is 800.
                val keyboardHeight = rHeight - if (fullscreen) rectVisible.height() else rectVisible.bottom

                // A height above 300 px counts as the keyboard being open. In the example above,
                // 800 > 300 and diff 600 > 0, so vb becomes 600 px tall and the content can scroll
                // above the keyboard.
                if (keyboardHeight > 300 && diff > 0 && !bInputOpenEd) {
                    bInputOpenEd = true
                    binding.vb.apply {
                        val lp = layoutParams
                        lp.height = diff.toInt()
                        layoutParams = lp
                    }
                } else if (bInputOpenEd && keyboardHeight <= 300 && diff <= 0) {
                    // Shrinks back to 1 px only once the keyboard has closed and the content fits
                    // again.
                    bInputOpenEd = false
                    binding.vb.apply {
                        val lp = layoutParams
                        lp.height = 1
                        layoutParams = lp
                    }
                }
            }
        })
    }

    override fun initData() {
        super.initData()

        initKeyboard()

        // Keeps the screen on while the user listens or edits.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        transNameList = mutableListOf(getString(R.string.trans_to_zh), getString(R.string.trans_to_en))
        binding.vm = viewModel

        viewModel.backSuccess.observe(this) {
            if (it) {
                // Unsaved means non-empty and different from the loaded content; onKeyDown applies
                // the same test.
                if (!TextUtils.isEmpty(binding.etInfo.text)
                    && !binding.etInfo.text.toString().equals(history?.content)
                ) {
                    warnSave()
                } else {
                    finish()
                }
            }
        }

        binding.etInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the new length after each edit.
                binding.tvCount.text = String.format(getString(R.string.text_count), s?.length)
            }
        })
        // Returning true from onCreateActionMode lets the text-selection mode start; the other
        // callbacks add no handling of their own.
        binding.etInfo.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = true

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode?) {}
        }

        // Both extras are required; the !! throws if either is missing.
        path = intent.getStringExtra("path")!!
        fromType = intent.getStringExtra("from_type")!!

        history = DataHelper.getScriptData(this, path, fromType)
        viewModel.title.value = history?.title
        if (history != null) {
            viewModel.msg.value = history!!.content
            // Makes musicBar reach 100 on the next counter tick.
            start = 99
        } else {
            finish()
        }

        // The record's path is also used as the audio file path.
        if (path.isNotEmpty()) {
            mp3Path = path
            initPlayer(mp3Path)
        } else {
            ToastUtil.show(this, "音频文件丢失")
        }

        // The order here fixes the grid positions 0–3 that the click handler below switches on.
        val list: MutableList<HomeItemBean> = ArrayList()
        list.add(HomeItemBean(R.mipmap.icon_translate, "翻译", R.color.colorTextMain5))
        list.add(HomeItemBean(R.mipmap.icon_cutting, "裁剪", R.color.colorTextMain5))
        list.add(HomeItemBean(R.mipmap.icon_copy, "复制", R.color.colorTextMain))
        list.add(HomeItemBean(R.mipmap.icon_share, "分享", R.color.colorTextMain5))
        binding.rvItem.layoutManager = GridLayoutManager(this@ShowWordResultActivity, 4)
        val adapter = HomeItemAdapter(R.layout.item_home)
        binding.rvItem.adapter = adapter
        adapter.setNewInstance(list)

        // onResume posts this from the VIP status; true recolours every item with colorTextMain,
        // and false leaves the colours unchanged.
        viewModel.finishSuccess.observe(this) { bSuccess: Boolean ->
            if (bSuccess) {
                for (bean in list) {
                    bean.color = R.color.colorTextMain
                }
                adapter.setList(list)
            }
        }

        adapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> {  // 翻译
                    // The callback receives the index picked in transNameList, which is used with
                    // transToList.
                    DialogUtil.showListDialog(this@ShowWordResultActivity, transNameList) {
                        if (isVip) {
                            if (binding.etInfo.text.toString().isEmpty()) {
                                ToastUtil.showLong(this@ShowWordResultActivity, "暂无文本可翻译")
                            } else {
                                val str = binding.etInfo.text.toString()
                                viewModel.trans(str, loadingDialog, transToList[it])
                            }
                        } else {
                            // Users without VIP go to the VIP screen if logged in, or to login
                            // otherwise; the cut action uses the same gate.
                            if (isLogin) {
                                // 跳转去会员
                                startActivity(Intent(this@ShowWordResultActivity, VipActivity::class.java))
                            } else {
                                startActivity(Intent(this@ShowWordResultActivity, LoginActivity::class.java))
                            }
                        }
                    }
                }

                1 -> { // 裁剪
                    if (isVip) { // 是会员
                        if (mp3Path.isBlank()) {
                            ToastUtil.showLong(this@ShowWordResultActivity, "暂未发现可裁剪音频，请先转换视频")
                        } else {
                            val intent = Intent(this@ShowWordResultActivity, AudioCutDealActivity::class.java)
                            intent.putExtra("name", history!!.title)
                            intent.putExtra("path", mp3Path)
                            intent.putExtra("type", "7")
                            startActivity(intent)
                        }
                    } else {
                        if (isLogin) {
                            // 跳转去会员
                            startActivity(Intent(this@ShowWordResultActivity, VipActivity::class.java))
                        } else {
                            startActivity(Intent(this@ShowWordResultActivity, LoginActivity::class.java))
                        }
                    }
                }

                2 -> {  // 复制
                    val inputStr = binding.etInfo.text.toString()
                    if (inputStr.isEmpty()) {
                        ToastUtil.showLong(this@ShowWordResultActivity, "暂无文本可复制")
                    } else {
                        // Copies the edited text with the translation result on the next line.
                        Utils.copyContentToClipboard(this@ShowWordResultActivity, binding.etInfo.text.toString() + "\n" + viewModel.transResult.value)
                    }
                }

                3 -> {  // 分享
                    val inputStr = binding.etInfo.text.toString()
                    if (inputStr.isEmpty()) {
                        ToastUtil.showLong(this@ShowWordResultActivity, "暂无内容可分享，请先转换视频")
                    } else {
                        // FileUtil.mainName passes the file name without its directory or
                        // extension.
                        DialogUtil.showShareFileDialog(this@ShowWordResultActivity, isVip, isLogin, mp3Path, binding.etInfo.text.toString() + " \n " + viewModel.transResult.value, FileUtil.mainName(path))
                    }
                }
            }
        }

        // This ticks every 500 ms and advances the progress bar only while start is between 0 and
        // 100. start = 99 makes the next tick show 100, and ticks after that change nothing.
        // onDestroy cancels it.
        musicTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (start >= 0) {
                    start += 1
                    if (start <= 100) {
                        runOnUiThread { binding.musicBar.current = start }
                    }
                }
            }
        }, 0, 500)

        finishDialog = FinishDialog(this, hideFinishDialog)

        showFinishDialog.observe(this) {
            if (it) {
                finishDialog.show()
                // Showing the finish dialog also sets the counter so that musicBar reaches 100.
                start = 99
            }
        }

        hideFinishDialog.observe(this) {
            if (it) {
                finishDialog.hide()
            }
        }

        binding.ivPlay.setOnClickListener {
            // While tvEndTime still reads 00:00:00, no duration has been shown yet, and playback
            // is refused.
            if ("00:00:00" == binding.tvEndTime.text.toString()) {
                ToastUtil.showLong(this@ShowWordResultActivity, "音频正在提取，请稍后...")
            } else {
                if (!mediaPlayer.isPlaying) {
                    play()
                } else {
                    mediaPlayer.pause()
                    mTimer?.cancel()
                    binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
                }
            }
        }
        binding.sbPosition.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Dragging stops the position timer so it does not move the thumb back. The
                    // label is built from whole seconds, e.g. 3725 gives 01:02:05.
                    mTimer?.cancel()
                    val hh = DecimalFormat("00").format((progress / (60 * 60)).toLong())
                    val mm = DecimalFormat("00").format(((progress % (60 * 60)) / 60).toLong())
                    val ss = DecimalFormat("00").format((progress % 60).toLong())
                    binding.tvStartTime.text = "$hh:$mm:$ss"
                }
                if (showFinishDialog.value == true) {
                    for ((i, time) in timeList.withIndex()) {
                        if (i >= timeList.size - 1) continue
                        // This holds exactly when time <= progress <= timeList[i + 1]. A boundary
                        // value matches two intervals, and the later one wins because its setText
                        // runs last; e.g. with timeList [0, 4, 9] and progress 4, word 1 is
                        // highlighted.
                        if (max(time, progress) == min(progress, timeList[i + 1])) {
                            var preStrLen = 0
                            // The offset is the total length of the earlier words, e.g. "ab" and
                            // "cde" put word 2 at offset 5.
                            for (j in 0 until i) {
                                val wordStr = wordList[j]
                                preStrLen += wordStr.length
                            }
                            binding.etInfo.setText(getSpannableString(wordList[i], preStrLen, binding.etInfo.text.toString()))
                        }
                    }
                    binding.etInfo.isFocusable = false
                    binding.etInfo.isFocusableInTouchMode = false
                    // Scrolls to the same fraction of etInfo's height that progress is of the
                    // bar's max, less 90 dp; e.g. a height of 3000 with progress 30 of 120 gives
                    // 750 px minus 90 dp. Focus is turned off around this call and then restored.
                    binding.scrollView.scrollTo(0, binding.etInfo.measuredHeight * progress / binding.sbPosition.max - Utils.dp2px(this@ShowWordResultActivity, 90f))
                    binding.etInfo.isFocusable = true
                    binding.etInfo.isFocusableInTouchMode = true
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The bar works in seconds and the player in milliseconds.
                val seekProcess = seekBar.progress * 1000
                // The player is reset and prepared again before seeking; its seek-complete
                // listener then calls play, so releasing the thumb resumes playback.
                initPlayer(mp3Path)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer.seekTo(seekProcess.toLong(), MediaPlayer.SEEK_CLOSEST)
                } else {
                    mediaPlayer.seekTo(seekProcess)
                }
            }
        })
        mediaPlayer.setOnSeekCompleteListener {
            play()
        }
    }

    /**
     * Prepares synchronously and shows the duration truncated to whole seconds, e.g. 125400 ms
     * becomes 125, shown as 00:02:05.
     */
    private fun initPlayer(path: String) {
        if (path.isBlank()) {
            ToastUtil.showLong(this@ShowWordResultActivity, "暂未发现可播放音频，请先转换音频")
            return
        }

        if (!File(path).exists()) {
            ToastUtil.showLong(this@ShowWordResultActivity, "该文件不存在，请确认是否已删除")
            return
        }

        // A player that already had a source must be reset before setDataSource is called again.
        mediaPlayer.reset()
        val fis = FileInputStream(File(path))
        mediaPlayer.setDataSource(fis.fd)
        try {
            mediaPlayer.prepare()
        } catch (ignored: Exception) {
        }
        // The descriptor may be closed once setDataSource has returned.
        fis.close()
        val duration = mediaPlayer.duration / 1000
        binding.sbPosition.max = duration
        val hh = DecimalFormat("00").format((duration / (60 * 60)).toLong())
        val mm = DecimalFormat("00").format(((duration % (60 * 60)) / 60).toLong())
        val ss = DecimalFormat("00").format((duration % 60).toLong())
        binding.tvEndTime.text = "$hh:$mm:$ss"
    }

    /**
     * Starts only when the player is idle; a new Timer replaces any earlier one before position
     * tracking restarts.
     */
    private fun play() {
        if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
            if (mTimer != null) {
                mTimer!!.cancel()
                mTimer = Timer()
            } else {
                mTimer = Timer()
            }
            getPlayPosition()
        }
    }

    /**
     * Records the position and elapsedRealtime once, then estimates the position every second
     * instead of asking the player. E.g. starting at 10500 ms, 3200 ms later the bar shows 13.
     */
    private fun getPlayPosition() {
        val currentPosition = mediaPlayer.currentPosition //毫秒
        binding.sbPosition.progress = currentPosition / 1000 //秒

        // 每隔1000毫秒调用1次
        val upTime = SystemClock.elapsedRealtime()
        mTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // estimate the position from the time elapsed since playback started
                val position = (currentPosition + SystemClock.elapsedRealtime() - upTime) / 1000
                runOnUiThread {
                    binding.sbPosition.progress = position.toInt()
                }
            }
        }, 0, 1000L)
    }

    /**
     * Pauses playback and stops position updates when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()

        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            if (mTimer != null) {
                mTimer!!.cancel()
            }
            binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
        }
    }

    /**
     * Stops both timers before the player is stopped and released, so no tick runs against a
     * released player.
     */
    override fun onDestroy() {
        super.onDestroy()

        nui_instance.release()
        musicTimer.cancel()
        if (mTimer != null) {
            mTimer!!.cancel()
        }
        mediaPlayer.stop()
        mediaPlayer.release()
        PictureCacheManager.deleteAllCacheDirFile(this)
    }

    /**
     * Runs again after returning from the VIP or login screens, so the grid colours follow the
     * current VIP status.
     */
    override fun onResume() {
        super.onResume()
        if (isVip) {
            if (afterLogin) {
                afterLogin = false
            }
            viewModel.finishSuccess.postValue(true)
        } else {
            afterLogin = true
            viewModel.finishSuccess.postValue(false)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_show_result
    }

    /**
     * Consumes only back-key down events; every other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(binding.etInfo.text)
                && !binding.etInfo.text.toString().equals(history?.content)
            ) {
                warnSave()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Pauses playback before the dialog opens. Choice 0 saves and finishes, choice 1 finishes
     * without saving, and any other choice leaves the screen open.
     */
    private fun warnSave() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            if (mTimer != null) {
                mTimer!!.cancel()
            }
            binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
        }
        DialogUtil.warnSaveDialog(this) {
            when (it) {
                0 -> {
                    saveFile()
                }

                1 -> {
                    finish()
                }
            }
        }
    }

    /**
     * Writes the edited text to the loaded record's id and returns result code 1001 to the caller
     * before finishing.
     */
    private fun saveFile() {
        ToastUtil.showLong(this, "保存成功")
        DataHelper.updateContent(this, binding.etInfo.text.toString(), history!!.id)
        setResult(1001)
        finish()
    }
}
