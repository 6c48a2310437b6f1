/*
 * Serializes crash report sections through a ProtoWriter, with one public method per section:
 * application info, a named flag, a session event, named values and a full crash event. Each
 * nested message is written as a tag with wire type 2, then a varint length, then its fields.
 * Every write method has a compute method that adds up, in advance, the exact byte size of the
 * same fields. A field added, removed or made conditional in a write method must change the same
 * way in its size method, or the length prefix will disagree with the bytes after it.
 */
package unnamed;

import android.app.ActivityManager.RunningAppProcessInfo;

import java.io.IOException;
import java.util.List;
import java.util.Map;

class CrashEventEncoder {
    /**
     * Shared "0" bytes used for both string fields of the placeholder build block;
     * computeBuildIdSize counts the same constant, so the written bytes and the counted bytes
     * match.
     */
    private static final ProtoBytes ZERO_STRING = ProtoBytes.fromString("0");

    /**
     * Written as field 8 of the application info only when a development platform version is
     * given, and counted under the same condition.
     */
    private static final ProtoBytes UNITY_FRAMEWORK = ProtoBytes.fromString("Unity");

    /**
     * Writes three flat fields with no enclosing tag or length, so the caller must already be
     * inside the message they belong to; the value is an unsigned 64-bit varint in field 3.
     */
    public static void writeKeyedLong(final ProtoWriter writer,
                                      final String key, final String name, final long value)
            throws IOException {
        writer.writeBytes(1, ProtoBytes.fromString(name));
        writer.writeBytes(2, ProtoBytes.fromString(key));
        writer.writeUInt64(3, value);
    }

    public static void writeApplicationInfo(final ProtoWriter writer, final String identifier,
                                            final String versionCode, final String versionName, final String installId,
                                            final String developmentPlatformProvider, final int developmentPlatformType,
                                            final String developmentPlatformVersion)
            throws IOException {
        final ProtoBytes identifierBytes = ProtoBytes.fromString(identifier);
        final ProtoBytes versionCodeBytes = ProtoBytes.fromString(versionCode);
        final ProtoBytes versionNameBytes = ProtoBytes.fromString(versionName);
        final ProtoBytes installIdBytes = ProtoBytes.fromString(installId);
        final ProtoBytes developmentPlatformProviderBytes = ProtoBytes.fromString(developmentPlatformProvider);
        final ProtoBytes developmentPlatformVersionBytes;
        // A null version leaves out fields 8 and 9 entirely rather than writing empty bytes; the
        // size method tests the same null.
        if (developmentPlatformVersion != null) {
            developmentPlatformVersionBytes = ProtoBytes.fromString(developmentPlatformVersion);
        } else {
            developmentPlatformVersionBytes = null;
        }

        // Field 7, wire type 2: the varint that follows must equal the byte count of everything
        // written below, through field 10.
        writer.writeTag(7, 2);
        writer.writeRawVarint32(computeApplicationInfoSize(identifierBytes, versionCodeBytes,
                versionNameBytes, installIdBytes, developmentPlatformProviderBytes,
                developmentPlatformType, developmentPlatformVersionBytes));

        writer.writeBytes(1, identifierBytes);
        writer.writeBytes(2, versionNameBytes);
        writer.writeBytes(3, installIdBytes);

        // Field 5 is a nested message holding only the version code as its field 1, so it needs
        // its own tag and length prefix inside the outer message.
        writer.writeTag(5, 2);
        writer.writeRawVarint32(computeIdentifierSize(versionCodeBytes));
        writer.writeBytes(1, versionCodeBytes);

        writer.writeBytes(6, developmentPlatformProviderBytes);
        if (developmentPlatformVersionBytes != null) {
            writer.writeBytes(8, UNITY_FRAMEWORK);
            writer.writeBytes(9, developmentPlatformVersionBytes);
        }
        writer.writeInt32(10, developmentPlatformType);
    }

