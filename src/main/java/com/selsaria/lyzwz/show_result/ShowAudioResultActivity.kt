/*
 * Shows a saved transcript next to its audio file. The "path" extra both looks up the script row
 * and is prepared in a MediaPlayer, and the row's text goes into an editable field. While audio
 * plays, a Timer that is made anew for each start works out the seconds played from elapsed real
 * time. Releasing the SeekBar prepares the player again and seeks, and the seek-complete listener
 * then resumes playback. A four-item grid offers translate, cut, copy and share, with translate
 * and copy limited to VIP users, and leaving with changed text goes through warnSave, which can
 * write the text back by the script's id.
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
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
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
import com.selsaria.lyzwz.utils.getString as getResString
import com.selsaria.lyzwz.vip.VipActivity
import com.selsaria.lyzwz.widget.FinishDialog
import java.io.File
import java.io.FileInputStream
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlin.math.min

class ShowAudioResultActivity : BaseActivity<ShowResultVM, ActivityShowResultBinding>() {
    private lateinit var finishDialog: FinishDialog
    private lateinit var transNameList: List<String>

    /**
     * True while the keyboard is counted as open; it makes the layout listener resize the spacer
     * once per open or close instead of on every layout pass.
     */
    private var bInputOpenEd = false
    private val nui_instance = NativeNui()
    private val timeList = ArrayList<Int>()
    private val wordList = ArrayList<String>()
    /**
     * Counter for the music bar: -1 keeps the music timer idle, and any value of 0 or more is
     * counted up on each tick.
     */
    private var start = -1
    internal var mTimer: Timer? = null
    private val musicTimer = Timer()
    private var mp3Path = ""
    private val mediaPlayer = MediaPlayer()
    /**
     * Root view height, taken on the first layout pass that reports a positive height and then
     * kept. The keyboard height is measured against it.
     */
    private var rHeight = 0

    /**
     * Target language codes, in the same order as transNameList, so the index picked in the
     * translate dialog selects the matching code.
     */
    private val transToList = mutableListOf("zh","en")


    /**
     * Installs a global layout listener that pads the bottom spacer vb when the soft keyboard
     * covers content, and shrinks it back to 1 px when the keyboard goes away.
     */
    private fun initKeyboard() {

        val windowFlags = window.attributes.flags
        // Full-screen windows are measured by the visible frame's height and others by its bottom
        // edge, as used in both differences below.
        val isFullScreen = (windowFlags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN
        val viewTreeObserver = binding.mTreeView.viewTreeObserver
        viewTreeObserver?.addOnGlobalLayoutListener {
            if (rHeight <= 0) {
                rHeight = binding.mTreeView.rootView.height
            }
            binding.mTreeView.getWindowVisibleDisplayFrame(rectVisible)

            // Height the content needs: title, scroll area and sound panel plus 25.5 dp. At
            // density 2 the extra part rounds to 51 px.
            val all = binding.clTitle.height + binding.scrollView.height + binding.clSound.height+Math.round(25.5 * resources.displayMetrics.density)
            val subtract = all - if (isFullScreen) rectVisible.height() else rectVisible.bottom

            // Example: rHeight 2000 and visible bottom 1200 give keyboardHeight 800, above the 300
            // px threshold. If the content needs 1400 px, subtract is 200 and vb grows to 200.
            val keyboardHeight = rHeight - if (isFullScreen) rectVisible.height() else rectVisible.bottom
            if (keyboardHeight > 300 && subtract > 0L && !bInputOpenEd) { //监听到虚拟键盘打开
                bInputOpenEd = true
                val layoutParams: ViewGroup.LayoutParams =  binding.vb.layoutParams
                layoutParams.height = subtract.toInt()
                binding.vb.layoutParams = layoutParams
            } else if (bInputOpenEd && keyboardHeight <= 300 && subtract <= 0L) { //监听到虚拟键盘收起
                bInputOpenEd = false
                val layoutParams: ViewGroup.LayoutParams =  binding.vb.layoutParams
                layoutParams.height = 1
                binding.vb.layoutParams = layoutParams
            }
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_show_result
    }

    override fun initData() {
        super.initData()
        initKeyboard()
        // Keeps the screen awake while this screen is shown, so playback and reading are not cut
        // off by sleep.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        transNameList = mutableListOf(getResString(R.string.trans_to_zh,this), getResString(R.string.trans_to_en,this))

        binding.vm = viewModel

        // Back requests from the view model use the same rule as the hardware back key in
        // onKeyDown: non-empty text that differs from the saved content opens the save prompt
        // first.
        viewModel.backSuccess.observe(this) {
            if (it) {
                if (!TextUtils.isEmpty(binding.etInfo.text)){
                    if (!binding.etInfo.text.toString().equals(history?.content)){
                        warnSave()
                        return@observe
                    }
                }
                finish()
            }
        }

        binding.etInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current character count through a format string resource; a null
                // Editable passes null into the format.
                binding.tvCount.text = String.format(getResString(R.string.text_count,this@ShowAudioResultActivity),s?.length)
            }

        })

        // Callback that lets the text selection action mode be created and prepared but handles no
        // item clicks itself.
        binding.etInfo.customSelectionActionModeCallback = (object : ActionMode.Callback {
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return false
            }

            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode?) {

            }

        })


        // The "path" extra is required; the non-null assertion throws if the intent lacks it.
        path = intent.getStringExtra("path")!!
        // Looks up the saved script for this path; its content is the baseline that edits are
        // compared against when leaving.
        history = DataHelper.getScriptData(this,path)
        viewModel?.title?.value = history?.title
        if (history!=null){
            viewModel?.msg?.value = history?.content
            start=99
        } else {
            finish()
        }

        // The script path doubles as the audio path for playback, cutting and sharing.
        if (path.isNotEmpty()) {
            mp3Path = path
            initPlayer(mp3Path)
        } else {
            ToastUtil.show(this, "音频文件丢失")
        }

            val list = ArrayList<HomeItemBean>()
            list.add(HomeItemBean(R.mipmap.icon_translate, "翻译", R.color.colorTextMain5))
            list.add(HomeItemBean(R.mipmap.icon_cutting, "裁剪", R.color.colorTextMain))
            list.add(HomeItemBean(R.mipmap.icon_copy, "复制", R.color.colorTextMain5))
            list.add(HomeItemBean(R.mipmap.icon_share, "分享", R.color.colorTextMain5))

            // Four columns, so the four actions share one row; the click handler below relies on
            // this list order for its positions.
            binding.rvItem.layoutManager = GridLayoutManager(this,4)
            val adapter = HomeItemAdapter(R.layout.item_home)
            binding.rvItem.adapter = adapter
            adapter.setNewInstance(list)


        // onResume posts true here for VIP users, which recolours every action item to
        // colorTextMain and refreshes the adapter.
        viewModel.finishSuccess.observe(this) {
            if (it) {
                list.forEach { bean ->
                    bean.color = R.color.colorTextMain
                }
                adapter.setList(list)
            }
        }

            adapter.setOnItemClickListener { _, _, position ->
                when (position) {
                    0 -> {
                        // The dialog index is used directly in transToList, which works only while
                        // both lists keep the same order.
                        DialogUtil.showListDialog(this, transNameList) { index ->
                            if (isVip) {
                                if (binding.etInfo.text.toString().isEmpty()) {
                                    ToastUtil.showLong(this, "暂无文本可翻译")
                                } else {
                                    val content = binding.etInfo.text.toString()
                                    viewModel?.trans(
                                        content,
                                        loadingDialog,
                                        transToList[index]
                                    )
                                }
                            } else {
                                // Users without VIP go to the VIP screen when logged in, and to
                                // the login screen otherwise; the copy action below follows the
                                // same rule.
                                if (isLogin) {
                                    startActivity(Intent(this, VipActivity::class.java))
                                } else {
                                    startActivity(Intent(this, LoginActivity::class.java))
                                }
                            }

                        }

                    }
                    1 -> {
                        if (mp3Path.isBlank()) {
                            ToastUtil.showLong(this, "暂未发现可裁剪音频，请先转换视频")
                        } else {
                            // Opens the cutting screen with the script title, the audio path and
                            // the type string "7".
                            val intent = Intent(this, AudioCutDealActivity::class.java)
                            intent.putExtra("name", history!!.title)
                            intent.putExtra("path", mp3Path)
                            intent.putExtra("type", "7")
                            startActivity(intent)
                        }
                    }
                    2 -> {
                        if (isVip) {

                            if (binding.etInfo.text.toString().isEmpty()) {
                                ToastUtil.showLong(this, "暂无文本可复制")
                            } else {
                                // Copies the edited text and the current translation, separated by
                                // a newline.
                                Utils.copyContentToClipboard(
                                    this,
                                    binding.etInfo.text.toString() + "\n" + viewModel.transResult.value.toString()
                                )

                            }

                        } else {
                            if (isLogin) {
                                startActivity(Intent(this, VipActivity::class.java))
                            } else {
                                startActivity(Intent(this, LoginActivity::class.java))
                            }
                        }
                    }
                    3 -> {
                        if (binding.etInfo.text.toString().isEmpty()) {
                            ToastUtil.showLong(this, "暂无内容可分享，请先转换视频")
                        } else {
                            // Shares the audio and text together, using the path's file name
                            // without extension as the name.
                            DialogUtil.showShareFileDialog(this, isVip, isLogin,
                                mp3Path,
                                binding.etInfo.text.toString() + " \n " + viewModel.transResult.value.toString(),
                                FileUtil.mainName(path))
                        }
                    }
                }

            }



       // Drives the music bar from the start counter every 500 ms. A start of -1 means never; once
       // history is found start is 99, so the first tick moves it to 100 and paints it. Later
       // ticks keep counting past 100 but no longer update the bar. onDestroy cancels it.
       musicTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (start >= 0) {
                    start++
                    if (start <= 100) {
                        runOnUiThread {
                            binding.musicBar.setCurrent(start)
                        }
                    }
                }
            }
        },0,500)

        // The dialog receives hideFinishDialog so that it can close itself through the observer
        // below.
        finishDialog = FinishDialog(this,hideFinishDialog)
        showFinishDialog.observe(this) {
            if (it) {
                //弹窗
                finishDialog.show()
                // Setting 99 lets the music timer's next tick fill the bar to 100.
                start = 99
            }
        }

        hideFinishDialog.observe(this) {
            if (it){
                finishDialog.hide()
            }
        }


        binding.ivPlay.setOnClickListener {
            // initPlayer writes the real duration into tvEndTime, so "00:00:00" is taken to mean
            // the audio is not ready yet.
            if ("00:00:00" == binding.tvEndTime.text.toString()) {
                ToastUtil.showLong(this, "音频正在提取，请稍后...")
                return@setOnClickListener
            }
            if (!mediaPlayer.isPlaying){
                play()
            } else {
                mediaPlayer.pause()
                mTimer?.cancel()
                binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
            }
        }

        binding.sbPosition.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Progress is in whole seconds, so 75 becomes 75000 ms. The player is reset and
            // prepared again before seeking, and the seek-complete listener then calls play(), so
            // releasing the thumb always resumes playback.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val time = seekBar.progress * 1000
                initPlayer(mp3Path)
                // SEEK_CLOSEST exists only from API 26; older devices use the plain seekTo, which
                // may land on a nearby sync point.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer.seekTo(time.toLong(),MediaPlayer.SEEK_CLOSEST)
                }else{
                    mediaPlayer.seekTo(time)
                }
            }
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser){
                    // Stops the position timer while dragging so its ticks do not overwrite the
                    // thumb; play() starts a new one.
                    mTimer?.cancel()
                    // Formats seconds as hh:mm:ss; for example, 3725 gives 01:02:05.
                    val h: String = DecimalFormat("00").format(progress / 3600)
                    val m: String = DecimalFormat("00").format(progress % 3600 / 60)
                    val s: String = DecimalFormat("00").format(progress % 60)
                    binding.tvStartTime.text = "$h:$m:$s"
                }

                if (showFinishDialog.value == true){
                    for (i in timeList.indices) {
                        // True exactly when timeList[i] <= progress <= timeList[i+1]. With times
                        // [0,5,9] and progress 6, only i = 1 matches, and the word at index 1 is
                        // highlighted.
                        if (i < timeList.size - 1 && max(timeList[i], progress) == min(
                                progress,
                                timeList[i + 1]
                            )
                        ) {
                            //截取字符
                            val dialogBefore = wordList.subList(0, i)
                            // Character offset of word i, found by adding up the lengths of all
                            // earlier words.
                            var wordLength = 0
                            for (dialogBeforeWord in dialogBefore) {
                                wordLength += dialogBeforeWord.length
                            }
                            binding.etInfo.setText(
                                getSpannableString(
                                    wordList[i],
                                    wordLength,
                                    binding.etInfo.text.toString()
                                )
                            )
                        }
                    }
                    binding.etInfo.isFocusable = false
                    binding.etInfo.isFocusableInTouchMode = false
                    // Scrolls in proportion to playback, then 90 dp higher. For example, a text
                    // height of 3000 px at 30 of 120 seconds targets 750 px minus 90 dp.
                    binding.scrollView.scrollTo(0,binding.etInfo.measuredHeight*progress/binding.sbPosition.max - Utils.dp2px(this@ShowAudioResultActivity, 90f))
                    binding.etInfo.isFocusable = true
                    binding.etInfo.isFocusableInTouchMode = true
                }

            }
        })

        // Every finished seek starts playback, including those made by releasing the SeekBar.
        mediaPlayer.setOnSeekCompleteListener {
            play()
        }

        // Playback that reaches the end stops the position timer, so the time shown stays within
        // the audio.
        mediaPlayer.setOnCompletionListener {
            mTimer?.cancel()
        }

    }

    /**
     * Prepares the player synchronously from a file descriptor and shows the duration. A blank or
     * missing path only shows a toast, leaving the player and labels unchanged.
     */
    private fun initPlayer(path:String){

        if (path.isBlank()) {
            ToastUtil.showLong(this, "暂未发现可播放音频，请先转换音频")
            return
        }
        if (!File(path).exists()) {
            ToastUtil.showLong(this, "该文件不存在，请确认是否已删除")
            return
        }



        // reset lets the same MediaPlayer take a new data source on every call, including each
        // SeekBar release.
        mediaPlayer.reset()
        val inputStream = FileInputStream(File(path))
        mediaPlayer.setDataSource(inputStream.fd)
        try {
            // Any exception from prepare is swallowed, and the duration read below is used as is.
            mediaPlayer.prepare()
        } catch (e:Exception){}

        // The stream is closed only after prepare, once the player has read from the descriptor.
        inputStream.close()
        // Milliseconds are cut to whole seconds, so 125500 ms gives max 125 and the label
        // 00:02:05.
        val duration = mediaPlayer.duration / 1000
        binding.sbPosition.max = duration
        val h: String = DecimalFormat("00").format(duration / 3600)
        val m: String = DecimalFormat("00").format(duration % 3600 / 60)
        val s: String = DecimalFormat("00").format(duration % 60)
        binding.tvEndTime.text = "$h:$m:$s"
    }

    /**
     * Starts playback only when stopped. A cancelled java.util.Timer cannot take new tasks, so a
     * new Timer is made for every start.
     */
    private fun play(){
        if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
            mTimer?.cancel()
            mTimer = Timer()
            getPlayPosition()
        }

    }

    /**
     * Sets the bar to the current position, then ticks every second from the moment of this call.
     */
    private fun getPlayPosition() {
        val position = mediaPlayer.currentPosition
        binding.sbPosition.progress = position / 1000
        val startTime = SystemClock.elapsedRealtime()
        mTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // seconds played, counted from the position playback resumed at
                val seconds = ((SystemClock.elapsedRealtime() - startTime + position) / 1000).toInt()
                runOnUiThread {
                    binding.sbPosition.progress = seconds
                    val h: String = DecimalFormat("00").format(seconds / 3600)
                    val m: String = DecimalFormat("00").format(seconds % 3600 / 60)
                    val s: String = DecimalFormat("00").format(seconds % 60)
                    binding.tvStartTime.text = "$h:$m:$s"
                }
            }
        }, 0, 1000)
    }

    /**
     * Saved script for this screen: the title and text come from it, and its id is the key for
     * saveFile.
     */
    private var history: ScriptBean? = null
    private var afterLogin = false

    /**
     * Pauses playback and its timer whenever the screen leaves the foreground, and sets the play
     * button to its play icon.
     */
    override fun onPause() {
        super.onPause()
        if (mediaPlayer.isPlaying){
            mediaPlayer.pause()
            mTimer?.cancel()
            binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
        }

    }

    /**
     * Releases the NUI instance, both timers and the player, then clears the picture cache
     * directory.
     */
    override fun onDestroy() {
        super.onDestroy()
        nui_instance.release()

        //取消定时器
        musicTimer.cancel()
        mTimer?.cancel()
        //停止音源播放
        mediaPlayer.stop()
        //释放资源
        mediaPlayer.release()
        //删除缓存
        PictureCacheManager.deleteAllCacheDirFile(this)
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen posts the VIP state again, so the action colours are refreshed
        // after the user leaves to log in or buy VIP.
        if (isVip) {
            if (afterLogin) {
                afterLogin = false
            }
            viewModel?.finishSuccess?.postValue(true)
        } else {
            afterLogin = true
            viewModel?.finishSuccess?.postValue(false)
        }
    }

    private var path = ""

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the back key: unsaved changes open the save prompt, and anything else finishes
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(binding.etInfo.text)) {
                if (!binding.etInfo.text.toString().equals(history?.content)){
                    warnSave()
                    return true
                }
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Reused by the layout listener for every visible-frame query instead of allocating a new
     * Rect.
     */
    private val rectVisible = Rect()

    /**
     * Pauses playback before prompting. Choice 0 saves and finishes, choice 1 finishes without
     * saving, and any other result leaves the screen open.
     */
    private fun warnSave() {
        if (mediaPlayer.isPlaying){
            mediaPlayer.pause()
            mTimer?.cancel()
            binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
        }
        DialogUtil.warnSaveDialog(this) {
            if (it == 0) {
                saveFile()
            } else if (it == 1) {
                finish()
            }
        }
    }

    /**
     * Writes the edited text back under the script's id and returns result code 1001 to the caller
     * before finishing.
     */
    private fun saveFile() {
        ToastUtil.showLong(this,"保存成功")
        val content = binding.etInfo.text.toString()
        DataHelper.updateContent(this,content,history!!.id)
        setResult(1001)
        finish()
    }
}
