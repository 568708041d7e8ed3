// Stand-in for com.microsoft.cognitiveservices.speech.SpeechRecognizer (Azure speech SDK, whose
// served client-sdk needs native libraries). It behaves as a phone that can't reach the speech
// service: a started session is canceled at once and no text is ever recognized.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class SpeechRecognizer {
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognized = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionCanceledEventArgs> canceled = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStarted = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStopped = new EventHandlerImpl<>();

    private String authorizationToken;

    public SpeechRecognizer(SpeechConfig config, AudioConfig audioConfig) {
    }

    public void setAuthorizationToken(String token) {
        authorizationToken = token;
    }

    public Future<Void> startContinuousRecognitionAsync() {
        sessionStarted.fireEvent(this, new SessionEventArgs());
        canceled.fireEvent(this, new SpeechRecognitionCanceledEventArgs());
        sessionStopped.fireEvent(this, new SessionEventArgs());
        return done();
    }

    public Future<Void> stopContinuousRecognitionAsync() {
        return done();
    }

    private static Future<Void> done() {
        FutureTask<Void> task = new FutureTask<>(() -> { }, null);
        task.run();
        return task;
    }
}
