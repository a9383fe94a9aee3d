// Stand-in for the app's fork of RxBluetooth (com.github.ivbaranov.rxbluetooth, RxJava 1), written from the app's calls: reads and writes the streams of a connected socket.
package com.github.ivbaranov.rxbluetooth;

import android.bluetooth.BluetoothSocket;

import com.github.ivbaranov.rxbluetooth.exceptions.ConnectionClosedException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.Arrays;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func0;

/**
 * The streams of a connected Bluetooth socket: the bytes read come out of one shared stream,
 * in the chunks they arrive in; writes go straight to the socket.
 */
public class BluetoothConnection {

    private final BluetoothSocket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    private Observable<byte[]> observeInputStream;
    private boolean connected = false;

    public BluetoothConnection(BluetoothSocket socket) throws Exception {
        if (socket == null)
            throw new IllegalArgumentException("Bluetooth socket can't be null");
        this.socket = socket;
        try {
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            connected = true;
        } catch (IOException e) {
            throw new Exception("Can't get stream from bluetooth socket", e);
        } finally {
            if (!connected)
                closeConnection();
        }
    }

    /**
     * The bytes the device sends, in the chunks read; it ends with ConnectionClosedException when
     * the connection closes.
     */
    public Observable<byte[]> observeBytesStream() {
        if (observeInputStream == null) {
            observeInputStream = Observable.create(new Observable.OnSubscribe<byte[]>() {
                @Override
                public void call(Subscriber<? super byte[]> subscriber) {
                    byte[] buffer = new byte[1024];
                    while (!subscriber.isUnsubscribed()) {
                        try {
                            int read = inputStream.read(buffer);
                            if (read < 0) {
                                connected = false;
                                subscriber.onError(new ConnectionClosedException("Stream ended"));
                                break;
                            }
                            if (read > 0)
                                subscriber.onNext(Arrays.copyOf(buffer, read));
                        } catch (IOException e) {
                            if (e instanceof InterruptedIOException && subscriber.isUnsubscribed())
                                break; // the last subscriber left and its scheduler interrupted the read: the socket stays open
                            connected = false;
                            subscriber.onError(new ConnectionClosedException("Can't read stream", e));
                            break;
                        } finally {
                            if (!connected)
                                closeConnection();
                        }
                    }
                }
            }).share();
        }
        return observeInputStream;
    }

    /**
     * @return whether the bytes were written
     */
    public boolean send(byte[] bytes) {
        if (!connected)
            return false;
        try {
            outputStream.write(bytes);
            outputStream.flush();
            return true;
        } catch (IOException e) {
            connected = false;
            return false;
        } finally {
            if (!connected)
                closeConnection();
        }
    }

    public boolean send(String text) {
        return send(text.getBytes());
    }

    /**
     * (fork) Writes the bytes when subscribed and emits this connection, or fails with
     * ConnectionClosedException.
     */
    public Observable<BluetoothConnection> ObservSend(final byte[] bytes) {
        return Observable.defer(new Func0<Observable<BluetoothConnection>>() {
            @Override
            public Observable<BluetoothConnection> call() {
                if (send(bytes))
                    return Observable.just(BluetoothConnection.this);
                return Observable.error(new ConnectionClosedException("Can't write to the connection"));
            }
        });
    }

    public void closeConnection() {
        try {
            connected = false;
            if (inputStream != null)
                inputStream.close();
            if (outputStream != null)
                outputStream.close();
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
