// Stand-in for com.microsoft.cognitiveservices.speech.SpeechSynthesisOutputFormat (Azure speech SDK,
// whose served client-sdk needs native libraries): the audio format of synthesized speech.
package com.microsoft.cognitiveservices.speech;

public enum SpeechSynthesisOutputFormat {
    /** Raw PCM, 16 kHz, 16 bit, mono. */
    Raw16Khz16BitMonoPcm
}
