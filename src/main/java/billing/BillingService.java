package billing;

import android.os.Bundle;
import android.os.RemoteException;

/** The Play Store billing service: which API levels it supports for a type. */
public interface BillingService {
    int zzy(int apiVersion, String packageName, String type) throws RemoteException;

    int zzc(int apiVersion, String packageName, String type, Bundle extras) throws RemoteException;
}
