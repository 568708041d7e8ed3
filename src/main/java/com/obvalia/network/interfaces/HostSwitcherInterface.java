/*
 * Contract for picking fallback hosts: it finds backup hosts for URL sets or a domain, gives a try
 * count, and records host availability.
 */
package com.obvalia.network.interfaces;

import android.content.Context;

import com.obvalia.network.BackupHostList;

import java.util.ArrayList;

public interface HostSwitcherInterface {

    Context getContext();

    int getTryCount();

    String findBackupHost(ArrayList<String> urlSet);

    ArrayList<String> findBackupHosts(ArrayList<String> urlSet);

    BackupHostList findBackupHostList(String domain);

    void markHostAvailable(String key, boolean isAvailable);
}
