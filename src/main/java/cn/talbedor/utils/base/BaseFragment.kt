/*
 * Gives fragments a base that inflates a data-binding layout and gets a view model scoped to the
 * host activity. It clears the host window's dim amount, calls initData then initListener, and
 * returns the binding's root as the fragment view.
 */
package cn.talbedor.utils.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VM : BaseVM, VDB : ViewDataBinding> : Fragment() {
    var viewModel: VM? = null
    var binding: VDB? = null

    abstract fun getContentViewId(): Int
    abstract fun initListener()
    abstract fun initData()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false)
        binding!!.lifecycleOwner = this
        createVM()
        // activity!! throws if the fragment is not attached; a dim amount of 0 leaves content
        // behind the host window undimmed.
        val window = activity!!.window
        window.setDimAmount(0f)
        initData()
        initListener()
        return binding!!.root
    }

    // The view model class is taken from the subclass's first type argument and shared via the activity
    private fun createVM() {
        // createVM runs on every onCreateView, but this null check keeps the first instance when
        // the view is recreated.
        if (viewModel == null) {
            val type = javaClass.genericSuperclass
            val modelClass: Class<VM>
            modelClass = if (type is ParameterizedType) {
                type.actualTypeArguments[0] as Class<VM>
            } else {
                BaseVM::class.java as Class<VM>
            }
            viewModel = ViewModelProvider(activity!!).get(modelClass)
        }
    }
}
