// Stand-in for ExoPlayer PlayerView: a FrameLayout that holds the player it shows.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {
    private SimpleExoPlayer player;

    public PlayerView(Context context) { super(context); }
    public PlayerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public SimpleExoPlayer getPlayer() { return player; }
    public void setPlayer(SimpleExoPlayer player) { this.player = player; }
}
