/*
 * Wraps a Thrift transport and runs an HTTP/1.0-style handshake over it before any payload bytes
 * pass. On a client, open() writes a "POST /whisperlink" request carrying x-amzn-* headers, then
 * reads the status line and response headers. On a server, open() parses that request, validates
 * it and checks the service with the registrar. The server's status line is sent lazily, on the
 * first write() or flush(). The flags opened, pendingReadHeaders and pendingWriteHeaders, together
 * with responseCode and responseHeaders, track how far the handshake has gone. Payload writes pass
 * through a 1470-byte buffer guarded by writeLock, which is drained on overflow, flush() and
 * close().
 */
package app.viewmodel.extras;

import protocol.ProtocolRegistry;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.concurrent.Connection;
import app.platform2.PlatformManager;
import prefs.PreferenceHelper;
import org.apache.thrift.protocol.TProtocol;
import net.ConnectionException;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import text.Messages;
import core.Device;
import core.ExporterFlags;
import core.Log2;
import core.RegistrarInterface;
import core.Route;
import core.ServiceDescription;
import core.StringUtils;

/**
 * Both directions share this class; the final client flag picks which half of the handshake runs,
 * and the rest of the data path is the same for both.
 */
public final class WhisperLinkTransport extends WrappingTransport {
    private static final int MAX_HEADER_SIZE = 8192;
    /**
     * Capacity of writeBuffer; writes longer than this bypass the buffer entirely.
     */
    private static final int SOCKET_UDP_pktSize = 1470;
    private static final String TAG = "TWhisperLinkTransport";
    /**
     * Shared across instances and used only to draw a client-side connectionId in the range 0 to
     * 8191.
     */
    public static final Random random = new Random();
    public String accountHint;
    /**
     * Second transport opened alongside this one when the client's request carried an
     * associated-transport id; it is closed together with the wrapped transport.
     */
    public TTransport associatedTransport;
    public String channel;
    public String channelId;
    public String cliAppId;
    /**
     * Client side: a random id sent in x-amzn-connection-id. Server side: replaced by the value
     * the client sent.
     */
    public String connectionId;
    public String connectionMetadata;
    public int connectionVersion;
    public Object token;
    public String devTypeHint;
    public boolean appConnRequested;
    public String directAppConnInfo;
    public String localPubKey;
    public String remotePubKey;
    public Device localDevice;
    /**
     * Selects the handshake role: true writes the request and reads the response, false accepts
     * the request and writes the response.
     */
    public final boolean client;
    /**
     * Set only after the handshake in openTransport succeeds; isOpen and close depend on it.
     */
    public final AtomicBoolean opened;
    public final Device remoteDevice;
    /**
     * Consumed once: the first read parses the response headers, and acceptConnection clears it on
     * a server.
     */
    public boolean pendingReadHeaders;
    /**
     * Cleared by the first writeResponseHeaders call, and set again only when the status line
     * could not be written, so that a later call retries.
     */
    public boolean pendingWriteHeaders;
    public TProtocol protocolHandler;
    public String protocolName;
    /**
     * Client: headers parsed from the server response. Server: extra headers to send back, for
     * example the associated transport port.
     */
    public HashMap responseHeaders;
    /**
     * Stays -1 until set; on a server, writeResponseHeaders turns -1 into 200.
     */
    public int responseCode;
    /**
     * Taken from the constructor's isSecure argument; gates whether a server adopts the channel
     * and public keys the client sent.
     */
    public final boolean serverSide;
    public ServiceDescription service;
    public String serviceHash;
    /**
     * -1 means the x-amzn-ser-read-timeout header is not sent.
     */
    public int serverReadTimeout = -1;
    public StringBuilder requestBuilder;
    /**
     * Replaced with a fresh array after every drain; only the first writeBufferLength bytes are
     * pending.
     */
    public byte[] writeBuffer;
    public int writeBufferLength;
    /**
     * Cached result of assembleDevice, built at most once.
     */
    public Device assembledDevice;
    /**
     * Serializes access to writeBuffer and writeBufferLength between write and flushWriteBuffer.
     */
    public final Object writeLock = new Object();
    /**
     * Result of validateHeaders, stored by acceptConnection.
     */
    public int validatedResult;


