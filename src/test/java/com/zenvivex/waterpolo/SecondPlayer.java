package com.zenvivex.waterpolo;

import com.shephertz.app42.gaming.multiplayer.client.WarpClient;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The other device: a second client of the same zone, driven as that device's game would drive it.
 * It records every answer and notification it gets with its last argument (the user name where one
 * is given, else the event).
 */
class SecondPlayer implements InvocationHandler {

    final WarpClient client = new WarpClient();
    final List<Object[]> events = new ArrayList<Object[]>();

    SecondPlayer(String name) {
        // One proxy implements all four listener interfaces, so every callback of the client ends
        // in invoke.
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {
                ConnectionRequestListener.class, ZoneRequestListener.class, RoomRequestListener.class,
                NotifyListener.class}, this);
        client.addConnectionRequestListener((ConnectionRequestListener) listener);
        client.addZoneRequestListener((ZoneRequestListener) listener);
        client.addRoomRequestListener((RoomRequestListener) listener);
        client.addNotificationListener((NotifyListener) listener);
        // The answer comes later, on the main looper, and is recorded as onConnectDone.
        client.connectWithUserName(name);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Two-argument callbacks keep their second argument, the user name after the room data;
        // others keep their first, and no-argument ones null.
        events.add(new Object[] {method.getName(), args == null ? null : args[args.length > 1 ? 1 : 0]});
        return null;
    }

    /** Joins and subscribes the room, as a game scene does. */
    void enter(String roomId) {
        client.joinRoom(roomId);
        client.subscribeRoom(roomId);
    }

    /** The id of the room this player created. */
    String createdRoom() {
        // Throws when no onCreateRoomDone has been recorded yet.
        return ((RoomEvent) last("onCreateRoomDone")).getData().getId();
    }

    Object last(String method) {
        // Searches from the newest, so a repeated callback gives its latest value.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i)[0].equals(method)) {
                return events.get(i)[1];
            }
        }
        return null;
    }
}
