package adload

/** What an ad load asked for. */
class AdLoadData
