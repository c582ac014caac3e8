/*
 * Gives indexed codec info, with indexes from 0 to getCodecCount() - 1. It also checks features
 * against a codec's capabilities and reports whether a secure decoder is required.
 */
package codec;

import android.media.MediaCodecInfo;

/** The device's media codecs and their features. */
public interface CodecProvider {
    int getCodecCount();

    MediaCodecInfo getCodecInfoAt(int index);

    boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities capabilities);

    boolean requiresSecureDecoder();
}