    private static int computeApplicationInfoSize(final ProtoBytes identifierBytes,
                                                  final ProtoBytes versionCodeBytes, final ProtoBytes versionNameBytes,
                                                  final ProtoBytes installIdBytes, final ProtoBytes developmentPlatformProviderBytes,
                                                  final int developmentPlatformType, final ProtoBytes developmentPlatformVersion) {
        int size = 0;

        size += ProtoWriter.computeBytesSize(1, identifierBytes);
        size += ProtoWriter.computeBytesSize(2, versionNameBytes);
        size += ProtoWriter.computeBytesSize(3, installIdBytes);

        // A nested field costs tag plus varint length plus body; for a version code "12" the body
        // is 1 tag + 1 length + 2 bytes = 4, so field 5 adds 1 + 1 + 4 = 6 bytes.
        final int identifierSize =
                computeIdentifierSize(versionCodeBytes);
        size += ProtoWriter.computeTagSize(5)
                + ProtoWriter.computeRawVarint32Size(identifierSize) + identifierSize;

        size += ProtoWriter.computeBytesSize(6, developmentPlatformProviderBytes);
        if (developmentPlatformVersion != null) {
            size += ProtoWriter.computeBytesSize(8, UNITY_FRAMEWORK);
            size += ProtoWriter.computeBytesSize(9, developmentPlatformVersion);
        }
        size += ProtoWriter.computeInt32Size(10, developmentPlatformType);

        return size;
    }

    private static int computeIdentifierSize(final ProtoBytes identifierBytes) {
        return ProtoWriter.computeBytesSize(1, identifierBytes);
    }

    /**
     * Writes a field 8 message whose field 1 is the constant 3 on every call, followed by the type
     * name, the feed key and the boolean.
     */
    public static void writeNamedFlag(final ProtoWriter writer,
                                      final String typeName, final String feedKey, final boolean showCardsOnLockscreen)
            throws IOException {
        final ProtoBytes typeNameBytes = ProtoBytes.fromString(typeName);
        final ProtoBytes feedKeyBytes = ProtoBytes.fromString(feedKey);
        writer.writeTag(8, 2);
        writer.writeRawVarint32(
                computeNamedFlagSize(typeNameBytes, feedKeyBytes, showCardsOnLockscreen));

        writer.writeInt32(1, 3);
        writer.writeBytes(2, typeNameBytes);
        writer.writeBytes(3, feedKeyBytes);
        writer.writeBool(4, showCardsOnLockscreen);
    }

    private static int computeNamedFlagSize(ProtoBytes typeNameBytes,
                                            ProtoBytes feedKeyBytes, boolean showCardsOnLockscreen) {
        int size = ProtoWriter.computeInt32Size(1, 3);
        size += ProtoWriter.computeBytesSize(2, typeNameBytes);
        size += ProtoWriter.computeBytesSize(3, feedKeyBytes);
        size += ProtoWriter.computeBoolSize(4, showCardsOnLockscreen);
        return size;
    }

    /**
     * Size of one attribute entry, the key's protobufIndex as field 1 and the value text as field
     * 2; it serves both the entry's own length prefix and the outer sum.
     */
    private static int computeAttributeEntrySize(IdManager.AttributeKey key, String value) {
        int size = ProtoWriter.computeInt32Size(1, key.protobufIndex);
        size += ProtoWriter.computeBytesSize(2, ProtoBytes.fromString(value));
        return size;
    }

    public static void writeSessionEvent(final ProtoWriter writer,
                                         final int type, final String domain, final int subtype, final long timestampMillis,
                                         final long durationMillis, final boolean defaultSession,
                                         final Map<IdManager.AttributeKey, String> attributes, final int accuracy, final String space,
                                         final String id)
            throws IOException {
        // Null inputs stay null, so the optional space and id fields can be left out and the size
        // method can skip a null name, space or id.
        final ProtoBytes domainBytes = toNullableText(domain);
        final ProtoBytes idBytes = toNullableText(id);
        final ProtoBytes spaceBytes = toNullableText(space);

        writer.writeTag(9, 2);
        writer.writeRawVarint32(
                computeSessionEventSize(type, domainBytes, subtype,
                        timestampMillis, durationMillis,
                        defaultSession, attributes, accuracy,
                        spaceBytes, idBytes)
        );

        writer.writeInt32(3, type);
        writer.writeBytes(4, domainBytes);
        writer.writeUInt32(5, subtype);
        writer.writeUInt64(6, timestampMillis);
        writer.writeUInt64(7, durationMillis);
        writer.writeBool(10, defaultSession);

        // Each map entry becomes its own field 11 message, so three attributes emit three
        // separately tagged entries in iteration order; the size method walks the same entry set.
        for (Map.Entry<IdManager.AttributeKey, String> entry : attributes.entrySet()) {
            writer.writeTag(11, 2);
            writer.writeRawVarint32(computeAttributeEntrySize(entry.getKey(), entry.getValue()));
            writer.writeInt32(1, entry.getKey().protobufIndex);
            writer.writeBytes(2, ProtoBytes.fromString(entry.getValue()));
        }

        writer.writeUInt32(12, accuracy);
        // Space and id are written only when non-null, matching the conditional additions in
        // computeSessionEventSize.
        if (spaceBytes != null) {
            writer.writeBytes(13, spaceBytes);
        }
        if (idBytes != null) {
            writer.writeBytes(14, idBytes);
        }

    }

