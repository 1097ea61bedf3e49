// Stand-in for the AppWarp multiplayer client: a chat message sent to a room, with its sender's user name.
package com.shephertz.app42.gaming.multiplayer.client.events;

public class ChatEvent {
    private final String sender;
    private final String message;

    public ChatEvent(String sender, String message) {
        this.sender = sender;
        this.message = message;
    }

    public String getSender() {
        return sender;
    }

    public String getMessage() {
        return message;
    }
}
