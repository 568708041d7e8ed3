/*
 * Singleton that keeps the callbacks which asked for a flag before its value was known. After each
 * config load, finishGetGrayConfig matches these pending observers against the new list. An
 * observer whose key is found receives the value, is reported as non-default, and is removed; the
 * others stay pending.
 */
package cn.cydevex.gray;

import android.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GrayObserverRegistry {

    /**
     * Copy-on-write, so the removal inside finishGetGrayConfig's loop neither throws nor disturbs
     * the iteration, which runs over a snapshot.
     */
    private List<GrayObserver> noValueObservers       = new CopyOnWriteArrayList<>();
    private static volatile GrayObserverRegistry grayObserver;

    private GrayObserverRegistry(){
    }

    /**
     * Linear scan that returns (true, value) for the first matching key, or null when none
     * matches.
     */
    private Pair<Boolean, Boolean> getGrayInList(String grayKey, List<GrayObserver> grayList){
        for(GrayObserver grayObserver : grayList){
            if(grayKey.equals(grayObserver.getGrayKey())){
                return new Pair<>(true, grayObserver.getGrayValue());
            }
        }
        return null;
    }

    public static GrayObserverRegistry getInstance(){
        if(grayObserver == null){
            synchronized(GrayObserverRegistry.class){
                if(grayObserver == null){
                    grayObserver = new GrayObserverRegistry();
                }
            }
        }
        return grayObserver;
    }

    /**
     * 如果从磁盘和网络读取值都失败，那么当值做好更新之后会依次通知
     */
    public void finishGetGrayConfig(List<GrayObserver> grayList){

        for(GrayObserver grayObserver : noValueObservers){
            Pair<Boolean, Boolean> grayValue = getGrayInList(grayObserver.getGrayKey(), grayList);

            // Keys absent from the new list get onError, not a default value, and keep waiting.
            if(grayValue == null){
                grayObserver.getGetter().onError(grayObserver.getGrayKey());
                continue;
            }

            GrayDataReporter.grayDataReport(grayObserver.getGrayKey(), grayValue.second, false);
            grayObserver.getGetter().onValueReceived(grayObserver.getGrayKey(), grayValue.second);
            // Removal after delivery means each waiter gets onValueReceived at most once.
            noValueObservers.remove(grayObserver);
        }
    }

    public void registerNoValueObserver(GrayObserver observer){
        // GrayObserver does not override equals, so this only rejects the exact same instance, not
        // another observer with an equal key.
        if(!noValueObservers.contains(observer)){
            noValueObservers.add(observer);
        }
    }
}
