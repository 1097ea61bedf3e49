// Stand-in for the AppWarp multiplayer client: notifications about the rooms a client has subscribed to.
package com.shephertz.app42.gaming.multiplayer.client.listener;

import java.util.HashMap;

import com.shephertz.app42.gaming.multiplayer.client.events.ChatEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LobbyData;
import com.shephertz.app42.gaming.multiplayer.client.events.MoveEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomData;
import com.shephertz.app42.gaming.multiplayer.client.events.UpdateEvent;

public interface NotifyListener {
    void onRoomCreated(RoomData roomData);

    void onRoomDestroyed(RoomData roomData);

    void onUserLeftRoom(RoomData roomData, String userName);

    void onUserJoinedRoom(RoomData roomData, String userName);

    void onUserLeftLobby(LobbyData lobbyData, String userName);

    void onUserJoinedLobby(LobbyData lobbyData, String userName);

    void onChatReceived(ChatEvent event);

    void onPrivateChatReceived(String sender, String message);

    void onUpdatePeersReceived(UpdateEvent event);

    void onUserChangeRoomProperty(RoomData roomData, String userName, HashMap<String, Object> properties,
            HashMap<String, String> lockedProperties);

    void onMoveCompleted(MoveEvent event);

    void onGameStarted(String sender, String roomId, String nextTurn);

    void onGameStopped(String sender, String roomId);

    void onUserPaused(String name, boolean isLobby, String locationId);

    void onUserResumed(String name, boolean isLobby, String locationId);
}
