// Stand-in for Google Play services' exception for services that need a repair (Play services
// are not rebuilt).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(int errorCode) {
        super("Google Play services need a repair: " + errorCode);
    }
}
