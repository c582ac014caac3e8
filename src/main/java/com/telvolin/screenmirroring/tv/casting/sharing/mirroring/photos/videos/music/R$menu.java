/*
 * Holds menu resource IDs that MenuInflater.inflate expands into a Menu.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music;

public final class R$menu {
    public static int main_menu = 0x7f0f0001;
    public static int menux = 0x7f0f0003;
}
