/*
 * Supplies a report identifier string through a single getter.
 */
package unnamed;

interface ReportIdProvider {
    String getId();
}
