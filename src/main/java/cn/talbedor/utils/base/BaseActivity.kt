/*
 * Gives activities a base that inflates a data-binding layout, registers with ActivityCollector
 * and gets a view model. It then calls initData and initListener in that order, so both hooks can
 * use binding and mViewModel; onDestroy removes the registration.
 */
package cn.talbedor.utils.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import cn.talbedor.utils.utils.ActivityCollector
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VM : BaseVM, VDB : ViewDataBinding> : AppCompatActivity() {
    var binding: VDB? = null
    var mViewModel: VM? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getContentViewId())
        // Making the activity the lifecycle owner lets LiveData bound in the layout update the
        // views.
        binding!!.lifecycleOwner = this
        ActivityCollector.addActivity(this)
        createViewModel()
        initData()
        initListener()
    }

    abstract fun getContentViewId(): Int
    abstract fun initData()
    abstract fun initListener()

    // The view model class is taken from the subclass's first type argument
    private fun createViewModel() {
        if (mViewModel == null) {
            val type = javaClass.genericSuperclass
            val modelClass: Class<VM>
            // A ParameterizedType appears only when the concrete class names the type arguments in
            // its extends clause. For class LoginActivity : BaseActivity<LoginVM,
            // ActivityLoginBinding>() this picks LoginVM; a subclass of a subclass falls back to
            // BaseVM.
            modelClass = if (type is ParameterizedType) {
                type.actualTypeArguments[0] as Class<VM>
            } else {
                BaseVM::class.java as Class<VM>
            }
            mViewModel = ViewModelProvider(this).get(modelClass)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityCollector.removeActivity(this)
    }
}
