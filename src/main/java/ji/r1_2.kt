package ji

import gi.b_2

/** The Triple serializer over three element serializers. */
class r1_2(@JvmField val a: b_2, @JvmField val b: b_2, @JvmField val c: b_2)
