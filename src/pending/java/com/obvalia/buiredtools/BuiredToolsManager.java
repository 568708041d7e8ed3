/*
 * Lazily created singleton, using double-checked locking on a volatile field; its init passes the
 * three arguments to a new ToolsInit.
 */
package com.obvalia.buiredtools;

public class BuiredToolsManager {

    private static volatile BuiredToolsManager buiredToolsManager;

    private BuiredToolsManager(){

    }

    public static BuiredToolsManager getInstance(){
        if (buiredToolsManager == null){
            synchronized (BuiredToolsManager.class){
                if (buiredToolsManager == null){
                    buiredToolsManager = new BuiredToolsManager();
                }
            }
        }
        return buiredToolsManager;
    }

    public void init(long sasKey, int sasSecret, String columnKey){
        // The ToolsInit instance is not kept; only its construction matters here.
        new ToolsInit(sasKey, sasSecret, columnKey);
    }
}