    /**
     * Stores the handshake inputs without doing I/O; nothing is sent until open().
     */
    public WhisperLinkTransport(TTransport innerTransport,
                                String channelId,
                                ServiceDescription service,
                                Device localDevice,
                                Device remoteDevice,
                                boolean client,
                                String channel,
                                String protocolName,
                                boolean isSecure,
                                String serviceHash,
                                int connectionVersion,
                                String connectionMetadata,
                                String accountHint,
                                String devTypeHint) {
        super(innerTransport);
        this.opened = new AtomicBoolean(false);
        this.channelId = channelId;
        this.service = service;
        // Without a service, a placeholder with version -1 is used, so that later accesses to
        // service.serviceId, including the server filling it in acceptConnection, always have an
        // object to work on.
        if (service == null) {
            this.service = new ServiceDescription(null, 0, (short) -1);
        }
        this.protocolName = protocolName;
        this.protocolHandler = null;
        this.localDevice = localDevice;
        // On a server this Device is filled with the caller's identity from the request headers,
        // so it must exist even when none is passed in.
        if (localDevice == null) {
            this.localDevice = new Device();
        }
        // Only a client reports its own app package; a server reads cliAppId from the request
        // instead.
        if (client) {
            this.cliAppId = PlatformManager.getInstance().getAppPackage();
        }
        this.remoteDevice = remoteDevice;
        this.wrapped = innerTransport;
        this.client = client;
        this.channel = channel;
        this.pendingReadHeaders = true;
        this.pendingWriteHeaders = true;
        this.responseHeaders = null;
        this.requestBuilder = null;
        this.responseCode = -1;
        // Field and parameter names differ: serverSide holds isSecure.
        this.serverSide = isSecure;
        this.writeBuffer = new byte[SOCKET_UDP_pktSize];
        this.writeBufferLength = 0;
        // Example: nextInt(8192) returning 517 gives the id "517".
        this.connectionId = Integer.toString(random.nextInt(8192));
        this.serviceHash = serviceHash;
        this.connectionVersion = connectionVersion;
        this.connectionMetadata = connectionMetadata;
        this.accountHint = accountHint;
        this.devTypeHint = devTypeHint;
        this.validatedResult = 0;
        this.assembledDevice = null;
        if (!this.serverSide && PlatformManager.getInstance().hasService(TransportServer.class)) {
            PreferenceHelper.checkNotNull(PlatformManager.getInstance().getService(TransportServer.class));
            throw new NullPointerException();
        }
        Log2.debug(TAG, "Created TWhisperLinkTransport.  Token?" + Boolean.toString(this.token != null), null);
    }

    /**
     * Adds one "key:value\r\n" line. Null values are skipped, so optional headers can be passed
     * through unconditionally. A value containing CRLF is logged and dropped, because it would
     * split the request into extra header lines or end the header block early.
     */
    public static void appendHeader(StringBuilder builder, String key, String value) {
        if (value == null) {
            return;
        }
        int index = value.indexOf("\r\n");
        if (index != -1) {
            Log2.error(TAG, "Attempted inserting invalid header (contains CRLF)- " + key + ":" + value, null);
            return;
        }
        builder.append(key).append(':').append(value).append("\r\n");
    }

    /**
     * Connects to the registrar, lists the services matching the registry query, and looks for
     * serviceId among them. A match still has to pass checkServiceEncryption. No match throws.
     * Other Thrift errors are wrapped as TTransportException. The registrar connection is closed
     * on every path.
     */
    public static void verifyService(String serviceId) throws TTransportException {
        Connection conn = ProtocolRegistry.getRegistrarConnection();
        try {
            RegistrarInterface client = (RegistrarInterface) conn.connect();
            Iterator iterator = client.getServices(ProtocolRegistry.getServiceQuery()).iterator();
            while (iterator.hasNext()) {
                ServiceDescription sd = (ServiceDescription) iterator.next();
                if (serviceId.equals(sd.serviceId)) {
                    checkServiceEncryption(sd);
                    return;
                }
            }
            throw new TTransportException("Verification failed. Service not found:" + serviceId);
        } catch (TTransportException e) {
            throw e;
        } catch (org.apache.thrift.TException e) {
            throw new TTransportException(e);
        } finally {
            conn.close();
        }
    }

    /**
     * Translates an HTTP status from the server into a ConnectionException with the stack's own
     * error code. For example, 503 becomes 1002 ("Server busy"), 506 and 507 both become 1013, and
     * any unlisted status, such as 302, becomes -1.
     */
    public static ConnectionException mapResponseCode(int respCode) {
        String description;
        if (respCode == 400) {
            respCode = 650;
            description = "Sever unable to parse connection request";
        } else if (respCode == 501) {
            respCode = 605;
            description = "Server unable to use specified connection protocols";
        } else if (respCode == 503) {
            respCode = 1002;
            description = "Server busy. Doesn't accept new connections";
        } else if (respCode == 504) {
            respCode = 1001;
            description = "WP Core busy. Doesn't accept new connections";
        } else if (respCode == 404) {
            respCode = 1003;
            description = "Remote service can't be found or started.";
        } else if (respCode == 500) {
            respCode = 1004;
            description = "Remote service internal error";
        } else if (respCode == 401) {
            respCode = 1005;
            description = "Remote device authentication error";
        } else if (respCode == 505) {
            respCode = 1008;
            description = "Caller device can't be found on remote device";
        } else if (respCode == 506 || respCode == 507) {
            respCode = 1013;
            description = "Failed to get direct application connection";
        } else {
            respCode = -1;
            description = "Unknown error returned from server";
        }
        return new ConnectionException(respCode, description);
    }

