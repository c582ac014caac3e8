/*
 * Reads the first line of an HTTP message for HttpHeaderProtocol, either a request or a response
 * depending on mode. Each byte it consumes is also written to the caller's stream. The return
 * value tells readHeaderLines which state the CRLF scan should start in.
 */
package app.viewmodel.extras;

import java.io.ByteArrayOutputStream;

import net.ConnectionException;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.TTransport;

public final class HttpHeaderReader extends HttpHeaderProtocol {
    /**
     * 0 selects request parsing; any other value selects response parsing.
     */
    public final int mode;

    public HttpHeaderReader(TTransport transport, int mode) {
        super(transport);
        this.mode = mode;
    }

    @Override
    public final int readHeaderBytes(ByteArrayOutputStream byteArrayOutputStream) throws TProtocolException, TTransportException {
        TTransport transport = trans_;

        switch (mode) {
            case 0: {
                transport.readAll(buffer, 0, 1);
                // Only the first byte is checked, so any method starting with P or G passes.
                if (buffer[0] == 'P' || buffer[0] == 'G') {
                    byteArrayOutputStream.write(buffer, 0, 1);
                    int numSpaces = 0;
                    // Reads until the second space, the one after the request target. For "GET
                    // /index HTTP/1.1", 'E', 'T' and ' ' bring i to 3, and "/index " brings it to
                    // 10 with both spaces seen.
                    for (int i = 0; numSpaces != 2;) {
                        transport.readAll(buffer, 0, 1);
                        if (buffer[0] == ' ') {
                            numSpaces++;
                        }
                        byteArrayOutputStream.write(buffer, 0, 1);
                        // More than 264 bytes before the second space is rejected with 414, the
                        // HTTP status for a URI that is too long.
                        if (++i > 264) {
                            throw new ConnectionException(414, "URI too long when reading HTTP header");
                        }
                    }
                    // Reads the fixed 8-byte version such as "HTTP/1.1". Its CRLF is still unread,
                    // so readHeaderLines starts in state 0.
                    transport.readAll(buffer, 0, 8);
                    byteArrayOutputStream.write(buffer, 0, 8);
                    return 0;
                } else {
                    // The unexpected first byte is kept in the exception's errorCode.
                    throw new ProtocolException("HTTP request must start with POST or GET", buffer[0]);
                } }
            default: {
                transport.readAll(buffer, 0, 1);
                if (buffer[0] == 'H') {
                    byteArrayOutputStream.write(buffer, 0, 1);
                    // Together with the 'H', these 8 bytes cover "HTTP/1.1 " including the space
                    // before the status code.
                    transport.readAll(buffer, 0, 8);
                    byteArrayOutputStream.write(buffer, 0, 8);
                    int i = 0;
                    int state = 0;
                    // Scans the rest of the status line until its CRLF. Because i is
                    // pre-incremented, at most 8191 bytes are read.
                    while (++i < 8192) {
                        transport.readAll(buffer, 0, 1);
                        byteArrayOutputStream.write(buffer, 0, 1);
                        switch (state) {
                            case 0:
                                if (buffer[0] == '\r') {
                                    state = 1;
                                    break;
                                }
                                break;
                            case 1:
                                if (buffer[0] != '\n') {
                                    state = 0;
                                    break;
                                }
                                // The status line's CRLF is consumed, so readHeaderLines starts in
                                // state 2 and an immediate CRLF ends the headers.
                                return 2;
                            default:
                                throw new TProtocolException(0, "Unknown state reading header.");
                        }
                    }
                    throw new TProtocolException(0, "Response header text too long");
                }
                throw new ProtocolException("Response header must start with HTTP", buffer[0]); }
        }
    }
}
