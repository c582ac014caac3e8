// Stand-in for an obfuscated Nimbus SRP-6 interface that AppPreferences implements; it declares nothing that is called.
package com.nimbusds.srp6;

public interface m_2 {
}
