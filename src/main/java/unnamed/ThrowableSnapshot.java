/*
 * Copies a throwable's localized message, class name and transformed stack trace into final
 * fields, and snapshots each cause recursively with the same transformer.
 */
package unnamed;

class ThrowableSnapshot {
    public final String message;
    public final String className;
    public final StackTraceElement[] stackTrace;
    public final ThrowableSnapshot cause;

    public ThrowableSnapshot(final Throwable ex, final StackTraceTransformer stackTraceTransformer) {
        message = ex.getLocalizedMessage();
        className = ex.getClass().getName();
        stackTrace = stackTraceTransformer.transform(ex.getStackTrace());

        Throwable cause = ex.getCause();
        // The chain ends where getCause returns null, which leaves cause null.
        this.cause = cause != null ? new ThrowableSnapshot(cause, stackTraceTransformer) : null;
    }
}
