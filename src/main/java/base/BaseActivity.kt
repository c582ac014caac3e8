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
    var binding: VB? = null

    /** A dialog the screen keeps open, if any. */
    open val dialog: Dialog?
        get() = null

    open fun inflateBinding(): VB? = createBinding()

    open fun createBinding(): VB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        binding?.let { setContentView(it.root) }
    }
}
