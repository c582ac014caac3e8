/*
 * Holds integer IDs of array resources, which are read through the Resources array getters.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music;

public final class R$array {
    public static int pref_quality_entries = 0x7f030006;
    public static int pref_quality_entryValues = 0x7f030007;
}
