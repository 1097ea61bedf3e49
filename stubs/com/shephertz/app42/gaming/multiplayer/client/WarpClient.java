// Stand-in for the AppWarp multiplayer client and its game server (neither can be had here): a plain
// stand-in, written from the game's callers. One in-memory zone per process holds the connected users and
// the rooms; each request is settled against it at once, and its answer reaches the listeners later on
// the Android main looper, as from a network. Every client shares the zone, so a second WarpClient can
// play the second player.
package com.shephertz.app42.gaming.multiplayer.client;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import com.shephertz.app42.gaming.multiplayer.client.events.ChatEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveRoomInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.MatchedRoomsEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomData;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;

public class WarpClient {

    private static final byte SUCCESS = 0;
    /** The user name is empty or already connected. */
    private static final byte AUTH_ERROR = 1;
    private static final byte RESOURCE_NOT_FOUND = 2;
    /** Already connected, already in a room, or not in the room to leave. */
    private static final byte BAD_REQUEST = 4;
    private static final byte NOT_CONNECTED = 5;
    private static final byte ROOM_FULL = 8;

    private static final String TAG = "WarpClient";

    /** The zone; also the lock for all zone and listener state. */
    private static final Zone ZONE = new Zone();

    private static boolean initialized;
    private static boolean trace;
    private static WarpClient instance;

    private final List<ConnectionRequestListener> connectionListeners = new ArrayList<>();
    private final List<ZoneRequestListener> zoneListeners = new ArrayList<>();
    private final List<RoomRequestListener> roomListeners = new ArrayList<>();
    private final List<NotifyListener> notifyListeners = new ArrayList<>();
    /** The name this client is connected as, or null while not connected. */
    private String userName;
    private Room joinedRoom;

    public WarpClient() {
    }

    /**
     * Both keys are ignored and SUCCESS is always returned here, while the AppWarp SDK uses the
     * keys to identify the app to its cloud server.
     */
    public static byte initialize(String apiKey, String secretKey) {
        synchronized (ZONE) {
            initialized = true;
        }
        return SUCCESS;
    }

    public static void enableTrace(boolean enable) {
        synchronized (ZONE) {
            trace = enable;
        }
    }

    public static WarpClient getInstance() throws Exception {
        synchronized (ZONE) {
            if (!initialized) {
                throw new Exception("WarpClient.initialize was not called");
            }
            if (instance == null) {
                instance = new WarpClient();
            }
            return instance;
        }
    }

    public void addConnectionRequestListener(ConnectionRequestListener listener) {
        add(connectionListeners, listener);
    }

    public void removeConnectionRequestListener(ConnectionRequestListener listener) {
        remove(connectionListeners, listener);
    }

    public void addZoneRequestListener(ZoneRequestListener listener) {
        add(zoneListeners, listener);
    }

    public void removeZoneRequestListener(ZoneRequestListener listener) {
        remove(zoneListeners, listener);
    }

    public void addRoomRequestListener(RoomRequestListener listener) {
        add(roomListeners, listener);
    }

    public void removeRoomRequestListener(RoomRequestListener listener) {
        remove(roomListeners, listener);
    }

    public void addNotificationListener(NotifyListener listener) {
        add(notifyListeners, listener);
    }

    public void removeNotificationListener(NotifyListener listener) {
        remove(notifyListeners, listener);
    }

    public void connectWithUserName(String name) {
        byte result;
        synchronized (ZONE) {
            if (userName != null) {
                result = BAD_REQUEST;
            } else if (name == null || name.isEmpty() || ZONE.users.contains(name)) {
                result = AUTH_ERROR;
            } else {
                ZONE.users.add(name);
                userName = name;
                result = SUCCESS;
            }
            trace("connectWithUserName " + name, result);
        }
        ConnectEvent event = new ConnectEvent(result);
        deliver(connectionListeners, listener -> listener.onConnectDone(event));
    }

    /** Leaves the joined room, drops every subscription and frees the user name. */
    public void disconnect() {
        byte result;
        synchronized (ZONE) {
            if (userName == null) {
                result = NOT_CONNECTED;
            } else {
                if (joinedRoom != null) {
                    leave(joinedRoom);
                }
                for (Room room : ZONE.rooms.values()) {
                    room.subscribers.remove(this);
                }
                ZONE.users.remove(userName);
                userName = null;
                result = SUCCESS;
            }
            trace("disconnect", result);
        }
        ConnectEvent event = new ConnectEvent(result);
        deliver(connectionListeners, listener -> listener.onDisconnectDone(event));
    }

    /** Finds the rooms whose number of joined users is within [min, max]. */
    public void getRoomInRange(int min, int max) {
        byte result;
        List<RoomData> found = new ArrayList<>();
        synchronized (ZONE) {
            if (userName == null) {
                result = NOT_CONNECTED;
            } else {
                for (Room room : ZONE.rooms.values()) {
                    if (room.users.size() >= min && room.users.size() <= max) {
                        found.add(room.data);
                    }
                }
                result = SUCCESS;
            }
            trace("getRoomInRange " + min + ".." + max, result);
        }
        MatchedRoomsEvent event = new MatchedRoomsEvent(found.toArray(new RoomData[0]));
        deliver(zoneListeners, listener -> listener.onGetMatchedRoomsDone(event));
    }

    /** Creates an empty room; its owner still has to join it. */
    public void createRoom(String name, String owner, int maxUsers, HashMap<String, Object> properties) {
        // The properties map is never stored here, while the AppWarp SDK keeps properties with
        // each room.
        RoomEvent event;
        synchronized (ZONE) {
            if (userName == null) {
                event = new RoomEvent(null, NOT_CONNECTED);
            } else {
                Room room = new Room(String.valueOf(++ZONE.lastRoomId), name, owner, maxUsers);
                ZONE.rooms.put(room.data.getId(), room);
                event = new RoomEvent(room.data, SUCCESS);
            }
            trace("createRoom " + name, event.getResult());
        }
        deliver(zoneListeners, listener -> listener.onCreateRoomDone(event));
    }

