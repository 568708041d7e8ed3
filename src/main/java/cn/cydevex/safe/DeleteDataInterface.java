/*
 * Defines a Binder interface with one call, deleteData, that carries a process id and a list of
 * directory paths to another component. Stub is the receiving side: onTransact unpacks an incoming
 * parcel and hands the values to the subclass's deleteData. Proxy is the sending side: it packs
 * the same values in the same order and sends them through transact. asInterface chooses between
 * the local object and a Proxy, and an optional shared fallback implementation is used when a
 * transaction is not handled.
 */
package cn.cydevex.safe;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface DeleteDataInterface extends IInterface{
   /**
    * The arguments travel as one int followed by a string list, and the stub reads them back in
    * that order.
    */
   public  void deleteData(int pid,List<String> dirList) throws RemoteException;

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements cn.cydevex.safe.DeleteDataInterface {
        /**
         * The proxy writes this as the interface token and onTransact checks it with
         * enforceInterface, so both sides must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "cn.cydevex.safe.DeleteDataInterface";
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it directly
            // to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into a cn.cydevex.safe.DeleteDataInterface interface,
         * generating a proxy if needed.
         */
        public static cn.cydevex.safe.DeleteDataInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null local interface means the binder lives in this process, so calls skip
            // parceling; otherwise a Proxy wraps the remote binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof cn.cydevex.safe.DeleteDataInterface))) {
                return ((cn.cydevex.safe.DeleteDataInterface) iin);
            }
            return new Proxy(obj);
        }
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers descriptor queries with DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_deleteData: {
                    // Rejects parcels whose token is not DESCRIPTOR before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    java.util.List<java.lang.String> _arg1;
                    // The read order must mirror Proxy.deleteData: the int first, then the string
                    // list.
                    _arg1 = data.createStringArrayList();
                    this.deleteData(_arg0, _arg1);
                    // Marks success, so readException on the calling side returns normally.
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to the Binder default handling.
            return super.onTransact(code, data, reply, flags);
        }
        private static class Proxy implements cn.cydevex.safe.DeleteDataInterface {
            private android.os.IBinder mRemote;
            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }
            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            @Override
            public void deleteData(int pid, List<String> dirList) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(pid);
                    _data.writeStringList(dirList);
                    // transact returns false when the remote side did not handle the code, and
                    // only then is the fallback implementation tried.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_deleteData, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().deleteData(pid, dirList);
                        return;
                    }
                    // Rethrows on this side any exception the remote side recorded in the reply.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally, so they return to the pool even when
                    // the call throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public static cn.cydevex.safe.DeleteDataInterface sDefaultImpl;
        }
        /**
         * This is the first user transaction code, and onTransact switches on it.
         */
        static final int TRANSACTION_deleteData = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * The fallback can be set only once: a second non-null set throws, and passing null
         * returns false and leaves it unset.
         */
        public static boolean setDefaultImpl(cn.cydevex.safe.DeleteDataInterface impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
        public static cn.cydevex.safe.DeleteDataInterface getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /** Default implementation for DeleteDataInterface. */
    public static class Default implements cn.cydevex.safe.DeleteDataInterface {
        /**
         * Does nothing, and asBinder returns null.
         */
        @Override
        public void deleteData(int pid, List<String> dirList) throws RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
