/*
 * Lets the user mark a start and end point on an audio file by dragging two handles, preview that
 * range, and write it to a new file with FFmpeg. initData loads the file and reads its length into
 * len. It then wires touch listeners that move the handle views with layout() and turn pixel
 * offsets into times shown in tvStartCut and tvEndCut. Those two labels are the shared state that
 * the play button, seek bar and cut commands read back. Every seekTo ends in play() through the
 * seek-complete listener, and play() starts a Timer that advances the seek bars. Cutting copies
 * the source into the cache directory, runs ffmpeg with -ss/-t, stores a ScriptBean through
 * DataHelper and finishes with result 1001.
 */
package com.selsaria.lyzwz.audio_cut_deal

import android.media.MediaPlayer
import android.os.Build
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.lifecycle.Observer
import cn.hutool.core.io.FileUtil
import com.mobile.ffmpeg.util.FFmpegAsyncUtils
import com.mobile.ffmpeg.util.FFmpegExecuteCallback
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.base.BaseActivity
import com.selsaria.lyzwz.data.ScriptBean
import com.selsaria.lyzwz.databinding.ActivityAudioCutDealBinding
import com.selsaria.lyzwz.db.DataHelper
import com.selsaria.lyzwz.utils.DialogUtil
import com.selsaria.lyzwz.utils.TimeUtils
import com.selsaria.lyzwz.utils.ToastUtil
import com.selsaria.lyzwz.utils.Utils
import com.selsaria.lyzwz.utils.getProgress
import java.io.File
import java.io.FileInputStream
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask

/**
 *音频裁剪
 */
class AudioCutDealActivity : BaseActivity<AudioCutDealVM, ActivityAudioCutDealBinding>() {

    override fun getContentViewId() = R.layout.activity_audio_cut_deal

    /**
     * Start of the range in milliseconds, taken from tvStartCut on ACTION_DOWN; each ACTION_MOVE
     * adds the drag's time offset to this fixed base.
     */
    private var startPosition = 0

    /**
     * End of the range in milliseconds, taken from tvEndCut on ACTION_DOWN of the end handle and
     * used as the base for its drag.
     */
    private var endPosition = 0

    /**
     * Source length in whole seconds, set once in initData.
     */
    private var endTime = 0

    /**
     * Source length in milliseconds; it is the full-scale time that allLengthPx pixels stand for
     * when converting drags to times.
     */
    private var len: Int = 0

    /**
     * Raw screen X at ACTION_DOWN. rawX is used so the reference does not shift as the handle
     * itself moves under the finger.
     */
    private var lastStartX: Int = 0

    private var lastEndX: Int = 0

    /**
     * This and the edge fields below are snapshots taken at ACTION_DOWN. Each move lays views out
     * at snapshot plus dx, so dx is always measured from the gesture start, not from the previous
     * move event.
     */
    private var tvStartLeftX: Int = 0

    private var tvEndLeftX: Int = 0

    private var tvStartRightX: Int = 0

    private var tvEndRightX: Int = 0

    private var vStartRightX: Int = 0

    private var vMiddleLeftX: Int = 0

    private var vMiddleRightX: Int = 0

    private var vTopLeftX: Int = 0

    private var vTopRightX: Int = 0

    private var vBottomLeftX: Int = 0

    private var vBottomRightX: Int = 0

    private var vEndLeftX: Int = 0

    /**
     * Pixel width that maps to the whole track, read from tvEnd's left edge once the first layout
     * pass has run.
     */
    private var allLengthPx = 0

    private var path: String = ""

    /**
     * Empty until transTmpAudio succeeds; after that the seek bar replays from this trimmed
     * preview file instead of the source.
     */
    private var pathCutTmp: String = ""

    /**
     * One player for the whole screen; initPlayer resets and reloads it for each new source or
     * seek, and onDestroy releases it.
     */
    private val mediaPlayer = MediaPlayer()

    /**
     * 播放timeTask
     */
    private var mTimer: Timer? = null

