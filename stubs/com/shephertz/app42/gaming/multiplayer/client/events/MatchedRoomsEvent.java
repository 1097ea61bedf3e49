// Stand-in for the AppWarp multiplayer client: the answer to a room search, the rooms that matched (never null).
package com.shephertz.app42.gaming.multiplayer.client.events;

public class MatchedRoomsEvent {
    private final byte result;
    private final RoomData[] rooms;

    public MatchedRoomsEvent(byte result, RoomData[] rooms) {
        this.result = result;
        this.rooms = rooms;
    }

    public byte getResult() {
        return result;
    }

    public RoomData[] getRoomsData() {
        return rooms;
    }
}
