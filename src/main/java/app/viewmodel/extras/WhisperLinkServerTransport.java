/*
 * Wraps each connection accepted from an inner server transport in a WhisperLinkTransport for one
 * channel, and opens it before returning it. When opening fails, the accepted transport is closed
 * and a wrapped exception of the same kind is thrown. A TTransportException or ConnectionException
 * from accepting passes through unchanged. Any other exception closes the inner server transport
 * itself, ignoring errors from that close, and is rethrown as TTransportException.
 */
package app.viewmodel.extras;

import core.Log2;
import net.ConnectionException;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.TTransport;

public final class WhisperLinkServerTransport extends WrappingServerTransport {
    public final String channelName;
    /**
     * Passed to every WhisperLinkTransport this creates.
     */
    public final boolean persistent;

    public WhisperLinkServerTransport(TServerTransport inner, String channelName, int magicable) {
        // This form always sets persistent to true, whatever int is passed.
        this(inner, channelName, true);
    }

    public WhisperLinkServerTransport(TServerTransport inner, String processName, boolean value) {
        super(inner);
        channelName = processName;
        persistent = value;
    }

    @Override
    public final TTransport acceptImpl() throws TTransportException {
        TServerTransport inner = this.inner;

        // Logs one debug line per accept, naming the channel.
        Log2.debug(
                "TWhisperLinkServerTransport", 
                "WL Transport AcceptImpl chan=" + channelName,
                null);

        // create a new transport with the previously accepted inner
        WhisperLinkTransport accepted = null;
        try {
            // inner.accept() runs first, so a failure there reaches the outer catches before any
            // WhisperLinkTransport exists. Apart from the inner connection, the channel name and
            // persistent, every argument is null, false or 0.
            accepted = new WhisperLinkTransport(inner.accept(), null, null, 
                null, null, false, channelName, null,
                persistent,
                null, 0, null, null, null);

            // open the newly created transport
            try {
                accepted.openTransport();

                return accepted;
            } catch (ConnectionException e) {
                Log2.error(
                    "TWhisperLinkServerTransport", 
                    "Fail to open TWhisperLinkTransport during TWhisperLinkServerTransport accept", 
                    e);
                // Closes the accepted transport so a connection whose open failed is not left open
                // before the error is raised.
                accepted.close();
                // Rethrows with the same type from the original, keeping its kind for callers.
                throw new ConnectionException(e.type, e);
            } catch (TTransportException e) {
                Log2.error( 
                    "TWhisperLinkServerTransport", 
                    "Fail to open TWhisperLinkTransport during TWhisperLinkServerTransport accept", 
                    e);
                accepted.close();
                throw new TTransportException(e);
            }
        } catch (ConnectionException e) {
            // pass along, nothing else to do
            throw e;
        } catch (TTransportException e) {
            // pass along, nothing else to do
            throw e;
        } catch (Exception e) {
            // Any other failure closes the inner server transport itself, not just this
            // connection, and then surfaces as a TTransportException.
            Log2.debug(
                "TWhisperLinkServerTransport",
                "Problem accepting connection",
                e);

            try {
                // Closing the inner server transport stops further accepts through it.
                inner.close();
            } catch (Exception e4) {
                // nothing to do
            }

            // Any other failure surfaces as one TTransportException that wraps the original cause.
            throw new TTransportException(e);
        }
    }
}
