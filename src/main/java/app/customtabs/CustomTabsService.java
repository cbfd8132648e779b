package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;

import java.util.List;

/**
 * Binder interface for the custom tabs service. Each method maps to a fixed transaction code:
 * warmup 2, newSession 3, mayLaunchUrl 4, sendExtras 10.
 */
public interface CustomTabsService extends IInterface {
   boolean sendExtras(ICustomTabsCallback callback, Bundle params) throws RemoteException;

   boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException;

   abstract class CustomTabsServiceStub extends Binder implements CustomTabsService {
      /**
       * A null binder gives null. A binder that already holds a local CustomTabsService is
       * returned as-is; any other binder is wrapped in a proxy.
       */
      public static CustomTabsService asInterface(IBinder obj) {
         if (obj == null) return null;

         // This descriptor must match the interface token that every proxy call writes first.
         IInterface localInterface = obj.queryLocalInterface("android.support.customtabs.ICustomTabsService");

         if ((localInterface == null) || !(localInterface instanceof CustomTabsService)) {
            return new CustomTabsServiceProxy(obj);
         }

         return (CustomTabsService)localInterface;
      }

      /**
       * Returns sDefaultImpl, which is null until someone assigns it.
       */
      public static CustomTabsService getDefaultImpl() { return CustomTabsServiceProxy.sDefaultImpl; }

      private static class CustomTabsServiceProxy implements CustomTabsService {
         private IBinder remote;

         CustomTabsServiceProxy(IBinder binder) { remote = binder; }

         @Override
         public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
               data.writeStrongBinder(callback != null ? callback.asBinder() : null);
               // The reply is read when transact returns true or no default implementation is set.
               // The call is delegated only when transact returns false and a default
               // implementation exists.
               boolean res = remote.transact(3, data, reply, 0) || (CustomTabsService.CustomTabsServiceStub.getDefaultImpl() == null);
               if (res)  {
                  // Rethrows any exception reported by the remote side before the result is read.
                  reply.readException();
                  int val = reply.readInt();
                  // The remote side encodes the boolean result as an int, and any nonzero value
                  // means true.
                  return  (val != 0);
               }
               return CustomTabsService.CustomTabsServiceStub.getDefaultImpl().newSession(callback);
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public boolean warmup(long flags) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
               data.writeLong(flags);
               boolean res = remote.transact(2, data, reply, 0) || (CustomTabsService.CustomTabsServiceStub.getDefaultImpl() == null);
               if (res)  {
                  reply.readException();
                  int val = reply.readInt();
                  return  (val != 0);
               }
               return CustomTabsService.CustomTabsServiceStub.getDefaultImpl().warmup(flags);
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
               data.writeStrongBinder(callback != null ? callback.asBinder() : null);

               // Each nullable parcelable is preceded by a 1/0 presence flag. The write order must
               // match the order the receiving side reads.
               if (url != null) {
                  data.writeInt(1);
                  url.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               if (extras != null) {
                  data.writeInt(1);
                  extras.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }
               // A null list is written as length -1, so the receiver can tell it from an empty
               // list.
               data.writeTypedList(otherLikelyBundles);

               boolean res = remote.transact(4, data, reply, 0) || (CustomTabsService.CustomTabsServiceStub.getDefaultImpl() == null);
               if (res) {
                  reply.readException();
                  int val = reply.readInt();
                  return (val != 0);
               }
               return CustomTabsService.CustomTabsServiceStub.getDefaultImpl().mayLaunchUrl(callback, url, extras, otherLikelyBundles);
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public boolean sendExtras(ICustomTabsCallback callback, Bundle params) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
               data.writeStrongBinder(callback != null ? callback.asBinder() : null);

               if (params != null) {
                  data.writeInt(1);
                  params.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               boolean res = remote.transact(10, data, reply, 0) || (CustomTabsService.CustomTabsServiceStub.getDefaultImpl() == null);
               if (res) {
                  reply.readException();
                  int val = reply.readInt();
                  return (val != 0);
               } else {
                  return CustomTabsService.CustomTabsServiceStub.getDefaultImpl().sendExtras(callback, params);
               }
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public IBinder asBinder() { return remote; }

         /**
          * A public static hook shared by all proxies. It is consulted only when a transaction is
          * not handled.
          */
         public static CustomTabsService sDefaultImpl;
      }
   }

   boolean newSession(ICustomTabsCallback callback) throws RemoteException;

   boolean warmup(long flags) throws RemoteException;
}