    override fun initData() {
        super.initData()
        binding.vm = viewModel
        binding.tvName.text = intent.getStringExtra("name")
        // The !! throws if the launching intent has no "path" extra.
        path = intent.getStringExtra("path")!!
        // A file deleted since it was listed is not opened, and the screen closes.
        if (!File(path).exists()) {
            ToastUtil.showLong(this, "暂未发现可播放音频")
            finish()
            return
        }
        // initPlayer sets the seek bar maximums and the end label; the player is then reloaded
        // below so that its duration can be kept in len.
        initPlayer(path)

        // 获取原音频总时长
        mediaPlayer.reset()
        val stream = FileInputStream(File(path))
        mediaPlayer.setDataSource(stream.fd)
        mediaPlayer.isLooping = false
        try {
            mediaPlayer.prepare()
        } catch (ex: Exception) {

        }
        len = mediaPlayer.duration
        stream.close()

        // The view model signals a finished back action through backSuccess, and the screen closes
        // only on true.
        viewModel.backSuccess.observe(this, Observer {
            if (it) {
                finish()
            }
        })

        // Posted so it runs after layout, when tvEnd.left holds its real position; before that,
        // view edges read as zero.
        binding.clRoot.post {
            allLengthPx = binding.tvEnd.left
        }

        // The second bar only mirrors sbPosition and cannot be dragged.
        binding.sbPosition1.isClickable = false
        binding.sbPosition1.isEnabled = false
        binding.sbPosition1.isFocusable = false

        // The initial range covers the whole track, from zero to the duration in seconds.
        binding.tvStartCut.text = "00:00:00"
        binding.tvEndCut.text = TimeUtils.getDuration(mediaPlayer.duration / 1000)
        endTime = mediaPlayer.duration / 1000


        binding.tvStart.setOnTouchListener { v, event ->
            var dx: Int
            when (event!!.action) {

                MotionEvent.ACTION_DOWN -> {
                    lastStartX = event.rawX.toInt()
                    tvStartLeftX = v!!.left
                    tvStartRightX = v.right
                    vStartRightX = binding.viewStart.right
                    vMiddleLeftX = binding.viewMiddle.left
                    vTopLeftX = binding.viewTop.left
                    vBottomLeftX = binding.viewBottom.left
                    startPosition =
                        Utils.getPlayPosition(binding.tvStartCut.text.toString()) * 1000
                }
                MotionEvent.ACTION_MOVE -> {
                    // Offset in pixels from where the finger went down; positive means a drag to
                    // the right.
                    dx = event.rawX.toInt() - lastStartX
                    // The handle shows a different background while the finger pulls it past the
                    // left edge, even though it stops moving there.
                    if (tvStartLeftX + dx < 0) {
                        binding.tvStart.setBackgroundResource(R.drawable.shape_cut_left2)
                    } else {
                        binding.tvStart.setBackgroundResource(R.drawable.shape_cut_left)
                    }
                    // The start handle may move only while its left edge stays at or right of 0
                    // and its right edge stays left of the end handle, so the two handles never
                    // overlap.
                    if (tvStartLeftX + dx >= 0 && tvStartRightX + dx < binding.tvEnd.left) {
                        v.layout(tvStartLeftX + dx, v.top, tvStartRightX + dx, v.bottom)
                        v.postInvalidate()

                        // The shaded start area grows by its right edge, while the middle, top and
                        // bottom bands shrink from their left edges, so the selection visuals
                        // follow the handle.
                        binding.viewStart.layout(
                            binding.viewStart.left,
                            binding.viewStart.top,
                            vStartRightX + dx,
                            binding.viewStart.bottom
                        )
                        binding.viewStart.postInvalidate()
                        binding.viewMiddle.layout(
                            vMiddleLeftX + dx,
                            binding.viewMiddle.top,
                            binding.viewMiddle.right,
                            binding.viewMiddle.bottom
                        )
                        binding.viewMiddle.postInvalidate()
                        binding.viewTop.layout(
                            vTopLeftX + dx,
                            binding.viewTop.top,
                            binding.viewTop.right,
                            binding.viewTop.bottom
                        )
                        binding.viewTop.postInvalidate()
                        binding.viewBottom.layout(
                            vBottomLeftX + dx,
                            binding.viewBottom.top,
                            binding.viewBottom.right,
                            binding.viewBottom.bottom
                        )
                        binding.viewBottom.postInvalidate()
                        var position = startPosition + if (startPosition == 0) {
                            // Pixels map to time in proportion, so a track of 120000 ms over 600 px
                            // moves the time by 6000 ms for a 30 px drag. While the start is still
                            // at zero, the handle's left edge is taken as an absolute offset. After
                            // that, only the drag delta is added to the time captured on
                            // ACTION_DOWN.
                            (len.toLong() * (tvStartLeftX + dx) / allLengthPx).toInt()
                        } else {
                            (len.toLong() * dx / allLengthPx).toInt()
                        }

                        // The label holds whole seconds; it is what later steps read back as the
                        // start time.
                        binding.tvStartCut.text = TimeUtils.getDuration(position / 1000)

                        // The playhead is pushed forward only when it lies at or before the new
                        // start, so playback never sits before the selected range.
                        if (binding.sbPosition.progress <= position / 1000) {
                            binding.sbPosition.progress = position / 1000
                            binding.sbPosition1.progress = position / 1000
                        }

                    }
                }
                // The start is reparsed from the label. If the playhead is at or before it, both
                // bars jump there, the player is reloaded and a seek is issued; the seek-complete
                // listener then starts playback. Example: start 30 s and progress 10 gives
                // progress 30 and a seek to 30000 ms.
                MotionEvent.ACTION_UP -> {
                    val progress = getProgress(binding.tvStartCut.text.toString())
                    if (binding.sbPosition.progress <= progress) {
                        binding.sbPosition.progress = progress
                        binding.sbPosition1.progress = progress
                        binding.sbPosition1.max = getProgress(binding.tvEndCut.text.toString()) -
                                getProgress(binding.tvStartCut.text.toString())
                        initPlayer(path)

                        // SEEK_CLOSEST (API 26 and up) seeks to the exact frame. The int overload
                        // on older versions may land on a nearby sync frame.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mediaPlayer.seekTo(
                                progress.toLong() * 1000,
                                MediaPlayer.SEEK_CLOSEST
                            )
                        } else {
                            mediaPlayer.seekTo(progress * 1000)
                        }
                    }

                }
            }
            true
        }
        binding.tvEnd.setOnTouchListener { v, event ->
            var dx: Int
            when (event!!.action) {

                MotionEvent.ACTION_DOWN -> {
                    lastEndX = event.rawX.toInt()
                    tvEndLeftX = v!!.left
                    tvEndRightX = v.right
                    vEndLeftX = binding.viewEnd.left
                    vMiddleRightX = binding.viewMiddle.right
                    vTopRightX = binding.viewTop.right
                    vBottomRightX = binding.viewBottom.right
                    endPosition =
                        Utils.getPlayPosition(binding.tvEndCut.text.toString()) * 1000
                }
                MotionEvent.ACTION_MOVE -> {
                    // Offset in pixels from the ACTION_DOWN point of the end handle.
                    dx = event.rawX.toInt() - lastEndX
                    // This mirrors the start handle: a different background shows while the drag
                    // would pass the container's right edge.
                    if (tvEndLeftX + dx > binding.clCut.width) {
                        binding.tvEnd.setBackgroundResource(R.drawable.shape_cut_right2)
                    } else {
                        binding.tvEnd.setBackgroundResource(R.drawable.shape_cut_right)
                    }

                    // The end handle moves only while its right edge stays within clCut and its
                    // left edge stays right of the start handle's right edge.
                    if (tvEndRightX + dx <= binding.clCut.width && tvEndLeftX + dx > binding.tvStart.right) {
                        v.layout(tvEndLeftX + dx, v.top, tvEndRightX + dx, v.bottom)
                        v.postInvalidate()

                        // The shaded end area moves its left edge, while the middle, top and
                        // bottom bands move their right edges with the handle.
                        binding.viewEnd.layout(
                            vEndLeftX + dx,
                            binding.viewEnd.top,
                            binding.viewEnd.right,
                            binding.viewEnd.bottom
                        )
                        binding.viewEnd.postInvalidate()
                        binding.viewMiddle.layout(
                            binding.viewMiddle.left,
                            binding.viewMiddle.top,
                            vMiddleRightX + dx,
                            binding.viewMiddle.bottom
                        )
                        binding.viewMiddle.postInvalidate()
                        binding.viewTop.layout(
                            binding.viewTop.left,
                            binding.viewTop.top,
                            vTopRightX + dx,
                            binding.viewTop.bottom
                        )
                        binding.viewTop.postInvalidate()
                        binding.viewBottom.layout(
                            binding.viewBottom.left,
                            binding.viewBottom.top,
                            vBottomRightX + dx,
                            binding.viewBottom.bottom
                        )
                        binding.viewBottom.postInvalidate()

                        // The end always uses the delta from endPosition, with no absolute branch
                        // as the start handle has. Example: endPosition 120000, len 120000,
                        // allLengthPx 600 and dx -60 give 108000 ms, shown as 108 s.
                        val position = endPosition + (len.toLong() * dx / allLengthPx).toInt()
                        binding.tvEndCut.text = TimeUtils.getDuration(position / 1000)

                        // When the new end is at or before the playhead, the playhead and its time
                        // label are sent back to the start of the range.
                        if (binding.sbPosition.progress >= position / 1000) {
                            binding.sbPosition.progress =
                                getProgress(binding.tvStartCut.text.toString())
                            binding.sbPosition1.progress =
                                getProgress(binding.tvStartCut.text.toString())
                            binding.tvStartTime.text = binding.tvStartCut.text.toString()
                        }
                    }
                }
                // On release, if the playhead is at or past the end, it is reset to the start, and
                // playback and the timer stop. The second bar's maximum becomes the range length;
                // for example, start 30 s and end 90 s give 60.
                MotionEvent.ACTION_UP -> {
                    val progress = getProgress(binding.tvEndCut.text.toString())
                    if (binding.sbPosition.progress >= progress) {
                        binding.sbPosition.progress =
                            getProgress(binding.tvStartCut.text.toString())
                        binding.sbPosition1.progress =
                            getProgress(binding.tvStartCut.text.toString())
                        binding.tvStartTime.text = binding.tvStartCut.text.toString()
                        mediaPlayer.stop()
                        mTimer?.cancel()
                        binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
                        binding.sbPosition1.max = getProgress(binding.tvEndCut.text.toString()) -
                                getProgress(binding.tvStartCut.text.toString())
                    }
                }
            }
            true
        }


        // When the player is idle, the file is reloaded and sought. Playback resumes from the
        // bar's position, or restarts at the range start if the bar has reached the end; the
        // seek-complete listener then calls play(). When the player is playing, the button pauses
        // it and stops the ticking timer.
        binding.ivPlay.setOnClickListener {
            if (!mediaPlayer.isPlaying) {
                initPlayer(path)
                val progress: Int = if (binding.sbPosition.progress >= getProgress(binding.tvEndCut.text.toString())) {
                    getProgress(binding.tvStartCut.text.toString())
                } else {
                    binding.sbPosition.progress
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer.seekTo(progress * 1000L, MediaPlayer.SEEK_CLOSEST)
                } else {
                    mediaPlayer.seekTo(progress * 1000)
                }
            } else {
                mediaPlayer.pause()
                mTimer?.cancel()
                binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
            }

        }

        // The dialog returns the entered name as it. The duration passed to ffmpeg is end seconds
        // minus start seconds; for example, 00:00:30 to 00:01:30 gives a 60-second -t value.
        binding.btnCut.setOnClickListener {
            DialogUtil.setCustomTitleDialog(this@AudioCutDealActivity, "请输入保存名称", "") {
                transAudio(
                    path,
                    binding.tvStartCut.text.toString(),
                    TimeUtils.getDuration(
                        Utils.getPlayPosition(binding.tvEndCut.text.toString()) -
                                Utils.getPlayPosition(binding.tvStartCut.text.toString())
                    ), it
                )
            }
        }


        binding.sbPosition.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user update the label, and the timer is cancelled first so its
                // ticks do not overwrite the position being dragged.
                if (fromUser) {
                    mTimer?.cancel()
                    // The progress is split into zero-padded hours, minutes and seconds; for
                    // example, 3725 becomes 01:02:05.
                    val hour = progress / 3600
                    val minute = progress % 3600 / 60
                    val second = progress % 60
                    val formatHourValue = DecimalFormat("00").format(hour)
                    val formatMinuteValue = DecimalFormat("00").format(minute)
                    val formatSecondValue = DecimalFormat("00").format(second)
                    binding.tvStartTime.text =
                        "$formatHourValue:$formatMinuteValue:$formatSecondValue"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // On release, the trimmed preview is reloaded if one exists, otherwise the source. The
            // seek to the chosen second then triggers play().
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val seekTemp = seekBar!!.progress * 1000
                initPlayer(
                    if (pathCutTmp.isEmpty()) {
                        path
                    } else {
                        pathCutTmp
                    }
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer.seekTo(
                        seekTemp.toLong(),
                        MediaPlayer.SEEK_CLOSEST
                    )
                } else {
                    mediaPlayer.seekTo(seekTemp)
                }
            }

        })

        // Playback is started only here, after a seek has landed, so a start never runs from a
        // stale position.
        mediaPlayer.setOnSeekCompleteListener {
            play()
        }
    }

    /**
     * 剪切临时文件
     */
    private fun transTmpAudio() {
        // Fixed file names mean each preview run replaces the previous one; the output goes to the
        // app's external files directory.
        val tmpCutPathStr = externalCacheDir.toString() + "/" + "cut_old." + FileUtil.extName(path)
        val tmpNewPathStr = getExternalFilesDir("").toString() +
                "/" + "cut_result." +
                FileUtil.extName(path)

        // ffmpeg reads a copy in the cache directory, and the override flag replaces any earlier
        // copy.
        FileUtil.copyFilesFromDir(
            File(path),
            File(tmpCutPathStr),
            true
        )
        // Any earlier output is deleted first, since the command has no -y flag to let ffmpeg
        // overwrite an existing file.
        FileUtil.del(tmpNewPathStr)

        val startTime = binding.tvStartCut.text.toString()
        val duration = Utils.getPlayPosition(binding.tvEndCut.text.toString()) -
                Utils.getPlayPosition(binding.tvStartCut.text.toString())
        // -ss placed after -i seeks on the output side, decoding up to the start time. -t limits
        // the length, and the output container follows the file extension.
        val mCommands = arrayOf(
            "-i",
            tmpCutPathStr,
            "-ss",
            startTime,
            "-t",
            TimeUtils.getDuration(duration),
            tmpNewPathStr,
        )
        ToastUtil.show(this, "音频裁剪中，请稍后")
        val asyncUtils = FFmpegAsyncUtils()
        // Cancelling the progress dialog cancels the running FFmpeg job.
        val progressDialog = DialogUtil.showDealFileDialog(this) {
            asyncUtils.onCancel()
        }
        val progressBar: ProgressBar = progressDialog.findViewById(R.id.progressBar)
        asyncUtils.setCallback(object : FFmpegExecuteCallback {
            override fun onFFmpegStart() {
            }

            override fun onFFmpegProgress(progress: Int) {
                progressBar.progress = progress
            }

            override fun onFFmpegCancel() {

            }

            // The preview switches to the trimmed file and plays from its beginning, since no seek
            // is issued before play().
            override fun onFFmpegSucceed(executeOutput: String) {
                ToastUtil.show(this@AudioCutDealActivity, "裁剪完成")
                pathCutTmp = tmpNewPathStr

                initPlayer(pathCutTmp)
                progressDialog.dismiss()
                play()
            }

            override fun onFFmpegFailed(executeOutput: String) {
                ToastUtil.show(this@AudioCutDealActivity, "音频裁剪失败")
                progressDialog.dismiss()
            }
        })
        asyncUtils.execute(mCommands)
    }

    /**
     * 剪切音频
     */
    private fun transAudio(path: String, startTime: String, totalTime: String, name: String) {
        // The name from the dialog is used for both the cache copy and the saved output, so a
        // repeated name replaces the earlier file.
        val tmpCutPathStr = externalCacheDir.toString() + "/" + name + "." + FileUtil.extName(path)
        val tmpNewPathStr = getExternalFilesDir("").toString() +
                "/" + name + "." +
                FileUtil.extName(path)

        FileUtil.copyFilesFromDir(
            File(path),
            File(tmpCutPathStr),
            true
        )
        // The same -y reasoning applies: a previous output with this name is removed before ffmpeg
        // writes it.
        FileUtil.del(tmpNewPathStr)

        val mCommands = arrayOf(
            "-i",
            tmpCutPathStr,
            "-ss",
            startTime,
            "-t",
            totalTime,
            tmpNewPathStr,
        )
        ToastUtil.showLong(this, "音频裁剪中，请稍后")
        val asyncUtils = FFmpegAsyncUtils()
        val progressDialog = DialogUtil.showDealFileDialog(this) {
            asyncUtils.onCancel()
        }
        val progressBar: ProgressBar = progressDialog.findViewById(R.id.progressBar)
        asyncUtils.setCallback(object : FFmpegExecuteCallback {
            override fun onFFmpegStart() {
            }

            override fun onFFmpegProgress(progress: Int) {
                progressBar.progress = progress
            }

            override fun onFFmpegCancel() {

            }

            // The record reuses one timestamp as a Long and as a String, and stores the range
            // length and the output path. The "type" extra defaults to "6" when absent.
            override fun onFFmpegSucceed(executeOutput: String) {
                ToastUtil.showLong(this@AudioCutDealActivity, "裁剪完成，文件已保存到文件库")
                val currentTimeMillis = System.currentTimeMillis()
                DataHelper.putScriptData(
                    this@AudioCutDealActivity, ScriptBean(
                        currentTimeMillis,
                        userAccount,
                        "$name.${FileUtil.extName(path)}",
                        "",
                        "$currentTimeMillis",
                        totalTime,
                        tmpNewPathStr,
                        "",
                        "",
                        intent.getStringExtra("type")?:"6"
                    )
                )
                progressDialog.dismiss()

                // The caller receives result code 1001 only after a successful cut; on failure the
                // screen stays open.
                setResult(1001)
                finish()
            }

            override fun onFFmpegFailed(executeOutput: String) {
                ToastUtil.showLong(this@AudioCutDealActivity, "音频裁剪失败")
                progressDialog.dismiss()
            }
        })
        asyncUtils.execute(mCommands)
    }

    /**
     * A blank path shows a toast and leaves the player untouched. Otherwise the player is reset,
     * given the file's descriptor and prepared. Both seek bar maximums and the end label are then
     * set to the duration in seconds. The stream can be closed at the end because setDataSource
     * with a FileDescriptor lets the caller close it once the call returns.
     */
    private fun initPlayer(path: String) {
        if (path.isBlank()) {
            ToastUtil.showLong(this@AudioCutDealActivity, "暂未发现可播放音频")
            return
        }

        mediaPlayer.reset()
        val fis = FileInputStream(File(path))
        mediaPlayer.setDataSource(fis.fd)
        mediaPlayer.isLooping = false
        try {
            mediaPlayer.prepare()
        } catch (ex: Exception) {

        }

        binding.sbPosition.max = mediaPlayer.duration / 1000
        binding.sbPosition1.max = mediaPlayer.duration / 1000
        binding.tvEndTime.text = TimeUtils.getDuration(mediaPlayer.duration / 1000)
        fis.close()
    }

    /**
     * Nothing happens if the player is already playing. A new Timer is made each time because a
     * cancelled java.util.Timer cannot schedule again.
     */
    private fun play() {
        if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
            if (mTimer != null) {
                mTimer?.cancel()
                mTimer = Timer()
            } else {
                mTimer = Timer()
            }
            startPositionTimer()
        }
    }

    /**
     * The position comes from wall-clock time elapsed since start plus the player's position at
     * start, not from polling the player. For example, starting at 30000 ms and five seconds later
     * gives 35 s.
     */
    private fun startPositionTimer() {
        val currentPosition = mediaPlayer.currentPosition // 获取当前进度
        binding.sbPosition.progress = currentPosition / 1000
        binding.sbPosition1.progress = currentPosition / 1000
        val start = SystemClock.elapsedRealtime() // 获取开机时间

        // Ticks come every 1000 ms on the Timer's thread, so each tick moves to the UI thread
        // before touching views.
        mTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    val end = SystemClock.elapsedRealtime() // 获取当前时间
                    val mill = end - start + currentPosition    // 当前的毫秒值
                    val second: Int = (mill / 1000).toInt() // 毫秒值转换成秒
                    binding.sbPosition.progress = second
                    binding.sbPosition1.progress = second
                    binding.tvStartTime.text = TimeUtils.getDuration(second)
                    // The two labels are compared as text; once the elapsed label reaches the end
                    // label, the timer and playback stop and the play icon returns.
                    if (binding.tvStartTime.text.toString()
                            .compareTo(binding.tvEndCut.text.toString()) >= 0
                    ) {
                        mTimer?.cancel()
                        mediaPlayer.stop()
                        binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
                    } else {
                        binding.ivPlay.setImageResource(R.mipmap.icon_yicj_stopbf)
                    }
                }
            }

        }, 0, 1000)
    }

    /**
     * The timer is cancelled before the player is released, so no tick reads a released player
     * afterward.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTimer?.cancel()    // 关闭timeTask
        mediaPlayer.stop()
        mediaPlayer.release()
    }
}
