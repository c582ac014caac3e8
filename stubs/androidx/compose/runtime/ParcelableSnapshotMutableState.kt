// Stand-in for Compose ParcelableSnapshotMutableState: a mutable value with its equivalence policy.
package androidx.compose.runtime

class ParcelableSnapshotMutableState<T>(var value: T, val policy: Any)
