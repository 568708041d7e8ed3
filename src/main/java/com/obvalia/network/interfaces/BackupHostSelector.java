package com.obvalia.network.interfaces;

import android.content.Context;

import com.obvalia.network.DomainList;

import java.util.ArrayList;

/**
 * Picks backup hosts for a BackupUrlList from the DomainList groups, and records which hosts
 * are down.
 */
public interface BackupHostSelector {

    Context getContext();

    int getTryCount();

    String findBackupHost(ArrayList<String> hosts);

    ArrayList<String> findBackupHosts(ArrayList<String> hosts);

    DomainList findBackupHostList(String originalHost);

    void markHostAvailable(String host, boolean available);
}
