/*
 * Defines the Binder IPC contract between the push client and the push service. Stub runs on the
 * service side: onTransact checks the interface token, reads the arguments from the Parcel by
 * transaction code, calls the matching abstract method and writes the reply. Proxy runs in the
 * client and does the reverse: it writes the token and arguments, calls transact and reads the
 * reply. asInterface chooses between the local Stub and a Proxy. TypedObjectHelper lets nullable
 * Parcelable arguments cross with a presence flag. For every call, Stub and Proxy must read and
 * write values in the same order.
 */
package cn.weldalor.push.interfaces;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface PushCommand extends IInterface {

    /**
     * Identity string written as the token on every call and checked by onTransact; both sides
     * must use the same value.
     */
    java.lang.String DESCRIPTOR = "cn.weldalor.push.interfaces.PushCommand";

    public static abstract class Stub extends Binder implements PushCommand {

        /**
         * attachInterface lets queryLocalInterface return this object, so callers in the same
         * process skip parceling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the Stub itself when the binder lives in this process,
         * and a Proxy otherwise. In the local case PushData and Notification arguments go straight
         * to the method without passing through a Parcel.
         */
        public static PushCommand asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && localInterface instanceof PushCommand) {
                return (PushCommand) localInterface;
            }

            return new PushCommand.Stub.Proxy(iBinder);

        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Codes start at FIRST_CALL_TRANSACTION and must stay distinct. Proxy sends the same
         * constants that Stub switches on, so each code names exactly one method.
         */
        static final int TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_sendMessage = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_hasStarted = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_checkHeartbeat = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_startForeground = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_stopForeground = IBinder.FIRST_CALL_TRANSACTION + 6;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Token checks apply only to user codes. enforceInterface throws SecurityException
            // when the caller wrote a different descriptor, so no method runs for such a call.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // INTERFACE_TRANSACTION is a system query for the descriptor and carries no token, so
            // it is answered before the switch.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_start: {
                    this.start();
                    // Every reply starts with writeNoException because Proxy calls readException
                    // before reading any result.
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_stop: {
                    this.stop();
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_sendMessage: {
                    // The PushData arrives after its presence flag; a flag of 0 gives a null
                    // argument.
                    boolean result = this.sendMessage((PushData) TypedObjectHelper.readTyped(data, PushData.CREATOR));
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; Proxy turns any
                    // non-zero value back into true.
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_hasStarted: {
                    boolean result = this.hasStarted();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_checkHeartbeat: {
                    this.checkHeartbeat();
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_startForeground: {
                    // Reads the id before the notification because Proxy writes them in that
                    // order.
                    startForeground(data.readInt(), (Notification) TypedObjectHelper.readTyped(data, Notification.CREATOR));
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_stopForeground: {
                    stopForeground(data.readInt() != 0);
                    reply.writeNoException();
                    break;
                }
                default:
                    // Other system codes, such as ping or dump, go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
            return true;
        }

        private static class Proxy implements PushCommand {

            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void start() throws RemoteException {
                // Every Proxy method takes two pooled parcels and recycles them in finally, so
                // they go back to the pool even when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a two-way call, so the caller waits for the reply.
                    mRemote.transact(Stub.TRANSACTION_start, _data, _reply, 0);
                    // Rethrows an exception that the Stub side recorded in the reply and returns
                    // normally when there is none.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean sendMessage(PushData data) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the message, or 0 alone for null, which matches
                    // readTyped in onTransact.
                    TypedObjectHelper.writeTyped(_data, data, 0);
                    mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
                    _reply.readException();
                    // The result is read only after readException, following the Stub's reply
                    // layout.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean hasStarted() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_hasStarted, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void checkHeartbeat() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_checkHeartbeat, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startForeground(int id, Notification notification) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The id must come before the notification, because onTransact reads them in
                    // this order.
                    _data.writeInt(id);
                    TypedObjectHelper.writeTyped(_data, notification, 0);
                    mRemote.transact(Stub.TRANSACTION_startForeground, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopForeground(boolean removeNotify) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean is sent as 1 or 0 and read back with != 0.
                    _data.writeInt(removeNotify ? 1 : 0);

                    mRemote.transact(Stub.TRANSACTION_stopForeground, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Not part of IInterface; it returns the same descriptor that is used as the token.
             */
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    void start() throws RemoteException;
    void stop() throws RemoteException;
    boolean sendMessage(PushData data) throws RemoteException;

    boolean hasStarted() throws RemoteException;
    void checkHeartbeat() throws RemoteException;

    /**
     * Notification is Parcelable, so it can cross processes; a null notification is allowed
     * through the presence flag.
     */
    void startForeground(int id, Notification notification) throws RemoteException;
    void stopForeground(boolean removeNotify) throws RemoteException;


    /**
     * Prefixes a Parcelable with an int flag so that null can be sent: 1 followed by the object's
     * fields, or 0 alone.
     */
    static class TypedObjectHelper {
        private static <T extends Parcelable> void writeTypedObject(Parcel out, T val, int parcelableFlags) {
            if (val != null) {
                out.writeInt(1);
                val.writeToParcel(out, parcelableFlags);
            } else {
                out.writeInt(0);
            }
        }

        /**
         * Reads the flag written by writeTypedObject. On 1, the Creator rebuilds the object from
         * the following bytes, so the reader must use the Creator of the type that was written.
         */
        private static <T> T readTypedObject(Parcel in, Parcelable.Creator<T> c) {
            if (in.readInt() != 0) {
                return c.createFromParcel(in);
            } else {
                return null;
            }
        }

        static void writeTyped(Parcel out, Parcelable v, int parcelableFlags) {
            writeTypedObject(out, v, parcelableFlags);
        }

        /**
         * Takes a raw Creator and returns Object, so each caller casts to the type it expects.
         */
        static Object readTyped(Parcel in, Parcelable.Creator c) {
            return readTypedObject(in, c);
        }
    }

}
