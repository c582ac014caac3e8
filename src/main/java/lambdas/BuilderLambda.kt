package lambdas

/** Fills a descriptor builder's element names (kind 16: "type" then "value"). */
class BuilderLambda(val serializer: Any?, val kind: Int) : (MutableList<String>) -> Unit {
    override fun invoke(names: MutableList<String>) {
        if (kind == 16) {
            names.add("type")
            names.add("value")
        }
    }
}
