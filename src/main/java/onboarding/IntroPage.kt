/*
 * Holds an image resource and its title and description texts.
 */
package onboarding

class IntroPage(
    val imageResId: Int
) {
    val title: String = ""
    val description: String = ""
}