    /**
     * Follows writeSessionEvent field by field; a null attribute map adds nothing here.
     */
    private static int computeSessionEventSize(final int type, final ProtoBytes nameBytes,
                                               final int subtype, final long timestampMillis, final long durationMillis,
                                               final boolean defaultSession, final Map<IdManager.AttributeKey, String> attributes, final int accuracy,
                                               final ProtoBytes spaceBytes, final ProtoBytes idBytes) {
        int size = ProtoWriter.computeInt32Size(3, type);
        size += nameBytes == null ? 0 : ProtoWriter.computeBytesSize(4, nameBytes);
        size += ProtoWriter.computeUInt32Size(5, subtype);
        size += ProtoWriter.computeUInt64Size(6, timestampMillis);
        size += ProtoWriter.computeUInt64Size(7, durationMillis);
        size += ProtoWriter.computeBoolSize(10, defaultSession);

        if (attributes != null) {
            for (Map.Entry<IdManager.AttributeKey, String> entry : attributes.entrySet()) {
                final int entrySize = computeAttributeEntrySize(entry.getKey(), entry.getValue());
                size += ProtoWriter.computeTagSize(11) +
                        ProtoWriter.computeRawVarint32Size(entrySize) + entrySize;
            }
        }

        size += ProtoWriter.computeUInt32Size(12, accuracy);
        size += spaceBytes == null ? 0 : ProtoWriter.computeBytesSize(13, spaceBytes);
        size += idBytes != null ? ProtoWriter.computeBytesSize(14, idBytes) : 0;

        return size;
    }

    /**
     * Builds the size inline: a null fileName becomes an empty string, so field 1 is always
     * present, while fields 2 and 3 are counted and written only for non-null inputs.
     */
    public static void writeNamedValues(final ProtoWriter writer,
                                        final String fileName, final String sdkVersionString, final String developmentPlatformVersion)
            throws IOException {
        final ProtoBytes fileNameBytes = ProtoBytes.fromString(fileName != null ? fileName : "");
        final ProtoBytes sdkVersionStringBytes = toNullableText(sdkVersionString);
        final ProtoBytes developmentPlatformVersionBytes = toNullableText(developmentPlatformVersion);

        // Example: fileName "a.cls" with both versions null gives valueSize = 1 tag + 1 length + 5
        // bytes = 7, and the whole field 6 costs 1 + 1 + 7 = 9 bytes.
        int valueSize = 0;
        valueSize += ProtoWriter.computeBytesSize(1, fileNameBytes);
        if (sdkVersionString != null) {
            valueSize += ProtoWriter.computeBytesSize(2, sdkVersionStringBytes);
        }

        if (developmentPlatformVersion != null) {
            valueSize += ProtoWriter.computeBytesSize(3, developmentPlatformVersionBytes);
        }
        writer.writeTag(6, 2);
        writer.writeRawVarint32(valueSize);

        writer.writeBytes(1, fileNameBytes);
        if (sdkVersionString != null) {
            writer.writeBytes(2, sdkVersionStringBytes);
        }
        if (developmentPlatformVersion != null) {
            writer.writeBytes(3, developmentPlatformVersionBytes);
        }
    }

