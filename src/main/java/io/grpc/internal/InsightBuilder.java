/*
 * Holds one buffer object whose type depends on the constructor that built it: an ArrayList of
 * strings, a ClientCallImpl, a GzipInflatingBuffer or an InputStream. classId records that choice.
 * Each method casts buffer to the type it needs, so calling it on the wrong kind throws
 * ClassCastException. For the gzip case, the read and skip methods take bytes from the buffer's
 * inflater window first and then from its gzipped data, keeping the CRC and bytesConsumed in step
 * with everything consumed.
 */
package io.grpc.internal;

import java.io.InputStream;
import java.util.ArrayList;

public final class InsightBuilder implements StreamListener.MessageProducer {
    public Object buffer;
    /**
     * Only 0 changes behavior in the shown code, through toString. The other values record the
     * buffer type.
     */
    public int classId;

    public InsightBuilder(Object buffer, int classId) {
        this.classId = classId;
        this.buffer = buffer;
    }


    public final String toString() {
        switch (this.classId) {
            case 0:
                return ((ArrayList) this.buffer).toString();
            default:
                return super.toString();
        }
    }

    public final void append(Object value) {
        ((ArrayList) this.buffer).add(String.valueOf(value));
    }

    public final void appendKeyValue(Object value, String key) {
        ((ArrayList) this.buffer).add(key + "=" + value);
    }

    @Override
    public final InputStream next() {
        InputStream inputStream = (InputStream) this.buffer;
        // Cleared so the stream is handed out only once; a second call returns null.
        this.buffer = null;
        return inputStream;
    }

    public final void onComplete() {
        // Only the call whose decrement gives exactly zero runs _access$100, so it runs once per
        // countdown.
        if (((CallCredentialsApplyingTransportFactory.CallCredentialsApplyingTransport) this.buffer).pendingApplier.decrementAndGet() == 0) {
            CallCredentialsApplyingTransportFactory.CallCredentialsApplyingTransport._access$100((CallCredentialsApplyingTransportFactory.CallCredentialsApplyingTransport) this.buffer);
        }
    }

    public final int readUnsignedByte() {
        int value;
        GzipInflatingBuffer gzipInflatingBuffer = (GzipInflatingBuffer) this.buffer;
        int inflaterInputEnd = gzipInflatingBuffer.inflaterInputEnd;
        int inflaterInputStart = gzipInflatingBuffer.inflaterInputStart;
        // Bytes already in inflaterInput are used first, and gzippedData is read only when that
        // window is empty.
        if (inflaterInputEnd - inflaterInputStart > 0) {
            value = gzipInflatingBuffer.inflaterInput[inflaterInputStart] & 255;
            gzipInflatingBuffer.inflaterInputStart = inflaterInputStart + 1;
        } else {
            value = gzipInflatingBuffer.gzippedData.readUnsignedByte();
        }
        ((GzipInflatingBuffer) this.buffer).crc.update(value);
        ((GzipInflatingBuffer) this.buffer).bytesConsumed++;
        return value;
    }

    // Reads a little-endian unsigned short
    public final int readUnsignedShort() {
        int low = readUnsignedByte();
        // For example, bytes 0x34 then 0x12 give (0x12 << 8) | 0x34 = 0x1234.
        return (readUnsignedByte() << 8) | low;
    }

    public final int readableBytes() {
        Object buffer = this.buffer;
        // Counts the bytes left in both sources together.
        return (((GzipInflatingBuffer) buffer).inflaterInputEnd - ((GzipInflatingBuffer) buffer).inflaterInputStart) + ((GzipInflatingBuffer) buffer).gzippedData.readableBytes;
    }

    // Skips bytes, taking them from the inflater input first and then from the gzipped data, updating the CRC
    public static void _access$1000(InsightBuilder builder, int length) {
        GzipInflatingBuffer gzipInflatingBuffer = (GzipInflatingBuffer) builder.buffer;
        int available = gzipInflatingBuffer.inflaterInputEnd - gzipInflatingBuffer.inflaterInputStart;
        int remaining;
        if (available > 0) {
            int count = Math.min(available, length);
            gzipInflatingBuffer.crc.update(gzipInflatingBuffer.inflaterInput, gzipInflatingBuffer.inflaterInputStart, count);
            gzipInflatingBuffer.inflaterInputStart += count;
            remaining = length - count;
        } else {
            remaining = length;
        }
        if (remaining > 0) {
            // For example, a length of 1000 with 300 bytes in inflaterInput takes those 300, then
            // reads the other 700 from gzippedData as chunks of 512 and 188. All of them pass
            // through the CRC.
            byte[] bytes = new byte[512];
            int count;
            for (int skipped = 0; skipped < remaining; skipped += count) {
                count = Math.min(remaining - skipped, 512);
                gzipInflatingBuffer.gzippedData.readBytes(bytes, 0, count);
                gzipInflatingBuffer.crc.update(bytes, 0, count);
            }
        }
        // Added once for the whole length, covering both sources.
        gzipInflatingBuffer.bytesConsumed += length;
    }

    public InsightBuilder() {
        this.classId = 0;
        this.buffer = new ArrayList();
    }

    public InsightBuilder(GzipInflatingBuffer gzipInflatingBuffer) {
        this(gzipInflatingBuffer, 3);
    }

    public InsightBuilder(InputStream inputStream) {
        this(inputStream, 4);
    }

    public InsightBuilder(ClientCallImpl clientCallImpl) {
        this(clientCallImpl, 2);
    }
}
