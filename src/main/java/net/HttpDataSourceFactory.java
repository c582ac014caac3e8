package net;

/** Makes HTTP data sources with a user agent. */
public final class HttpDataSourceFactory {
    public String userAgent;
}