    public void joinRoom(String roomId) {
        RoomEvent event;
        synchronized (ZONE) {
            Room room = ZONE.rooms.get(roomId);
            byte result = check(room);
            if (result == SUCCESS && joinedRoom != null) {
                result = BAD_REQUEST;
            } else if (result == SUCCESS && room.users.size() >= room.maxUsers) {
                result = ROOM_FULL;
            } else if (result == SUCCESS) {
                room.users.add(userName);
                joinedRoom = room;
                String name = userName;
                notifyOthers(room, listener -> listener.onUserJoinedRoom(room.data, name));
            }
            event = new RoomEvent(room == null ? null : room.data, result);
            trace("joinRoom " + roomId, result);
        }
        deliver(roomListeners, listener -> listener.onJoinRoomDone(event));
    }

    public void leaveRoom(String roomId) {
        RoomEvent event;
        synchronized (ZONE) {
            Room room = ZONE.rooms.get(roomId);
            byte result = check(room);
            if (result == SUCCESS && joinedRoom != room) {
                result = BAD_REQUEST;
            } else if (result == SUCCESS) {
                leave(room);
            }
            event = new RoomEvent(room == null ? null : room.data, result);
            trace("leaveRoom " + roomId, result);
        }
        deliver(roomListeners, listener -> listener.onLeaveRoomDone(event));
    }

    public void subscribeRoom(String roomId) {
        RoomEvent event;
        synchronized (ZONE) {
            Room room = ZONE.rooms.get(roomId);
            byte result = check(room);
            if (result == SUCCESS && !room.subscribers.contains(this)) {
                room.subscribers.add(this);
            }
            event = new RoomEvent(room == null ? null : room.data, result);
            trace("subscribeRoom " + roomId, result);
        }
        deliver(roomListeners, listener -> listener.onSubscribeRoomDone(event));
    }

    public void unsubscribeRoom(String roomId) {
        RoomEvent event;
        synchronized (ZONE) {
            Room room = ZONE.rooms.get(roomId);
            byte result = check(room);
            if (result == SUCCESS) {
                room.subscribers.remove(this);
            }
            event = new RoomEvent(room == null ? null : room.data, result);
            trace("unsubscribeRoom " + roomId, result);
        }
        deliver(roomListeners, listener -> listener.onUnSubscribeRoomDone(event));
    }

    public void getLiveRoomInfo(String roomId) {
        LiveRoomInfoEvent event;
        synchronized (ZONE) {
            Room room = ZONE.rooms.get(roomId);
            byte result = check(room);
            event = new LiveRoomInfoEvent(result, result == SUCCESS ? room.users.toArray(new String[0]) : null);
            trace("getLiveRoomInfo " + roomId, result);
        }
        deliver(roomListeners, listener -> listener.onGetLiveRoomInfoDone(event));
    }

    /** Sends the message to every subscriber of the joined room, this client included. */
    public void sendChat(String message) {
        synchronized (ZONE) {
            if (userName == null || joinedRoom == null) {
                trace("sendChat outside a room", BAD_REQUEST);
                return;
            }
            ChatEvent event = new ChatEvent(userName, message);
            for (WarpClient client : joinedRoom.subscribers) {
                deliver(client.notifyListeners, listener -> listener.onChatReceived(event));
            }
        }
    }

    /** NOT_CONNECTED or RESOURCE_NOT_FOUND when a room request cannot be made, else SUCCESS. */
    private byte check(Room room) {
        if (userName == null) {
            return NOT_CONNECTED;
        }
        return room == null ? RESOURCE_NOT_FOUND : SUCCESS;
    }

    /** Takes this user out of the room, tells the other subscribers, and drops the room once empty. */
    private void leave(Room room) {
        String name = userName;
        room.users.remove(name);
        joinedRoom = null;
        notifyOthers(room, listener -> listener.onUserLeftRoom(room.data, name));
        if (room.users.isEmpty()) {
            ZONE.rooms.remove(room.data.getId());
        }
    }

    private void notifyOthers(Room room, Consumer<NotifyListener> call) {
        for (WarpClient client : room.subscribers) {
            if (client != this) {
                deliver(client.notifyListeners, call);
            }
        }
    }

    /** Calls the listeners registered at delivery time, later on the main looper. */
    private static <T> void deliver(List<T> listeners, Consumer<T> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<T> copy;
            synchronized (ZONE) {
                copy = new ArrayList<>(listeners);
            }
            for (T listener : copy) {
                call.accept(listener);
            }
        });
    }

    private static <T> void add(List<T> listeners, T listener) {
        synchronized (ZONE) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    private static <T> void remove(List<T> listeners, T listener) {
        synchronized (ZONE) {
            listeners.remove(listener);
        }
    }

    private static void trace(String request, byte result) {
        if (trace) {
            Log.d(TAG, request + " -> " + result);
        }
    }

    /** The connected user names and the rooms by id, in creation order. */
    private static final class Zone {
        final Set<String> users = new HashSet<>();
        final Map<String, Room> rooms = new LinkedHashMap<>();
        int lastRoomId;
    }

    private static final class Room {
        final RoomData data;
        final String name;
        final int maxUsers;
        /** Joined user names, in join order. */
        final List<String> users = new ArrayList<>();
        final List<WarpClient> subscribers = new ArrayList<>();

        Room(String id, String name, String owner, int maxUsers) {
            this.data = new RoomData(id, owner);
            this.name = name;
            this.maxUsers = maxUsers;
        }
    }
}
