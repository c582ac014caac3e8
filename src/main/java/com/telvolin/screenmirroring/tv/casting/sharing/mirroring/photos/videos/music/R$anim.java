/*
 * Maps animation resource names to integer IDs for Android resource lookup.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music;

public final class R$anim {
    public static int button_animation = 0x7f010018;
    public static int pulse = 0x7f010025;
}
