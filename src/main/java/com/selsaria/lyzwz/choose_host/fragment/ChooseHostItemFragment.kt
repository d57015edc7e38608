/*
 * Lists selectable voices for one tab, previews a voice through the Baidu speech synthesizer, and
 * returns the chosen voice's settings to the host activity as a result intent. Row taps mark one
 * row as playing, show a loading dialog and speak a sample. The synthesizer listener closes the
 * dialog when synthesis ends or fails. When speech finishes it clears every row's mark, then stops
 * and releases the engine, so each preview sets the engine up again first. onPause also stops and
 * releases the engine.
 */
package com.selsaria.lyzwz.choose_host.fragment

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.tts.client.SpeechError
import com.baidu.tts.client.SpeechSynthesizer
import com.baidu.tts.client.SpeechSynthesizerListener
import com.baidu.tts.client.TtsMode
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.base.BaseFragment
import com.selsaria.lyzwz.base.Cons
import com.selsaria.lyzwz.data.HostBean
import com.selsaria.lyzwz.databinding.FragmentChooseHostItemBinding
import com.selsaria.lyzwz.utils.ToastUtil

class ChooseHostItemFragment : BaseFragment<ChooseHostItemVM, FragmentChooseHostItemBinding>() {

    companion object {
        fun getInstance(): ChooseHostItemFragment {
            return ChooseHostItemFragment()
        }
    }

    /**
     * 是否是播放状态
     */
    private var isPlay = false;

    //声音播放器
    private lateinit var mSpeechSynthesizer: SpeechSynthesizer

    //Item适配器
    private val hostItemAdapter = HostItemAdapter()

    override fun getContentViewId(): Int {
        return R.layout.fragment_choose_host_item
    }

    override fun initImmersionBar() {
        dealCommonBase()
    }

    override fun initData() {
        super.initData()
        // Assigns the lateinit engine before any click or onPause can use it.
        initSpeech()

        binding.rvItem.layoutManager = LinearLayoutManager(context)
        binding.rvItem.adapter = hostItemAdapter

        // The host getter builds a fresh LiveData that already holds its list, so this observer
        // receives that list once the fragment is active; the cast works because the view model
        // fills an ArrayList.
        viewModel.host.observe(this) {
            hostItemAdapter.setNewInstance(it as MutableList<HostBean>)
        }

        // Only these two ids are registered, so the else branch receives no clicks unless more ids
        // are added here.
        hostItemAdapter.addChildClickViewIds(R.id.btnUse, R.id.ivState)
        hostItemAdapter.setOnItemChildClickListener { _, view, position ->
            val item = hostItemAdapter.data[position]
            when (view.id) {
                R.id.btnUse -> {
                    val intent = Intent()
                    intent.putExtra("speaker", item.speaker);
                    // The strings are parsed to Int for the result; every entry from the view
                    // model uses "5", giving 5, and a non-numeric string would throw
                    // NumberFormatException.
                    intent.putExtra("playSpeed", Integer.parseInt(item.speed))
                    intent.putExtra("playTone", Integer.parseInt(item.tone))
                    intent.putExtra("playSound", Integer.parseInt(item.sound))
                    // startSpeaker sets isPlay to true and nothing here resets it, so the result
                    // reports whether any preview has been started in this fragment.
                    intent.putExtra("isPlay", isPlay)
                    // With no attached activity the safe calls skip both the result and the
                    // finish.
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }
                R.id.ivState -> {

                    // The dialog stays up until onSynthesizeFinish or onError dismisses it.
                    loadingDialog.show("加载中...")

                    // Marks only the tapped row; tapping position 2 sets index 2 to true and every
                    // other row to false, which imgResState shows as the stop icon on that row
                    // alone.
                    hostItemAdapter.data.forEachIndexed { p, bean ->
                        bean.state = (p == position)
                    }
                    // The engine is shared with the other tabs and released after each preview.
                    initSpeech()
                    startSpeaker(item.speaker, item.speed, item.tone, item.sound)

                    // A single full refresh after all states change redraws every row's icon.
                    hostItemAdapter.notifyDataSetChanged()


                }
                else -> {


                }
            }


        }


    }

    /**
     * 初始化百度声音合成
     */
    private fun initSpeech() {
        /**
         * 初始化语音
         */
        mSpeechSynthesizer = SpeechSynthesizer.getInstance()
        // Context, credentials and PCM output settings are applied before initTts, which starts
        // the engine in online mode.
        mSpeechSynthesizer.setContext(context)
        mSpeechSynthesizer.setAppId(Cons.baiduAPPID)
        mSpeechSynthesizer.setApiKey(Cons.baiduAPPKEY, Cons.baiduSECRET)
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_ENCODE, SpeechSynthesizer.AUDIO_ENCODE_PCM)
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_PCM)
        mSpeechSynthesizer.initTts(TtsMode.ONLINE)

        /*设置合成的回调函数*/
        mSpeechSynthesizer.setSpeechSynthesizerListener(object : SpeechSynthesizerListener {
            override fun onSynthesizeStart(p0: String?) {

            }

            override fun onSynthesizeDataArrived(p0: String?, p1: ByteArray?, p2: Int, p3: Int) {

            }

            override fun onSynthesizeFinish(p0: String?) {

                // Synthesis is complete at this point, so the loading dialog closes while playback
                // may still be running.
                loadingDialog?.dismiss()

            }

            override fun onSpeechStart(p0: String?) {

            }

            override fun onSpeechProgressChanged(p0: String?, p1: Int) {

            }

            // Finishing one preview also releases the engine; the next preview tap sets it up again.
            override fun onSpeechFinish(p0: String?) {
                // Posts the reset to the UI thread so the adapter refresh runs there, whatever
                // thread delivers this callback.
                activity?.runOnUiThread {
                    hostItemAdapter.data.forEach {
                        it.state = false
                    }
                    hostItemAdapter.notifyDataSetChanged()
                }


                mSpeechSynthesizer.stop()
                mSpeechSynthesizer.release()

            }

            override fun onError(p0: String?, p1: SpeechError?) {

                // On failure the dialog closes and a long toast reports the failed synthesis.
                loadingDialog?.dismiss()

                ToastUtil.showLong(context, "音频合成失败")
            }

        })

    }


    /**
     * 播放试听
     */
    private fun startSpeaker(speaker: String, playSpeed: String, playTone: String, playSound: String) {
        isPlay = true
        // Stops any current utterance before the parameters change, so the new speaker, volume,
        // speed and pitch apply to the next speak call.
        mSpeechSynthesizer.stop()
        //设置发音人选择
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker)
        //设置音量比例
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, playSound)
        //设置语速
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, playSpeed)
        //音调
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, playTone)

        // Every voice previews the same greeting, built from the app name resource.
        mSpeechSynthesizer.speak("欢迎使用${context?.resources?.getString(R.string.app_name)}")
    }

    /**
     * Releasing on pause frees the engine when the user leaves; exceptions are swallowed, and the
     * next preview tap calls initSpeech again.
     */
    override fun onPause() {
        super.onPause()
        try {
            mSpeechSynthesizer?.stop()
            mSpeechSynthesizer?.release()
        } catch (e: Exception) {
        }
    }


}
