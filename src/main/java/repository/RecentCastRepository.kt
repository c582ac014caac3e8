package repository

/** Recent casts; RecentCastViewModel takes it as a constructor argument only. */
class RecentCastRepository
