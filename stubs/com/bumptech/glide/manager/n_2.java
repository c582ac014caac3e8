// Stand-in for an obfuscated Glide manager interface (n_2) that an R8-merged adapter implements; it has no members the code calls.
package com.bumptech.glide.manager;

public interface n_2 {
}
