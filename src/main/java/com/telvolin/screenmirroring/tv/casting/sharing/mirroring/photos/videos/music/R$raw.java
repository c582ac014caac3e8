/*
 * Maps raw resource names to integer IDs. Resources.openRawResource returns an InputStream over
 * the file's bytes, and the caller must close that stream.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music;

public final class R$raw {
    public static int anim_loading_bar = 0x7f120000;
    public static int anim_loading_circular = 0x7f120001;
    /**
     * A different resource from the anim entry named button_animation; the IDs differ, so the
     * class must match the loader.
     */
    public static int button_animation = 0x7f120005;
    public static int cast_splash_blue = 0x7f120006;
    public static int connection_success = 0x7f120009;
    public static int permissions_animation = 0x7f12000d;
    public static int premium_success = 0x7f12000e;
    public static int shimmer = 0x7f12000f;
    public static int splash_casting = 0x7f120010;
    public static int splash_loading_casting = 0x7f120011;
    public static int splash_lotti = 0x7f120012;
    public static int web_casting = 0x7f120013;
}
