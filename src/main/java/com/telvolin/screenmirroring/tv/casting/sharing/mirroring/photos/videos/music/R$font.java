/*
 * Maps font resource names to integer IDs. ResourcesCompat.getFont turns an ID into a Typeface,
 * which setTypeface can then apply to a text view; the int itself is not a font.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music;

public final class R$font {
    public static int montserratmed = 0x7f090000;
    public static int montserratreg = 0x7f090001;
    public static int montserratsembold = 0x7f090002;
    public static int poppinsmedium = 0x7f090003;
    public static int poppinsregular = 0x7f090004;
    public static int poppinssemibold = 0x7f090005;
    public static int roboto_bold = 0x7f090006;
    public static int roboto_medium = 0x7f090007;
    public static int roboto_regular = 0x7f090009;
}
