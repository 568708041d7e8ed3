/*
 * Wraps a protobuf Push.Talk message so it can cross the Binder calls in PushCommand as a
 * Parcelable: writeToParcel turns it into bytes and CREATOR parses them back.
 */
package cn.weldalor.push.interfaces;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import jalsalix.Push;

public class PushData implements Parcelable {

    Push.Talk mData = null;

    public PushData(Push.Talk talk) {
        mData = talk;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the length, then writeByteArray, which adds its own length before the bytes;
        // CREATOR reads the first int to size its buffer.
        byte[] rawData = mData.toByteArray();
        dest.writeInt(rawData.length);
        dest.writeByteArray(rawData);
    }

    public Push.Talk getData() {
        return mData;
    }

    public static final Creator<PushData> CREATOR = new Creator() {
        public PushData createFromParcel(Parcel source) {
            int size = source.readInt();
            byte[] rawData = new byte[size];
            source.readByteArray(rawData);
            // If the bytes do not parse, a PushData holding null is returned instead of an
            // exception, so getData() can give null.
            try {
                return new PushData(Push.Talk.parseFrom(rawData));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }

            return new PushData(null);
        }

        public PushData[] newArray(int size) {
            return new PushData[size];
        }
    };
}
