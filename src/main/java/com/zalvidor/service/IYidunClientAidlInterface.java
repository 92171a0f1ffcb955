/*
 * Binder IPC contract with two calls: a heartbeat carrying a string and a byte array, and a token
 * carrying three strings. Stub is the receiving side: a service subclasses it, and onTransact
 * unpacks each transaction code and calls the matching method. Clients call Stub.asInterface on a
 * binder and get the local object directly when it lives in the same process, or a Proxy that
 * writes the arguments into a Parcel otherwise. Default is a no-op implementation with no binder.
 */
package com.zalvidor.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IYidunClientAidlInterface extends IInterface {
    /**
     * Proxy writes this as the interface token and onTransact checks it, so both sides must use
     * this exact string.
     */
    String DESCRIPTOR = "com.zalvidor.service.IYidunClientAidlInterface";

    void sendYidunHeartData(String businessData, byte[] cookie) throws RemoteException;

    void sendYidunToken(String tokenInfo, String gameId, String channelId) throws RemoteException;

    class Default implements IYidunClientAidlInterface {
        public Default() {
        }

        @Override
        public void sendYidunHeartData(String businessData, byte[] cookie) throws RemoteException {
        }

        @Override
        public void sendYidunToken(String tokenInfo, String gameId, String channelId) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    abstract class Stub extends Binder implements IYidunClientAidlInterface {
        /**
         * Codes are matched by number, so client and service must agree on them.
         * FIRST_CALL_TRANSACTION is 1, which puts both codes in the user range.
         */
        static final int TRANSACTION_sendYidunHeartData = 1;
        static final int TRANSACTION_sendYidunToken = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // returns it instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IYidunClientAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // Callers in the same process get the Stub itself and call it directly. Otherwise
                // each call goes through a Proxy and the binder.
                return iin != null && iin instanceof IYidunClientAidlInterface ? (IYidunClientAidlInterface) iin : new Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user-range codes carry an interface token, so system codes such as
            // INTERFACE_TRANSACTION skip the check. A mismatched token makes enforceInterface
            // throw SecurityException.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case TRANSACTION_sendYidunHeartData:
                    // Reads must follow Proxy's write order exactly: the string, then the byte
                    // array.
                    String businessData = data.readString();
                    byte[] cookie = data.createByteArray();
                    this.sendYidunHeartData(businessData, cookie);
                    // Writing no-exception lets the Proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sendYidunToken:
                    String tokenInfo = data.readString();
                    String gameId = data.readString();
                    String channelId = data.readString();
                    this.sendYidunToken(tokenInfo, gameId, channelId);
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not handled above fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IYidunClientAidlInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void sendYidunHeartData(String businessData, byte[] cookie) throws RemoteException {
                Parcel _data = Parcel.obtain();
                // Parcels come from a pool and are recycled in finally, so they go back even when
                // transact or readException throws.
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(businessData);
                    _data.writeByteArray(cookie);
                    // Flags 0 makes this a two-way call that waits for the service to finish.
                    // readException then rethrows any exception the service wrote into the reply.
                    this.mRemote.transact(TRANSACTION_sendYidunHeartData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void sendYidunToken(String tokenInfo, String gameId, String channelId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The three strings are written in the same order onTransact reads them: token
                    // info, game id, then channel id.
                    _data.writeString(tokenInfo);
                    _data.writeString(gameId);
                    _data.writeString(channelId);
                    this.mRemote.transact(TRANSACTION_sendYidunToken, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
