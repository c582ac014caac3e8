package app.settings

/** The language screen's analytics gate: events are logged while an instance exists. */
class LanguageSetting private constructor() {
    companion object {
        private val setting = LanguageSetting()

        @JvmStatic fun getInstance(): LanguageSetting? = setting
    }
}
