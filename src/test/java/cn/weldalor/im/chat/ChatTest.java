/*
 * Robolectric tests of single chat through the ChatManager from AppComponentHolder, against the
 * server StandInServer.start() returns. Each test signs in both accounts, peer first, and sends
 * while signed in as the second. A new message starts in kSending, and the tests wait for its
 * status to change. Then the peer signs in on the same device and finds the message through the
 * chat list's sync or through the history load.
 */
package cn.weldalor.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.weldalor.im.picture.PictureMessageContent;

import com.alvevel.business.app.AppComponentHolder;
import com.obvalia.image.MemberInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;

/**
 * Single chat through the app component's ChatManager: a text goes to the server, and the peer's sync stores it; a
 * picture goes through the upload server, and a chat that the device holds nothing of loads its history.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    private long logIn(String phone) throws InterruptedException {
        // Returns the server's mid for this phone, the id that MemberInfo and ChatIdentifier take.
        SignIn.logIn(server, phone);
        return server.userByPhone(phone).mid;
    }

    private static ChatMessage last(ChatSession chat) {
        // The newest item; the chat must not be empty.
        return chat.itemAt(chat.itemCount() - 1);
    }

    @Test
    public void aSentTextReachesThePeerWhoseSyncStoresIt() throws Exception {
        long peer = logIn("13800000021");
        long me = logIn("13800000022");
        ChatManager chats = AppComponentHolder.getAppComponent().getChatManager();
        ChatSession chat = chats.getChatWithMember(new MemberInfo(peer));

        // sendText returns at once: the message is already in the chat in kSending, and the chat
        // is listed before the server answers.
        assertTrue(chat.sendText("hello", 1));
        ChatMessage sent = last(chat);
        assertEquals("hello", sent.content());
        assertEquals(ChatMessage.Status.kSending, sent.status());
        assertNotNull(chats.findChatInfo(chat));
        MainThread.idleUntil(() -> sent.status() != ChatMessage.Status.kSending);
        // The server's answer moves the message to kNormal with a positive server id.
        assertEquals(ChatMessage.Status.kNormal, sent.status());
        assertTrue(sent.serverMsgId() > 0);

        // The peer signs in on this device; the chat list is loaded for that account and synced.
        logIn("13800000021");
        // reload loads the chat list for the account now signed in; the chat from the sender shows
        // up once sync has stored it, with one unread message.
        chats.reload();
        ChatIdentifier fromMe = new ChatIdentifier(me, ChatType.kSingleChat);
        MainThread.idleUntil(() -> chats.findChatInfo(fromMe) != null);
        assertEquals(1, chats.findChatInfo(fromMe).unreadMessageCount());
        // Stored: a session opened afresh reads it from the database.
        chats.reload();
        ChatMessage got = last(chats.getChatWithMember(new MemberInfo(me)));
        assertEquals("hello", got.content());
        // The same server id on both sides means the same message; from the peer's side isMeSend
        // is false.
        assertEquals(sent.serverMsgId(), got.serverMsgId());
        assertFalse(got.isMeSend());
    }

    @Test
    public void aPictureIsUploadedAndThePeersChatLoadsItFromTheHistory() throws Exception {
        long peer = logIn("13800000025");
        long me = logIn("13800000026");
        ChatManager chats = AppComponentHolder.getAppComponent().getChatManager();
        File photo = File.createTempFile("photo", ".png");
        // A 64x48 PNG with its left half filled; its width is checked again after the round trip
        // through the upload server.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(0, 0, 32, 48);
        ImageIO.write(image, "png", photo);

        ChatSession chat = chats.getChatWithMember(new MemberInfo(peer));
        assertTrue(chat.sendPictureMessage(photo.getPath(), 1));
        ChatMessage sent = last(chat);
        MainThread.idleUntil(() -> sent.status() != ChatMessage.Status.kSending);
        assertEquals(ChatMessage.Status.kNormal, sent.status());
        // The sent content carries the URL the upload returned, which PictureMessageContent parses
        // out.
        String url = new PictureMessageContent().parse(sent.content()).url();
        try (InputStream served = new URL(url).openStream()) {
            assertEquals(64, ImageIO.read(served).getWidth()); // the upload server serves the picture sent
        }

        logIn("13800000025");
        // The device holds nothing of this chat for the peer, so the session's single item has to
        // come from the history load.
        ChatSession got = chats.getChatWithMember(new MemberInfo(me));
        MainThread.idleUntil(() -> got.itemCount() == 1);
        assertEquals(sent.serverMsgId(), got.itemAt(0).serverMsgId());
        assertEquals(url, new PictureMessageContent().parse(got.itemAt(0).content()).url());
        assertFalse(got.itemAt(0).isMeSend());
    }

    @Test
    public void aMessageDeletedWhileItWaitsToBeSentIsNeverSent() throws Exception {
        long peer = logIn("13800000027");
        long me = logIn("13800000028");
        ChatManager chats = AppComponentHolder.getAppComponent().getChatManager();
        ChatSession chat = chats.getChatWithMember(new MemberInfo(peer));

        chat.sendText("first", 1);
        chat.sendText("typo", 1); // waits behind the first
        // The deleted text is still queued behind the first one, so it is removed before it is
        // sent.
        chat.deleteMessage(last(chat));
        chat.sendText("second", 1);
        ChatMessage second = last(chat);
        MainThread.idleUntil(() -> second.status() != ChatMessage.Status.kSending);
        // After the delete, the sender's chat holds only first and second.
        assertEquals(2, chat.itemCount());

        logIn("13800000027");
        chats.reload();
        ChatIdentifier fromMe = new ChatIdentifier(me, ChatType.kSingleChat);
        MainThread.idleUntil(() -> chats.findChatInfo(fromMe) != null);
        // A second reload, as in the first test, so that the session opened next reads the synced
        // messages from the database.
        chats.reload();
        ChatSession got = chats.getChatWithMember(new MemberInfo(me));
        StringBuilder received = new StringBuilder();
        for (int i = 0; i < got.itemCount(); i++) {
            received.append(got.itemAt(i).content()).append(' ');
        }
        // Each content followed by a space, in item order: only the two texts that were not
        // deleted reached the peer.
        assertEquals("first second ", received.toString());
    }

    @Test
    public void aRefusedSendIsShownAsFailedAndTheNextMessageStillGoes() throws Exception {
        long peer = logIn("13800000023");
        logIn("13800000024");
        ChatSession chat = AppComponentHolder.getAppComponent().getChatManager().getChatWithMember(new MemberInfo(peer));

        // An empty text is refused: it ends in kSendFail with a toast, and the message after it is
        // still sent normally.
        chat.sendText("", 1);
        ChatMessage refused = last(chat);
        chat.sendText("after", 1);
        ChatMessage next = last(chat);
        // Waiting on the later message is enough, because the earlier refused one is handled
        // before it.
        MainThread.idleUntil(() -> next.status() != ChatMessage.Status.kSending);
        assertEquals(ChatMessage.Status.kSendFail, refused.status());
        assertEquals("message is empty", ShadowToast.getTextOfLatestToast());
        assertEquals(ChatMessage.Status.kNormal, next.status());
    }
}
