/*
 * Turns one stack trace array into the array a snapshot stores.
 */
package unnamed;

interface StackTraceTransformer {
    StackTraceElement[] transform(final StackTraceElement[] stackTrace);
}
