// Stand-in for com.microsoft.cognitiveservices.speech.SessionEventArgs (Azure speech SDK, whose
// served client-sdk needs native libraries): a recognition session started or stopped.
package com.microsoft.cognitiveservices.speech;

public class SessionEventArgs {
    SessionEventArgs() {
    }
}
