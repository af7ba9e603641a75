package com.brilabex.traffic.utils.sender;

/**
 * Base of the senders that post items of type T to a server. A sender sends only while the
 * network can be reached.
 */
public abstract class Sender<T> {

    /**
     * Whether the network can be reached now; checked before each request.
     */
    protected abstract boolean isConnected();
}
