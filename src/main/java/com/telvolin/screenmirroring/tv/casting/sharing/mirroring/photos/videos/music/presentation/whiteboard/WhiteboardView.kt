/*
 * A freehand drawing view. Touch events build a Path, which is committed with a copy of the
 * current paint when the finger lifts. onDraw paints optional grid lines, then all committed
 * strokes in order, then the stroke in progress. Style setters rebuild the current paint through
 * updatePaint, so they affect the stroke in progress and later ones but not finished strokes. undo
 * and redo move strokes between the paths list and redoStack.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import app.whiteboard.GridMode

import java.util.Stack

class WhiteboardView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var currentPath: Path? = null
    private var startX = 0f
    private var startY = 0f
    private var dottedLine = false
    private var strokeColor = Color.BLACK
    private var strokeWidth = 5f
    private var drawingOpacity = 255
    /**
     * Committed strokes in drawing order; later entries paint over earlier ones.
     */
    val paths = ArrayList<Pair<Path, Paint>>()
    val undoStack = Stack<Pair<Path, Paint>>()
    val redoStack = Stack<Pair<Path, Paint>>()
    private var currentPaint = Paint()
    /**
     * Minimum net travel in pixels, on either axis between down and up, for a stroke to be kept.
     */
    private val minMoveDistance = 5f
    private var gridMode = GridMode.NONE
    private val gridPaint = Paint().apply {
        color = Color.LTGRAY
        strokeWidth = 2f
    }

    /**
     * Builds the initial stroke paint (black, width 5, opaque) so drawing works before any setter
     * is called.
     */
    init {
        updatePaint()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (gridMode) {
            GridMode.NONE -> Unit
            GridMode.VERTICAL -> drawVerticalGridLines(canvas)
            GridMode.HORIZONTAL -> drawHorizontalGridLines(canvas)
            GridMode.HORIZONTAL_VERTICAL -> {
                drawVerticalGridLines(canvas)
                drawHorizontalGridLines(canvas)
            }
        }
        paths.forEach { pathWithPaint ->
            val (path, paint) = pathWithPaint
            canvas.drawPath(path, paint)
        }
        currentPath?.let {
            canvas.drawPath(it, currentPaint)
        }
    }

    /**
     * Draws a line every 120 pixels, starting at x = 0. For a width of 500, lines fall at 0, 120,
     * 240, 360 and 480.
     */
    fun drawVerticalGridLines(canvas: Canvas) {
        val gridSpacing = 120
        for (x in 0..width step gridSpacing) {
            canvas.drawLine(x.toFloat(), 0f, x.toFloat(), height.toFloat(), gridPaint)
        }
    }

    fun drawHorizontalGridLines(canvas: Canvas) {
        val gridSpacing = 120
        for (y in 0..height step gridSpacing) {
            canvas.drawLine(0f, y.toFloat(), width.toFloat(), y.toFloat(), gridPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val eventX = event.x
        val eventY = event.y

        when (event.action) {
            // Returning true on down lets the view receive the move and up events that follow.
            MotionEvent.ACTION_DOWN -> {
                startX = eventX
                startY = eventY
                currentPath = Path().apply {
                    moveTo(eventX, eventY)
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                currentPath?.lineTo(eventX, eventY)
            }
            MotionEvent.ACTION_UP -> {
                val dx = Math.abs(eventX - startX)
                val dy = Math.abs(eventY - startY)
                // Only the straight distance between the down and up points is checked. A touch at
                // (100,100) released at (103,102) gives dx 3 and dy 2, both under 5, so the stroke
                // is dropped.
                if (dx >= minMoveDistance || dy >= minMoveDistance) {
                    currentPath?.let { path ->
                        paths.add(path to Paint(currentPaint))
                        undoStack.push(path to Paint(currentPaint))
                        redoStack.clear()
                        currentPath = null
                    }
                } else {
                    currentPath = null
                }
                invalidate()
            }
            else -> return false
        }
        invalidate()
        return true
    }

    fun setPenStyle(size: Float, color: Int) {
        this.strokeColor = color
        this.strokeWidth = size
        updatePaint()
    }

    fun setPenStyle(size: Int, color: Int) = setPenStyle(size.toFloat(), color)

    fun setDrawingOpacity(opacity: Int) {
        this.drawingOpacity = opacity
        updatePaint()
    }

    fun setDottedLine(dotted: Boolean) {
        this.dottedLine = dotted
        updatePaint()
    }

    fun setGridMode(mode: GridMode) {
        gridMode = mode
        invalidate()
    }

    /**
     * Moves the newest committed stroke onto redoStack; nothing happens when there are no strokes.
     */
    fun undo() {
        if (paths.isNotEmpty()) {
            val lastPath = paths.removeAt(paths.size - 1)
            redoStack.push(lastPath)
            invalidate()
        }
    }

    fun redo() {
        if (redoStack.isNotEmpty()) {
            val lastUndo = redoStack.pop()
            paths.add(lastUndo)
            invalidate()
        }
    }

    fun updatePaint() {
        // A fresh Paint replaces the old one. Alpha is set after color because setting the color
        // also overwrites alpha.
        currentPaint = Paint().apply {
            color = strokeColor
            alpha = drawingOpacity
            style = Paint.Style.STROKE
            strokeWidth = this@WhiteboardView.strokeWidth
            isAntiAlias = true
            if (dottedLine) {
                // Dash pattern: 20 pixels drawn, 10 skipped, starting at phase 0.
                pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)
            }
        }
    }
}
