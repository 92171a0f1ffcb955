package com.zalvidor.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IYidunClientAidlInterface extends IInterface {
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
        static final int TRANSACTION_sendYidunHeartData = 1;
        static final int TRANSACTION_sendYidunToken = 2;

        public Stub() {
            this.attachInterface(this, "com.zalvidor.service.IYidunClientAidlInterface");
        }

        public static IYidunClientAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.zalvidor.service.IYidunClientAidlInterface");
                return (IYidunClientAidlInterface) (iin != null && iin instanceof IYidunClientAidlInterface ? (IYidunClientAidlInterface) iin : new Proxy(obj));
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.zalvidor.service.IYidunClientAidlInterface");
            }

            switch (code) {
                case 1:
                    String businessData = data.readString();
                    byte[] cookie = data.createByteArray();
                    this.sendYidunHeartData(businessData, cookie);
                    reply.writeNoException();
                    return true;
                case 2:
                    String tokenInfo = data.readString();
                    String gameId = data.readString();
                    String channelId = data.readString();
                    this.sendYidunToken(tokenInfo, gameId, channelId);
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    reply.writeString("com.zalvidor.service.IYidunClientAidlInterface");
                    return true;
                default:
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
                return "com.zalvidor.service.IYidunClientAidlInterface";
            }

            @Override
            public void sendYidunHeartData(String businessData, byte[] cookie) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.zalvidor.service.IYidunClientAidlInterface");
                    _data.writeString(businessData);
                    _data.writeByteArray(cookie);
                    this.mRemote.transact(1, _data, _reply, 0);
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
                    _data.writeInterfaceToken("com.zalvidor.service.IYidunClientAidlInterface");
                    _data.writeString(tokenInfo);
                    _data.writeString(gameId);
                    _data.writeString(channelId);
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
