/*
 * Builds a microphone MediaRecorder whose output format and audio encoder are picked by trying
 * candidates in order. The public getRecorder overload walks an ordered encoder list and asks
 * setMediaRecorderEncoder to apply each one until it succeeds. It then sets bit rate, sampling
 * rate and channel count only for AAC. A null result means every encoder attempt failed, and the
 * caller still sets the output file, prepares and starts the recorder.
 */
package com.alvevel.business.util.recorder;

import android.media.MediaRecorder;

import com.obvalia.log.TkLog;

public class MediaRecorderFactory {

    private enum EncoderType {
        kAac,
        kAmrWb,
        kAmrNb
    }

    /**
     * 创建一个 Recorder
     *
     * @return null：创建失败
     */
    public static MediaRecorder getRecorder() {
        // Prefers AAC and passes false, so an AAC recorder gets the MPEG-4 container, with AMR-WB
        // and then AMR-NB as fallbacks.
        return getRecorder(true, false);
    }

    /**
     * 尝试设置 Recorder 的编码
     *
     * @param type         待尝试的编码
     * @param recorder     需要设置的 Recorder
     * @param useMp4Format 使用 AAC 编码时，为 true 则使用 AAC ADTS 封装，否则使用 MPEG-4 封装
     *
     * @return true：设置成功
     */
    private static boolean setMediaRecorderEncoder(EncoderType type, MediaRecorder recorder, boolean useMp4Format) {
        try {
            // Each branch sets the output format before the encoder, the order MediaRecorder
            // requires. An exception from either call is logged and becomes false, so the caller
            // moves on to the next type.
            switch (type) {
                case kAac:
                    if (useMp4Format) {
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                    } else {
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    }
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    break;
                case kAmrWb:
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
                    break;
                case kAmrNb:
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    break;
                default:
                    return false;
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            TkLog.e("MediaRecorderFactory", "MediaRecorderFactory: 设置编码失败 type=" + type + ", msg=" + ex.getMessage());
            return false;
        }
    }

    /**
     * 读取一个指定了音频编码的 MediaRecorder
     * <p>
     * 这里，获取音频编码的顺序如下：
     * 如果参数 preferAAC 为 true，依次尝试 AAC、AMR-WB、AMR-NB；否则依次尝试 AMR-WB、AAC、AMR-NB。
     * 使用第一个设置成功的编码
     *
     * @param preferAAC   首选是否是 AAC
     * @param useMp4Muxer 使用 AAC 编码时，为 true 则使用 AAC ADTS 封装，否则使用 MPEG-4 封装
     *
     * @return 一个 MediaRecorder： null 表示没有可用的音频编码器
     */
    public static MediaRecorder getRecorder(boolean preferAAC, boolean useMp4Muxer) {
        boolean isOK = false;
        MediaRecorder recorder = new MediaRecorder();
        // The audio source has to be set before any output format, as MediaRecorder's state order
        // requires.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        EncoderType[] encoders;
        if (preferAAC) {
            encoders = new EncoderType[]{EncoderType.kAac, EncoderType.kAmrWb, EncoderType.kAmrNb};
        } else {
            encoders = new EncoderType[]{EncoderType.kAmrWb, EncoderType.kAac, EncoderType.kAmrNb};
        }

        EncoderType usedEncoder = null;
        // Stops at the first success. For example, with preferAAC false on a device where AMR-WB
        // throws, the loop tries AAC next and keeps it.
        for (EncoderType encoder : encoders) {
            if (setMediaRecorderEncoder(encoder, recorder, useMp4Muxer)) {
                isOK = true;
                usedEncoder = encoder;
                break;
            }
        }
        if (!isOK) {
            TkLog.e("MediaRecorderFactory", "MediaRecorderFactory: 没有可用的音频编码器");
            return null;
        }

        // AAC tuning is 64 kbps, 44.1 kHz and mono, and it is best-effort. If a setter throws, the
        // error is logged and the recorder is still returned with whatever settings were applied.
        try {
            if (usedEncoder == EncoderType.kAac) {
                recorder.setAudioEncodingBitRate(64000);
                recorder.setAudioSamplingRate(44100);
                recorder.setAudioChannels(1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            TkLog.e("MediaRecorderFactory", "MediaRecorderFactory: 设置 AAC 参数时出错 " + ex.getMessage());
        }

        return recorder;
    }
}
