/*
 * Runs a two-way speech translation screen. Tapping one of two language buttons starts the client
 * recognizing speech in that side's language and translating it into the other side's language,
 * and each successful result is added to dataList and shown through the adapter. While listening,
 * onTran blocks a second start until the matching done button stops it, and mTimer drives the
 * sound animation. Non-VIP users get a trial count kept in SharedPreferences: a start writes the
 * reduced count, and a stop reads it back into testCount and the label. Taps and long presses on
 * list rows replay, copy, share or delete a result.
 */
package com.selsaria.lyzwz.audio_trans

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.baidu.translate.asr.OnTTSPlayListener
import com.baidu.translate.asr.TransAsrClient
import com.baidu.translate.asr.TransAsrConfig
import com.baidu.translate.asr.data.Language
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.base.BaseActivity
import com.selsaria.lyzwz.base.Cons
import com.selsaria.lyzwz.data.AudioTransBean
import com.selsaria.lyzwz.databinding.ActivityAudioTransBinding
import com.selsaria.lyzwz.login.LoginActivity
import com.selsaria.lyzwz.utils.DialogUtil
import com.selsaria.lyzwz.utils.ELog
import com.selsaria.lyzwz.utils.Utils
import com.selsaria.lyzwz.vip.VipActivity

import java.util.Timer
import java.util.TimerTask

import permison.PermissonUtil
import permison.listener.PermissionListener

class AudioTransActivity : BaseActivity<AudioTransVM, ActivityAudioTransBinding>() {


    override fun getContentViewId(): Int {
        return R.layout.activity_audio_trans
    }

    /**
     * Replaced with a new Timer on every start, because a cancelled Timer cannot be scheduled
     * again; it is null until the first start.
     */
    var mTimer: Timer? = null

    /**
     * Assigned in initData before any of the listeners that use it are registered.
     */
    private lateinit var client: TransAsrClient

    /**
     * Only initialized for non-VIP users, and each read or write below is guarded by !isVip,
     * because touching an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var countSp: SharedPreferences

    /**
     * True between a start and its done tap; both start buttons return early while it is set, so
     * only one recognition runs at a time.
     */
    var onTran = false
    /**
     * Remaining trial uses as last loaded from countSp; it stays 0 for VIPs.
     */
    var testCount = 0

    /**
     * The adapter is given this same list instance through setNewInstance, so adding or removing
     * here and then calling notifyDataSetChanged updates the screen.
     */
    private val dataList = arrayListOf<AudioTransBean>()
    private val adapter = AudioTransAdapter()

    /**
     * The default pair. llFrom recognizes fromLanguage into toLanguage, and llTo does the reverse.
     */
    var fromLanguage = Language.Chinese
    var toLanguage = Language.English


    /**
     * The flag icons are tracked next to the languages so that a swap can copy the other side's
     * icon.
     */
    private var fromResId = R.mipmap.icon_zh
    private var toResId = R.mipmap.icon_en


    override fun initData() {
        super.initData()
        binding.vm = viewModel

        viewModel.backSuccess.observe(this) {
            if (it) finish()
        }

        if (isVip) {
            findViewById<ConstraintLayout>(R.id.clTestCount).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.clTestCount).visibility = View.VISIBLE

            countSp = getSharedPreferences(Cons.USER_TRANS_COUNT, Context.MODE_PRIVATE)
            // The default of 3 applies when no count has been stored yet, which matches the limit
            // in the label text.
            testCount = countSp.getInt(Cons.USER_TRANS_COUNT, 3)

            findViewById<TextView>(R.id.tvCount).text = "非会员可试用3次，还剩${testCount}次"
        }

        // 初始化SDK
        val myTransAsrConfig = TransAsrConfig(Cons.baiduTransAPPKEY, Cons.baiduTransSECRET)
        client = TransAsrClient(this, myTransAsrConfig)


        // 结果回调
        client.setRecognizeListener { status, result ->

            if (status == 0) {
                //翻译成功
                if (result.error == 0) {
                    dataList.add(AudioTransBean(result.asrResult, result.transResult, result.id))
                    adapter.notifyDataSetChanged()
                    // The scroll is posted 50 ms later, which gives the list time to lay out the
                    // new row. For example, with 4 rows it scrolls to position 3.
                    binding.rvItem.postDelayed({
                        binding.rvItem.scrollToPosition(adapter.itemCount - 1)//显示及时更新的消息
                    }, 50)
                } else {
                    ELog.e("语音翻译出错 错误码：" + result.error + " 错误信息：" + result.errorMsg)
                }
            }
        }

