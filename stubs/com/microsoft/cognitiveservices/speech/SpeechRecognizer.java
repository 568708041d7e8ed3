// Stand-in for com.microsoft.cognitiveservices.speech.SpeechRecognizer (Azure speech SDK, whose
// served client-sdk needs native libraries). It recognises only the words that a test says were
// spoken into a session (say). With nothing said (the default) it behaves as a phone that can't
// reach the speech service: a started session is canceled at once and no text is recognized. A
// session with words to hear recognizes them when it is stopped, as the service's final
// "recognized" result for the audio streamed in, then stops. A session started with a token that
// the service refuses (refuse: it has expired) is canceled at once too, and what is said into it
// is not heard.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.math.BigInteger;
import java.util.Collections;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class SpeechRecognizer {
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognized = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionCanceledEventArgs> canceled = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStarted = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStopped = new EventHandlerImpl<>();

    /** What is said into the sessions started next, one each in turn: only a test says anything. */
    private static final Queue<String> SPOKEN = new ConcurrentLinkedQueue<>();
    /** Tokens that the speech service no longer takes: only a test refuses any. */
    private static final Set<String> REFUSED = Collections.synchronizedSet(new HashSet<>());

    private String authorizationToken;
    private volatile String heard;

    public SpeechRecognizer(SpeechConfig config, AudioConfig audioConfig) {
        authorizationToken = config.getAuthorizationToken();
    }

    /** The words spoken into the next session that starts (a test's call). */
    public static void say(String words) {
        SPOKEN.add(words);
    }

    /** The speech service no longer takes this token (it has expired; a test's call). */
    public static void refuse(String token) {
        REFUSED.add(token);
    }

    public void setAuthorizationToken(String token) {
        authorizationToken = token;
    }

    public Future<Void> startContinuousRecognitionAsync() {
        sessionStarted.fireEvent(this, new SessionEventArgs());
        heard = SPOKEN.poll();
        if (heard == null || REFUSED.contains(authorizationToken)) {
            heard = null;
            canceled.fireEvent(this, new SpeechRecognitionCanceledEventArgs());
            sessionStopped.fireEvent(this, new SessionEventArgs());
        }
        return done();
    }

    public Future<Void> stopContinuousRecognitionAsync() {
        String words = heard;
        heard = null;
        if (words != null) {
            recognized.fireEvent(this, new SpeechRecognitionEventArgs(new SpeechRecognitionResult(words, BigInteger.ZERO)));
            sessionStopped.fireEvent(this, new SessionEventArgs());
        }
        return done();
    }

    private static Future<Void> done() {
        FutureTask<Void> task = new FutureTask<>(() -> { }, null);
        task.run();
        return task;
    }
}
