// Stand-in for the Hyphenate (Easemob) help desk SDK's ChatManager (com.hyphenate.chat): not
// served. Keeps the messages sent in memory, marks them sent by the logged-in user and tells the
// listeners; nothing goes over the network, so no agent answers.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {
    private final ChatClient client;
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Message> sent = new ArrayList<>();

    ChatManager(ChatClient client) {
        this.client = client;
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(Message message) {
        if (message == null) {
            return;
        }
        message.setFrom(client.getCurrentUser());
        synchronized (sent) {
            sent.add(message);
        }
        client.getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (MessageListener listener : listeners) {
                    listener.onMessageSent();
                    listener.onMessageStatusUpdate();
                }
            }
        });
    }

    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageSent();

        void onMessageStatusUpdate();
    }
}
