// Stand-in for the AppWarp multiplayer client: the answer to a live room info request, the users joined in join order.
package com.shephertz.app42.gaming.multiplayer.client.events;

public class LiveRoomInfoEvent {
    private final byte result;
    private final String[] joinedUsers;

    public LiveRoomInfoEvent(byte result, String[] joinedUsers) {
        this.result = result;
        this.joinedUsers = joinedUsers;
    }

    public byte getResult() {
        return result;
    }

    public String[] getJoinedUsers() {
        return joinedUsers;
    }
}
