// Stand-in for com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs (Azure
// speech SDK, whose served client-sdk needs native libraries): recognition stopped on an error.
package com.microsoft.cognitiveservices.speech;

import java.math.BigInteger;

public final class SpeechRecognitionCanceledEventArgs extends SpeechRecognitionEventArgs {
    SpeechRecognitionCanceledEventArgs() {
        super(new SpeechRecognitionResult("", BigInteger.ZERO));
    }
}
