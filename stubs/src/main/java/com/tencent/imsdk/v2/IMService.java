// Part of the stand-in for the IM SDK (com.tencent.imsdk, served only as Android-native code):
// the service side that the real SDK reaches over the network, kept in memory. It holds every
// user's profile and conversations (C2C and group) with their messages and unread counts, and the
// groups with their members. A conversation is made by its first message or by joining its group.
// A group the service has not seen yet (each band is one IM group, made by the backend with the
// band) is made on first use, its first user as owner; the backend stand-in may make it first with
// createGroup, and adds and removes the band's members (addMember / removeMember), hands the group
// to a band's new manager (transferOwner) and sends the invitation cards (sendCustomMessage) as its
// own server side does. Methods are synchronized; changes are reported to the observer
// (V2TIMManager), which passes those of the logged-in user to its listeners on the main thread.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IMService {
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_USER_SIG_EXPIRED = 6206;
    public static final int ERR_USER_SIG_INVALID = 70003;
    public static final int ERR_NO_PERMISSION = 10007;
    public static final int ERR_OWNER_CANNOT_QUIT = 10009;
    public static final int ERR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_ALREADY_MEMBER = 10013;

    /** Members per page of getGroupMemberList. */
    static final int MEMBER_PAGE_SIZE = 50;

    interface Observer {
        void onNewMessage(String userID, V2TIMMessage message);

        void onConversationChanged(String userID);
    }

    private static final class Conversation {
        final String id;
        final int type;
        final String peer;
        final ArrayList<V2TIMMessage> messages = new ArrayList<>();
        int unread;

        Conversation(int type, String peer) {
            this.type = type;
            this.peer = peer;
            this.id = conversationID(type, peer);
        }
    }

    private static final class User {
        final V2TIMUserFullInfo profile = new V2TIMUserFullInfo();
        final LinkedHashMap<String, Conversation> conversations = new LinkedHashMap<>();
        final Set<String> pinned = new HashSet<>();
    }

    private static final class Member {
        int role;
        long joinTime;
    }

    private static final class Group {
        final V2TIMGroupInfo info = new V2TIMGroupInfo();
        final LinkedHashMap<String, Member> members = new LinkedHashMap<>();
    }

    private static final IMService INSTANCE = new IMService();

    public static IMService getInstance() {
        return INSTANCE;
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private long nextMsgSeq = 1;
    private volatile Observer observer;

    private IMService() {
    }

    void setObserver(Observer observer) {
        this.observer = observer;
    }

    public static String conversationID(int type, String peer) {
        return (type == V2TIMConversation.V2TIM_GROUP ? "group_" : "c2c_") + peer;
    }

    private User user(String userID) {
        User u = users.get(userID);
        if (u == null) {
            u = new User();
            u.profile.userID = userID;
            users.put(userID, u);
        }
        return u;
    }

    private Conversation conversation(String userID, int type, String peer) {
        User u = user(userID);
        String id = conversationID(type, peer);
        Conversation c = u.conversations.get(id);
        if (c == null) {
            c = new Conversation(type, peer);
            u.conversations.put(id, c);
        }
        return c;
    }

    // ---- profiles ----

    public synchronized V2TIMUserFullInfo getProfile(String userID) {
        return user(userID).profile.copy();
    }

    synchronized void setProfile(String userID, V2TIMUserFullInfo changes) {
        user(userID).profile.apply(changes);
    }

    // ---- messages ----

    /**
     * Sends {@code message} from {@code sender} to the user {@code receiver} or the group
     * {@code groupID} (exactly one of them). It is stored in the conversation of the sender and of
     * every receiver, whose unread count goes up by one. Returns 0 or an error code.
     */
    public int sendMessage(String sender, V2TIMMessage message, String receiver, String groupID) {
        List<String> receivers = new ArrayList<>();
        List<String> changed = new ArrayList<>();
        synchronized (this) {
            boolean toUser = receiver != null && !receiver.isEmpty();
            boolean toGroup = groupID != null && !groupID.isEmpty();
            if (message == null || sender == null || sender.isEmpty() || toUser == toGroup
                    || message.msgID != null) {
                return ERR_INVALID_PARAMETERS;
            }
            if (toGroup) {
                Group g = groups.get(groupID);
                if (g == null) {
                    g = newGroup(groupID, sender, null);
                } else if (!g.members.containsKey(sender)) {
                    return ERR_NO_PERMISSION;
                }
                stamp(message, sender, null, groupID);
                for (String member : g.members.keySet()) {
                    store(member, V2TIMConversation.V2TIM_GROUP, groupID, message,
                            !member.equals(sender));
                    changed.add(member);
                    if (!member.equals(sender)) receivers.add(member);
                }
            } else {
                stamp(message, sender, receiver, null);
                store(sender, V2TIMConversation.V2TIM_C2C, receiver, message, false);
                changed.add(sender);
                if (!receiver.equals(sender)) {
                    store(receiver, V2TIMConversation.V2TIM_C2C, sender, message, true);
                    changed.add(receiver);
                    receivers.add(receiver);
                }
            }
        }
        Observer o = observer;
        if (o != null) {
            for (String r : receivers) o.onNewMessage(r, message);
            for (String u : changed) o.onConversationChanged(u);
        }
        return 0;
    }

    private void stamp(V2TIMMessage message, String sender, String receiver, String groupID) {
        message.seq = nextMsgSeq++;
        message.msgID = "msg-" + message.seq;
        message.sender = sender;
        message.receiver = receiver;
        message.groupID = groupID;
        message.timestamp = System.currentTimeMillis() / 1000;
        V2TIMUserFullInfo profile = user(sender).profile;
        message.nickName = profile.getNickName();
        message.faceUrl = profile.getFaceUrl();
    }

    private void store(String owner, int type, String peer, V2TIMMessage message, boolean unread) {
        Conversation c = conversation(owner, type, peer);
        c.messages.add(message);
        if (unread && message.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
            c.unread++;
        }
    }

    /** The messages of one of the user's conversations, oldest first; empty if there is none. */
    public synchronized List<V2TIMMessage> getMessages(String userID, String conversationID) {
        Conversation c = user(userID).conversations.get(conversationID);
        return c == null ? new ArrayList<V2TIMMessage>() : new ArrayList<>(c.messages);
    }

    /** Deletes a message from the user's copy of the conversation only. */
    public boolean deleteMessage(String userID, String conversationID, V2TIMMessage message) {
        synchronized (this) {
            Conversation c = user(userID).conversations.get(conversationID);
            if (c == null || !c.messages.remove(message)) return false;
        }
        fireChanged(userID);
        return true;
    }

    /**
     * Marks the conversation read up to and including {@code lastRead} (all of it when null):
     * the unread count becomes the number of others' messages after it.
     */
    public void markRead(String userID, String conversationID, V2TIMMessage lastRead) {
        synchronized (this) {
            Conversation c = user(userID).conversations.get(conversationID);
            if (c == null) return;
            int unread = 0;
            if (lastRead != null) {
                int at = c.messages.indexOf(lastRead);
                for (int i = at + 1; i < c.messages.size(); i++) {
                    V2TIMMessage m = c.messages.get(i);
                    if (!userID.equals(m.sender)
                            && m.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
                        unread++;
                    }
                }
            }
            if (c.unread == unread) return;
            c.unread = unread;
        }
        fireChanged(userID);
    }

    // ---- conversations ----

    /** The user's conversations, pinned ones first, then the latest message first. */
    public synchronized List<V2TIMConversation> getConversations(String userID) {
        User u = user(userID);
        List<V2TIMConversation> list = new ArrayList<>();
        for (Conversation c : u.conversations.values()) {
            list.add(snapshot(u, c));
        }
        Collections.sort(list, (a, b) -> {
            if (a.pinned != b.pinned) return a.pinned ? -1 : 1;
            long sa = a.lastMessage == null ? 0 : a.lastMessage.seq;
            long sb = b.lastMessage == null ? 0 : b.lastMessage.seq;
            return Long.compare(sb, sa);
        });
        return list;
    }

    private V2TIMConversation snapshot(User u, Conversation c) {
        V2TIMConversation v = new V2TIMConversation();
        v.conversationID = c.id;
        v.type = c.type;
        v.unreadCount = c.unread;
        v.pinned = u.pinned.contains(c.peer);
        v.lastMessage = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
        if (c.type == V2TIMConversation.V2TIM_GROUP) {
            v.groupID = c.peer;
            Group g = groups.get(c.peer);
            String name = g == null ? null : g.info.getGroupName();
            v.showName = name == null || name.isEmpty() ? c.peer : name;
            v.faceUrl = g == null ? null : g.info.getFaceUrl();
        } else {
            v.userID = c.peer;
            V2TIMUserFullInfo p = user(c.peer).profile;
            String name = p.getNickName();
            v.showName = name == null || name.isEmpty() ? c.peer : name;
            v.faceUrl = p.getFaceUrl();
        }
        return v;
    }

    public synchronized int getTotalUnread(String userID) {
        int total = 0;
        for (Conversation c : user(userID).conversations.values()) total += c.unread;
        return total;
    }

    /** Deletes one of the user's conversations with its messages; false if there was none. */
    public boolean deleteConversation(String userID, String conversationID) {
        synchronized (this) {
            if (user(userID).conversations.remove(conversationID) == null) return false;
        }
        fireChanged(userID);
        return true;
    }

    /**
     * Pins or unpins the user's conversation with {@code peer} (a user or group id, as the chat kit
     * keys it), whether or not it has messages yet.
     */
    public void pinConversation(String userID, String peer, boolean pin) {
        synchronized (this) {
            Set<String> pinned = user(userID).pinned;
            if (pin ? !pinned.add(peer) : !pinned.remove(peer)) return;
        }
        fireChanged(userID);
    }

    public synchronized boolean isPinned(String userID, String peer) {
        return user(userID).pinned.contains(peer);
    }

    private void fireChanged(String userID) {
        Observer o = observer;
        if (o != null) o.onConversationChanged(userID);
    }

    // ---- groups ----

    private Group newGroup(String groupID, String owner, String name) {
        Group g = new Group();
        g.info.setGroupID(groupID);
        g.info.setGroupName(name);
        g.info.owner = owner;
        Member m = new Member();
        m.role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
        m.joinTime = System.currentTimeMillis() / 1000;
        g.members.put(owner, m);
        groups.put(groupID, g);
        return g;
    }

    /** Makes the group of a new band, its owner the only member. False if it exists already. */
    public synchronized boolean createGroup(String groupID, String owner, String name) {
        if (groups.containsKey(groupID)) return false;
        newGroup(groupID, owner, name);
        return true;
    }

    /** Removes a disbanded band's group; its members keep their conversations until they delete them. */
    public synchronized boolean dismissGroup(String groupID) {
        return groups.remove(groupID) != null;
    }

    /**
     * Sends a custom message (its payload {@code data}) from {@code sender} to the user
     * {@code receiver}, as the backend's own IM account does for band invitations.
     */
    public int sendCustomMessage(String sender, String receiver, byte[] data) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem();
        m.customElem.data = data;
        return sendMessage(sender, m, receiver, null);
    }

    /** Adds a member to a band's group, as the backend does when someone joins the band. */
    public int addMember(String groupID, String userID) {
        return joinGroup(userID, groupID);
    }

    /** Removes a member from a band's group, as the backend does when someone leaves the band. */
    public int removeMember(String groupID, String userID) {
        return quitGroup(userID, groupID);
    }

    /**
     * Makes the member {@code userID} the group's owner and the old owner a member, as the backend
     * does when a band changes hands.
     */
    public synchronized int transferOwner(String groupID, String userID) {
        Group g = groups.get(groupID);
        if (g == null) return ERR_GROUP_NOT_FOUND;
        Member m = g.members.get(userID);
        if (m == null) return ERR_NO_PERMISSION;
        Member old = g.members.get(g.info.owner);
        if (old != null) old.role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
        m.role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
        g.info.owner = userID;
        return 0;
    }

    /** Whether the user is a member of the group. */
    public synchronized boolean isMember(String groupID, String userID) {
        Group g = groups.get(groupID);
        return g != null && g.members.containsKey(userID);
    }

    int joinGroup(String userID, String groupID) {
        V2TIMMessage tips;
        synchronized (this) {
            Group g = groups.get(groupID);
            if (g == null) {
                newGroup(groupID, userID, null);
            } else {
                if (g.members.containsKey(userID)) return ERR_ALREADY_MEMBER;
                Member m = new Member();
                m.role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
                m.joinTime = System.currentTimeMillis() / 1000;
                g.members.put(userID, m);
            }
            conversation(userID, V2TIMConversation.V2TIM_GROUP, groupID);
            tips = tips(groupID, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN, userID,
                    Collections.singletonList(userID));
        }
        sendMessage(userID, tips, null, groupID);
        return 0;
    }

    int quitGroup(String userID, String groupID) {
        V2TIMMessage tips;
        synchronized (this) {
            Group g = groups.get(groupID);
            if (g == null) return ERR_GROUP_NOT_FOUND;
            Member m = g.members.get(userID);
            if (m == null) return ERR_NO_PERMISSION;
            if (m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                return ERR_OWNER_CANNOT_QUIT;
            }
            tips = tips(groupID, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT, userID,
                    Collections.singletonList(userID));
        }
        // The tip is sent while the user is still a member, so the others see who left.
        sendMessage(userID, tips, null, groupID);
        synchronized (this) {
            Group g = groups.get(groupID);
            if (g != null) g.members.remove(userID);
        }
        return 0;
    }

    /** Kicks members; only the owner or an admin may. Null with {@code error[0]} set on failure. */
    List<V2TIMGroupMemberOperationResult> kick(String opUser, String groupID, List<String> userIDs,
                                               int[] error) {
        List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
        ArrayList<String> kicked = new ArrayList<>();
        synchronized (this) {
            Group g = groups.get(groupID);
            if (g == null) {
                error[0] = ERR_GROUP_NOT_FOUND;
                return null;
            }
            Member op = g.members.get(opUser);
            if (op == null || op.role < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                error[0] = ERR_NO_PERMISSION;
                return null;
            }
            for (String id : userIDs) {
                V2TIMGroupMemberOperationResult r = new V2TIMGroupMemberOperationResult();
                r.memberID = id;
                Member m = g.members.get(id);
                if (m == null) {
                    r.result = V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID;
                } else if (m.role >= op.role) {
                    r.result = V2TIMGroupMemberOperationResult.OPERATION_RESULT_FAIL;
                } else {
                    g.members.remove(id);
                    kicked.add(id);
                    r.result = V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC;
                }
                results.add(r);
            }
        }
        if (!kicked.isEmpty()) {
            sendMessage(opUser, tips(groupID, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED,
                    opUser, kicked), null, groupID);
        }
        return results;
    }

    private static V2TIMMessage tips(String groupID, int type, String op, List<String> members) {
        V2TIMGroupTipsElem elem = new V2TIMGroupTipsElem();
        elem.groupID = groupID;
        elem.type = type;
        elem.opUserID = op;
        elem.memberIDs.addAll(members);
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS;
        m.groupTipsElem = elem;
        return m;
    }

    /** A page of members from {@code nextSeq} (0: the first); null if the group doesn't exist. */
    synchronized V2TIMGroupMemberInfoResult getMembers(String groupID, long nextSeq) {
        Group g = groups.get(groupID);
        if (g == null) return null;
        List<String> ids = new ArrayList<>(g.members.keySet());
        int from = (int) Math.min(Math.max(nextSeq, 0), ids.size());
        int to = Math.min(from + MEMBER_PAGE_SIZE, ids.size());
        V2TIMGroupMemberInfoResult result = new V2TIMGroupMemberInfoResult();
        for (String id : ids.subList(from, to)) {
            Member m = g.members.get(id);
            V2TIMUserFullInfo p = user(id).profile;
            V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
            info.userID = id;
            info.nickName = p.getNickName();
            info.faceUrl = p.getFaceUrl();
            info.role = m.role;
            info.joinTime = m.joinTime;
            result.memberInfoList.add(info);
        }
        result.nextSeq = to < ids.size() ? to : 0;
        return result;
    }

    synchronized V2TIMGroupInfoResult getGroupInfo(String groupID) {
        V2TIMGroupInfoResult r = new V2TIMGroupInfoResult();
        Group g = groupID == null ? null : groups.get(groupID);
        if (g == null) {
            r.resultCode = ERR_GROUP_NOT_FOUND;
            r.resultMessage = "group not found: " + groupID;
        } else {
            r.groupInfo = g.info.copy();
            r.groupInfo.memberCount = g.members.size();
        }
        return r;
    }

    /** Changes the fields set on {@code info}; only the owner or an admin may. */
    synchronized int setGroupInfo(String opUser, V2TIMGroupInfo info) {
        Group g = info.getGroupID() == null ? null : groups.get(info.getGroupID());
        if (g == null) return ERR_GROUP_NOT_FOUND;
        Member op = g.members.get(opUser);
        if (op == null || op.role < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
            return ERR_NO_PERMISSION;
        }
        g.info.apply(info);
        return 0;
    }
}