    // Parses "key: value\r\n" lines starting at position into result.
    public static void parseHeaders(String line, HashMap result, int position) {
        // States: 0 skips spaces before a key, 1 collects the key up to ':', 2 skips spaces after
        // the colon, 3 collects the value up to '\r', 4 waits for the '\n' that ends the line.
        int state = 0;
        int start = -1;
        char prevChar = 0;
        String key = null;

        // Example: "a: b\r\n" yields the key "a" and the value "b". A line not ending in '\r' is
        // never stored, and a repeated key overwrites the earlier value. Keys keep their case and
        // any spaces just before the colon.
        for (int i = position; i < line.length(); i++) {
            char currentChar = line.charAt(i);

            switch (state) {
                case 0:
                    if (currentChar != ' ') {
                        state = 1;
                        start = i;
                    }
                    break;
                case 1:
                    if (currentChar == ':') {
                        key = line.substring(start, i);
                        start = -1;
                        state = 2;
                    }
                    break;
                case 2:
                    if (currentChar == '\r') {
                        // A colon followed directly by CR stores an empty value instead of
                        // dropping the key.
                        result.put(key, "");
                        state = 4;
                    } else if (currentChar != ' ') {
                        start = i;
                        state = 3;
                    }
                    break;
                case 3:
                    if (currentChar == '\r') {
                        result.put(key, line.substring(start, i));
                        state = 4;
                    }
                    break;
                case 4:
                    // Requires the LF to come right after the CR; anything else stays in state 4
                    // until a proper CRLF resets to state 0.
                    if (currentChar == '\n' && prevChar == '\r') {
                        state = 0;
                        start = -1;
                    }
                    break;
            }
            prevChar = currentChar;
        }
    }

    /**
     * Throws when the glide check on the service's security flags against ExporterFlags.ENCRYPTION
     * returns true. This check is run on both the server's verify path and the client's request
     * path.
     */
    public static void checkServiceEncryption(ServiceDescription sd) throws TTransportException {
        if (com.bumptech.glide.d_2.C(sd.security, ExporterFlags.ENCRYPTION)) {
            throw new TTransportException("Cannot allow service requiring encryption over unsecure port.  Service:" + sd.serviceId);
        }
    }



    @Override
    public final void close() {
        // A transport that never finished its handshake is closed without flushing, because no
        // status line or payload should be sent for it.
        if (!opened.get()) {
            if (this.associatedTransport != null) {
                associatedTransport.close();
            }
            wrapped.close();
            return;
        }
        // An opened transport whose wrapped side is already closed is left as is; otherwise
        // buffered bytes are flushed first, and both transports are closed even if the flush
        // fails.
        if (isOpen()) {
            try {
                flush();
            } catch (TTransportException ex) {
                Log2.error(TAG, "Exception when flushing", ex);
            } finally {
                if (this.associatedTransport != null) {
                    associatedTransport.close();
                }
                wrapped.close();
            }
            String[] formatArgs = new String[5];
            formatArgs[0] = service.serviceId;
            formatArgs[1] = remoteDevice == null ? "null" : remoteDevice.uuid;
            formatArgs[2] = String.valueOf(client);
            formatArgs[3] = connectionId;
            formatArgs[4] = channel;
            Log2.info(TAG, String.format("Closing connection for Service: %s on Device %s isClient: %s Connection Id: %s Channel: %s", formatArgs), null);
        }
    }



    @Override
    public final void flush() throws TTransportException {
        // Status headers go first so they precede payload on the wire. When they could not be
        // written because the peer left, nothing is flushed.
        if (writeResponseHeaders()) {
            flushWriteBuffer();
            if (wrapped.isOpen()) {
                try {
                    wrapped.flush();
                } catch (Exception e) {
                    throw e instanceof TTransportException ? (TTransportException) e : new TTransportException(e);
                }
            }
        }
    }

    public final String getChannel() {
        return channel;
    }

    @Override
    public final boolean isOpen() {
        // Both conditions are needed: the handshake must be complete and the underlying transport
        // still up.
        return opened.get() && wrapped.isOpen();
    }