        binding.rvItem.layoutManager = LinearLayoutManager(this)
        binding.rvItem.adapter = adapter
        adapter.setEmptyView(R.layout.layout_trans_empty)
        adapter.setNewInstance(dataList)

        adapter.addChildClickViewIds(R.id.ivPlay)
        // Replays the spoken translation stored under the row's resultId; both play callbacks do
        // nothing.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val bean: AudioTransBean = adapter.data[position] as AudioTransBean
            client.play(bean.resultId, object : OnTTSPlayListener {
                override fun onPlayFailed(p0: String?, p1: Int, p2: String?) {}

                override fun onPlayStop(p0: String?) {}
            })
        }
        adapter.setOnItemLongClickListener { adapter, view, position ->
            val popup = DialogUtil.dealBaiduTrans(this, view)
            val bean: AudioTransBean = adapter.data[position] as AudioTransBean

            popup.findViewById<TextView>(R.id.tvAll).setOnClickListener {
                Utils.copyContentToClipboard(this,bean.fromMsg+bean.toMsg)
                popup.dismiss()
            }
            popup.findViewById<TextView>(R.id.tvTrans).setOnClickListener {
                Utils.copyContentToClipboard(this,bean.toMsg)
                popup.dismiss()
            }
            popup.findViewById<TextView>(R.id.tvShare).setOnClickListener {
                DialogUtil.showShareFileDialog(this,isVip,isLogin,"",bean.fromMsg+" \n "+bean.toMsg,"翻译结果")
                popup.dismiss()
            }
            popup.findViewById<TextView>(R.id.tvDel).setOnClickListener {
                // Removes the item at the position captured when the popup was opened.
                dataList.removeAt(position)
                adapter.notifyDataSetChanged()
                popup.dismiss()
            }
            // Returning true consumes the long press, so no plain click follows it.
            true
        }


        findViewById<LinearLayout>(R.id.llFrom).setOnClickListener {
            // Taps are ignored while recognition is running.
            if (onTran) return@setOnClickListener
            PermissonUtil.checkPermission(this, object : PermissionListener {
                override fun havePermission() {
                    // A non-VIP with 0 trials left gets the trial-over dialog instead of starting
                    // a recording.
                    if (!isVip && testCount == 0) {
                        DialogUtil.showTestOver(this@AudioTransActivity, isLogin)
                    } else {
                        // Any earlier timer is cancelled before a fresh one is created;
                        // startSoundView needs mTimer to be set, or it does nothing.
                        mTimer?.cancel()
                        mTimer = Timer()
                        startSoundView()
                        // Any playback is stopped before recording starts.
                        client.stopPlay()
                        client.startRecognize(fromLanguage, toLanguage)
                        findViewById<LinearLayout>(R.id.llFromDone).visibility = View.VISIBLE
                        onTran = true

                        if (!isVip) {
                            // Only the stored value drops at this point. For example, with
                            // testCount 3 the preference becomes 2, but testCount stays 3 until a
                            // done tap reads the preference back.
                            countSp.edit().putInt(Cons.USER_TRANS_COUNT, testCount - 1).apply()
                        }
                    }
                }

                override fun requestPermissionFail() {}
            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // Stopping resets onTran, stops recognition and the animation timer, and hides this
        // button. For non-VIPs it then reloads the count written at start, for example 2, into
        // testCount and the label.
        findViewById<LinearLayout>(R.id.llFromDone).setOnClickListener {
            onTran = false
            client.stopRecognize()
            mTimer?.cancel()
            findViewById<LinearLayout>(R.id.llFromDone).visibility = View.INVISIBLE
            if (!isVip) {
                testCount = countSp.getInt(Cons.USER_TRANS_COUNT, 3)
                findViewById<TextView>(R.id.tvCount).text = "非会员可试用3次，还剩${testCount}次"
            }
        }

        findViewById<LinearLayout>(R.id.llTo).setOnClickListener {
            if (onTran) return@setOnClickListener
            PermissonUtil.checkPermission(this, object : PermissionListener {
                override fun havePermission() {
                    if (!isVip && testCount == 0) {
                        DialogUtil.showTestOver(this@AudioTransActivity, isLogin)
                    } else {
                        mTimer?.cancel()
                        mTimer = Timer()
                        startSoundView()
                        client.stopPlay()
                        // The languages are passed in reverse order here, so speech in toLanguage
                        // is translated into fromLanguage.
                        client.startRecognize(toLanguage, fromLanguage)
                        findViewById<LinearLayout>(R.id.llToDone).visibility = View.VISIBLE
                        onTran = true
                        if (!isVip) {
                            countSp.edit().putInt(Cons.USER_TRANS_COUNT, testCount - 1).apply()
                        }
                    }
                }

                override fun requestPermissionFail() {}
            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        findViewById<LinearLayout>(R.id.llToDone).setOnClickListener {
            onTran = false
            client.stopRecognize()
            mTimer?.cancel()
            findViewById<LinearLayout>(R.id.llToDone).visibility = View.INVISIBLE
            if (!isVip) {
                testCount = countSp.getInt(Cons.USER_TRANS_COUNT, 3)
                findViewById<TextView>(R.id.tvCount).text = "非会员可试用3次，还剩${testCount}次"
            }
        }


        findViewById<TextView>(R.id.tvFromTitle).setOnClickListener {
            DialogUtil.showBaiduTrans(this) {
                // If the picked language is already on the other side, the two sides swap. For
                // example, with from Chinese and to English, picking English for the from side
                // first moves Chinese, its icon and its title to the to side, so the two sides
                // don't end up equal. The to side is copied before the from side is overwritten
                // below.
                if (findViewById<TextView>(R.id.tvTo).text.toString() == it.name) {
                    findViewById<TextView>(R.id.tvTo).text =
                        findViewById<TextView>(R.id.tvFrom).text.toString()
                    toLanguage = fromLanguage
                    toResId = fromResId
                    findViewById<ImageView>(R.id.ivTo).setImageResource(fromResId)
                    findViewById<TextView>(R.id.tvToTitle).text =
                        findViewById<TextView>(R.id.tvFromTitle).text.toString()

                }
                fromLanguage = it.language
                findViewById<TextView>(R.id.tvFrom).text = it.name
                fromResId = it.resId
                findViewById<ImageView>(R.id.ivFrom).setImageResource(it.resId)
                findViewById<TextView>(R.id.tvFromTitle).text = it.name
            }
        }
        findViewById<TextView>(R.id.tvToTitle).setOnClickListener {
            DialogUtil.showBaiduTrans(this) {
                // Mirror of the source picker: if the picked target already sits on the from side,
                // the from side first takes over the current target's name, language, icon and
                // title.
                if (findViewById<TextView>(R.id.tvFrom).text.toString() == it.name) {
                    findViewById<TextView>(R.id.tvFrom).text =
                        findViewById<TextView>(R.id.tvTo).text.toString()
                    fromLanguage = toLanguage
                    fromResId = toResId
                    findViewById<ImageView>(R.id.ivFrom).setImageResource(toResId)
                    findViewById<TextView>(R.id.tvFromTitle).text =
                        findViewById<TextView>(R.id.tvToTitle).text.toString()
                }
                toLanguage = it.language
                findViewById<TextView>(R.id.tvTo).text = it.name
                toResId = it.resId
                findViewById<ImageView>(R.id.ivTo).setImageResource(it.resId)
                findViewById<TextView>(R.id.tvToTitle).text = it.name
            }
        }


        findViewById<Button>(R.id.btnGo).setOnClickListener {
            // The upgrade button opens VipActivity when the user is logged in, and LoginActivity
            // otherwise.
            if (isLogin) {
                startActivity(Intent(this, VipActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }

    /**
     * Schedules a task on mTimer that runs immediately and then every 500 ms on the timer's own
     * thread. Each run posts a volume update to the UI thread, because views may only be changed
     * on the UI thread; the volume is always the fixed value 60.
     */
    fun startSoundView() {
        mTimer?.scheduleAtFixedRate(object :
            TimerTask() {
            override fun run() {
                runOnUiThread {
                    binding.soundView.setVolume(60)
                }
            }
        }, 0, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled so its thread does not keep posting UI updates after the activity
        // is gone; the client stops listening to the microphone and speaking.
        mTimer?.cancel()
        client.stopRecognize()
        client.stopPlay()
    }


}
