// Stand-in for Glide's DiskCacheStrategy: the cache choices a request names (this Glide stand-in keeps no disk cache).
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    ALL, NONE, DATA, RESOURCE, AUTOMATIC
}