    @Override
    public final void open() throws TTransportException {
        openTransport();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws TTransportException {
        // The first read on a client consumes the server's status line and headers, so callers
        // receive only payload bytes.
        readResponseHeaders();
        return wrapped.read(buffer, offset, length);
    }

    /**
     * libthrift's protocols ignore what readAll returns, so the -1 that WrappingTransport gives for
     * a closed stream is thrown here as end of file, and a served connection ends with its client.
     */
    @Override
    public final int readAll(byte[] buffer, int offset, int length) throws TTransportException {
        int read = super.readAll(buffer, offset, length);
        if (read < 0) throw new TTransportException(TTransportException.END_OF_FILE);
        return read;
    }

    public final int readFrame(int timeout, byte[] buffer) throws TTransportException {
        // Same header handling as read; fills from offset 0 of the whole buffer.
        readResponseHeaders();
        return wrapped.read(buffer, 0, buffer.length);
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws TTransportException {
        // Only logged. The write goes on, and header writing decides below whether data is sent.
        if (!isOpen()) {
            Log2.info(TAG, "Transport not open, and writing", null);
        }
        // On a server, a failed status-line write means the peer is gone, and the payload is
        // silently dropped.
        if (!writeResponseHeaders()) {
            return;
        }
        synchronized (writeLock) {
            // A chunk larger than the buffer drains pending bytes first to keep order, then goes
            // straight to the wrapped transport.
            if (length > SOCKET_UDP_pktSize) {
                flushWriteBuffer();
                wrapped.write(bytes, offset, length);
            } else {
                // Example: 1000 bytes buffered plus a 500-byte write gives 1500, which is over
                // 1470, so the 1000 bytes are drained and the buffer then holds 500.
                if (writeBufferLength + length > SOCKET_UDP_pktSize) {
                    flushWriteBuffer();
                }
                System.arraycopy(bytes, offset, writeBuffer, writeBufferLength, length);
                writeBufferLength += length;
            }
        }
    }

    /**
     * Runs once per connection. On a client it reads the response block, sets responseCode, maps a
     * non-200 status to an exception, and, on success, opens the way to the associated transport
     * and direct app-connection info from the response headers.
     */
    public final void readResponseHeaders() throws TTransportException {
        if (!isOpen()) {
            // Type 1 is Thrift's NOT_OPEN. openTransport sets opened before calling here for this
            // reason.
            throw new TTransportException(1);
        }
        if (pendingReadHeaders) {
            pendingReadHeaders = false;
            if (client) {
                responseHeaders = new HashMap();
                String line;
                try {
                    TTransport transport = wrapped;
                    // Header bytes must go through the raw transport; a nested
                    // WhisperLinkTransport would try to run its own handshake on them.
                    if (transport instanceof WhisperLinkTransport) {
                        throw new org.apache.thrift.TException("Must use base layer transport for reading and writing response headers");
                    }
                    HttpHeaderReader reader = new HttpHeaderReader(transport, 1);
                    line = reader.readString();
                } catch (ProtocolException e) {
                    Log2.error(TAG, "Failed reading response header in HTTP. First byte: " + (int) e.errorCode, null);
                    throw new TTransportException(e);
                } catch (ConnectionException e) {
                    throw e;
                } catch (TTransportException e) {
                    throw e;
                } catch (org.apache.thrift.TException e) {
                    throw new TTransportException(e);
                }
                // Defaults to 400, so a reply that is not "HTTP/…", or has no space after the
                // version, is treated as a bad request (650 after mapping).
                int newResponseCode = 400;
                if (line.startsWith("HTTP/")) {
                    // Example: "HTTP/1.0 200 OK\r\n…" has its first space at index 8; the scan
                    // stops at the next space (index 12), so "200" is parsed.
                    int start = line.indexOf(' ', 5);
                    if (start != -1) {
                        int end = start + 1;
                        int lineLength = line.length();
                        boolean parseFailed = false;
                        while (end < lineLength) {
                            char c = line.charAt(end);
                            if (c != ' ' && c != '\r' && c != '\n') {
                                end++;
                                continue;
                            }
                            try {
                                int code = Integer.parseInt(line.substring(start + 1, end));
                                if (code != -1) {
                                    newResponseCode = code;
                                } else {
                                    Log2.error(TAG, "Invalid response code in response header.", null);
                                }
                            } catch (NumberFormatException e) {
                                Log2.error(TAG, "Failed to parse int!! :" + line.substring(start + 1, end), null);
                                parseFailed = true;
                            }
                            break;
                        }
                        // After a non-numeric code, the headers are not parsed and responseCode
                        // remains 400.
                        if (!parseFailed) {
                            int idx = line.indexOf("\r\n", start);
                            if (idx == -1) {
                                throw new ConnectionException(604, "Invalid header format.");
                            }
                            parseHeaders(line, responseHeaders, idx + 2);
                        }
                    }
                }
                responseCode = newResponseCode;
                Log2.debug(TAG, "First read of Client. Resp=" + responseCode + ", remote?" + (wrapped instanceof TSocket), null);
                if (responseCode != 200) {
                    throw mapResponseCode(responseCode);
                } else if (channelId != null) {
                    String transportPort = (String) responseHeaders.get("x-amzn-assoc-trans-port");
                    if (!StringUtils.isEmpty(transportPort)) {
                        String extChannelId = channelId;
                        PlatformManager pm = PlatformManager.getInstance();
                        ExtendedTransportFactory factory = pm.getExternalChannel(extChannelId);
                        if (factory == null) {
                            throw new TTransportException(Messages.concat("Could not find factory for channel :", extChannelId));
                        } else {
                            Route route = factory.parseEndpoint(transportPort);
                            Log2.debug("TTransportManager", "Route obtained from channel :" + extChannelId + " is :" + route, null);
                            TransportEndpoint transportEndpoint = new TransportEndpoint();
                            transportEndpoint.route = route;
                            transportEndpoint.connectTimeout = 0;
                            transportEndpoint.readTimeout = 0;
                            // The endpoint is passed as a copy made by TransportEndpoint's copy
                            // constructor, with connect and read timeouts of 0.
                            TTransport transport = factory.createClientTransport(new TransportEndpoint(transportEndpoint));
                            if (transport == null) {
                                throw new TTransportException(Messages.concat("Could not create transport for channel :", extChannelId));
                            } else {
                                associatedTransport = transport;
                                Log2.info(TAG, "Response associated transport info :" + transportPort + ". Associated transport :" + associatedTransport, null);
                            }
                        }
                    }
                }

                // Only a client that asked for a direct app connection looks for
                // x-amzn-app-conn-info.
                if (appConnRequested) {
                    String appConnectionInfo = (String) responseHeaders.get("x-amzn-app-conn-info");
                    if (!StringUtils.isEmpty(appConnectionInfo)) {
                        directAppConnInfo = appConnectionInfo;
                        Log2.info(TAG, "Response got for the direct application connection: " + directAppConnInfo, null);
                    }
                }
            }
        }
    }

    /**
     * Synchronized so concurrent write and flush calls send the status line at most once. A client
     * only clears the flag and sends nothing. Returns false only when a server could not deliver
     * the status line because the peer dropped.
     */
    public final synchronized boolean writeResponseHeaders() throws TTransportException {
        if (!pendingWriteHeaders) {
            return true;
        }
        pendingWriteHeaders = false;
        if (!client) {
            if (responseCode == -1) {
                responseCode = 200;
            }

            StringBuilder builder = new StringBuilder(256);
            // Example: responseCode 401 with no extra headers produces "HTTP/1.0 401
            // Fail\r\n\r\n". Any code other than 200 gets the reason "Fail".
            builder.append("HTTP/").append("1.0").append(' ').append(responseCode).append(' ');
            builder.append(responseCode == 200 ? "OK" : "Fail").append('\r').append('\n');

            if (responseHeaders != null && responseHeaders.size() != 0) {
                for (Map.Entry entry : (Set<Map.Entry>) responseHeaders.entrySet()) {
                    builder.append((String) entry.getKey()).append(':').append((String) entry.getValue()).append('\r').append('\n');
                }
            }

            builder.append('\r').append('\n');

            try {
                TTransport transport = wrapped;
                if (transport instanceof WhisperLinkTransport) {
                    throw new org.apache.thrift.TException("Must use base layer transport for reading and writing response headers");
                }
                String headers = builder.toString();
                try {
                    // The limit is counted in chars before UTF-8 encoding, so non-ASCII text can
                    // make the byte count larger than 8192.
                    if (headers.length() > MAX_HEADER_SIZE) {
                        throw new org.apache.thrift.TException("String write contains more than max chars. Size:" + headers.length() + ". Max:" + MAX_HEADER_SIZE);
                    }
                    byte[] testBytes = headers.getBytes("UTF-8");
                    transport.write(testBytes, 0, testBytes.length);
                } catch (UnsupportedEncodingException ex) {
                    throw new org.apache.thrift.TException("JVM does not support UTF-8");
                }
                wrapped.flush();
            } catch (TTransportException e) {
                int type = e.getType();
                // Types 0 (UNKNOWN) and 1 (NOT_OPEN) count as the client having hung up. Restoring
                // the flag lets a later call retry; other types propagate.
                if (type != 0 && type != 1) {
                    throw e;
                } else {
                    Log2.debug(TAG, "Unable to write accept message back to client. This is a normal condition if client sent a one-way communication and dropped the connection.", null);
                    pendingWriteHeaders = true;
                    return false;
                }
            } catch (org.apache.thrift.TException e) {
                throw new TTransportException(e);
            }
        }


        return true;
    }

    /**
     * Builds and sends the client's request block. Null values and values containing CRLF are left
     * out by appendHeader. The block ends with an empty line, and the wrapped transport is flushed
     * so the server can parse it before the client waits for the reply.
     */
    public final void writeConnectionHeaders() throws TTransportException, org.apache.thrift.TException {
        requestBuilder = new StringBuilder();
        requestBuilder.append("POST /whisperlink ").append("HTTP/1.0").append("\r\n");
        Device localDeviceInst = localDevice;
        appendHeader(requestBuilder, "x-amzn-dev-uuid", localDeviceInst.uuid);
        appendHeader(requestBuilder, "x-amzn-dev-name", localDeviceInst.friendlyName);
        appendHeader(requestBuilder, "x-amzn-dev-type", String.valueOf(localDeviceInst.deviceType));
        appendHeader(requestBuilder, "x-amzn-dev-version", String.valueOf(localDeviceInst.version));
        appendHeader(requestBuilder, "x-amzn-cli-app-id", cliAppId);
        ServiceDescription remoteServiceDescription = service;
        appendHeader(requestBuilder, "x-amzn-svc-uuid", remoteServiceDescription.serviceId);
        appendHeader(requestBuilder, "x-amzn-svc-version", Short.toString(remoteServiceDescription.version));
        // The protocol header is sent only for a protocol other than "bp"; a server that gets no
        // header keeps its default handler.
        if (protocolName != null && !"bp".equals(protocolName)) {
            appendHeader(requestBuilder, "x-amzn-protocol", protocolName);
        }
        if (token != null) {
            if (PlatformManager.getInstance().hasService(TransportServer.class)) {
                PreferenceHelper.checkNotNull(PlatformManager.getInstance().getService(TransportServer.class));
                throw new NullPointerException();
            }
        }
        // Keys are sent only as a pair; one key alone sends neither.
        if (!StringUtils.isEmpty(this.localPubKey) && !StringUtils.isEmpty(this.remotePubKey)) {
            appendHeader(this.requestBuilder, "x-amzn-loc-pub-key", this.localPubKey);
            appendHeader(this.requestBuilder, "x-amzn-rem-pub-key", this.remotePubKey);
        }
        if (this.channel != null) {
            appendHeader(this.requestBuilder, "x-amzn-channel", this.channel);
        }
        if (this.channelId != null) {
            appendHeader(this.requestBuilder, "x-amzn-assoc-trans-id", this.channelId);
        }
        appendHeader(this.requestBuilder, "x-amzn-connection-id", this.connectionId);
        appendHeader(this.requestBuilder, "x-amzn-connection-version", String.valueOf(this.connectionVersion));
        appendHeader(this.requestBuilder, "x-amzn-connection-metadata", this.connectionMetadata);
        appendHeader(this.requestBuilder, "x-amzn-svc-hash", this.serviceHash);
        appendHeader(this.requestBuilder, "x-amzn-account-hint", this.accountHint);
        appendHeader(this.requestBuilder, "x-amzn-amzn-dev-type", this.devTypeHint);
        if (appConnRequested) {
            appendHeader(this.requestBuilder, "x-amzn-app-conn", new Boolean(true).toString());
        }
        if (serverReadTimeout != -1) {
            appendHeader(this.requestBuilder, "x-amzn-ser-read-timeout", Integer.toString(serverReadTimeout));
        }

        String[] logParams = new String[4];
        logParams[0] = this.service.serviceId;
        logParams[1] = this.connectionId;
        logParams[2] = this.channel;
        logParams[3] = this.remoteDevice == null ? "null" : this.remoteDevice.uuid;
        Log2.info(TAG, String.format("Initiating connection to Service: %s Connection Id: %s Channel: %s on Device: %s", logParams), null);

        this.requestBuilder.append("\r\n");
        // Runs after the request is built but before anything is written, so a service that
        // requires encryption never gets a request on this transport.
        checkServiceEncryption(this.service);

        TTransport wrappedTransport = this.wrapped;
        if (wrappedTransport instanceof WhisperLinkTransport) {
            throw new org.apache.thrift.TException("Must use base layer transport for reading and writing connection headers");
        } else {
            String headersStr = this.requestBuilder.toString();
            try {
                if (headersStr.length() > MAX_HEADER_SIZE) {
                    throw new org.apache.thrift.TException("String write contains more than max chars. Size:" + headersStr.length() + ". Max:" + MAX_HEADER_SIZE);
                }
                byte[] bytesToWrite = headersStr.getBytes("UTF-8");
                wrappedTransport.write(bytesToWrite, 0, bytesToWrite.length);
            } catch (UnsupportedEncodingException e) {
                throw new org.apache.thrift.TException("JVM does not support UTF-8");
            }
            wrapped.flush();
            Log2.debug(TAG, "headers written", null);
        }
    }

    /**
     * Builds a Device from the identity in localDevice (on a server, the caller as read by
     * acceptConnection) and caches it. A null UUID throws. A peer that sent no service hash gets
     * only the basic fields. Routes are set only when the channel has a factory; the map is left
     * empty when that factory returns no route.
     */
    public final Device assembleDevice() {
        if (assembledDevice == null) {
            Device tempDevice = this.localDevice;
            String udid = tempDevice.uuid;
            if (udid == null) {
                throw new IllegalStateException("Cannot assemble device with a null UUID");
            } else {
                this.assembledDevice = new Device();
                assembledDevice.uuid = udid;
                assembledDevice.accountHint = this.accountHint;
                assembledDevice.friendlyName = tempDevice.friendlyName;
                assembledDevice.setVersion(tempDevice.version);

                if (StringUtils.isEmpty(this.serviceHash)) {
                    Log2.debug(TAG, "Connection from an older device. Cannot assemble device from header", null);
                } else {
                    ExtendedTransportFactory factory = PlatformManager.getInstance().getExternalChannel(this.channel);
                    if (factory != null) {
                        Route route = factory.buildEndpoint(this.connectionMetadata, wrapped);
                        HashMap routeMap = new HashMap<>();
                        if (route != null) {
                            routeMap.put(channel, route);
                        }
                        assembledDevice.routes = routeMap;
                    }
                    assembledDevice.setDeviceType(tempDevice.deviceType);
                    com.bumptech.glide.f_2.N(assembledDevice, this.devTypeHint);
                }
            }
        }
        return this.assembledDevice;
    }

    /**
     * Handshake entry point. The wrapped transport is opened if needed, and a second call on an
     * opened transport returns without redoing the handshake.
     */
    public final void openTransport() throws TTransportException {
        try {
            if (!wrapped.isOpen()) {
                wrapped.open();
            }
            if (opened.get()) {
                return;
            }
            if (client) {
                try {
                    writeConnectionHeaders();
                } catch (ConnectionException e) {
                    throw e;
                } catch (org.apache.thrift.TException e) {
                    Log2.warning(TAG, "Open Failure", e);
                    throw new TTransportException(e);
                }
            } else {
                try {
                    acceptConnection();
                } catch (ConnectionException e) {
                    throw e;
                } catch (org.apache.thrift.TException e) {
                    Log2.error(TAG, "Server open error", e);
                    throw new TTransportException(e);
                }
            }
            // Set before reading the response, because readResponseHeaders needs isOpen() to be
            // true.
            opened.set(true);
            if (client) {
                readResponseHeaders();
                // Opened only after a 200 response, since a failure status throws first.
                if (associatedTransport != null) {
                    associatedTransport.open();
                }
            }
        } catch (Throwable t) {
            // Lets checked exceptions such as the IOException declared by acceptConnection pass
            // through unchanged, even though this method declares only TTransportException.
            throw sneakyThrow(t);
        }
    }

    /**
     * Server half of the handshake. It reads the request block, validates and verifies it, copies
     * the caller's identity into service and localDevice, and optionally sets up an associated
     * transport and protocol handler. Each rejection first records an error status and tries to
     * send it with writeResponseHeaders, then throws.
     */
    public final void acceptConnection() throws IOException, TTransportException {
        Map<String, String> headers = new HashMap<>(10);
        String line;
        try {
            TTransport wrappedTransport = this.wrapped;
            if (wrappedTransport instanceof WhisperLinkTransport) {
                throw new org.apache.thrift.TException("Must use base layer transport for reading and writing connection headers");
            } else {
                HttpHeaderReader reader = new HttpHeaderReader(wrappedTransport, 0);
                line = reader.readString();
                // The request has been consumed, so later reads must not try to parse a response
                // block.
                pendingReadHeaders = false;
            }
        } catch (ProtocolException e) {
            // Unreadable header bytes get a 400 reply before the failure propagates.
            responseCode = 400;
            writeResponseHeaders();
            throw new TTransportException(e);
        } catch (TTransportException e) {
            // A client that disconnects before sending a full header is reported as
            // ConnectionException 699 instead of a generic error.
            if (e.getType() == TTransportException.END_OF_FILE) {
                throw new ConnectionException(699, "Remote side has terminated connection prematurely");
            }
            throw new TTransportException(e);
        } catch (org.apache.thrift.TException e) {
            throw new TTransportException(e);
        }

        String connectionSuffix = "POST /whisperlink ";
        int startPos = line.indexOf(connectionSuffix);
        // Without the request line prefix, startPos stays -1, every field stays null, and the
        // check below answers 400 and throws code 650.
        if (startPos != -1) {
            startPos += connectionSuffix.length();
        }
        String serviceId = null;
        String deviceName = null;
        String deviceId = null;
        String deviceType = null;
        String deviceVersion = null;
        String channel = null;
        String locPubKey = null;
        String remPubKey = null;
        String protocolHeader = null;
        String transId = null;
        String appConnHeader = null;
        if (startPos != -1) {
            int endHeaders = line.indexOf("\r\n", startPos);
            if (endHeaders == -1) {
                throw new ConnectionException(604, "Invalid header format.");
            }
            parseHeaders(line, (HashMap) headers, endHeaders + 2);
            connectionId = (String) headers.get("x-amzn-connection-id");
            Log2.info(TAG, String.format("Incoming connection from Device: %s to Service: %s  Connection Id: %s Channel: %s", headers.get("x-amzn-dev-uuid"), headers.get("x-amzn-svc-uuid"), connectionId, headers.get("x-amzn-channel")), null);
            try {
                validatedResult = validateHeaders((HashMap) headers);
            } catch (Exception e) {
                Log2.warning(TAG, "Exception validating headers:", e);
                responseCode = 401;
                writeResponseHeaders();
                throw e;
            }

            serviceId = headers.get("x-amzn-svc-uuid");
            deviceName = headers.get("x-amzn-dev-name");
            deviceId = headers.get("x-amzn-dev-uuid");
            deviceType = headers.get("x-amzn-dev-type");
            deviceVersion = headers.get("x-amzn-dev-version");
            cliAppId = headers.get("x-amzn-cli-app-id");
            channel = headers.get("x-amzn-channel");
            locPubKey = headers.get("x-amzn-loc-pub-key");
            remPubKey = headers.get("x-amzn-rem-pub-key");
            protocolHeader = headers.get("x-amzn-protocol");
            transId = headers.get("x-amzn-assoc-trans-id");
            serviceHash = (String) headers.get("x-amzn-svc-hash");
            connectionMetadata = (String) headers.get("x-amzn-connection-metadata");
            accountHint = (String) headers.get("x-amzn-account-hint");
            devTypeHint = (String) headers.get("x-amzn-amzn-dev-type");
            appConnHeader = (String) headers.get("x-amzn-app-conn");
            String connectionVersionHeader = (String) headers.get("x-amzn-connection-version");
            String readTimeoutHeader = (String) headers.get("x-amzn-ser-read-timeout");

            // A non-numeric version drops the hash, metadata and hints, so those newer fields are
            // used only when the version parses.
            if (connectionVersionHeader != null) {
                try {
                    connectionVersion = Integer.valueOf(connectionVersionHeader);
                } catch (NumberFormatException e) {
                    Log2.error(TAG, "Could not parse Connection Info Version. Info from this connection will not be used :" + e.getMessage(), null);
                    serviceHash = null;
                    connectionMetadata = null;
                    accountHint = null;
                    devTypeHint = null;
                }
            }

            if (readTimeoutHeader != null) {
                try {
                    int timeout = Integer.valueOf(readTimeoutHeader);
                    // Applied only on a server backed by a TSocket; -1 leaves the timeout
                    // unchanged.
                    if (!client && timeout != -1 && wrapped instanceof TSocket) {
                        Log2.info(TAG, "Setting the read timeout on server: " + timeout, null);
                        TSocket st = (TSocket) wrapped;
                        st.setTimeout(timeout);
                        try {
                            st.getSocket().setSoTimeout(timeout);
                        } catch (SocketException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (NumberFormatException e) {
                    Log2.warning(TAG, "Ignoring invalid serverReadTimeoutStr=" + readTimeoutHeader, null);
                }
            }
        }

        // These four are mandatory. Service and device UUID were already checked by
        // validateHeaders, but a missing name or type is caught only here.
        if (serviceId == null || deviceName == null || deviceId == null || deviceType == null) {
            responseCode = 400;
            writeResponseHeaders();
            throw new ConnectionException(650, String.format("Bad request for Connection Id: %s", connectionId));
        }
        StringBuilder logMsg = new StringBuilder();
        logMsg.append("Connection accepted for: sid: ").append(serviceId).append(" UUID: ").append(deviceId).append(" APPID: ").append(this.cliAppId).append(" Device Type: ").append(deviceType).append(" Connection Id: ").append(connectionId).append(" Channel: ").append(channel);
        Log2.info(TAG, logMsg.toString(), null);
        try {
            // The service must be registered and must not require encryption; otherwise the reply
            // is 401.
            verifyService(serviceId);
        } catch (Exception e) {
            responseCode = 401;
            writeResponseHeaders();
            throw e;
        }
        responseCode = 200;
        service.serviceId = serviceId;
        localDevice.uuid = deviceId;
        localDevice.friendlyName = deviceName;
        // The device type must be numeric; otherwise NumberFormatException is thrown after
        // responseCode has already been set to 200.
        localDevice.setDeviceType(Integer.parseInt(deviceType));
        if (deviceVersion != null) {
            localDevice.setVersion(Integer.parseInt(deviceVersion));
        }
        channelId = transId;
        // The client asked for a second transport. One is created and opened here, and its name is
        // sent back in x-amzn-assoc-trans-port, which the client's readResponseHeaders uses to
        // connect to it.
        if (transId != null) {
            PlatformManager platformManager = PlatformManager.getInstance();
            ExtendedTransportFactory extChannel = platformManager.getExternalChannel(transId);
            if (extChannel == null) {
                throw new TTransportException("Could not find factory for channel :" + transId);
            }

            TransportEndpoint endpoint = new TransportEndpoint();
            endpoint.connectTimeout = 0;
            endpoint.readTimeout = 0;
            TransportEndpoint endpointCopy = new TransportEndpoint(endpoint);

            TTransport assocTransport = extChannel.createClientTransport(endpointCopy);
            if (assocTransport == null) {
                throw new TTransportException("Could not create transport for channel :" + transId);
            }

            assocTransport.open();
            String serviceInfo = extChannel.getTransportName(assocTransport);
            // A transport without a name cannot be advertised, so it is closed before failing. An
            // empty name keeps the transport but sends no header.
            if (serviceInfo == null) {
                assocTransport.close();
                throw new TTransportException("Could not create connection info for channel :" + transId);
            }

            associatedTransport = assocTransport;
            Log2.info(TAG, "Associated transport requested :" + transId + ". Associated transport :" + associatedTransport + ": string :" + serviceInfo, null);

            if (!StringUtils.isEmpty(serviceInfo)) {
                if (responseHeaders == null) {
                    responseHeaders = new HashMap(1);
                }
                responseHeaders.put("x-amzn-assoc-trans-port", serviceInfo);
            }
        }

        if (protocolHeader != null) {
            protocolName = protocolHeader;
            protocolHandler = ProtocolRegistry.createProtocolHandler(protocolHeader, this);
            // A 501 reply becomes code 605 on the client through mapResponseCode, which matches
            // the code thrown here.
            if (protocolHandler == null) {
                responseCode = 501;
                writeResponseHeaders();
                throw new ConnectionException(605, "Unsupported Protocol: " + protocolName);
            }
        }
        if (serverSide) {
            if (!StringUtils.isEmpty(channel)) {
                this.channel = channel;
            }
            if (!StringUtils.isEmpty(locPubKey) && !StringUtils.isEmpty(remPubKey)) {
                localPubKey = locPubKey;
                remotePubKey = remPubKey;
            }
        }

        // Parsed with Boolean.parseBoolean, so any value other than "true" (ignoring case) gives
        // false.
        if (appConnHeader != null) {
            appConnRequested = Boolean.parseBoolean(appConnHeader);
        }
    }

    /**
     * Rejects a request missing the service UUID (602) or device UUID (603), or with a version
     * that does not parse as a short (601); "70000", for instance, exceeds 32767. Returns 0 when
     * no TransportServer service is registered.
     */
    public final int validateHeaders(HashMap headers) throws TTransportException {
        String serviceId = (String) headers.get("x-amzn-svc-uuid");
        if (serviceId == null) {
            throw new ConnectionException(602, "Invalid ServiceID in header");
        } else {
            String deviceId = (String) headers.get("x-amzn-dev-uuid");
            if (deviceId == null) {
                throw new ConnectionException(603, "Invalid Device UUID in header");
            } else {
                if (headers.containsKey("x-amzn-svc-version")) {
                    try {
                        Short.valueOf((String) headers.get("x-amzn-svc-version"));
                    } catch (NumberFormatException e) {
                        throw new ConnectionException(601, "Invalid version in header");
                    }
                }

                String channel = (String) headers.get("x-amzn-channel");
                // Only a server whose serverSide flag is set adopts the client's channel.
                if (!StringUtils.isEmpty(channel) && serverSide) {
                    this.channel = channel;
                }

                Log2.debug(TAG, "validateHeaders channel:" + this.channel + ";delegate:" + this.wrapped, null);
                if (PlatformManager.getInstance().hasService(TransportServer.class)) {
                    if (this.token == null || !this.serverSide) {
                        PreferenceHelper.checkNotNull(PlatformManager.getInstance().getService(TransportServer.class));
                        throw new NullPointerException();
                    }
                    return this.validatedResult;
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * Drains pending bytes under writeLock. A fresh array is allocated so later writes never touch
     * the array just handed to the wrapped transport. An empty buffer writes nothing.
     */
    public final void flushWriteBuffer() throws TTransportException {
        synchronized (writeLock) {
            if (writeBufferLength <= 0) {
                return;
            }
            wrapped.write(writeBuffer, 0, writeBufferLength);
            writeBuffer = new byte[SOCKET_UDP_pktSize];
            writeBufferLength = 0;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
