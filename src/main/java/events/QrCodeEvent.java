/*
 * A mutable carrier for one image address; qrCodeUrl stays null until setQrCodeUrl is called, so
 * readers should expect null.
 */
package events;

/**
 * Posted on the event bus when a QR code (e.g. the customer service or mini program link) should
 * be shown instead of opening WeChat; the home screen shows the image at qrCodeUrl.
 */
public class QrCodeEvent {
    private String qrCodeUrl;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
