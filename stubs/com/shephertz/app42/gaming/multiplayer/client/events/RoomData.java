// Stand-in for the AppWarp multiplayer client: the id and owner of a room in the zone.
package com.shephertz.app42.gaming.multiplayer.client.events;

public class RoomData {
    private final String id;
    private final String owner;

    public RoomData(String id, String owner) {
        this.id = id;
        this.owner = owner;
    }

    public String getId() {
        return id;
    }

    public String getRoomOwner() {
        return owner;
    }
}
