// Stand-in for com.microsoft.cognitiveservices.speech.SpeechConfig (Azure speech SDK; the served
// client-sdk loads native libraries when this class is first used, which a desktop JVM can't): the
// token, region, languages and voice that a recognizer or synthesizer uses.
package com.microsoft.cognitiveservices.speech;

public class SpeechConfig {
    private final String region;
    private String authorizationToken;
    private String recognitionLanguage;
    private String synthesisLanguage;
    private String synthesisVoiceName;
    private SpeechSynthesisOutputFormat synthesisOutputFormat;

    private SpeechConfig(String authorizationToken, String region) {
        this.authorizationToken = authorizationToken;
        this.region = region;
    }

    public static SpeechConfig fromAuthorizationToken(String authorizationToken, String region) {
        return new SpeechConfig(authorizationToken, region);
    }

    public void setAuthorizationToken(String token) {
        authorizationToken = token;
    }

    String getAuthorizationToken() {
        return authorizationToken;
    }

    public void setSpeechRecognitionLanguage(String language) {
        recognitionLanguage = language;
    }

    public void setSpeechSynthesisLanguage(String language) {
        synthesisLanguage = language;
    }

    public void setSpeechSynthesisVoiceName(String voiceName) {
        synthesisVoiceName = voiceName;
    }

    public void setSpeechSynthesisOutputFormat(SpeechSynthesisOutputFormat format) {
        synthesisOutputFormat = format;
    }
}
