/*
 * Implements a Thrift protocol that carries only HTTP header text as strings. readString first
 * lets a subclass read the start line through readHeaderBytes, which returns a starting state. It
 * then runs readHeaderLines until the blank line that ends the headers and decodes all collected
 * bytes as UTF-8. writeString writes a string's UTF-8 bytes straight to the transport. Struct,
 * field, list, map, set and message markers are no-ops or return null or an empty TStruct. Every
 * numeric, bool, byte and binary read or write throws TProtocolException.
 */
package app.viewmodel.extras;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.TTransport;

public abstract class HttpHeaderProtocol extends TProtocol {
    /**
     * An 8-byte scratch buffer shared by every read in this class and its subclass. It is sized
     * for the 8-byte version token read in HttpHeaderReader; readHeaderLines uses only its first
     * byte.
     */
    public final byte[] buffer;

    public HttpHeaderProtocol(TTransport transport) {
        super(transport);
        buffer = new byte[8];
    }

    @Override
    public final void readMapEnd() {
    }

    @Override
    public final TMessage readMessageBegin() {
        return null;
    }

    @Override
    public final void readMessageEnd() {
    }

    @Override
    public final org.apache.thrift.protocol.TSet readSetBegin() {
        return null;
    }

    @Override
    public final void readSetEnd() {
    }

