package adapters

/** Resolves a font family to a platform typeface; kind tells the merged adapters apart. */
class FamilyTypefaceAdapter(val kind: Int)
