/*
 * Runs a whiteboard drawing screen. On creation it logs a screen event, starts the banner ad and
 * connects almost every view to a small set of listener classes; each listener gets an integer
 * code that picks its action. The size and eraser palettes are held in parallel arrays, so the
 * highlight methods can recolor every entry and then mark one. Four view model LiveData values
 * feed back through ObserverAdapter into WhiteboardStateHandler instances. Public fields such as
 * useSelectedColor and gridMode are read here, and the listeners receive this activity, so they
 * can reach those fields. Back press in landscape returns to portrait; in portrait it asks before
 * finishing.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import app.whiteboard.BindingDragListener
import app.whiteboard.DragTouchListener
import app.whiteboard.ResizeTouchListener
import app.whiteboard.TouchListener
import app.whiteboard.WhiteboardPanelClickListener as WhiteboardActionHandler
import app.whiteboard.WhiteboardToolbarClickListener as WhiteboardClickListener
import app.whiteboard.WhiteboardColorApplier
import app.whiteboard.WhiteboardClickListener as WhiteboardPanelClickListener
import app.whiteboard.WhiteboardResultListener
import app.whiteboard.WhiteboardSeekBarListener
import app.whiteboard.WhiteboardActionHandler as WhiteboardStateHandler

import app.gallery.WhiteboardViewModel

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.intuit.sdp.R.dimen
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R

import org.koin.androidx.viewmodel.ext.android.viewModel

import e.e_2

import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper

import app.ads.AdLoaderHelper

import seekbars.OpacitySeekBarListener

import app.billing.InterstitialAdManager

import app.ui.binding.EditorScreenBinding as ActivityWhiteboardNewBinding
import databinding.DiscardDialogBinding

import app.ui.click.ObserverAdapter

import analytics.Analytics

import base.BaseActivity

class WhiteboardActivity : BaseActivity<ActivityWhiteboardNewBinding>() {

    /**
     * Koin's viewModel delegate is lazy, so the view model is resolved on first access. That first
     * access is the observe calls at the end of onCreate.
     */
    val viewModel by viewModel<WhiteboardViewModel>()
    /**
     * Assigned in onCreate and used again by onBackPressed to load the dialog ad. Because it is
     * lateinit, reading it before onCreate throws.
     */
    lateinit var adsManager: AdLoaderHelper
    /**
     * Kept as a field so the cancel button can dismiss the discard dialog, and so onDestroy can
     * close it if it is still showing when the activity goes away.
     */
    var alertDialog: AlertDialog? = null
    lateinit var colorPickerHelper: PrefsHelper
    /**
     * When true, highlightSize draws sizes 1 to 7 in the color picker's selected color. When false
     * it uses black. Size 8 ignores this flag.
     */
    var useSelectedColor = false
    lateinit var preferenceManager: InterstitialAdManager
    /**
     * A read-only alias that returns the same instance as preferenceManager.
     */
    val interstitialManager get() = preferenceManager
    var strokeScale: Float = 0f
    var isGridVisible = false
    var isColorPickerOpen = false
    var isTextMode = false

    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    /**
     * Passed as both the event name and the parameter to Analytics in onCreate.
     */
    val screenName: String = "Whiteboard_Screen"

    /**
     * sizeImages and sizeBackgrounds hold eight entries each, and index i in both refers to the
     * same size option. highlightSize recolors only the backgrounds.
     */
    lateinit var sizeImages: Array<ImageView>
    lateinit var sizeBackgrounds: Array<ImageView>

    /**
     * These are parallel eight-entry arrays for the eraser palette. highlightEraser indexes both
     * arrays with the same zero-based index.
     */
    lateinit var eraserImages: Array<ImageView>
    lateinit var eraserBackgrounds: Array<ImageView>

    /**
     * The result launcher is registered in a property initializer, so it exists before the
     * activity starts, which registerForActivityResult requires. Results go to a
     * WhiteboardResultListener that holds this activity.
     */
    val colorPickerLauncher =
        registerForActivityResult(e_2(), WhiteboardResultListener(this))

    /**
     * Starts at 1. applyMarginsAndVisibility reads it: 0 and 2 show the portrait undo/redo row, 1
     * also shows cvSize, and any other value hides both undo/redo rows.
     */
    var gridMode = 1

    /**
     * Has two outcomes: in landscape it only rotates back to portrait, and in portrait it builds
     * and shows the discard dialog. The dialog is rebuilt on every back press and stored in
     * alertDialog.
     */
    override fun onBackPressed() {
        val orientation: Int = this@WhiteboardActivity.resources
            .configuration
            .orientation

        // In landscape, going back only returns to portrait instead of asking to discard
        if (orientation == 2) {
            // Setting requestedOrientation to portrait makes the system rotate later.
            // applyMarginsAndVisibility switches the toolbars to the portrait layout right away
            // instead of waiting for that.
            this@WhiteboardActivity.requestedOrientation = 1
            applyMarginsAndVisibility()
            return
        }

        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        val binding1 = DiscardDialogBinding.inflate(layoutInflater)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding1.rlBannerAd.visibility = View.GONE
        } else {
            // In portrait the dialog shows a medium rectangle ad inside rlBannerAd, with the
            // shimmer layout passed along for the loading state.
            adsManager.loadMediumRectangle(binding1.rlBannerAd, binding1.shimmerFrameLayout.shimmerLayout)
        }

        builder.setView(binding1.root)
        alertDialog = builder.create()
        // The window exists once create() has run, so the layout and background are set before
        // show(). The dialog spans the full width, and the transparent background leaves only the
        // inflated layout visible.
        alertDialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        alertDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Exit calls finish() directly, and nothing on the board is saved in this code path.
        binding1.btnExit.setOnClickListener {
            finish()
        }
        binding1.btnCancel.setOnClickListener {
            alertDialog?.dismiss()
        }
        alertDialog?.show()
    }

    override fun inflateBinding(): ActivityWhiteboardNewBinding {
        return ActivityWhiteboardNewBinding.inflate(layoutInflater)
    }

    /**
     * Runs its steps in order: helper setup, banner load, listener wiring, palette arrays, then
     * LiveData observers. binding is read right after super.onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The analytics event is logged only when an AppSession instance exists. Otherwise it is
        // skipped silently.
        if (AppSession.getInstance() != null) {
            val screenTitle = screenName
            Analytics.logEvent(screenTitle, screenTitle)
        }
        // The ad helper is created before loadBanner because the banner request goes through it.
        // The same helper is reused later by the discard dialog.
        adsManager = AdLoaderHelper(this, this)
        colorPickerHelper = PrefsHelper(this)
        preferenceManager = InterstitialAdManager.getInstance(this)

        adsManager.loadBanner(
            binding.rlBannerAd,
            binding.shimmerFrameLayout.shimmerLayout,
            false
        )

        val rlView: ImageView = ImageView(this)

        binding.floatingText.setOnTouchListener(TouchListener())
        // One listener class serves many views, and the integer code selects the action, so a new
        // button needs a code that the listener class handles. The aliased names
        // WhiteboardClickListener, WhiteboardPanelClickListener and WhiteboardActionHandler map to
        // differently named classes in app.whiteboard.
        binding.imgMenu.setOnClickListener(WhiteboardClickListener(this, 0))
        binding.llHideMenu.setOnClickListener(WhiteboardClickListener(this, 4))
        binding.imgConnect.setOnClickListener(WhiteboardClickListener(this, 6))
        binding.colorPickerView.q.add(WhiteboardColorApplier(binding, this))

        // Tool panels, portrait and landscape
        binding.llGrid.setOnClickListener(WhiteboardPanelClickListener(this, binding, 16))
        // Each tool has a portrait view and a landscape view ending in LS, wired with consecutive
        // codes such as 16/17, 18/19, 20/21 and 8/9.
        binding.llGridLS.setOnClickListener(WhiteboardPanelClickListener(this, binding, 17))
        binding.llBrush.setOnClickListener(WhiteboardPanelClickListener(this, binding, 18))
        binding.llBrushLS.setOnClickListener(WhiteboardPanelClickListener(this, binding, 19))
        binding.llEraser.setOnClickListener(WhiteboardPanelClickListener(this, binding, 20))
        binding.llEraserLS.setOnClickListener(WhiteboardPanelClickListener(this, binding, 21))
        binding.llText.setOnClickListener(WhiteboardPanelClickListener(this, binding, 8))
        binding.llTextLS.setOnClickListener(WhiteboardPanelClickListener(this, binding, 9))

        // The brush size, text size and landscape size bars use different constructors or codes.
        // The eraser bar uses a two-argument constructor with no code.
        binding.seekBarSize.setOnSeekBarChangeListener(WhiteboardSeekBarListener(this, binding, 0))
        binding.seekBarSizeEraser.setOnSeekBarChangeListener(WhiteboardSeekBarListener(binding, this))
        binding.seekBarSizeText.setOnSeekBarChangeListener(OpacitySeekBarListener(binding, 2))
        binding.seekBarSizeLS.setOnSeekBarChangeListener(WhiteboardSeekBarListener(this, binding, 2))

        // The image and text overlays each get a drag listener on their container (codes 0 and 1).
        // Their handles get separate resize and drag listeners bound to the binding.
        binding.rlImage.setOnTouchListener(DragTouchListener(0))
        binding.imgResizeImage.setOnTouchListener(ResizeTouchListener(binding, 0))
        binding.rlText.setOnTouchListener(DragTouchListener(1))
        binding.imgDragText.setOnTouchListener(BindingDragListener(binding, 0))
        binding.imgDragImage.setOnTouchListener(BindingDragListener(binding, 1))
        binding.imgResizeText.setOnTouchListener(ResizeTouchListener(binding, 1))

        binding.llRotate.setOnClickListener(WhiteboardClickListener(this, 1))
        // Clear is code 0. Undo and redo use codes 1 and 2 in portrait and 3 and 4 in landscape,
        // all on WhiteboardActionHandler.
        binding.llClear.setOnClickListener(WhiteboardActionHandler(binding, 0))
        binding.llAddImage.setOnClickListener(WhiteboardClickListener(this, 2))
        binding.imgRotateImage.setOnClickListener(WhiteboardClickListener(this, 3))
        binding.imgRotateText.setOnClickListener(WhiteboardPanelClickListener(this, binding, 10))
        binding.imgRemoveImage.setOnClickListener(WhiteboardPanelClickListener(this, binding, 11))
        binding.imgRemoveText.setOnClickListener(WhiteboardPanelClickListener(this, binding, 12))
        binding.imgUndo.setOnClickListener(WhiteboardActionHandler(binding, 1))
        binding.imgRedo.setOnClickListener(WhiteboardActionHandler(binding, 2))
        binding.imgUndoLS.setOnClickListener(WhiteboardActionHandler(binding, 3))
        binding.imgRedoLS.setOnClickListener(WhiteboardActionHandler(binding, 4))
        binding.imgBack.setOnClickListener(WhiteboardClickListener(this, 5))
        binding.llScreenShot.setOnClickListener(WhiteboardPanelClickListener(this, binding, 13))
        binding.rlColorPickerIcon.setOnClickListener(WhiteboardPanelClickListener(this, binding, 14))
        binding.rlColorPickerIconText.setOnClickListener(WhiteboardPanelClickListener(this, binding, 15))

        // Predefined brush sizes
        binding.imgSize1.setOnClickListener(WhiteboardClickListener(this, 9))
        // The eight size buttons use toolbar codes 9 to 16, continuing the sequence after
        // imgMenu's 0 to 6.
        binding.imgSize2.setOnClickListener(WhiteboardClickListener(this, 10))
        binding.imgSize3.setOnClickListener(WhiteboardClickListener(this, 11))
        binding.imgSize4.setOnClickListener(WhiteboardClickListener(this, 12))
        binding.imgSize5.setOnClickListener(WhiteboardClickListener(this, 13))
        binding.imgSize6.setOnClickListener(WhiteboardClickListener(this, 14))
        binding.imgSize7.setOnClickListener(WhiteboardClickListener(this, 15))
        binding.imgSize8.setOnClickListener(WhiteboardClickListener(this, 16))

        // The palette arrays are filled after the click listeners are attached. No click can run
        // before onCreate returns on the main thread, so the arrays are always ready when the
        // highlight methods run.
        sizeImages = arrayOf(
            binding.styleImgSize1,
            binding.styleImgSize2,
            binding.styleImgSize3,
            binding.styleImgSize4,
            binding.styleImgSize5,
            binding.styleImgSize6,
            binding.styleImgSize7,
            binding.styleImgSize8
        )
        sizeBackgrounds = arrayOf(
            binding.bgImgSize1,
            binding.bgImgSize2,
            binding.bgImgSize3,
            binding.bgImgSize4,
            binding.bgImgSize5,
            binding.bgImgSize6,
            binding.bgImgSize7,
            binding.bgImgSize8
        )
        eraserImages = arrayOf(
            binding.imgEraserSize1,
            binding.imgEraserSize2,
            binding.imgEraserSize3,
            binding.imgEraserSize4,
            binding.imgEraserSize5,
            binding.imgEraserSize6,
            binding.imgEraserSize7,
            binding.imgEraserSize8
        )
        eraserBackgrounds = arrayOf(
            binding.bgEraserSize1,
            binding.bgEraserSize2,
            binding.bgEraserSize3,
            binding.bgEraserSize4,
            binding.bgEraserSize5,
            binding.bgEraserSize6,
            binding.bgEraserSize7,
            binding.bgEraserSize8
        )

        // Eraser sizes
        binding.cvEraserSize1.setOnClickListener(WhiteboardPanelClickListener(this, binding, 0))
        // The eight eraser cards use panel codes 0 to 7, matching the zero-based indices of
        // eraserImages and eraserBackgrounds.
        binding.cvEraserSize2.setOnClickListener(WhiteboardPanelClickListener(this, binding, 1))
        binding.cvEraserSize3.setOnClickListener(WhiteboardPanelClickListener(this, binding, 2))
        binding.cvEraserSize4.setOnClickListener(WhiteboardPanelClickListener(this, binding, 3))
        binding.cvEraserSize5.setOnClickListener(WhiteboardPanelClickListener(this, binding, 4))
        binding.cvEraserSize6.setOnClickListener(WhiteboardPanelClickListener(this, binding, 5))
        binding.cvEraserSize7.setOnClickListener(WhiteboardPanelClickListener(this, binding, 6))
        binding.cvEraserSize8.setOnClickListener(WhiteboardPanelClickListener(this, binding, 7))

        // The observers are tied to this activity's lifecycle, so they stop on destroy. Each
        // ObserverAdapter uses code 3, and the wrapped WhiteboardStateHandler codes 0 to 3 tell
        // the four LiveData apart.
        viewModel.saved.observe(this, ObserverAdapter(3, WhiteboardStateHandler(this, 0)))
        viewModel.imageUri.observe(this, ObserverAdapter(3, WhiteboardStateHandler(this, 1)))
        viewModel.rotation.observe(this, ObserverAdapter(3, WhiteboardStateHandler(this, 2)))
        viewModel.isToolbarVisible.observe(this, ObserverAdapter(3, WhiteboardStateHandler(this, 3)))
    }

    override fun onDestroy() {
        // The dialog is dismissed only if it exists and is visible, before super.onDestroy tears
        // down the window.
        if (alertDialog != null && alertDialog!!.isShowing)
            alertDialog?.dismiss()

        super.onDestroy()
    }

    /**
     * First it tints all eight eraser icons and backgrounds to their unselected colors, then it
     * tints the chosen pair white on blue using MULTIPLY. The index is zero-based. For example,
     * index 2 highlights the third eraser, and 8 or above throws.
     */
    fun highlightEraser(index: Int) {
        for (i in eraserImages.indices) {
            eraserImages[i].setColorFilter(resources.getColor(R.color.drawer_text), PorterDuff.Mode.MULTIPLY)
            eraserBackgrounds[i].setColorFilter(resources.getColor(R.color.unselected_bg), PorterDuff.Mode.MULTIPLY)
        }
        eraserImages[index].setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.MULTIPLY)
        eraserBackgrounds[index].setColorFilter(resources.getColor(R.color.blue_bg), PorterDuff.Mode.MULTIPLY)
    }

    /**
     * The index is one-based from 1 to 8, so the background at index - 1 is marked, and 0 throws.
     * After that the index selects width, dash and alpha. Example: 4 highlights bgImgSize4 and
     * sets a 6f dotted stroke at opacity 255.
     */
    fun highlightSize(index: Int) {
        for (i in sizeImages.indices) {
            sizeBackgrounds[i].setColorFilter(resources.getColor(R.color.unselected_bg), PorterDuff.Mode.MULTIPLY)
        }
        sizeBackgrounds[index - 1].setColorFilter(resources.getColor(R.color.blue_bg), PorterDuff.Mode.MULTIPLY)

        when (index) {
            1 -> {binding.whiteboardView.apply {
                // Stroke table: 1 is 5f, 2 is 7f and 3 is 12f, all solid at 255. 4 is 6f dotted.
                // 5, 6 and 7 are 7f at opacity 170, 110 and 200.
                if (useSelectedColor) setPenStyle(5f, binding.colorPickerView.selectedColor)
                else setPenStyle(5f, resources.getColor(R.color.black))
                setDottedLine(false)
                setDrawingOpacity(255)
            }}
            2 -> {binding.whiteboardView.apply {
                if (useSelectedColor) setPenStyle(7f, binding.colorPickerView.selectedColor)
                else setPenStyle(7f, resources.getColor(R.color.black))
                setDottedLine(false)
                setDrawingOpacity(255)
            }}
            3 -> {binding.whiteboardView.apply {
                if (useSelectedColor) setPenStyle(12f, binding.colorPickerView.selectedColor)
                else setPenStyle(12f, resources.getColor(R.color.black))
                setDottedLine(false)
                setDrawingOpacity(255)
            }}
            4 -> {binding.whiteboardView.apply {
                if (useSelectedColor) setPenStyle(6f, binding.colorPickerView.selectedColor)
                else setPenStyle(6f, resources.getColor(R.color.black))
                setDottedLine(true)
                setDrawingOpacity(255)
            }}
            5 -> {binding.whiteboardView.apply {
                if (useSelectedColor) setPenStyle(7f, binding.colorPickerView.selectedColor)
                else setPenStyle(7f, resources.getColor(R.color.black))
                setDottedLine(false)
                setDrawingOpacity(170)
            }}
            6 -> {binding.whiteboardView.apply {
                if (useSelectedColor) setPenStyle(7f, binding.colorPickerView.selectedColor)
                else setPenStyle(7f, resources.getColor(R.color.black))
                setDottedLine(false)
                setDrawingOpacity(110)
            }}
            7 -> {binding.whiteboardView.apply {
                if (useSelectedColor) setPenStyle(7f, binding.colorPickerView.selectedColor)
                else setPenStyle(7f, resources.getColor(R.color.black))
                setDottedLine(false)
                setDrawingOpacity(200)
            }}
            // Size 8 always uses the line_8 color at 8f and opacity 110, whatever useSelectedColor
            // says.
            8 -> {binding.whiteboardView.apply {
                setPenStyle(8f, resources.getColor(R.color.line_8))
                setDottedLine(false)
                setDrawingOpacity(110)
            }}
        }
    }

    /**
     * Returns the screen to its portrait layout. It resets the side margins of three cards to
     * 10sdp, chooses the undo/redo row from gridMode, and swaps the landscape bottom bar for the
     * portrait one. Assigning layoutParams back to each view makes the new margins take effect.
     */
    fun applyMarginsAndVisibility() {
        val borderSizePx = resources.getDimensionPixelSize(dimen._10sdp)
        var param = binding.cvSizeEraser.layoutParams as ViewGroup.MarginLayoutParams
        param.marginEnd = (borderSizePx)
        param.marginStart = (borderSizePx)
        binding.cvSizeEraser.layoutParams = param

        param = binding.cvSize.layoutParams as ViewGroup.MarginLayoutParams
        param.marginEnd = (borderSizePx)
        param.marginStart = (borderSizePx)
        binding.cvSize.layoutParams = param

        param = binding.cvMenu.layoutParams as ViewGroup.MarginLayoutParams
        param.marginEnd = (borderSizePx)
        param.marginStart = (borderSizePx)
        binding.cvMenu.layoutParams = param

        when (gridMode) {
            0 -> {
                binding.llUndoRedoLS.visibility = View.GONE
                binding.llUndoRedo.visibility = View.VISIBLE
            }

            1 -> {
                binding.llUndoRedoLS.visibility = View.GONE
                binding.cvSize.visibility = View.VISIBLE
                binding.llUndoRedo.visibility = View.VISIBLE

            }

            2 -> {
                binding.llUndoRedoLS.visibility = View.GONE
                binding.llUndoRedo.visibility = View.VISIBLE
            }

            else -> {
                binding.llUndoRedoLS.visibility = View.GONE
                binding.llUndoRedo.visibility = View.GONE
            }
        }
        // These two lines run for every gridMode, so the portrait bar is always the visible one
        // when this method returns.
        binding.bottomLayout.visibility = View.VISIBLE
        binding.bottomLayoutLandscape.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Builds a new translucent, titleless dialog on each call. The window wraps its content, and
     * the layout is grid_option_menu.
     */
    fun showGridOptionMenu() {
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window

        // Anchor the menu to the top-end corner
        window!!.setGravity(53)
        window.setLayout(-2, -2)
        dialog.setTitle(null as CharSequence?)
        dialog.setContentView(R.layout.grid_option_menu)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // The `!!` makes a missing view id in grid_option_menu crash here instead of later.
        val menuOption = dialog.findViewById<ImageView>(R.id.menuOption)!!
        val rootLayout = dialog.findViewById<RelativeLayout>(R.id.rootLayout)!!

        val llNoGrid = dialog.findViewById<LinearLayout>(R.id.llNoGrid)!!
        val llFullGrid = dialog.findViewById<LinearLayout>(R.id.llFullGrid)!!
        val llColumns = dialog.findViewById<LinearLayout>(R.id.llColumns)!!
        val llRows = dialog.findViewById<LinearLayout>(R.id.llRows)!!

        // The four grid choices are toolbar codes 17 to 20. Those listeners hold the activity, not
        // this dialog.
        llNoGrid.setOnClickListener(WhiteboardClickListener(this, 17))
        llFullGrid.setOnClickListener(WhiteboardClickListener(this, 18))
        llColumns.setOnClickListener(WhiteboardClickListener(this, 19))
        llRows.setOnClickListener(WhiteboardClickListener(this, 20))

        // Tapping the translucent root, the menu icon or outside the window closes the menu
        // without choosing an option.
        rootLayout.setOnClickListener {
            dialog.dismiss()
        }
        menuOption.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    companion object {
        const val DEFAULT_MODE = 0

    }
}
