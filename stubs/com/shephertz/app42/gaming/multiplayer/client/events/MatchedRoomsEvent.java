// Stand-in for the AppWarp multiplayer client: the answer to a room search, the rooms that matched (never null).
package com.shephertz.app42.gaming.multiplayer.client.events;

public class MatchedRoomsEvent {
    private final RoomData[] rooms;

    public MatchedRoomsEvent(RoomData[] rooms) {
        this.rooms = rooms;
    }

    public RoomData[] getRoomsData() {
        return rooms;
    }
}
