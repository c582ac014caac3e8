/*
 * Receives asynchronous MediaCodec events for a mirror session and forwards each encoded output
 * buffer to the session's frame channel. Only output buffers are handled; format changes, errors
 * and input buffers are ignored. When the codec throws IllegalStateException, the session is
 * restarted if auto-restart is on and it is still running, or stopped if it is no longer running.
 */
package app.mirror;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import transport.FrameChannel;

public final class CodecCallback extends MediaCodec.Callback {
    public final MirrorSession controller;

    public CodecCallback(MirrorSession controller) {
        this.controller = controller;
    }

    @Override
    public final void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
    }

    @Override
    public final void onError(MediaCodec codec, MediaCodec.CodecException e) {}

    @Override
    public final void onInputBufferAvailable(MediaCodec codec, int index) {}

    @Override
    public final void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        MirrorSession controller = this.controller;

        try {
            if (controller.running) {
                ByteBuffer frame = controller.encoder.getOutputBuffer(index);
                if (frame != null) {
                    // Narrows the buffer to this frame's bytes so that send sees only that frame;
                    // for example, offset 0 and size 1500 give position 0 and limit 1500.
                    frame.position(info.offset);
                    frame.limit(info.offset + info.size);
                    MirrorSession session = controller.owner.session;
                    FrameChannel socket = session.socket;
                    if (socket != null && socket.isOpen()) {
                        session.socket.send(frame);
                    }
                }

                codec.releaseOutputBuffer(index, false);
            }
        } catch (IllegalStateException e) {
            if (controller.running) {
                if (controller.autoRestart && controller.running) {
                    controller.stop();
                    controller.start();
                }
            } else {
                controller.stop();
            }
        }
    }
}
