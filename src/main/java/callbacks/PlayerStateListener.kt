package callbacks

import com.google.android.exoplayer2.Player

/** A player listener told (state, isPlaying); the player's (playWhenReady, state) is passed on in that order. */
interface PlayerStateListener : Player.Listener {
    fun onPlayerStateChanged(playbackState: Int, isPlaying: Boolean)

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) =
        onPlayerStateChanged(playbackState, playWhenReady)
}
