package base

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * The base of every screen: onCreate builds the screen's binding with inflateBinding() (or
 * createBinding(), which some screens override instead) and shows its root. A screen that
 * overrides neither sets its own content.
 */
abstract class BaseActivity<VB : ViewBinding?> : AppCompatActivity() {
    private var bindingValue: VB? = null

    /** Typed as the screen's binding (non-null for BaseActivity<X>), set in onCreate. */
    @Suppress("UNCHECKED_CAST")
    var binding: VB
        get() = bindingValue as VB
        set(value) {
            bindingValue = value
        }

    /** A dialog the screen keeps open, if any. */
    open val dialog: Dialog?
        get() = null

    open fun inflateBinding(): VB? = createBinding()

    open fun createBinding(): VB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingValue = inflateBinding()
        bindingValue?.let { setContentView(it.root) }
    }
}