    @Override
    public final String readString() throws TException {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(200);
            // The subclass consumes the start line and returns the state readHeaderLines begins
            // in. For example, 0 means the line's CRLF has not yet been read and 2 means it has.
            // Both write into the same stream, so the result is the whole header block.
            readHeaderLines(byteArrayOutputStream, readHeaderBytes(byteArrayOutputStream));
            return byteArrayOutputStream.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available on the Java platform, so this branch exists only because
            // the exception is checked.
            throw new TException("JVM does not support UTF-8");
        }
    }

    @Override
    public final org.apache.thrift.protocol.TStruct readStructBegin() {
        return new org.apache.thrift.protocol.TStruct();
    }

    @Override
    public final void readStructEnd() {
    }

    @Override
    public final void writeBool(boolean z) throws TProtocolException {
        // Every typed write here throws type-0 TProtocolException, so a struct that writes
        // non-string fields fails at its first such field.
        throw new TProtocolException(0, "Cannot write boolean to headers");
    }

    @Override
    public final void writeFieldBegin(TField field) {
    }

    @Override
    public final void writeFieldEnd() {
    }

    @Override
    public final void writeFieldStop() {
    }

    @Override
    public final void writeI16(short s) throws TProtocolException {
        throw new TProtocolException(0, "Cannot write i16 to headers");
    }

    @Override
    public final void writeI32(int i) throws TProtocolException {
        throw new TProtocolException(0, "Cannot write i32 to headers");
    }

    @Override
    public final void writeI64(long j) throws TProtocolException {
        throw new TProtocolException(0, "Cannot write i64 to headers");
    }

    @Override
    public final void writeListBegin(TList list) {
    }

    @Override
    public final void writeListEnd() {
    }

    @Override
    public final void writeMapBegin(TMap map) {
    }

    @Override
    public final void writeMapEnd() {
    }

    @Override
    public final void writeMessageBegin(TMessage message) {
    }

    @Override
    public final void writeMessageEnd() {
    }

    @Override
    public final void writeString(String str) throws TException {
        try {
            // The limit counts UTF-16 chars, not bytes, so non-ASCII text can produce more than
            // 8192 UTF-8 bytes.
            if (str.length() > 8192) {
                throw new TException("String write contains more than max chars. Size:" + str.length() + ". Max:" + 8192);
            }
            byte[] bytes = str.getBytes("UTF-8");
            // The bytes go out with no length prefix or terminator, so the caller's text must
            // already contain any CRLFs it needs.
            trans_.write(bytes, 0, bytes.length);
        } catch (UnsupportedEncodingException e) {
            throw new TException("JVM does not support UTF-8");
        }
    }

    @Override
    public final void writeStructBegin(org.apache.thrift.protocol.TStruct struct) {
    }

    @Override
    public final void writeStructEnd() {
    }

    public abstract int readHeaderBytes(ByteArrayOutputStream byteArrayOutputStream) throws TProtocolException, TTransportException;

    /**
     * A byte-at-a-time scanner for CRLF CRLF. State 0 means inside a line, 1 means CR was seen, 2
     * means CRLF was seen, and 3 means CRLF CR was seen; an LF in state 3 ends the headers.
     * Tracing "X\r\n\r\n" from state 0 gives 0, 1, 2, 3 and then returns. A lone LF or a CR
     * followed by anything but LF resets to state 0. Every byte read, including the final LF, is
     * copied to the stream.
     */
    public final void readHeaderLines(ByteArrayOutputStream byteArrayOutputStream, int state) throws TException {
        int i = 0;
        // Caps the scan at 8192 bytes, not counting any bytes readHeaderBytes already consumed.
        while (i < 8192) {
            trans_.readAll(buffer, 0, 1);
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
                    state = 2;
                    break;
                case 2:
                    if (buffer[0] == '\r') {
                        state = 3;
                        break;
                    }
                    // A byte other than CR after a CRLF starts another header line, so scanning
                    // resumes in state 0.
                    state = 0;
                    break;
                case 3:
                    if (buffer[0] != '\n') {
                        state = 0;
                        break;
                    } else {
                        return;
                    }
                default:
                    // Reached only when a subclass returns a starting state other than 0 to 3.
                    throw new TException("Unknown state reading header");
            }
            i++;
        }

        throw new TProtocolException(0, "Header data too long.");
    }

    @Override
    public final java.nio.ByteBuffer readBinary() throws TProtocolException {
        throw new TProtocolException(0, "Cannot read binary data from headers");
    }

    @Override
    public final void writeBinary(java.nio.ByteBuffer bin) throws TProtocolException {
        throw new TProtocolException(0, "Cannot write binary data to headers");
    }

    @Override
    public final void writeByte(byte b) throws TProtocolException {
        throw new TProtocolException(0, "Cannot write byte to headers");
    }

    @Override
    public final void writeDouble(double d) throws TProtocolException {
        // Forwards to writeI64, so a double write always fails with the i64 error.
        writeI64(Double.doubleToLongBits(d));
    }

    @Override
    public final void writeSetBegin(org.apache.thrift.protocol.TSet set) {
    }

    @Override
    public final void writeSetEnd() {
    }

    @Override
    public final boolean readBool() throws TProtocolException {
        throw new TProtocolException(0, "Cannot read boolean from headers");
    }

    @Override
    public final byte readByte() throws TProtocolException {
        throw new TProtocolException(0, "Cannot read byte from headers");
    }

    @Override
    public final double readDouble() {
        // readI64 always throws, so this never returns a value.
        return Double.longBitsToDouble(readI64());
    }

    @Override
    public final TField readFieldBegin() {
        return null;
    }

    @Override
    public final void readFieldEnd() {
    }

    @Override
    public final short readI16() throws TProtocolException {
        throw new TProtocolException(0, "Cannot read i16 from headers");
    }

    @Override
    public final int readI32() throws TProtocolException {
        throw new TProtocolException(0, "Cannot read i32 from headers");
    }

    @Override
    public final long readI64() {
        // readI64 declares no checked exception, so the checked TProtocolException is rethrown
        // unchecked.
        throw sneakyThrow(new TProtocolException(0, "Cannot read i64 from headers"));
    }

    @Override
    public final TList readListBegin() {
        return null;
    }

    @Override
    public final void readListEnd() {
    }

    @Override
    public final TMap readMapBegin() {
        return null;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T has no runtime effect, so the checked exception escapes
        // unchanged. The RuntimeException return type lets the caller write throw, which the
        // compiler treats as ending the method.
        throw (T) thrown;
    }
}
