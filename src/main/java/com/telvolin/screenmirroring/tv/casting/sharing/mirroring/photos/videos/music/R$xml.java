/*
 * Holds XML resource IDs. Resources.getXml returns an XmlResourceParser, which the caller should
 * close once parsing is finished.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music;

public final class R$xml {
    public static int backup_rules = 0x7f160001;
    public static int data_extraction_rules = 0x7f160003;
    public static int network_security_config = 0x7f160006;
    public static int provider_paths = 0x7f160007;
    public static int remote_config_defaults = 0x7f160008;
}
