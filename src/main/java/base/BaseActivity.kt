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
    /** Typed as the screen's binding (VB), so a screen with a non-null binding type reads it without !!. Set in onCreate. */
    @Suppress("UNCHECKED_CAST")
    var binding: VB = null as VB

    /** A dialog the screen keeps open, if any. */
    open val dialog: Dialog?
        get() = null

    open fun inflateBinding(): VB? = createBinding()

    open fun createBinding(): VB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateBinding()?.let {
            binding = it
            setContentView(it.root)
        }
    }
}
