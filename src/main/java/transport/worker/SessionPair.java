/*
 * Mutable holder for two related references, primary and secondary.
 */
package transport.worker;

import android.support.v4.media.session.n_2;

public final class SessionPair {

    public n_2 primary;

    public n_2 secondary;
}
