/*
 * Supplies the voice list shown in each tab. The host getter builds a new LiveData and a new list
 * on every read, so each access returns a distinct object already holding ten entries, and callers
 * must observe the instance they read. Entries differ only in icon, display name and third field;
 * the next three fields are "5" in every entry, and every entry starts unselected.
 */
package com.selsaria.lyzwz.choose_host.fragment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.base.BaseVM
import com.selsaria.lyzwz.data.HostBean

class ChooseHostItemVM(app: Application) : BaseVM(app) {

    val host: MutableLiveData<List<HostBean>>
        get() {
            val listData = MutableLiveData<List<HostBean>>()
            val data: ArrayList<HostBean> = arrayListOf()
            data.add(HostBean(R.mipmap.img_female_voice, "普通女声", "0", "5", "5", "5", false))
            data.add(HostBean(R.mipmap.icon_male_voice, "普通男声", "1", "5", "5", "5", false))
            data.add(HostBean(R.mipmap.icon_male_voice, "特别男声", "2", "5", "5", "5", false))
            data.add(HostBean(R.mipmap.icon_male_voice, "情感男声<度逍遥>", "3", "5", "5", "5", false))
            data.add(HostBean(R.mipmap.icon_male_voice, "情感儿童声<度丫丫>", "4", "5", "5", "5", false))

            data.add(HostBean(R.mipmap.icon_male_voice, "度博文（情感男声）", "106", "5", "5", "5", false))
            data.add(HostBean(R.mipmap.icon_male_voice, "度小童（情感儿童声）", "110", "5", "5", "5", false))
            data.add(HostBean(R.mipmap.img_female_voice, "度小萌（情感女声）", "111", "5", "5", "5", false))
            data.add(HostBean(R.mipmap.icon_male_voice, "度米朵（情感儿童声）", "103", "5", "5", "5", false))
            data.add(HostBean(R.mipmap.img_female_voice, "度小娇（情感女声）", "5", "5", "5", "5", false))


            // setValue stores the list before the LiveData is returned, so an observer gets it
            // immediately; setValue must be called on the main thread.
            listData.value = data
            return listData
        }


}
