/*
 * Holds a boolean resource ID, not the flag itself; read the value with Resources.getBoolean.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music;

public final class R$bool {
    public static int IS_RELEASE_BUILD = 0x7f050000;
}
