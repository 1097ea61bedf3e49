// Stand-in for the AppWarp multiplayer client: only a parameter type of a listener method; carries nothing.
package com.shephertz.app42.gaming.multiplayer.client.events;

public class AllRoomsEvent {
}