    /**
     * Writes a field 10 message holding the time, the session id, exception info (field 3), device
     * info (field 5) and, when log bytes exist, the log (field 6). The chained-exception limit is
     * fixed at 8 and is passed identically to the size pass and the write pass.
     */
    public static void writeCrashEvent(final ProtoWriter writer,
                                       long time, String sessionId, ThrowableSnapshot throwable, Thread thread,
                                       StackTraceElement[] stackTrace, Thread[] threads,
                                       List<StackTraceElement[]> threadStacks, Map<String, String> customAttributes,
                                       LogSource logSource, RunningAppProcessInfo appProcessInfo, int uiOrientation, String userId,
                                       String authToken, Float batteryLevel, int batteryOrientation,
                                       boolean proximityEnabled, long usedRamBytes, long diskUsedBytes)
            throws IOException {
        final ProtoBytes userIdBytes = ProtoBytes.fromString(userId);
        // Dashes are stripped before encoding, so "ab-cd" becomes "abcd"; a null token leaves
        // field 4 out of the user block.
        final ProtoBytes authTokenBytes = authToken == null ? null : ProtoBytes.fromString(authToken.replace("-", ""));

        // The log bytes are fetched once and reused for sizing and writing, so both passes see the
        // same content.
        final ProtoBytes logBytes = logSource.getLogBytes();
        if (logBytes == null) {
            Logger.get().log("CrashlyticsCore", "No log data to include with this event.");
        }
        // The source is cleared as soon as its bytes are taken and before anything is written, so
        // it is emptied even if a later write throws.
        logSource.clear();

        writer.writeTag(10, 2);
        // This size includes the nested exception, device and log messages; each nested write
        // recomputes its own size for its own prefix, so the recursive size methods run more than
        // once per event.
        writer.writeRawVarint32(
                computeCrashEventSize(time, sessionId,
                        throwable, thread, stackTrace,
                        threads, threadStacks, 8,
                        customAttributes, appProcessInfo, uiOrientation,
                        userIdBytes, authTokenBytes, batteryLevel, batteryOrientation,
                        proximityEnabled, usedRamBytes, diskUsedBytes, logBytes));

        writer.writeUInt64(1, time);
        writer.writeBytes(2, ProtoBytes.fromString(sessionId));

        writeExceptionInfo(writer,
                throwable, thread, stackTrace,
                threads, threadStacks, 8,
                userIdBytes, authTokenBytes, customAttributes,
                appProcessInfo, uiOrientation);

        writeDeviceInfo(writer, batteryLevel, batteryOrientation,
                proximityEnabled, uiOrientation, usedRamBytes, diskUsedBytes);

        writeLog(writer, logBytes);
    }

    /**
     * Adds fields 1 and 2, then each nested message as tag + varint length + body; the log adds
     * nothing when logBytes is null, matching writeLog.
     */
    private static int computeCrashEventSize(long time, String sessionId,
                                             ThrowableSnapshot throwable, Thread thread, StackTraceElement[] stackTrace,
                                             Thread[] threads, List<StackTraceElement[]> threadStacks, int maxChainedExceptions,
                                             Map<String, String> customAttributes, RunningAppProcessInfo appProcessInfo,
                                             int uiOrientation, ProtoBytes userIdBytes, ProtoBytes authTokenBytes,
                                             Float batteryLevel, int batteryOrientation,
                                             boolean proximityEnabled, long usedRamBytes, long diskUsedBytes,
                                             ProtoBytes logBytes) {
        int size = 0;
        size += ProtoWriter.computeUInt64Size(1, time);
        size += ProtoWriter.computeBytesSize(2, ProtoBytes.fromString(sessionId));

        final int exceptionInfoSize = computeExceptionInfoSize(
                throwable, thread, stackTrace,
                threads, threadStacks, maxChainedExceptions,
                userIdBytes, authTokenBytes, customAttributes, appProcessInfo, uiOrientation);
        size += ProtoWriter.computeTagSize(3) +
                ProtoWriter.computeRawVarint32Size(exceptionInfoSize) + exceptionInfoSize;

        final int deviceSize = computeDeviceInfoSize(batteryLevel, batteryOrientation,
                proximityEnabled, uiOrientation, usedRamBytes, diskUsedBytes);
        size += ProtoWriter.computeTagSize(5)
                + ProtoWriter.computeRawVarint32Size(deviceSize) + deviceSize;

        if (logBytes != null) {
            final int logSize = computeLogSize(logBytes);
            size += ProtoWriter.computeTagSize(6)
                    + ProtoWriter.computeRawVarint32Size(logSize) + logSize;
        }

        return size;
    }

