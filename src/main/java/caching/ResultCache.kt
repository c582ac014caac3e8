package caching

/** A cache of resolved results. */
class ResultCache
