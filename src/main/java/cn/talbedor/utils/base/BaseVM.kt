package cn.talbedor.utils.base

import androidx.lifecycle.ViewModel

/**
 * Upper bound of the view models of BaseActivity and BaseFragment; concrete so that it can serve as
 * their fallback view model.
 */
open class BaseVM : ViewModel()