    /**
     * Field 3 of the crash event: custom attributes are written only for a non-empty map, and the
     * background flag only when process info exists.
     */
    private static void writeExceptionInfo(final ProtoWriter writer,
                                           ThrowableSnapshot throwable, Thread thread, StackTraceElement[] stackTrace,
                                           Thread[] threads, List<StackTraceElement[]> threadStacks, int maxChainedExceptions,
                                           ProtoBytes userIdBytes, ProtoBytes authTokenBytes,
                                           Map<String, String> customAttributes, RunningAppProcessInfo appProcessInfo,
                                           int uiOrientation)
            throws IOException {
        writer.writeTag(3, 2);
        writer.writeRawVarint32(
                computeExceptionInfoSize(throwable, thread, stackTrace,
                        threads, threadStacks, maxChainedExceptions,
                        userIdBytes, authTokenBytes, customAttributes, appProcessInfo,
                        uiOrientation));

        writeExceptionAndThreads(writer,
                throwable, thread, stackTrace,
                threads, threadStacks, maxChainedExceptions,
                userIdBytes, authTokenBytes);

        if (customAttributes != null && !customAttributes.isEmpty()) {
            writeCustomAttributes(writer, customAttributes);
        }

        if (appProcessInfo != null) {
            // True for any importance other than foreground, so a background process writes true.
            writer.writeBool(3, appProcessInfo.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        }
        writer.writeUInt32(4, uiOrientation);
    }

    private static int computeExceptionInfoSize(ThrowableSnapshot throwable, Thread thread,
                                                StackTraceElement[] stackTrace, Thread[] threads,
                                                List<StackTraceElement[]> threadStacks, int maxChainedExceptions,
                                                ProtoBytes userIdBytes, ProtoBytes authTokenBytes,
                                                Map<String, String> customAttributes, RunningAppProcessInfo appProcessInfo,
                                                int uiOrientation) {
        int size = 0;
        final int exceptionAndThreadsSize = computeExceptionAndThreadsSize(
                throwable, thread, stackTrace,
                threads, threadStacks, maxChainedExceptions,
                userIdBytes, authTokenBytes);
        size += ProtoWriter.computeTagSize(1) +
                ProtoWriter.computeRawVarint32Size(exceptionAndThreadsSize) + exceptionAndThreadsSize;

        // A null or empty map adds nothing here, which matches the write side skipping empty maps.
        if (customAttributes != null) {
            for (Map.Entry<String, String> entry : customAttributes.entrySet()) {
                final int entrySize = computeKeyValueSize(entry.getKey(), entry.getValue());
                size += ProtoWriter.computeTagSize(2) +
                        ProtoWriter.computeRawVarint32Size(entrySize) + entrySize;
            }
        }

        if (appProcessInfo != null) {
            size += ProtoWriter.computeBoolSize(3, appProcessInfo.importance
                    != RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        }

        size += ProtoWriter.computeUInt32Size(4, uiOrientation);
        return size;
    }

    /**
     * Writes field 1 of the exception info in this order: the given thread with importance 4 and
     * frames marked important, then each other thread with importance 0, the exception chain as
     * field 2, a placeholder build block as field 3 and a user block as field 4.
     */
    private static void writeExceptionAndThreads(final ProtoWriter writer,
                                                 ThrowableSnapshot throwable, Thread thread, StackTraceElement[] stackTrace,
                                                 Thread[] threads, List<StackTraceElement[]> threadStacks,
                                                 int maxChainedExceptions, ProtoBytes userIdBytes,
                                                 ProtoBytes authTokenBytes) throws IOException {

        writer.writeTag(1, 2);
        writer.writeRawVarint32(
                computeExceptionAndThreadsSize(throwable, thread, stackTrace,
                        threads, threadStacks, maxChainedExceptions, userIdBytes,
                        authTokenBytes));

        writeThread(writer, thread, stackTrace, 4, true);
        // threads and threadStacks are parallel, so the stack at index i belongs to threads[i];
        // threadStacks needs at least threads.length entries or get(i) throws.
        final int threadsLength = threads.length;
        for (int i = 0; i < threadsLength; i++) {
            writeThread(writer, threads[i], threadStacks.get(i), 0, false);
        }
        writeExceptionChain(writer, throwable, 1, maxChainedExceptions, 2);

        writer.writeTag(3, 2);
        writer.writeRawVarint32(computeBuildIdSize());

        // Placeholder build block of two "0" strings and a zero, a fixed 3 + 3 + 2 = 8 bytes as
        // computeBuildIdSize counts it.
        writer.writeBytes(1, ZERO_STRING);
        writer.writeBytes(2, ZERO_STRING);
        writer.writeUInt64(3, 0);

        writer.writeTag(4, 2);
        writer.writeRawVarint32(computeThreadInfoSize(userIdBytes, authTokenBytes));

        // The first two user-block fields are always zero; only the user id and the optional token
        // vary.
        writer.writeUInt64(1, 0);
        writer.writeUInt64(2, 0);
        writer.writeBytes(3, userIdBytes);
        if (authTokenBytes != null) {
            writer.writeBytes(4, authTokenBytes);
        }
    }

    private static int computeExceptionAndThreadsSize(ThrowableSnapshot throwable, Thread thread,
                                                      StackTraceElement[] stackTrace, Thread[] threads,
                                                      List<StackTraceElement[]> threadStacks, int maxChainedExceptions,
                                                      ProtoBytes userIdBytes, ProtoBytes authTokenBytes) {
        int size = 0;

        // Counted in the same order as the writes: the given thread, the other threads, the
        // exception chain, the build block, then the user block.
        final int threadSize = computeThreadSize(thread, stackTrace, 4, true);
        size += ProtoWriter.computeTagSize(1) +
                ProtoWriter.computeRawVarint32Size(threadSize) + threadSize;

        for (int i = 0, threadsLength = threads.length; i < threadsLength; i++) {
            final int rawSize = computeThreadSize(threads[i], threadStacks.get(i), 0, false);
            size += ProtoWriter.computeTagSize(1) +
                    ProtoWriter.computeRawVarint32Size(rawSize) + rawSize;
        }

        final int exceptionSize = computeExceptionChainSize(throwable, 1, maxChainedExceptions);
        size += ProtoWriter.computeTagSize(2) +
                ProtoWriter.computeRawVarint32Size(exceptionSize) + exceptionSize;

        final int buildSize = computeBuildIdSize();
        size += ProtoWriter.computeTagSize(3) +
                ProtoWriter.computeRawVarint32Size(buildSize) + buildSize;

        final int threadInfoSize = computeThreadInfoSize(userIdBytes, authTokenBytes);
        size += ProtoWriter.computeTagSize(3) +
                ProtoWriter.computeRawVarint32Size(threadInfoSize) + threadInfoSize;

        return size;
    }

    /**
     * Writes one exception as a nested message under fieldIndex, which is 2 for the top exception
     * and 6 for each cause. Depth starts at 1, so with the limit of 8 at most eight exceptions are
     * nested.
     */
    private static void writeExceptionChain(final ProtoWriter writer,
                                            ThrowableSnapshot throwable, int depth, int maxChainedExceptions,
                                            int fieldIndex) throws IOException {

        writer.writeTag(fieldIndex, 2);
        writer.writeRawVarint32(computeExceptionChainSize(throwable, depth, maxChainedExceptions));

        writer.writeBytes(1, ProtoBytes.fromString(throwable.className));
        if (throwable.message != null) {
            writer.writeBytes(3, ProtoBytes.fromString(throwable.message));
        }

        // Every frame of an exception is written as field 4 with the important flag set.
        for (StackTraceElement stackTraceElement : throwable.stackTrace) {
            writeFrame(writer, 4, stackTraceElement, true);
        }

        if (throwable.cause != null) {

            // Below the limit the cause is nested recursively; at the limit the rest of the chain
            // is not serialized and only its length is written, as field 7.
            if (depth < maxChainedExceptions) {
                writeExceptionChain(writer, throwable.cause, depth +
                        1, maxChainedExceptions, 6);

            } else {
                // Counts the causes left unwritten: if the exception at depth 8 has three more
                // causes below it, field 7 holds 3.
                int remainingDepth = 0;
                ThrowableSnapshot cause = throwable.cause;
                while (cause != null) {
                    cause = cause.cause;
                    remainingDepth++;
                }

                writer.writeUInt32(7, remainingDepth);
            }
        }
    }

    /**
     * Follows writeExceptionChain with the same depth and limit, so the recursion stops at the
     * same exception and counts the same remaining causes.
     */
    private static int computeExceptionChainSize(final ThrowableSnapshot throwable, final int depth, final int maxChainedExceptions) {
        int size = 0;
        size += ProtoWriter.computeBytesSize(1, ProtoBytes.fromString(throwable.className));
        if (throwable.message != null) {
            size += ProtoWriter.computeBytesSize(3, ProtoBytes.fromString(throwable.message));
        }

        for (StackTraceElement stackTraceElement : throwable.stackTrace) {
            final int rawSize = computeFrameSize(stackTraceElement, true);
            size += ProtoWriter.computeTagSize(4) +
                    ProtoWriter.computeRawVarint32Size(rawSize) + rawSize;
        }

        if (throwable.cause != null) {
            if (depth < maxChainedExceptions) {
                final int rawSize = computeExceptionChainSize(throwable.cause,
                        depth + 1, maxChainedExceptions);
                size += ProtoWriter.computeTagSize(6) +
                        ProtoWriter.computeRawVarint32Size(rawSize) + rawSize;

            } else {
                int remainingDepth = 0;
                ThrowableSnapshot cause = throwable.cause;
                while (cause != null) {
                    cause = cause.cause;
                    remainingDepth++;
                }
                size += ProtoWriter.computeUInt32Size(7, remainingDepth);
            }
        }

        return size;
    }

    /**
     * Each thread is a field 1 message with its name, an importance value and each frame as field
     * 3; importanceSet is passed on as each frame's important flag.
     */
    private static void writeThread(final ProtoWriter writer,
                                    Thread thread, StackTraceElement[] stacks, int importance,
                                    boolean importanceSet) throws IOException {
        writer.writeTag(1, 2);
        writer.writeRawVarint32(computeThreadSize(thread, stacks, importance, importanceSet));

        writer.writeBytes(1, ProtoBytes.fromString(thread.getName()));
        writer.writeUInt32(2, importance);
        for (StackTraceElement stacktraceFrame : stacks) {
            writeFrame(writer, 3, stacktraceFrame, importanceSet);
        }
    }

    private static int computeThreadSize(Thread thread, StackTraceElement[] stacks,
                                         int importance, boolean importanceSet) {
        int size = 0;

        size += ProtoWriter.computeBytesSize(1, ProtoBytes.fromString(thread.getName()));
        size += ProtoWriter.computeUInt32Size(2, importance);
        for (StackTraceElement stacktraceFrame : stacks) {
            final int rawSize = computeFrameSize(stacktraceFrame, importanceSet);
            size += ProtoWriter.computeTagSize(3) +
                    ProtoWriter.computeRawVarint32Size(rawSize) + rawSize;
        }

        return size;
    }

    /**
     * Frame layout: field 1 holds a native method's line number clamped to at least 0 and 0 for
     * any other method, field 2 is "Class.method", field 3 the file name when known, field 4 a
     * positive Java line number, and field 5 an importance value.
     */
    private static void writeFrame(final ProtoWriter writer, int fieldIndex, final StackTraceElement stackTraceElement,
                                   boolean isImportant)
            throws IOException {
        writer.writeTag(fieldIndex, 2);
        writer.writeRawVarint32(computeFrameSize(stackTraceElement, isImportant));

        if (stackTraceElement.isNativeMethod()) {
            // A negative line number such as -2 becomes 0, because field 1 is written as unsigned.
            writer.writeUInt64(1, Math.max(stackTraceElement.getLineNumber(), 0));
        } else {
            writer.writeUInt64(1, 0);
        }

        final String className = stackTraceElement.getClassName();
        final String methodName = stackTraceElement.getMethodName();
        writer.writeBytes(2, ProtoBytes.fromString(className + "." + methodName));

        if (stackTraceElement.getFileName() != null) {
            writer.writeBytes(3, ProtoBytes.fromString(stackTraceElement.getFileName()));
        }
        // Field 4 is left out for native frames and for non-positive line numbers, so an unknown
        // line of -1 writes nothing here.
        if (!(stackTraceElement.isNativeMethod()) && stackTraceElement.getLineNumber() > 0) {
            writer.writeUInt64(4, stackTraceElement.getLineNumber());
        }

        writer.writeUInt32(5, isImportant ? 4 : 0);
    }

    /**
     * Must count exactly the fields writeFrame emits, under the same conditions.
     */
    private static int computeFrameSize(StackTraceElement stackTraceElement, boolean isImportant) {
        int size = 0;

        if (stackTraceElement.isNativeMethod()) {
            size += ProtoWriter.computeUInt64Size(1, Math.max(stackTraceElement.getLineNumber(), 0));
        } else {
            size += ProtoWriter.computeUInt64Size(1, 0);
        }

        final String className = stackTraceElement.getClassName();
        final String methodName = stackTraceElement.getMethodName();
        size += ProtoWriter.computeBytesSize(2, ProtoBytes.fromString(className + "." + methodName));

        if (stackTraceElement.getFileName() != null) {
            size += ProtoWriter.computeBytesSize(3, ProtoBytes.fromString(stackTraceElement.getFileName()));
        }
        if (!(stackTraceElement.isNativeMethod()) && stackTraceElement.getLineNumber() > 0) {
            size += ProtoWriter.computeUInt64Size(4, stackTraceElement.getLineNumber());
        }

        size += ProtoWriter.computeUInt32Size(5, isImportant ? 2 : 0);
        return size;
    }

    /**
     * A constant size: 3 bytes for each "0" string field plus 2 bytes for the zero varint field, 8
     * in total.
     */
    private static int computeBuildIdSize() {
        int size = 0;

        size += ProtoWriter.computeBytesSize(1, ZERO_STRING);
        size += ProtoWriter.computeBytesSize(2, ZERO_STRING);
        size += ProtoWriter.computeUInt64Size(3, 0);
        return size;
    }

    /**
     * Field 4 is counted only for a non-null token, in step with the write.
     */
    private static int computeThreadInfoSize(ProtoBytes userIdBytes, ProtoBytes authTokenBytes) {
        int size = 0;
        size += ProtoWriter.computeUInt64Size(1, 0);
        size += ProtoWriter.computeUInt64Size(2, 0);
        size += ProtoWriter.computeBytesSize(3, userIdBytes);
        if (authTokenBytes != null) {
            size += ProtoWriter.computeBytesSize(4, authTokenBytes);
        }
        return size;
    }

    /**
     * One field 2 message per entry; a null value is written as an empty string, so every entry
     * still carries field 2.
     */
    private static void writeCustomAttributes(final ProtoWriter writer,
                                              Map<String, String> customAttributes)
            throws IOException {
        for (Map.Entry<String, String> entry : customAttributes.entrySet()) {
            writer.writeTag(2, 2);
            writer.writeRawVarint32(computeKeyValueSize(entry.getKey(), entry.getValue()));

            writer.writeBytes(1, ProtoBytes.fromString(entry.getKey()));
            String entryValue = entry.getValue();
            if (entryValue == null) {
                entryValue = "";
            }

            writer.writeBytes(2, ProtoBytes.fromString(entryValue));
        }
    }

    /**
     * Uses the same null-to-empty substitution as writeCustomAttributes, so the prefix equals the
     * bytes written.
     */
    private static int computeKeyValueSize(String key, String value) {
        int size = 0;

        size += ProtoWriter.computeBytesSize(1, ProtoBytes.fromString(key));

        final String valueOrEmpty = value == null ? "" : value;
        size += ProtoWriter.computeBytesSize(2, ProtoBytes.fromString(valueOrEmpty));
        return size;
    }

    /**
     * Field 5 of the crash event: the battery level is left out when null, and every other field
     * is always written.
     */
    private static void writeDeviceInfo(final ProtoWriter writer,
                                        Float batteryLevel, int batteryOrientation, boolean proximityEnabled,
                                        int uiOrientation, long usedRamBytes, long diskUsedBytes)
            throws IOException {
        writer.writeTag(5, 2);
        writer.writeRawVarint32(
                computeDeviceInfoSize(batteryLevel, batteryOrientation,
                        proximityEnabled, uiOrientation, usedRamBytes, diskUsedBytes));

        if (batteryLevel != null) {
            writer.writeFloat(1, batteryLevel);
        }

        // Fixed32 always takes 4 bytes whatever the value, unlike the varint fields around it.
        writer.writeFixed32(2, batteryOrientation);
        writer.writeBool(3, proximityEnabled);
        writer.writeUInt32(4, uiOrientation);
        writer.writeUInt64(5, usedRamBytes);
        writer.writeUInt64(6, diskUsedBytes);
    }

    private static int computeDeviceInfoSize(final Float batteryLevel, final int batteryOrientation,
                                             final boolean proximityEnabled, final int uiOrientation,
                                             final long usedRamBytes, final long diskUsedBytes) {
        int size = 0;

        if (batteryLevel != null) {
            size += ProtoWriter.computeFloatSize(1, batteryLevel);
        }

        size += ProtoWriter.computeFixed32Size(2, batteryOrientation);
        size += ProtoWriter.computeBoolSize(3, proximityEnabled);
        size += ProtoWriter.computeUInt32Size(4, uiOrientation);
        size += ProtoWriter.computeUInt64Size(5, usedRamBytes);
        size += ProtoWriter.computeUInt64Size(6, diskUsedBytes);
        return size;
    }

    /**
     * Writes nothing at all when there are no log bytes, not even an empty field 6, matching
     * computeCrashEventSize.
     */
    private static void writeLog(final ProtoWriter writer, ProtoBytes logBytes)
            throws IOException {
        if (logBytes != null) {
            writer.writeTag(6, 2);
            writer.writeRawVarint32(computeLogSize(logBytes));
            writer.writeBytes(1, logBytes);
        }
    }

    private static int computeLogSize(ProtoBytes logBytes) {
        return ProtoWriter.computeBytesSize(1, logBytes);
    }

    /**
     * Returns null for null input so callers can test for absence and leave the field out instead
     * of writing empty bytes.
     */
    private static ProtoBytes toNullableText(final String value) {
        return value == null ? null : ProtoBytes.fromString(value);
    }

}
