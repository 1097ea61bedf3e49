// Stand-in for the AppWarp multiplayer client: the answer to a connect or disconnect request.
package com.shephertz.app42.gaming.multiplayer.client.events;

public class ConnectEvent {
    private final byte result;

    public ConnectEvent(byte result) {
        this.result = result;
    }

    public byte getResult() {
        return result;
    }
}
