/*
 * Bound service whose binder, on each deleteData call, ends the given process, wipes every listed
 * directory, and then stops itself and ends its own process.
 */
package cn.cydevex.safe;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

public class DeleteDataService extends Service {

    private DeleteDataInterface.Stub binder=new DeleteDataInterface.Stub() {

        @Override
        public void deleteData(int pid, List<String> dirList) throws RemoteException {
            // The caller's process is ended before its directories are removed, so the files are
            // deleted after it has stopped running.
            android.os.Process.killProcess(pid);
            for (String dir : dirList) {
                SafeUtil.deleteFilesByDirectory(dir);
            }
            DeleteDataService.this.stopSelf();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    };
    public DeleteDataService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
