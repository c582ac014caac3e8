/*
 * Base for sources that wrap another source, keeping it in one final upstream field that the
 * constructor sets.
 */
package app.reactive;

public abstract class UpstreamOperator extends bg.l_2 {
    public final bg.m_2 upstream;

    public UpstreamOperator(bg.m_2 source) {
        this.upstream = source;
    }
}
