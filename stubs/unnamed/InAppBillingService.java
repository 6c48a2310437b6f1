// Stand-in for Google Play's in-app billing service interface (Play billing is not rebuilt).
// Stub is the binder side; PlayBillingService is the service that answers through it.
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stub registers under the billing descriptor; asInterface finds only that local object, giving
 * null for a remote binder that generated AIDL would proxy.
 */
public interface InAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken,
                              Bundle extraParams) throws RemoteException;

    abstract class Stub extends Binder implements InAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static InAppBillingService asInterface(IBinder binder) {
            return binder == null ? null : (InAppBillingService) binder.queryLocalInterface(DESCRIPTOR);
        }
    }
}
